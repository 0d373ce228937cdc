/*
 * values(3) gives {1, 2, 3} and ordinal(3) gives 2. values(0) gives an empty array, and a negative
 * n throws NegativeArraySizeException.
 */
package enums;

/**
 * The app's enum values are unboxed ints 1..n; ordinal maps a value back to its index.
 */
public final class EnumValues {
    private EnumValues() {
    }

    public static int[] values(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
