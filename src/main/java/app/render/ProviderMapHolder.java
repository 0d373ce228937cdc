/*
 * Final Provider subclass that adds nothing at all; only its type differs.
 */
package app.render;

// A node of the graph: it only keeps what it is built from (see Provider).
public final class ProviderMapHolder extends Provider {
    public ProviderMapHolder(Object... inputs) {
        super(inputs);
    }
}
