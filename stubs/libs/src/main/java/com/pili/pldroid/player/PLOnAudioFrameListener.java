// Stand-in for PLDroidPlayer's PLOnAudioFrameListener (com.pili.pldroid.player), written from the app's calls.
package com.pili.pldroid.player;

public interface PLOnAudioFrameListener {
    void onAudioFrameAvailable(byte[] data, int size, int sampleRate, int channels, int datawidth, long ts);
}
