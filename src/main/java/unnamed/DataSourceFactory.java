/*
 * Holds the network client and the string lookup for this source factory; the three-argument
 * constructor builds that lookup as a PhoneMetadataCache over the resource, preferences and
 * ExecutorHolder.get().
 */
package unnamed;

public final class DataSourceFactory implements SourceFactory {
	private final NetworkClient client;
	private final StringLookup converter;

	public DataSourceFactory(NetworkClient client, StringLookup converter) {
		this.client = client;
		this.converter = converter;
	}

	public DataSourceFactory(
		NetworkClient client,
		ResourceProvider resource,
		PreferenceStore pref) {
		this(client, new PhoneMetadataCache(resource, pref, ExecutorHolder.get()));
	}
}
