/*
 * Holds a barcode result: its name, its raw bytes, its located points, its barcode format and a
 * lazily created map of ZXing result metadata. The points array can grow as later points are
 * appended. Attributes can be added one at a time or merged in from another map. The constructors
 * chain toward the six-argument one, filling in the current time and a bit length derived from the
 * bytes.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultMetadataType;

import java.util.EnumMap;
import java.util.Map;

public final class CachedResource
{
    private final String name;
    private final byte[] bytes;
    private final int bitLength;
    private Point2[] items;
    private final BarcodeFormat type;
    private Map attributes;
    private final long timestamp;
    
    public CachedResource(final String name, final byte[] bytes, final Point2[] items, final BarcodeFormat type) {
        this(name, bytes, items, type, System.currentTimeMillis());
    }
    
    /**
     * When the current array is null, the given one is adopted directly. Otherwise a null or empty
     * argument is ignored and a non-empty one is appended after the old points; for example, 2 old
     * points plus 3 new ones give a 5-element array in that order.
     */
    public void addItems(final Point2[] items) {
        final Point2[] oldItems = this.items;
        if (oldItems == null) {
            this.items = items;
        }
        else if (items != null && items.length > 0) {
            final Point2[] allItems = new Point2[oldItems.length + items.length];
            System.arraycopy(oldItems, 0, allItems, 0, oldItems.length);
            System.arraycopy(items, 0, allItems, oldItems.length, items.length);
            this.items = allItems;
        }
    }
    
    public BarcodeFormat getType() {
        return this.type;
    }
    
    public byte[] getBytes() {
        return this.bytes;
    }
    
    public Map getAttributes() {
        return this.attributes;
    }
    
    public Point2[] getItems() {
        return this.items;
    }
    
    public String getName() {
        return this.name;
    }
    
    public void putAllAttributes(final Map map) {
        if (map != null) {
            final Map attributes = this.attributes;
            if (attributes == null) {
                // The first map passed in is stored by reference, so later putAttribute or
                // putAllAttributes calls write into that caller's map.
                this.attributes = map;
            }
            else {
                attributes.putAll(map);
            }
        }
    }
    
    public void putAttribute(final ResultMetadataType attributeType, final Object value) {
        // Created on first use as an EnumMap keyed by ResultMetadataType.
        if (this.attributes == null) {
            this.attributes = new EnumMap<>(ResultMetadataType.class);
        }
        this.attributes.put(attributeType, value);
    }
    
    @Override
    public String toString() {
        return this.name;
    }
    
    public CachedResource(final String name, final byte[] bytes, final Point2[] items, final BarcodeFormat type, final long timestamp) {
        // The bit length is eight per byte, so 4 bytes give 32; null bytes give 0.
        this(name, bytes, (bytes == null) ? 0 : (bytes.length * 8), items, type, timestamp);
    }
    
    /**
     * Attributes start as null here and are later created by putAttribute or adopted by
     * putAllAttributes.
     */
    public CachedResource(final String name, final byte[] bytes, final int bitLength, final Point2[] items, final BarcodeFormat type, final long timestamp) {
        this.name = name;
        this.bytes = bytes;
        this.bitLength = bitLength;
        this.items = items;
        this.type = type;
        this.attributes = null;
        this.timestamp = timestamp;
    }
}
