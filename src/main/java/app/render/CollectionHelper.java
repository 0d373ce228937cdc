/*
 * Capacity rule: below 3 it adds one; otherwise it divides by 0.75 and adds one. For example, 10
 * gives 14.
 */
package app.render;

import java.util.LinkedHashMap;

public final class CollectionHelper {
    private CollectionHelper() {
    }

    // A LinkedHashMap sized so that expectedSize entries fit without a resize.
    public static <K, V> LinkedHashMap<K, V> newLinkedMap(int expectedSize) {
        return new LinkedHashMap<>(expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f) + 1);
    }
}
