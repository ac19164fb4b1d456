/*
 * Loads phone-number metadata files on demand into one shared ResolvedValue sink and remembers
 * which keys are done. lookup checks the concurrent loadedKeys map without locking and enters the
 * synchronized loadMetadata only on a miss, which checks again so each file is parsed and added
 * once. Every lookup returns the same sink, whatever the key.
 */
package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.InputStream;
import java.util.Collection;
import java.util.Map;

final class PhoneMetadataCache implements StringLookup {
    private final ResourceProvider dataSource;
    private final Map loadedKeys;
    private final MetadataParser parser;
    private final ResolvedValue sink;

    PhoneMetadataCache(ResourceProvider source, MetadataParser parser, ResolvedValue sink) {
        this.dataSource = source;
        this.parser = parser;
        this.sink = sink;
        this.loadedKeys = new ConcurrentHashMap();
    }

    // Loads each metadata file only once, even when several threads ask for it
    private synchronized void loadMetadata(String key) {
        if (this.loadedKeys.containsKey(key)) {
            return;
        }
        for (com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata metadata
                : (Collection<com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata>) readMetadataFile(key)) {
            this.sink.add(metadata);
        }
        // Marked only after every entry is added, so a failed read leaves the key unmarked and a
        // later lookup tries again.
        this.loadedKeys.put(key, key);
    }

    private Collection readMetadataFile(String filename) {
        try {
            InputStream stream = this.dataSource.open(filename);
            return this.parser.parse(stream);
        } catch (IllegalArgumentException | IllegalStateException e) {
            StringBuilder sb = new StringBuilder("Failed to read file ");
            sb.append(filename);
            throw new IllegalStateException(sb.toString(), e);
        }
    }

    @Override // unnamed.StringLookup
    public ResolvedValue lookup(String key) {
        if (!this.loadedKeys.containsKey(key)) {
            loadMetadata(key);
        }
        return this.sink;
    }
}
