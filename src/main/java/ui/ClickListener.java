/*
 * Toggles the sweep screen's sweep on autoFrequencyActivity's running flag, and registers the
 * volume observer on system settings just before each start; id 0 only goes back.
 */
package ui;

import android.provider.Settings;
import android.view.View;

import com.demo.speakerchecker.autoFrequencyActivity;

/**
 * The sweep screen's buttons: 0 goes back, 1 starts or stops the sweep.
 */
public final class ClickListener implements View.OnClickListener {
    public final autoFrequencyActivity activity;
    public final int id;

    public ClickListener(autoFrequencyActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        if (id == 0) {
            activity.onBackPressed();
        } else if (activity.running) {
            activity.stopSweep();
        } else {
            // A volume change while the sweep runs reaches it through the observer.
            activity.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, activity.volumeObserver);
            activity.startSweep();
            // The flag is what the next click reads to choose stop over start.
            activity.running = true;
        }
    }
}
