/*
 * Watches system settings while a sweep runs and, on any change, calls startSweep again so the
 * sweep takes up the new volume.
 */
package ui;

import android.database.ContentObserver;
import android.os.Handler;

import com.demo.speakerchecker.autoFrequencyActivity;

/**
 * Passes a changed system volume on to the running sweep.
 */
public final class VolumeObserver extends ContentObserver {
    public final autoFrequencyActivity activity;

    public VolumeObserver(autoFrequencyActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        // selfChange is ignored: every notification restarts the sweep through startSweep.
        activity.startSweep();
    }
}
