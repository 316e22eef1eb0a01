// Stand-in for PLDroidPlayer's AVOptions (com.pili.pldroid.player), written from the app's calls.
// Options are kept by key; PLVideoView reads "video-data-callback" and "start-position".
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    public static final String KEY_VIDEO_DATA_CALLBACK = "video-data-callback";
    public static final String KEY_SEEK_MODE = "accurate-seek";
    public static final String KEY_FAST_OPEN = "fast-open";

    private final Map<String, Integer> integers = new HashMap<>();

    public void setInteger(String key, int value) {
        integers.put(key, value);
    }

    public int getInteger(String key, int defaultValue) {
        Integer value = integers.get(key);
        return value == null ? defaultValue : value;
    }
}
