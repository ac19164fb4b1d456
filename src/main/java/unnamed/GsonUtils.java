package unnamed;

/**
 * The name most callers use for {@link JsonParser}'s Gson instances and helpers.
 */
public abstract class GsonUtils extends JsonParser {
}
