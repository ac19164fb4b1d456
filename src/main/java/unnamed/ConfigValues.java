/*
 * Static facade over configuration lookups. Each method forwards its arguments unchanged to
 * ConfigReader or ConfigValueReader and returns that result. Callers depend on this one class,
 * while reading, defaulting and range handling stay in those readers.
 */
package unnamed;

public abstract class ConfigValues {
	final public static int getDefaultInt() {
		return(ConfigReader.getDefaultInt());
	}
	/**
	 * min and max are passed through as given; ConfigValueReader decides how a missing or
	 * out-of-range value is treated.
	 */
	final public static int getIntValue(final String key,
			final int defaultValue, final int min, final int max) {
		return(ConfigValueReader.getIntValue(key, defaultValue, min, max));
	}
	final public static long getLongValue(final String key,
			final long defaultValue, final long min, final long max) {
		return(ConfigValueReader.getLongValue(key, defaultValue, min, max));
	}
	final public static String getStringValue(final String key) {
		return(ConfigReader.getStringValue(key));
	}
	final public static String getStringValueOr(final String key,
			final String defaultValue) {
		return(ConfigValueReader.getStringValueOr(key, defaultValue));
	}
	public static boolean getBooleanValue(final String key,
			final boolean	defaultValue) {
		return(ConfigValueReader.getBooleanValue(key, defaultValue));
	}

	/**
	 * Takes two default arguments plus a log level and forwards all six, in the same order, to
	 * ConfigValueReader.getIntValueDefault.
	 */
	public static int getIntValueDefault(final String key,
			final int defaultValue, final int min, final int max,
			final int logLevel, final Object defaultValue2) {
		return ConfigValueReader.getIntValueDefault(
				key, defaultValue, min, max, logLevel, defaultValue2);
	}

	public static long getLongValueDefault(String key, long defaultValue, long min,
			long max, int logLevel, Object defaultValue2){
		return ConfigValueReader.getLongValueDefault(key, defaultValue, min, max,
				logLevel, defaultValue2);
	}
}
