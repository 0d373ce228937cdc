/*
 * Appends to two ArrayLists in call order and keeps duplicates. build passes the same lists, not
 * copies, so adds made after build appear in the built set.
 */
package app.render;

import java.util.ArrayList;
import java.util.List;

// Collects the two lists of a ProviderSet in the order they are added.
public final class SetBuilder {
    private final List<Provider> providers;
    private final List<Provider> collectionProviders;

    /**
     * The counts are initial capacities only; a negative one makes ArrayList throw
     * IllegalArgumentException.
     */
    SetBuilder(int providers, int collectionProviders) {
        this.providers = new ArrayList<>(providers);
        this.collectionProviders = new ArrayList<>(collectionProviders);
    }

    public SetBuilder addProvider(Provider provider) {
        providers.add(provider);
        return this;
    }

    public SetBuilder addCollectionProvider(Provider provider) {
        collectionProviders.add(provider);
        return this;
    }

    public ProviderSet build() {
        return new ProviderSet(providers, collectionProviders);
    }
}
