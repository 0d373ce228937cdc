/*
 * Wraps one provider as the single input of a new AdapterProvider.
 */
package app.render;

public final class AdapterProviders {
    private AdapterProviders() {
    }

    public static AdapterProvider adapt(Provider provider) {
        return new AdapterProvider(provider);
    }
}
