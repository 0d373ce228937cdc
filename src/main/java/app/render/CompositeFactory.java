package app.render;

// A node of the graph: it only keeps what it is built from (see Provider).
public final class CompositeFactory extends Provider {
    public CompositeFactory(Object... inputs) {
        super(inputs);
    }
}
