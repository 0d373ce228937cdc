package app.render;

// Handed in by the caller of AppComponent; the graph only passes it on.
public final class ExecutorArgs {
}
