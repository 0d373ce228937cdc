/*
 * Confirms leaving the main screen: the sound is stopped before finish(), so nothing keeps playing
 * once the screen closes.
 */
package ui;

import android.content.DialogInterface;

import com.demo.speakerchecker.MainActivity;

/**
 * "Yes" of the exit dialog: stops the sound and closes the screen.
 */
public final class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int id;

    public ExitConfirmListener(MainActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.stopTone();
        activity.finish();
    }
}
