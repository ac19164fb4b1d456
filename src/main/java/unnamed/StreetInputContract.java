package unnamed;

/**
 * Marker contract that adds no members to BaseContract.
 */
public interface StreetInputContract extends BaseContract {

}
