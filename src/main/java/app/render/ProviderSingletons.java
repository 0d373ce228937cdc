/*
 * Seven static nodes, each built once when the class loads with an empty inputs array.
 * requestDefaults is a SimpleFactory and the rest are plain Providers, shared by identity.
 */
package app.render;

// Nodes shared by every component.
public final class ProviderSingletons {
    public static final SimpleFactory requestDefaults = new SimpleFactory();
    public static final Provider rendererSignals = new Provider();
    public static final Provider signalSourceDefault = new Provider();
    public static final Provider renderHelper = new Provider();
    public static final Provider privacyConsent = new Provider();
    public static final Provider nativeRendererHelper = new Provider();
    public static final Provider firstPartyHelper = new Provider();

    private ProviderSingletons() {
    }
}
