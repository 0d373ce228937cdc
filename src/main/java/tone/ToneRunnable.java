/*
 * Builds a streaming AudioTrack at 44100 Hz on generator.streamType and publishes it in
 * generator.track before playing, so another thread can reach it. It then fills buffers with a
 * full-scale sine until running turns false. The frequency comes from the constructor, not from
 * generator.frequency.
 */
package tone;

import android.media.AudioFormat;
import android.media.AudioTrack;

/**
 * Writes a continuous sine of the given frequency to an AudioTrack on the generator's stream while
 * the generator is running.
 */
public final class ToneRunnable implements Runnable {
    public static final int SAMPLE_RATE = 44100;
    private final ToneGenerator generator;
    private final double frequency;

    public ToneRunnable(ToneGenerator generator, double frequency) {
        this.generator = generator;
        this.frequency = frequency;
    }

    @Override
    public void run() {
        int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(generator.streamType, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        generator.track = track;
        track.play();
        // 16-bit PCM, little endian: two bytes a sample.
        byte[] buffer = new byte[bufferSize];
        // Phase advance per sample; 440 Hz gives about 0.0627 radians.
        double step = 2 * Math.PI * frequency / SAMPLE_RATE;
        double phase = 0;
        // On exit the track is left as it is; stopping and freeing it is left to the generator's
        // releaseTrack.
        while (generator.running) {
            for (int i = 0; i < buffer.length / 2; i++) {
                short sample = (short) (Math.sin(phase) * Short.MAX_VALUE);
                buffer[2 * i] = (byte) sample;
                buffer[2 * i + 1] = (byte) (sample >> 8);
                phase = (phase + step) % (2 * Math.PI);
            }
            track.write(buffer, 0, buffer.length);
        }
    }
}
