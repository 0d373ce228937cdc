/*
 * Wraps one int in a final public field set at construction.
 */
package helper;

public final class AudioHelper {
    public final int value;

    public AudioHelper(int value) {
        this.value = value;
    }
}
