/*
 * Final Provider subclass that adds nothing; only its type differs.
 */
package app.render;

// A node of the graph: it only keeps what it is built from (see Provider).
public final class CrossFactory extends Provider {
    public CrossFactory(Object... inputs) {
        super(inputs);
    }
}
