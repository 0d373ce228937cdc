/*
 * Keeps the music stream's volume equal to the sweep screen's volume bar by writing each progress
 * change straight to AudioManager, whether the user or a volume key moved it.
 */
package ui;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.demo.speakerchecker.autoFrequencyActivity;

/**
 * Sets the music stream's volume whenever the volume bar moves, by the user or by the volume keys.
 */
public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final autoFrequencyActivity activity;
    public final int id;

    public VolumeSeekListener(autoFrequencyActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used directly as the volume index, so the bar's range must run from 0 to the
        // stream's maximum; flag 0 shows no system volume UI.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
