/*
 * Sets the view's padding to the system bars' insets each time insets are applied.
 */
package ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads the view by the system bars' insets, so content stays clear of them edge to edge.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int id;

    public InsetsListener(int id) {
        this.id = id;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        // The insets are returned unchanged rather than consumed, so they still go on to the
        // view's children.
        return insets;
    }
}
