/*
 * Final Provider subclass that adds nothing; only its type differs.
 */
package app.render;

// A node of the graph: it only keeps what it is built from (see Provider).
public final class ContextAdapter extends Provider {
    public ContextAdapter(Object... inputs) {
        super(inputs);
    }
}
