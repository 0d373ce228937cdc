/*
 * Returns the value unchanged when it passes, so the check can sit inside an expression.
 */
package app.render;

public final class Checks {
    private Checks() {
    }

    // Throws a NullPointerException naming the label when value is null.
    public static <T> T checkNotNull(T value, String label) {
        if (value == null) {
            throw new NullPointerException(label + " cannot be null");
        }
        return value;
    }
}
