/*
 * Runs a synthesized sweep on a background SweepThread, fed a value derived from the music-stream
 * volume. startSweep turns the current volume into a value from 0 to 1000, shows it on a disabled
 * seek bar and in text, and passes it to a SweepHolder whose config the thread shares. stopSweep
 * ends and joins that thread and resets the controls. The volume seek bar mirrors the system music
 * volume at creation and on resume, and the hardware volume keys move it one step. The running
 * flag decides whether pause and destroy must stop the sweep.
 */
package com.demo.speakerchecker;

import ui.ClickListener;
import ui.InsetsListener;
import ui.VolumeObserver;
import ui.VolumeSeekListener;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import compat.WindowHelper;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import androidx.appcompat.app.AppCompatActivity;

import sweep.SweepHolder;

import synth.SweepThread;

public class autoFrequencyActivity extends AppCompatActivity {
    public static final int IDLE = 0;
    /**
     * Read by onPause and onDestroy to decide whether stopSweep must run; stopSweep clears it.
     */
    public boolean running = false;
    public ImageView statusIcon;
    public TextView statusText, valueText;
    public LinearLayout toggleLayout;
    /**
     * Null until the first startSweep and again after stopSweep; holds the thread and the config
     * shared with it.
     */
    public SweepHolder sweeper;
    public Handler handler;
    public AudioManager audioManager = null;
    public AppCompatSeekBar volumeSeekBar;
    public SeekBar frequencySeekBar;
    public VolumeObserver volumeObserver;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.activity.EdgeToEdge.enable(this);
        // Insets controller implementation depends on the API level
        Window window = this.getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView())
                .setAppearanceLightStatusBars(false);
        WindowCompat.getInsetsController(window, window.getDecorView())
                .setAppearanceLightNavigationBars(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowHelper.configureWindow(this.getWindow());
        }
        setContentView(R.layout.activity_auto_frequency);
        ViewCompat.setOnApplyWindowInsetsListener(this.findViewById(R.id.main), new InsetsListener(4));
        layout.LayoutHelper.init(this);
        layout.LayoutHelper.setup(
                this,
                (RelativeLayout) this.findViewById(R.id.ham_btn),
                (LinearLayout) this.findViewById(R.id.shadowLayout),
                (FrameLayout) this.findViewById(R.id.ldsa)
        );

        ((ImageView) this.findViewById(R.id.iconStop)).setOnClickListener(new ClickListener(this, 0));

        volumeSeekBar = (AppCompatSeekBar) this.findViewById(R.id.volume_seek);
        toggleLayout = (LinearLayout) this.findViewById(R.id.toggle_layout);
        valueText = (TextView) this.findViewById(R.id.sweep_status);
        statusText = (TextView) this.findViewById(R.id.play_status);
        statusIcon = (ImageView) this.findViewById(R.id.play_icon);
        frequencySeekBar = (SeekBar) this.findViewById(R.id.seekBar);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        handler = new Handler();
        // The observer uses the same Handler, and stopSweep unregisters it from the content
        // resolver.
        volumeObserver = new VolumeObserver(this, handler);
        // The seek bar's range and position follow STREAM_MUSIC; for example, a maximum of 15
        // gives steps 0 to 15.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this, 1));
        // Disabled, so the frequency bar only displays the value that startSweep sets.
        frequencySeekBar.setEnabled(false);
        toggleLayout.setOnClickListener(new ClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (running) {
            this.stopSweep();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys move the seek bar one step and return true, which consumes the key so the
        // default handler does not see it. setProgress clamps to the range 0 to max, so pressing
        // down at 0 stays at 0.
        return switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                volumeSeekBar.setProgress(volumeSeekBar.getProgress() - 1);
                yield true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                volumeSeekBar.setProgress(volumeSeekBar.getProgress() + 1);
                yield true;
            default:
                yield super.onKeyDown(keyCode, event);
        };
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (running) {
            stopSweep();
        }
    }

    @Override
    public final void onResume() {
        // Re-reads the volume, which may have changed while the screen was hidden.
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        super.onResume();
    }

    /**
     * Clearing thread.running lets the sweep loop end, and join then blocks the calling thread
     * until that thread returns. Nulling both references makes the next startSweep build a fresh
     * holder and thread. Finally, the icon, label and running flag return to their stopped state.
     */
    public final void stopSweep() {
        this.getContentResolver().unregisterContentObserver(volumeObserver);

        if (sweeper != null) {
            SweepThread thread = sweeper.thread;
            if (thread != null) {
                thread.running = false;
                try {
                    thread.join();
                    thread.interrupt();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sweeper.thread = null;
            }
            sweeper = null;
        }

        statusIcon.setImageResource(R.drawable.uparrow);
        statusText.setText("Start");
        running = false;
    }

    public final void startSweep() {
        // Scales the volume to 0 to 1000, multiplying before the integer division; for example,
        // volume 9 of max 15 gives 9000 / 15 = 600.
        int scaledVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 1000 / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        valueText.setText(String.valueOf(scaledVolume));
        frequencySeekBar.setProgress(scaledVolume);
        Log.e("autoFrequencyActivity", "==>" + scaledVolume);
        if (sweeper == null) {
            sweeper = new SweepHolder();
        }
        // A repeat call reuses the holder and only passes it the new value; a new thread is
        // created only when none exists.
        sweeper.update(scaledVolume);
        if (sweeper.thread == null) {
            SweepThread thread = new SweepThread();
            thread.sampleRate = 44100;
            thread.sweepLimit = 10000;
            sweeper.thread = thread;
            // The thread gets the holder's config object, so both hold the same reference.
            thread.config = sweeper.config;
            thread.start();
        }

        statusText.setText("Stop");
        statusIcon.setImageResource(R.drawable.downarrrow);
    }
}
