/*
 * Keeps one object in a final field. The private constructor forces creation through of, which
 * throws NullPointerException on null, or through ofNullable, which stores null.
 */
package app.render;

// Binds one instance into the graph as it is.
public final class ConfigBinding {
    public final Object instance;

    private ConfigBinding(Object instance) {
        this.instance = instance;
    }

    // Refuses null.
    public static ConfigBinding of(Object instance) {
        return new ConfigBinding(Checks.checkNotNull(instance, "instance"));
    }

    // Takes null too.
    public static ConfigBinding ofNullable(Object instance) {
        return new ConfigBinding(instance);
    }
}
