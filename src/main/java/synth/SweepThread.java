/*
 * Fills a minimum-size buffer with 16-bit mono samples, writes it to a streaming AudioTrack, and
 * repeats until another thread clears running; then it stops and releases the track. Phase
 * accumulates, so the wave stays continuous as frequency changes. position wraps after sampleRate
 * times five samples, which restarts the sweep. sampleRate, sweepLimit and config must be set
 * before start.
 */
package synth;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Plays a sine on the music stream whose frequency rises evenly from 20 Hz to sweepLimit Hz over
 * five seconds and then starts over, at config / 1000 of full scale, while running is true.
 */
public class SweepThread extends Thread {
    public static final int START_HZ = 20;
    public static final int SWEEP_SECONDS = 5;
    public volatile boolean running = true;
    public int sampleRate;
    public int sweepLimit;
    public AtomicLong config;

    @Override
    public void run() {
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        track.play();
        // 16-bit PCM, little endian: two bytes a sample.
        byte[] buffer = new byte[bufferSize];
        // At 44100 Hz this is 220500 samples; the cast makes the product long.
        long sweepLength = (long) sampleRate * SWEEP_SECONDS;
        long position = 0;
        double phase = 0;
        while (running) {
            // Read once a buffer, so a new value reaches the sound within one buffer.
            double amplitude = config.get() / 1000.0 * Short.MAX_VALUE;
            // A config of 500 gives an amplitude of about 16383, half of full scale.
            for (int i = 0; i < buffer.length / 2; i++) {
                // Linear in position: at position sweepLength / 2, the frequency is midway between
                // 20 and sweepLimit.
                double frequency = START_HZ + (sweepLimit - START_HZ) * (double) position / sweepLength;
                short sample = (short) (Math.sin(phase) * amplitude);
                buffer[2 * i] = (byte) sample;
                buffer[2 * i + 1] = (byte) (sample >> 8);
                // The remainder keeps phase small, so sin stays precise over long runs.
                phase = (phase + 2 * Math.PI * frequency / sampleRate) % (2 * Math.PI);
                position = (position + 1) % sweepLength;
            }
            track.write(buffer, 0, buffer.length);
        }
        track.stop();
        track.release();
    }
}
