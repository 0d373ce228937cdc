/*
 * update sets config atomically; a SweepThread whose config is this AtomicLong picks the value up
 * at its next buffer.
 */
package sweep;

import java.util.concurrent.atomic.AtomicLong;

import synth.SweepThread;

/**
 * Holds the running sweep and the value it plays at, shared with the thread through config.
 */
public final class SweepHolder {
    public SweepThread thread;
    public final AtomicLong config = new AtomicLong();

    public void update(long value) {
        config.set(value);
    }
}
