/*
 * Keeps two lists apart. The package-private constructor leaves builder as the outside way in, and
 * its two counts are only initial list capacities, not limits.
 */
package app.render;

import java.util.List;

// A set of providers: single providers and collection providers are kept apart.
public final class ProviderSet {
    public final List<Provider> providers;
    public final List<Provider> collectionProviders;

    ProviderSet(List<Provider> providers, List<Provider> collectionProviders) {
        this.providers = providers;
        this.collectionProviders = collectionProviders;
    }

    public static SetBuilder builder(int providers, int collectionProviders) {
        return new SetBuilder(providers, collectionProviders);
    }
}
