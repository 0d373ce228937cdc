/*
 * Callers set the public fields. running and track are volatile, so the playing thread and a
 * stopping thread see each other's writes. releaseTrack needs a track to be set.
 */
package tone;

import android.media.AudioTrack;

/**
 * State of one generated tone. ToneRunnable plays it on thread while running is true.
 */
public final class ToneGenerator {
    public Thread thread;
    public volatile boolean running;
    public boolean started;
    public volatile AudioTrack track;
    public int streamType;
    public double frequency;

    public void releaseTrack() {
        track.stop();
        track.release();
        track = null;
    }
}
