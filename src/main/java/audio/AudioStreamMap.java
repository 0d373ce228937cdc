/*
 * Both tables list the same two values in the same order, indexed from 0.
 */
package audio;

/**
 * Maps the ordinal of a speaker mode to a stream: 1 (loudspeaker) selects STREAM_MUSIC, 2 (ear
 * speaker) STREAM_VOICE_CALL.
 */
public final class AudioStreamMap {
    public static final int[] speakerStreams = {1, 2};
    public static final int[] earStreams = {1, 2};

    private AudioStreamMap() {
    }
}
