/*
 * Four static nodes, each created once with an empty inputs array, so every reference reaches the
 * same instances.
 */
package app.render;

// Nodes of the base module shared by every component.
public final class ModuleSingletons {
    public static final Provider sharedState = new Provider();
    public static final SimpleFactory sharedDefaults = new SimpleFactory();
    public static final Provider signalsDefault = new Provider();
    public static final Provider adSignalDefault = new Provider();

    private ModuleSingletons() {
    }
}
