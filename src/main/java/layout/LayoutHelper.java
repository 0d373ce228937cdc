/*
 * init hides the backdrop by id. setup wires the button to show the backdrop, a tap on the
 * backdrop to hide it, and the two panel entries through setupEntry. setup only registers
 * listeners and does not change visibility itself.
 */
package layout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.demo.speakerchecker.MainActivity;
import com.demo.speakerchecker.R;
import com.demo.speakerchecker.autoFrequencyActivity;

/**
 * The side menu shared by both screens: ldsa is its full-screen backdrop, shadowLayout the panel
 * with one entry for each screen.
 */
public final class LayoutHelper {
    private LayoutHelper() {
    }

    public static void init(Activity activity) {
        activity.findViewById(R.id.ldsa).setVisibility(View.GONE);
    }

    public static void setup(Activity activity, RelativeLayout hamBtn, LinearLayout shadowLayout, FrameLayout ldsa) {
        // This listener only opens the menu; closing is done by the backdrop or an entry.
        hamBtn.setOnClickListener(view -> ldsa.setVisibility(View.VISIBLE));
        ldsa.setOnClickListener(view -> ldsa.setVisibility(View.GONE));
        // Entries are looked up inside shadowLayout, so their ids must be in that panel.
        setupEntry(activity, shadowLayout.findViewById(R.id.menu_speaker_test), MainActivity.class, ldsa);
        setupEntry(activity, shadowLayout.findViewById(R.id.menu_auto_frequency), autoFrequencyActivity.class, ldsa);
    }

    // An entry closes the menu and opens its screen, unless that screen is the current one.
    private static void setupEntry(Activity activity, View entry, Class<? extends Activity> screen, FrameLayout ldsa) {
        entry.setOnClickListener(view -> {
            ldsa.setVisibility(View.GONE);
            // The class check keeps a tap on the current screen's entry from starting another
            // copy. The current screen is not finished here.
            if (!screen.isInstance(activity)) {
                activity.startActivity(new Intent(activity, screen));
            }
        });
    }
}
