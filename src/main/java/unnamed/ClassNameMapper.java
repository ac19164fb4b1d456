package unnamed;

import java.util.function.Function;

/**
 * Maps a model class to its Realm table name, the class's simple name.
 */
public class ClassNameMapper implements Function<Class, String> {
    @Override
    public String apply(Class clazz) {
        return clazz.getSimpleName();
    }
}
