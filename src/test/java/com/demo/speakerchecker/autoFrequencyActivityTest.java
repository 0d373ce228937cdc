/*
 * Drives autoFrequencyActivity under Robolectric. It checks that the volume bar tracks the music
 * stream, that the toggle starts and stops the sweep thread together with the settings observer,
 * that leaving the screen stops the sweep, and that the captured audio rises in frequency at a
 * level set by the volume. setUp fixes the music volume at 7 before launch, so every expected
 * value derives from 7 and the stream's maximum. tearDown stops any sweep still running so its
 * thread does not outlive the test.
 */
package com.demo.speakerchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import synth.SweepThread;

@RunWith(RobolectricTestRunner.class)
public class autoFrequencyActivityTest {
    private AudioManager audioManager;
    private ActivityController<autoFrequencyActivity> controller;
    private autoFrequencyActivity activity;

    @Before
    public void setUp() {
        audioManager = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        controller = Robolectric.buildActivity(autoFrequencyActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        if (activity.running) {
            activity.stopSweep();
        }
    }

    private void toggle() {
        activity.findViewById(R.id.toggle_layout).performClick();
        // Idling lets whatever the toggle posted to the main looper run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int observers() {
        // Observers on the system settings URI: one is registered while the sweep runs and none
        // after it stops.
        return shadowOf(activity.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).size();
    }

    @Test
    public void opensWithTheMusicVolume() {
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), activity.volumeSeekBar.getMax());
        assertEquals(7, activity.volumeSeekBar.getProgress());
        // The frequency bar is disabled; the sweep moves it, not the user.
        assertFalse(activity.frequencySeekBar.isEnabled());
    }

    @Test
    public void toggleStartsAndStopsTheSweep() {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        toggle();
        SweepThread thread = activity.sweeper.thread;
        assertTrue(activity.running);
        assertTrue(thread.isAlive());
        // The level is volume * 1000 / max in integer math; if the max were 15, 7 * 1000 / 15
        // would give 466, shown as text, on the bar and in the sweeper's config.
        assertEquals(String.valueOf(7 * 1000 / max), activity.valueText.getText().toString());
        assertEquals(7 * 1000 / max, activity.frequencySeekBar.getProgress());
        assertEquals(7 * 1000 / max, activity.sweeper.config.get());
        assertEquals("Stop", activity.statusText.getText().toString());
        assertEquals(1, observers());

        toggle();
        // stopSweep joins the thread before it drops the holder.
        assertFalse(thread.isAlive());
        assertNull(activity.sweeper);
        assertFalse(activity.running);
        assertEquals("Start", activity.statusText.getText().toString());
        assertEquals(0, observers());
    }

    @Test
    public void volumeBarKeysAndObserverFollowTheVolume() {
        // The volume keys move the bar one step each way, and VolumeSeekListener writes every step
        // to the stream; calling the listener with 3 sets the stream to 3.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(8, activity.volumeSeekBar.getProgress());
        assertEquals(8, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(7, activity.volumeSeekBar.getProgress());
        assertEquals(7, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        shadowOf(activity.volumeSeekBar).getOnSeekBarChangeListener().onProgressChanged(activity.volumeSeekBar, 3, true);
        assertEquals(3, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        toggle();
        // Setting the maximum and notifying the settings URI reaches VolumeObserver, which
        // recomputes the level as max * 1000 / max = 1000.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        activity.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1000", activity.valueText.getText().toString());
        assertEquals(1000, activity.sweeper.config.get());
    }

    @Test
    public void leavingStopsTheSweepAndResumeRereadsTheVolume() {
        toggle();
        SweepThread thread = activity.sweeper.thread;
        // Pausing must stop the sweep fully: running is false and its thread has ended.
        controller.pause();
        assertFalse(activity.running);
        assertFalse(thread.isAlive());

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        // resume reads the stream volume back into the bar, here 2.
        controller.resume();
        assertEquals(2, activity.volumeSeekBar.getProgress());

        toggle();
        thread = activity.sweeper.thread;
        activity.findViewById(R.id.iconStop).performClick();
        assertTrue(activity.isFinishing());
        // The second sweep's thread is checked only after the lifecycle has run through destroy.
        controller.pause().stop().destroy();
        assertFalse(thread.isAlive());
    }

    @Test
    public void sweepRisesToItsLimitAtTheChosenLevel() throws InterruptedException {
        // Five seconds at 44100 Hz, the length of the whole sweep.
        int sweepLength = 44100 * 5;
        short[] samples = AudioSamples.record(sweepLength, this::toggle);
        activity.stopSweep();
        int peak = 0;
        for (short sample : samples) {
            peak = Math.max(peak, Math.abs(sample));
        }
        // The peak should be level / 1000 of full scale within 2; a level of 466 would give about
        // 0.466 * 32767 = 15269.
        long value = 7 * 1000 / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals(value / 1000.0 * Short.MAX_VALUE, peak, 2);
        // Over each half second the frequency averages its middle value: 20 Hz rising evenly to
        // 10000 Hz over five seconds.
        assertEquals(20 + 9980 * 0.05, AudioSamples.crossings(samples, 0, 22050) / 2.0 / 0.5, 10);
        // The last half second should average 20 + 9481 = 9501 Hz, within 10.
        assertEquals(20 + 9980 * 0.95, AudioSamples.crossings(samples, sweepLength - 22050, sweepLength) / 2.0 / 0.5, 10);
    }
}
