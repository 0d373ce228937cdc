/*
 * Gathers entries in a LinkedHashMap sized by CollectionHelper, then hands that same map to a
 * ProviderMap; putFactory is just put.
 */
package app.render;

import java.util.LinkedHashMap;

// Collects keyed providers in insertion order; a second put of a key replaces the first.
public final class MapBuilder {
    private final LinkedHashMap<Object, Provider> map;

    public MapBuilder(int capacity) {
        this.map = CollectionHelper.newLinkedMap(capacity);
    }

    public MapBuilder put(Object key, Provider provider) {
        map.put(key, provider);
        return this;
    }

    public MapBuilder putFactory(Object key, Provider factory) {
        return put(key, factory);
    }

    /**
     * The map is passed on, not copied, so a put after build also shows in the built ProviderMap.
     */
    public ProviderMap build() {
        return new ProviderMap(map);
    }
}
