/*
 * Captures the PCM the app writes to Robolectric's shadow AudioTracks, so tests can estimate the
 * frequency and level of what was played. record hooks a listener, runs the start action, polls
 * until enough bytes arrive and decodes them into 16-bit samples, and crossings counts sign flips
 * over a range of those samples.
 */
package com.demo.speakerchecker;

import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;

/**
 * Reads the 16-bit samples that the app writes to its AudioTracks.
 */
final class AudioSamples {
    private AudioSamples() {
    }

    // Runs start, then waits for the first count samples written to any AudioTrack.
    static short[] record(int count, Runnable start) throws InterruptedException {
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The listener may be called off the test thread, so each write holds the stream's lock.
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
            synchronized (written) {
                written.write(data, 0, data.length);
            }
        };
        ShadowAudioTrack.addAudioDataListener(listener);
        start.run();
        // Polls every 10 ms for at most 1000 rounds, about ten seconds, until 2 bytes per sample
        // have arrived; if fewer arrive, the decoding below reads past the array and throws.
        for (int i = 0; i < 1000 && written.size() < 2 * count; i++) {
            Thread.sleep(10);
        }
        ShadowAudioTrack.removeAudioDataListener(listener);
        byte[] bytes = written.toByteArray();
        short[] samples = new short[count];
        for (int i = 0; i < count; i++) {
            // Little-endian: the low byte is masked to 0..255 and the high byte keeps its sign, so
            // bytes 0x34, 0x12 give 0x1234 and 0x00, 0xff give -256.
            samples[i] = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
        }
        return samples;
    }

    // A sine crosses zero twice a period.
    static int crossings(short[] samples, int from, int to) {
        int count = 0;
        // A pair counts when exactly one of its two samples is negative, so zero counts as
        // positive; samples from to to-1 are compared.
        for (int i = from + 1; i < to; i++) {
            if ((samples[i - 1] < 0) != (samples[i] < 0)) {
                count++;
            }
        }
        return count;
    }
}
