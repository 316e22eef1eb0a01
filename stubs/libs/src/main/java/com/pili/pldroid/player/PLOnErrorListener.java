// Stand-in for PLDroidPlayer's PLOnErrorListener (com.pili.pldroid.player), written from the app's calls.
// The codes match the numbers the app's callers also use bare (-2 open, -3 I/O with a reconnect, -4/-5 read).
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    int ERROR_CODE_OPEN_FAILED = -2;
    int ERROR_CODE_IO_ERROR = -3;
    int ERROR_CODE_SEEK_FAILED = -4;
    int ERROR_CODE_CACHE_FAILED = -5;

    /** @return true when handled; false for ERROR_CODE_IO_ERROR lets the player reconnect */
    boolean onError(int errorCode, Object extra);
}
