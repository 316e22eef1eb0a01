// Stand-in for PLDroidPlayer's PLOnInfoListener (com.pili.pldroid.player), written from the app's calls.
// The codes match the numbers the app's callers also use bare (3, 200, 340, 10004).
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_CONNECTED = 200;
    int MEDIA_INFO_METADATA = 340;
    int MEDIA_INFO_VIDEO_FRAME_RENDERING = 10004;

    void onInfo(int what, int extra, Object o);
}
