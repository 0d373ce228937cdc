/*
 * MediaPlayer calls this when playback ends. After release the player cannot be used again, so
 * later calls on it fail.
 */
package audio;

import android.media.MediaPlayer;

/**
 * Releases the player once its clip has ended. PlaybackHolder may still point at it, which is why
 * its isPlaying checks are wrapped.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer player) {
        player.release();
    }
}
