package app.render;

// A node of the graph: it only keeps what it is built from (see Provider).
public final class BindingAdapter extends Provider {
    public BindingAdapter(Object... inputs) {
        super(inputs);
    }
}
