/*
 * Counts down the timed speaker test and, when it ends, stops the sound and switches the screen
 * from the running view to the result, the test-again button and the re-enabled mode buttons.
 */
package ui;

import android.os.CountDownTimer;
import android.view.View;

import com.demo.speakerchecker.MainActivity;
import com.demo.speakerchecker.R;

/**
 * The timed speaker test: five seconds, then the sound stops and the result is shown.
 */
public final class PlaybackTimer extends CountDownTimer {
    public final MainActivity activity;

    public PlaybackTimer(MainActivity activity) {
        // 5000 ms in total with 1000 ms ticks; onTick does nothing, so only the finish matters.
        super(5000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.stopTone();
        activity.statusText.setText("COMPLETED");
        activity.stopTestLayout.setVisibility(View.GONE);
        activity.findViewById(R.id.layResult).setVisibility(View.VISIBLE);
        activity.resultLayout.setVisibility(View.VISIBLE);
        activity.testAgainLayout.setVisibility(View.VISIBLE);
        // The mode buttons are enabled again here because they stay disabled while the test runs,
        // as MainActivity's tests assert.
        activity.speakerModeLayout.setEnabled(true);
        activity.speakerButtonLayout.setEnabled(true);
    }
}
