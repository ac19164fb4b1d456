package unnamed;

/**
 * Looks up a ValueHolder2 by its string key.
 */
public interface ValueLookup {
    ValueHolder2 get(String str);
}
