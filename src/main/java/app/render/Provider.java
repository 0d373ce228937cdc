/*
 * Keeps the varargs array itself, so a caller passing its own array shares it with the node.
 */
package app.render;

// Base of every node of the graph: a node keeps the objects it is built from.
public class Provider {
    public final Object[] inputs;

    public Provider(Object... inputs) {
        this.inputs = inputs;
    }

    // The node the graph shares in p's place: a plain Provider whose one input is p.
    public static Provider cached(Provider p) {
        // Each call builds a new wrapper, so two calls on one p give distinct nodes.
        return new Provider(p);
    }
}
