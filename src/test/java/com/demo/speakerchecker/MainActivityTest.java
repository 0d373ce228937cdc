/*
 * Drives MainActivity under Robolectric through clicks on its views and checks what results: the
 * playback state, the tone and clip players kept in PlaybackHolder, row backgrounds and arrow
 * colors, the saved speaker mode, the permission flow, the timed test, the exit dialog and the
 * side menu. Each test launches a fresh activity. setUp registers the ear_speaker clip with the
 * shadow media player so it can be prepared and played, and tearDown stops the sound and clears
 * the static player and data-source state so the next test starts clean. Every click idles the
 * main looper so posted work has run before the assertions.
 */
package com.demo.speakerchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import playback.PlaybackHolder;
import tone.ToneGenerator;

// Native graphics, so that the arrows Glide loads have real pixels: the up arrow is green, the
// down arrow red.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The ARGB colors arrow() compares its sampled pixel with.
     */
    private static final int UP = 0xff2e7d32;
    private static final int DOWN = 0xffc62828;
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The clip is known to the shadow player by its offset in the resource APK.
        DataSource.setFileDescriptorTransform((fd, offset) -> "ear_speaker@" + offset);
        AssetFileDescriptor clip = app.getResources().openRawResourceFd(R.raw.ear_speaker);
        // MediaInfo(1000, 0) describes a clip of 1000 ms that needs no time to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getFileDescriptor(), clip.getStartOffset(), clip.getLength()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        // PlaybackHolder is static and outlives the activity, so the sound is stopped first and
        // the player is then cleared by hand; every test must have called launch for this to run.
        activity.stopTone();
        PlaybackHolder.mediaPlayer = null;
        DataSource.reset();
    }

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int background(View view) {
        // Backgrounds are compared by the drawable resource they were created from, not by their
        // pixels.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    // Glide loads the arrow off the main thread; the drawable is unset until it has.
    private int arrow(int id) throws InterruptedException {
        ImageView view = activity.findViewById(id);
        // At most 200 rounds of 10 ms, idling the looper each time so Glide's result can be
        // delivered to the view.
        for (int i = 0; i < 200 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One fixed pixel of the arrow bitmap is read and compared with UP or DOWN.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(12, 15);
    }

    private boolean clipPlaying() {
        return PlaybackHolder.mediaPlayer != null && PlaybackHolder.mediaPlayer.isPlaying();
    }

    private boolean controlsEnabled() {
        // All three are disabled while sound plays and enabled otherwise; the tests assert both.
        return activity.speakerModeLayout.isEnabled() && activity.speakerButtonLayout.isEnabled() && activity.startLayout.isEnabled();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void opensWithSavedModeAndRestoresPlayingRow() {
        // commit() writes synchronously, so the value is stored before launch reads it; false
        // selects the ear speaker.
        app.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("mSpeaker", false).commit();
        launch();
        assertEquals(R.drawable.mode_unselected, background(activity.speakerModeLayout));
        assertEquals(R.drawable.mode_selected, background(activity.speakerButtonLayout));
        // State 1 is the stopped state.
        assertEquals(1, activity.playbackState);

        click(R.id.state_button_q);
        // Recreating the activity must restore state 3 and play its 1000 Hz tone again, with that
        // row still marked active.
        activity = controller.recreate().get();
        assertEquals(3, activity.playbackState);
        assertEquals(1000.0, PlaybackHolder.toneGenerator.frequency, 0);
        assertEquals(R.drawable.active_background, background(activity.lowToneLayout));
    }

    @Test
    public void clipRowPlaysAndSecondClickStopsIt() throws InterruptedException {
        launch();
        // While the clip plays, its row is active, its arrow turns DOWN and the mode and start
        // controls are locked.
        click(R.id.playButtonLayout);
        assertTrue(clipPlaying());
        assertEquals(AudioManager.STREAM_MUSIC, shadowOf(PlaybackHolder.mediaPlayer).getTheAudioStreamType());
        assertEquals(R.drawable.active_background, background(activity.rawToneLayout));
        assertEquals(DOWN, arrow(R.id.gifSmJ));
        assertFalse(controlsEnabled());

        // A second click on the same row returns to state 1 and undoes all of it.
        click(R.id.playButtonLayout);
        assertEquals(1, activity.playbackState);
        assertFalse(clipPlaying());
        assertEquals(R.drawable.inactive_background, background(activity.rawToneLayout));
        assertEquals(UP, arrow(R.id.gifSmJ));
        assertTrue(controlsEnabled());
    }

    @Test
    public void toneRowsReplaceEachOther() throws InterruptedException {
        launch();
        click(R.id.state_button_q);
        ToneGenerator low = PlaybackHolder.toneGenerator;
        assertEquals(1000.0, low.frequency, 0);
        assertTrue(low.running);

        // Choosing the 6000 Hz row stops the 1000 Hz generator and puts a new one in
        // PlaybackHolder; the row now inactive shows an UP arrow and the active one DOWN.
        click(R.id.state_button_p);
        ToneGenerator high = PlaybackHolder.toneGenerator;
        assertFalse(low.running);
        assertEquals(6000.0, high.frequency, 0);
        assertTrue(high.running);
        assertEquals(R.drawable.inactive_background, background(activity.lowToneLayout));
        assertEquals(R.drawable.active_background, background(activity.highToneLayout));
        assertEquals(UP, arrow(R.id.gifMyp));
        assertEquals(DOWN, arrow(R.id.gifM));
        assertFalse(controlsEnabled());
    }

    @Test
    public void toneSamplesAreTheAskedFrequency() throws InterruptedException {
        launch();
        // One second at 44100 Hz.
        short[] samples = AudioSamples.record(44100, () -> click(R.id.state_button_q));
        // A 1000 Hz sine crosses zero about 2000 times a second; the tolerance of 4 allows for
        // where the capture starts.
        assertEquals(2000, AudioSamples.crossings(samples, 0, samples.length), 4);
    }

    @Test
    public void modeButtonsSaveTheModeAndChooseTheStream() {
        launch();
        // The ear speaker saves false and routes both the tone and the clip to the voice call
        // stream; the second clip click stops it before the mode changes.
        click(R.id.speakerButton);
        assertFalse(app.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE).getBoolean("mSpeaker", true));
        assertEquals(R.drawable.mode_selected, background(activity.speakerButtonLayout));
        click(R.id.state_button_q);
        assertEquals(AudioManager.STREAM_VOICE_CALL, PlaybackHolder.toneGenerator.streamType);
        click(R.id.playButtonLayout);
        assertEquals(AudioManager.STREAM_VOICE_CALL, shadowOf(PlaybackHolder.mediaPlayer).getTheAudioStreamType());
        click(R.id.playButtonLayout);

        // The loudspeaker saves true and routes the next tone to the music stream.
        click(R.id.speakerMode);
        assertTrue(app.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE).getBoolean("mSpeaker", false));
        assertEquals(R.drawable.mode_selected, background(activity.speakerModeLayout));
        click(R.id.state_button_p);
        assertEquals(AudioManager.STREAM_MUSIC, PlaybackHolder.toneGenerator.streamType);
    }

    @Test
    public void startAsksForTheMicrophoneAndRunsOnlyWhenGranted() {
        launch();
        click(R.id.startLayout);
        // Without the permission, the start button only requests it with code 100, and the running
        // view stays hidden.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(View.GONE, visibility(R.id.content_running));

        // -1 is PERMISSION_DENIED and 0 PERMISSION_GRANTED; only the granted result shows the
        // running view and starts the clip.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{-1});
        assertEquals(View.GONE, visibility(R.id.content_running));
        assertFalse(clipPlaying());

        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
        assertEquals(View.VISIBLE, visibility(R.id.content_running));
        assertTrue(clipPlaying());
    }

    @Test
    public void timedTestCompletesRunsAgainAndStops() {
        // Granting up front makes the start button run the test at once; saving false makes it the
        // ear speaker test.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        app.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("mSpeaker", false).commit();
        launch();
        click(R.id.startLayout);
        assertEquals("EAR SPEAKER TEST", ((TextView) activity.findViewById(R.id.title_status)).getText().toString());
        assertEquals("IS RUNNING", activity.statusText.getText().toString());
        assertEquals(View.VISIBLE, visibility(R.id.layAuto));
        assertEquals(View.GONE, visibility(R.id.content_idle));
        assertTrue(clipPlaying());
        assertFalse(controlsEnabled());

        // Five seconds of looper time let PlaybackTimer finish and show the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("COMPLETED", activity.statusText.getText().toString());
        assertEquals(View.GONE, visibility(R.id.layAuto));
        assertEquals(View.VISIBLE, visibility(R.id.layResult));
        assertEquals(View.VISIBLE, visibility(R.id.resultButtonLayout));
        assertEquals(View.VISIBLE, visibility(R.id.layTest));
        assertTrue(activity.speakerModeLayout.isEnabled());

        // layTest runs the test again and hides the result; layAuto then stops it and brings back
        // the idle screen.
        click(R.id.layTest);
        assertEquals("IS RUNNING", activity.statusText.getText().toString());
        assertFalse(activity.findViewById(R.id.layResult).isShown());
        click(R.id.layAuto);
        assertEquals(View.VISIBLE, visibility(R.id.content_idle));
        assertEquals(View.VISIBLE, visibility(R.id.startLayout));
        assertEquals(View.GONE, visibility(R.id.content_running));
        assertFalse(clipPlaying());
        assertTrue(controlsEnabled());
        // The cancelled timer no longer completes the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("IS RUNNING", activity.statusText.getText().toString());
    }

    @Test
    public void backAsksWhileTheClipPlays() {
        launch();
        // While the clip plays, Back asks first: the negative button keeps the clip playing and
        // the screen open.
        click(R.id.playButtonLayout);
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clipPlaying());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each Back press builds a new dialog; its positive button stops the clip and finishes the
        // screen.
        assertNotSame(dialog, second);
        second.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(clipPlaying());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stopIconStopsATonePlainly() {
        launch();
        click(R.id.state_button_p);
        ToneGenerator tone = PlaybackHolder.toneGenerator;
        Object before = ShadowDialog.getLatestDialog();
        // The stop icon stops the tone, clears PlaybackHolder.toneGenerator and finishes at once;
        // the latest dialog is unchanged, so none was shown.
        click(R.id.iconStop);
        assertFalse(tone.running);
        assertNull(PlaybackHolder.toneGenerator);
        assertSame(before, ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseStopsSoundAndReturnsToIdle() {
        launch();
        click(R.id.state_button_q);
        ToneGenerator tone = PlaybackHolder.toneGenerator;
        // Pausing stops the tone but keeps playbackState at 3; only the row's look and the
        // controls return to idle.
        controller.pause();
        assertFalse(tone.running);
        assertEquals(3, activity.playbackState);
        assertEquals(R.drawable.inactive_background, background(activity.lowToneLayout));
        assertTrue(controlsEnabled());
    }

    @Test
    public void sideMenuOpensAndClosesAndOpensScreens() {
        launch();
        // ldsa is the menu overlay and closes the menu when clicked; the speaker test entry only
        // closes the menu and starts no screen, while the auto frequency entry starts
        // autoFrequencyActivity.
        click(R.id.ham_btn);
        assertEquals(View.VISIBLE, visibility(R.id.ldsa));
        click(R.id.ldsa);
        assertEquals(View.GONE, visibility(R.id.ldsa));

        click(R.id.ham_btn);
        click(R.id.menu_speaker_test);
        assertEquals(View.GONE, visibility(R.id.ldsa));
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(R.id.ham_btn);
        click(R.id.menu_auto_frequency);
        assertEquals(autoFrequencyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
