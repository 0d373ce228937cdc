/*
 * Runs a speaker test screen where startSpeakerTest switches to the running view, starts a
 * PlaybackTimer and plays a bundled sound file, and three rows play that file, a 1000 Hz tone or a
 * 6000 Hz tone. Sound goes through static slots in PlaybackHolder: a MediaPlayer for the file and
 * a ToneGenerator thread for tones. Because the slots are shared, stopTone, resetUi and the back
 * handler can stop whatever was started last. playbackState is the selected row; setPlaybackState
 * changes it, and updateUi maps it through PlaybackStateMap to highlight that row, start its sound
 * and lock the mode and start buttons. The mSpeaker preference is read on each playback and picks
 * the audio stream.
 */
package com.demo.speakerchecker;

import ui.ActionClickListener;
import ui.ExitConfirmListener;
import ui.InsetsListener;
import ui.PlaybackStateMap;
import ui.PlaybackTimer;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import tone.ToneGenerator;
import tone.ToneRunnable;

import playback.PlaybackHolder;

import compat.WindowHelper;

import enums.EnumValues;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.FileDescriptor;
import java.io.IOException;

import helper.AudioHelper;

public class MainActivity extends AppCompatActivity {

    /**
     * runningTimer is static, so it is shared across instances; resetUi cancels whichever timer was
     * stored last and lets go of it, so it keeps no paused activity.
     */
    public TextView statusText, titleText;
    public ImageView speakerImage;
    public static CountDownTimer runningTimer;
    public LinearLayout settingsLayout, idleLayout,
            runningLayout, rawToneLayout,
            lowToneLayout, highToneLayout,
            playButtonLayout, secondTestButton,
            thirdTestButton, startLayout,
            resultLayout, stopTestLayout,
            testAgainLayout, speakerModeLayout, speakerButtonLayout;

    /**
     * Holds a value from EnumValues.values(5), not an ordinal; EnumValues.ordinal converts it back
     * both for PlaybackStateMap.cases and for the saved bundle. It starts at 1, the same value
     * setPlaybackState falls back to when the current state is chosen again.
     */
    public int playbackState = 1;
    public Animation clickAnimation;
    public AudioHelper audioHelper;

    /**
     * Stops whatever sound the PlaybackHolder slots hold, in two steps: first the MediaPlayer,
     * only if it reports playing, then the tone generator. The generator's slot is nulled at the
     * end, so a later playTone or a second call starts from an empty slot. When nothing plays,
     * both checks fail and the method does nothing.
     */
    public final void stopTone() {
        boolean playing;
        try {
            MediaPlayer player = PlaybackHolder.mediaPlayer;
            playing = player != null && player.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
            playing = false;
        }

        if (playing) {
            PlaybackHolder.stop();
        }

        if (PlaybackHolder.toneGenerator != null) {
            ToneGenerator generator = PlaybackHolder.toneGenerator;
            Thread thread = generator.thread;
            if (thread != null) {
                // Interrupting the thread and clearing running let the generator's loop end, and
                // the track is released here on the calling thread.
                thread.interrupt();
            }
            generator.running = false;
            if (generator.track != null) {
                generator.releaseTrack();
            }

            PlaybackHolder.toneGenerator = null;
        }

    }

    @Override
    public final void onBackPressed() {
        boolean playing;
        try {
            MediaPlayer player = PlaybackHolder.mediaPlayer;
            playing = player != null && player.isPlaying();
        } catch (Exception ex) {
            ex.printStackTrace();
            playing = false;
        }

        if (playing) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to exit?");
            // Back and outside touches cannot dismiss the dialog, so the user must pick Yes or No;
            // a null listener on No just closes it.
            builder.setCancelable(false);
            ExitConfirmListener confirmListener = new ExitConfirmListener(this, 0);
            builder.setPositiveButton("Yes", confirmListener);
            builder.setNegativeButton("No", null);
            builder.create().show();
        } else {
            this.stopTone();
            super.onBackPressed();
            this.finish();
            // Zero animation resources turn off the closing transition.
            this.overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.activity.EdgeToEdge.enable(this);
        // Insets controller implementation depends on the API level
        Window window = this.getWindow();
        // Passing false asks for light bar icons, which suit a dark background; the same applies
        // to the navigation bar below.
        WindowCompat.getInsetsController(window, window.getDecorView())
                .setAppearanceLightStatusBars(false);
        WindowCompat.getInsetsController(window, window.getDecorView())
                .setAppearanceLightNavigationBars(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowHelper.configureWindow(this.getWindow());
        }
        setContentView(R.layout.activity_main);
        ViewCompat.setOnApplyWindowInsetsListener(this.findViewById(R.id.main), new InsetsListener(2));
        layout.LayoutHelper.init(this);
        layout.LayoutHelper.setup(
                this,
                (RelativeLayout) this.findViewById(R.id.ham_btn),
                (LinearLayout) this.findViewById(R.id.shadowLayout),
                (FrameLayout) this.findViewById(R.id.ldsa)
        );
        this.clickAnimation = AnimationUtils.loadAnimation(this, R.anim.item_click_anm);
        this.audioHelper = new AudioHelper(13);
        this.settingsLayout = (LinearLayout) this.findViewById(R.id.settingsLayout);
        this.titleText = (TextView) this.findViewById(R.id.title_status);
        this.statusText = (TextView) this.findViewById(R.id.status);
        this.speakerImage = (ImageView) this.findViewById(R.id.mic_img);
        this.idleLayout = (LinearLayout) this.findViewById(R.id.content_idle);
        this.runningLayout = (LinearLayout) this.findViewById(R.id.content_running);
        this.rawToneLayout = (LinearLayout) this.findViewById(R.id.state_layout_j);
        this.lowToneLayout = (LinearLayout) this.findViewById(R.id.state_layout_p);
        this.highToneLayout = (LinearLayout) this.findViewById(R.id.state_layout_m);
        this.playButtonLayout = (LinearLayout) this.findViewById(R.id.playButtonLayout);
        this.secondTestButton = (LinearLayout) this.findViewById(R.id.state_button_q);
        this.thirdTestButton = (LinearLayout) this.findViewById(R.id.state_button_p);
        this.startLayout = (LinearLayout) this.findViewById(R.id.startLayout);
        this.resultLayout = (LinearLayout) this.findViewById(R.id.resultButtonLayout);
        this.stopTestLayout = (LinearLayout) this.findViewById(R.id.layAuto);
        this.testAgainLayout = (LinearLayout) this.findViewById(R.id.layTest);
        this.speakerModeLayout = (LinearLayout) this.findViewById(R.id.speakerMode);
        this.speakerButtonLayout = (LinearLayout) this.findViewById(R.id.speakerButton);
        // The mode buttons' highlight follows the saved mSpeaker flag, which is true (loudspeaker)
        // when nothing was saved.
        this.applySpeakerMode(
                this.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE)
                        .getBoolean("mSpeaker", true)
        );
        // A fresh start uses index 0. A recreated activity gets the index that onSaveInstanceState
        // stored, and EnumValues.values(5) turns it back into a state value.
        int index = savedInstanceState != null ? savedInstanceState.getInt("playback_state_bundle_key") : 0;
        this.playbackState = EnumValues.values(5)[index];

        this.playButtonLayout.setOnClickListener(new ActionClickListener(this, 0));
        this.secondTestButton.setOnClickListener(new ActionClickListener(this, 1));
        this.thirdTestButton.setOnClickListener(new ActionClickListener(this, 2));
        // Runs with the restored state, so if that state maps to a playing case the sound starts
        // right away; every view it touches was looked up above.
        this.updateUi();

        this.speakerModeLayout.setOnClickListener(new ActionClickListener(this, 3));

        this.speakerButtonLayout.setOnClickListener(new ActionClickListener(this, 4));

        this.startLayout.setOnClickListener(new ActionClickListener(this, 5));
        this.testAgainLayout.setOnClickListener(new ActionClickListener(this, 6));

        this.stopTestLayout.setOnClickListener(new ActionClickListener(this, 7));
        ((ImageView) this.findViewById(R.id.iconStop)).setOnClickListener(new ActionClickListener(this, 8));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The PlaybackHolder slots are static and outlive the activity, so any sound they still
        // hold is stopped here.
        this.stopTone();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen cancels the timer, stops sound and returns the layout to its idle
        // view.
        this.resetUi();
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permission,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(
                requestCode,
                permission,
                grantResults
        );
        // Only request code 100 with a first result of PERMISSION_GRANTED starts the test.
        // Every other result is ignored.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                // Exceptions from starting the test are caught and dropped, so the permission
                // callback does not throw.
                this.startSpeakerTest();
            } catch (Exception ex) {
            }
        }
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Stores the ordinal, not the state value; onCreate reads it back through
        // EnumValues.values(5).
        outState.putInt("playback_state_bundle_key", EnumValues.ordinal(playbackState));
        super.onSaveInstanceState(outState);
    }

    /**
     * Locks the two mode buttons and the start button while something plays. resetUi and case 1 of
     * updateUi re-enable the same three views.
     */
    public final void disableControls() {
        speakerModeLayout.setEnabled(false);
        speakerButtonLayout.setEnabled(false);
        startLayout.setEnabled(false);
    }

    /**
     * Brings the screen back to idle: it cancels and drops the shared timer, and stops the
     * MediaPlayer and tone generator the same way stopTone does. It then shows the start and idle
     * layouts, hides the running, stop and result layouts, and re-enables the controls.
     * playbackState is left unchanged.
     */
    public final void resetUi() {
        if (MainActivity.runningTimer != null) {
            MainActivity.runningTimer.cancel();
            MainActivity.runningTimer = null;
        }

        boolean playing;
        try {
            MediaPlayer player = PlaybackHolder.mediaPlayer;
            playing = player != null && player.isPlaying();
        } catch (Exception ex) {
            ex.printStackTrace();
            playing = false;
        }

        if (playing) {
            PlaybackHolder.stop();
        }

        if (PlaybackHolder.toneGenerator != null) {
            ToneGenerator generator = PlaybackHolder.toneGenerator;
            Thread thread = generator.thread;
            if (thread != null) {
                thread.interrupt();
            }
            generator.running = false;
            if (generator.track != null) {
                generator.releaseTrack();
            }

            PlaybackHolder.toneGenerator = null;
            // Row arrows and backgrounds are reset only when a tone generator was found, so
            // stopping a file playback alone leaves the row indicators as they were.
            com.bumptech.glide.Glide.with(this)
                    .load(R.drawable.uparrow)
                    .into((ImageView) this.findViewById(R.id.gifSmJ));
            com.bumptech.glide.Glide.with(this)
                    .load(R.drawable.uparrow)
                    .into((ImageView) this.findViewById(R.id.gifMyp));
            com.bumptech.glide.Glide.with(this)
                    .load(R.drawable.uparrow)
                    .into((ImageView) this.findViewById(R.id.gifM));

            rawToneLayout.setBackgroundResource(R.drawable.inactive_background);
            lowToneLayout.setBackgroundResource(R.drawable.inactive_background);
            highToneLayout.setBackgroundResource(R.drawable.inactive_background);
        }
        // Visibility is reset whether or not anything was playing.
        findViewById(R.id.layAuto).setVisibility(View.GONE);
        findViewById(R.id.layResult).setVisibility(View.GONE);
        findViewById(R.id.resultButtonLayout).setVisibility(View.GONE);
        findViewById(R.id.startLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.content_idle).setVisibility(View.VISIBLE);
        findViewById(R.id.content_running).setVisibility(View.GONE);
        settingsLayout.setVisibility(View.VISIBLE);
        speakerModeLayout.setEnabled(true);
        speakerButtonLayout.setEnabled(true);
        startLayout.setEnabled(true);

    }

    /**
     * A new state is stored and redrawn, but only when an application context exists. Passing the
     * current state again sets the field back to 1 and always redraws, so a repeat call toggles
     * back: with the state at X, setPlaybackState(X) leaves 1.
     */
    public final void setPlaybackState(int state) {
        if (this.playbackState != state) {
            this.playbackState = state;
            if (this.getApplicationContext() != null) {
                this.updateUi();
            }
        } else {
            this.playbackState = 1;
            this.updateUi();
        }

    }

    public final void updateUi() {
        // Maps the state through EnumValues.ordinal and PlaybackStateMap.cases into one of four
        // cases. Case 1 resets all three rows, stops sound and unlocks the controls. Cases 2, 3
        // and 4 each give one row the down arrow and active background and the other two rows the
        // up arrow and inactive background, then start that row's sound and lock the controls. Any
        // other mapped value changes nothing.
        switch (PlaybackStateMap.cases[EnumValues.ordinal(playbackState)]) {
            case 1:
                Log.d("MainActivity", "onPlaybackStateChanged: 1");
                com.bumptech.glide.Glide.with(this)
                        .load(R.drawable.uparrow)
                        .into((ImageView) this.findViewById(R.id.gifSmJ));
                com.bumptech.glide.Glide.with(this)
                        .load(R.drawable.uparrow)
                        .into((ImageView) this.findViewById(R.id.gifMyp));
                com.bumptech.glide.Glide.with(this)
                        .load(R.drawable.uparrow)
                        .into((ImageView) this.findViewById(R.id.gifM));
                rawToneLayout.setBackgroundResource(R.drawable.inactive_background);
                lowToneLayout.setBackgroundResource(R.drawable.inactive_background);
                highToneLayout.setBackgroundResource(R.drawable.inactive_background);
                this.stopTone();
                speakerModeLayout.setEnabled(true);
                speakerButtonLayout.setEnabled(true);
                startLayout.setEnabled(true);
                return;
            case 2:
                Log.d("MainActivity", "onPlaybackStateChanged: 2");
                com.bumptech.glide.Glide.with(this)
                        .load(R.drawable.downarrrow)
                        .into((ImageView) this.findViewById(R.id.gifSmJ));
                com.bumptech.glide.Glide.with(this)
                        .load(R.drawable.uparrow)
                        .into((ImageView) this.findViewById(R.id.gifMyp));
                com.bumptech.glide.Glide.with(this)
                        .load(R.drawable.uparrow)
                        .into((ImageView) this.findViewById(R.id.gifM));
                rawToneLayout.setBackgroundResource(R.drawable.active_background);
                lowToneLayout.setBackgroundResource(R.drawable.inactive_background);
                highToneLayout.setBackgroundResource(R.drawable.inactive_background);
                // playRawTone and playTone each call stopTone first, so switching rows stops the
                // previous row's sound before the new one starts.
                this.playRawTone();
                disableControls();
                return;
            case 3:
                Log.d("MainActivity", "onPlaybackStateChanged: 3");
                com.bumptech.glide.Glide.with(this)
                        .load(R.drawable.downarrrow)
                        .into((ImageView) this.findViewById(R.id.gifMyp));
                com.bumptech.glide.Glide.with(this)
                        .load(R.drawable.uparrow)
                        .into((ImageView) this.findViewById(R.id.gifSmJ));
                com.bumptech.glide.Glide.with(this)
                        .load(R.drawable.uparrow)
                        .into((ImageView) this.findViewById(R.id.gifM));
                rawToneLayout.setBackgroundResource(R.drawable.inactive_background);
                lowToneLayout.setBackgroundResource(R.drawable.active_background);
                highToneLayout.setBackgroundResource(R.drawable.inactive_background);
                // The tone rows pass their frequency in hertz: 1000 here, 6000 in case 4.
                this.playTone(1000);
                disableControls();
                return;
            case 4:
                Log.d("MainActivity", "onPlaybackStateChanged: 4");
                com.bumptech.glide.Glide.with(this)
                        .load(R.drawable.downarrrow)
                        .into((ImageView) this.findViewById(R.id.gifM));
                com.bumptech.glide.Glide.with(this)
                        .load(R.drawable.uparrow)
                        .into((ImageView) this.findViewById(R.id.gifSmJ));
                com.bumptech.glide.Glide.with(this)
                        .load(R.drawable.uparrow)
                        .into((ImageView) this.findViewById(R.id.gifMyp));
                rawToneLayout.setBackgroundResource(R.drawable.inactive_background);
                lowToneLayout.setBackgroundResource(R.drawable.inactive_background);
                highToneLayout.setBackgroundResource(R.drawable.active_background);
                this.playTone(6000);
                disableControls();
        }

    }

    /**
     * Starts a continuous tone on its own thread. It stops the current sound, picks the stream
     * from the mSpeaker preference, builds a ToneGenerator with that stream and frequency, and
     * runs it through a ToneRunnable thread. The generator is stored in
     * PlaybackHolder.toneGenerator only after its thread starts; that slot is where stopTone and
     * resetUi find it.
     */
    public final void playTone(int toneFrequencyHz) {
        int streamType;
        int mode;
        this.stopTone();

        SharedPreferences sp = this.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE);
        boolean isSpeaker = sp.getBoolean("mSpeaker", true);

        // mode 2 = ear speaker, mode 1 = loudspeaker
        if (!isSpeaker) {
            Log.d("MainActivity", "playContinuousTone: EAR_SPEAKER");
            mode = 2;
        } else {
            Log.d("MainActivity", "playContinuousTone: SPEAKER");
            mode = 1;
        }

        // speakerStreams maps the mode's ordinal to a flag: 1 selects STREAM_MUSIC and any other
        // value selects STREAM_VOICE_CALL. playRawTone makes the same choice from the separate
        // earStreams table.
        if (audio.AudioStreamMap.speakerStreams[EnumValues.ordinal(mode)] == 1) {
            streamType = AudioManager.STREAM_MUSIC;
        } else {
            streamType = AudioManager.STREAM_VOICE_CALL;
        }

        ToneGenerator t = new ToneGenerator();
        t.running = false;
        t.started = false;
        t.streamType = streamType;
        t.frequency = toneFrequencyHz;
        // Applies the same interrupt, clear and release steps as stopTone to the new generator
        // before marking it running.
        Thread previousThread = t.thread;
        if (previousThread != null) {
            previousThread.interrupt();
        }
        t.running = false;
        if (t.track != null) {
            t.releaseTrack();
        }
        t.running = true;
        double frequency = t.frequency;
        t.started = true;
        // The runnable receives the generator and its frequency widened to double, so 6000 becomes
        // 6000.0.
        ToneRunnable runnable = new ToneRunnable(t, frequency);
        (t.thread = new Thread(runnable)).start();
        PlaybackHolder.toneGenerator = t;
    }


    /**
     * Plays the bundled ear_speaker raw sound once through a new MediaPlayer, on the stream chosen
     * from the mSpeaker preference. The player goes into PlaybackHolder.mediaPlayer before
     * setDataSource, so stopTone and resetUi can see it even if setup fails. An IOException skips
     * the remaining setup and is only logged.
     */
    public final void playRawTone() {
        this.stopTone();
        SharedPreferences prefs = this.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE);
        boolean speakerMode = prefs.getBoolean("mSpeaker", true);

        int mode;

        // mode 2 = ear speaker, mode 1 = loudspeaker
        if (!speakerMode) {
            Log.d("MainActivity", "playContinuousTone: EAR_SPEAKER");
            mode = 2;
        } else {
            Log.d("MainActivity", "playContinuousTone: SPEAKER");
            mode = 1;
        }

        int streamType;
        if (audio.AudioStreamMap.earStreams[EnumValues.ordinal(mode)] == 1) {
            streamType = AudioManager.STREAM_MUSIC;
        } else {
            streamType = AudioManager.STREAM_VOICE_CALL;
        }

        // A raw resource descriptor points into the package file, so the start offset and length
        // passed below limit playback to this resource.
        AssetFileDescriptor afd = this.getResources().openRawResourceFd(R.raw.ear_speaker);
        FileDescriptor fd = afd.getFileDescriptor();

        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            PlaybackHolder.mediaPlayer = mediaPlayer;
            mediaPlayer.setDataSource(
                    fd,
                    afd.getStartOffset(),
                    afd.getLength()
            );
            mediaPlayer.setLooping(false);
            mediaPlayer.setAudioStreamType(streamType);
            // prepare is synchronous, so start runs only once the file is ready. With looping off,
            // the completion listener set afterwards fires once, when the file ends.
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new audio.CompletionListener());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // setDataSource keeps its own copy of the descriptor, so this one can be closed.
            try {
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only changes which of the two mode buttons looks selected: true selects speakerModeLayout
     * and false selects speakerButtonLayout. It neither saves the preference nor changes audio
     * routing, since playback reads mSpeaker itself each time.
     */
    public final void applySpeakerMode(boolean isSpeaker) {
        Log.d("MainActivity", "sChange: " + isSpeaker);
        if (isSpeaker) {

            speakerModeLayout.setBackgroundResource(R.drawable.mode_selected);
            speakerButtonLayout.setBackgroundResource(R.drawable.mode_unselected);
            Log.d("MainActivity", "changeSpeaker: MODE_NORMAL");
        } else {

            speakerModeLayout.setBackgroundResource(R.drawable.mode_unselected);
            speakerButtonLayout.setBackgroundResource(R.drawable.mode_selected);
            Log.d("MainActivity", "changeSpeaker: MODE_IN_COMMUNICATION");
        }
    }

    /**
     * Switches to the running view for the chosen mode: the icon and title follow mSpeaker, the
     * start, result and test-again layouts hide, the stop layout shows, the controls lock and the
     * status reads IS RUNNING. The timer is kept in the static runningTimer so resetUi can cancel
     * it. The raw file plays without touching playbackState, so the row highlights stay as they
     * are.
     */
    public final void startSpeakerTest() {
        SharedPreferences prefs = getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE);
        boolean isSpeaker = prefs.getBoolean("mSpeaker", true);

        if (isSpeaker) {
            speakerImage.setImageResource(R.drawable.baseline_speaker_48);
            titleText.setText("SPEAKER TEST");
        } else {
            speakerImage.setImageResource(R.drawable.ear_speaker);
            titleText.setText("EAR SPEAKER TEST");
        }

        startLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        stopTestLayout.setVisibility(View.VISIBLE);
        testAgainLayout.setVisibility(View.GONE);

        idleLayout.setVisibility(View.GONE);
        runningLayout.setVisibility(View.VISIBLE);

        disableControls();
        statusText.setText("IS RUNNING");

        runningTimer = (new PlaybackTimer(this)).start();
        playRawTone();
    }
}
