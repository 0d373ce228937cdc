package app.render;

// A node of the graph: it only keeps what it is built from (see Provider).
public final class ChainedProvider extends Provider {
    public ChainedProvider(Object... inputs) {
        super(inputs);
    }
}
