/*
 * Converts a list of Header objects into an io.grpc.r. The headers are flattened into name/value
 * byte pairs, passed through HeaderEncoding.toSerialized, and the result is handed to io.grpc.k.c.
 * Both public methods do exactly the same.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * Helper for converting header lists to {@link io.grpc.r}.
 */
abstract class MetadataConverter {
	private static final Logger logger = Logger.getLogger(MetadataConverter.class.getName());

	public static io.grpc.r toMetadata(List headers) {
		return io.grpc.k.c(toBinaryPairs(headers));
	}

	public static io.grpc.r toMetadataFromPairs(List headers) {
		return io.grpc.k.c(toBinaryPairs(headers));
	}

	private static byte[][] toBinaryPairs(List headers) {
		byte[][] result = new byte[headers.size() * 2][];
		int pos = 0;

		Header header;
		// Each header fills two slots, name then value, so n headers give [name0, value0, name1,
		// value1, ...] of length 2n.
		for(Iterator iterator = headers.iterator(); iterator.hasNext(); result[pos++] = header.value.toByteArray()) {
			header = (Header)iterator.next();
			result[pos++] = header.name.toByteArray();
		}

		return HeaderEncoding.toSerialized(result);
	}
}
