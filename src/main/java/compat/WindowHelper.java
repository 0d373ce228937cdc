/*
 * Turns off enforced contrast behind the navigation bar, a call that exists only from API 29.
 */
package compat;

import android.view.Window;

/**
 * Window settings of API 29 and up.
 */
public final class WindowHelper {
    private WindowHelper() {
    }

    public static void configureWindow(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
