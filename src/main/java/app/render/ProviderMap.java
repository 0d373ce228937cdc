/*
 * Passes the map as the node's single input and keeps the same object in map, so both always
 * agree; builder returns a MapBuilder.
 */
package app.render;

import java.util.LinkedHashMap;

// A node over an insertion-ordered map of keys to providers.
public final class ProviderMap extends Provider {
    public static int defaultCapacity = 16;
    public final LinkedHashMap map;

    public ProviderMap(LinkedHashMap map) {
        super(map);
        this.map = map;
    }

    public static MapBuilder builder(int capacity) {
        return new MapBuilder(capacity);
    }
}
