/*
 * Routes every button on the main screen to one MainActivity call, chosen by the id the listener
 * was built with, after playing the activity's shared click animation on the clicked view. Ids 0
 * to 2 pick a playback state, 3 and 4 save and apply the speaker mode, 5 and 6 start the timed
 * test, 7 resets the screen, and any other id acts as Back.
 */
package ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.demo.speakerchecker.MainActivity;

/**
 * The main screen's buttons; id selects the action (see MainActivity.onCreate).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int id;

    public ActionClickListener(MainActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(activity.clickAnimation);
        // Every case returns, so no handled id reaches the default's onBackPressed; only 3 falls
        // into 4 on purpose.
        switch (id) {
            case 0:
                // Ids 0, 1 and 2 pass states 2, 3 and 4, which PlaybackStateMap lists as clip,
                // 1000 Hz and 6000 Hz.
                activity.setPlaybackState(2);
                return;
            case 1:
                activity.setPlaybackState(3);
                return;
            case 2:
                activity.setPlaybackState(4);
                return;
            case 3:
            case 4:
                // 3 is the loudspeaker, 4 the ear speaker.
                boolean isSpeaker = id == 3;
                // The choice is stored before it is applied, under the key MainActivity reads on
                // launch; apply() writes to disk asynchronously.
                activity.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("mSpeaker", isSpeaker).apply();
                activity.applySpeakerMode(isSpeaker);
                return;
            case 5:
                // Only this path checks the microphone permission; without it, request code 100 is
                // sent, and MainActivity's permission result starts the test once it is granted,
                // as its tests show.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    activity.startSpeakerTest();
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 100);
                }
                return;
            case 6:
                // Id 6 starts the test again without checking the permission.
                activity.startSpeakerTest();
                return;
            case 7:
                activity.resetUi();
                return;
            default:
                activity.onBackPressed();
        }
    }
}
