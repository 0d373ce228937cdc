/*
 * Static fields are shared by every caller. stop halts and releases the player, then clears the
 * field, so it needs mediaPlayer set each time.
 */
package playback;

import android.media.MediaPlayer;

import tone.ToneGenerator;

/**
 * Holds the sound that is playing, so that every screen and stop path reaches the same objects.
 */
public final class PlaybackHolder {
    public static MediaPlayer mediaPlayer;
    public static ToneGenerator toneGenerator;

    private PlaybackHolder() {
    }

    public static void stop() {
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }
}
