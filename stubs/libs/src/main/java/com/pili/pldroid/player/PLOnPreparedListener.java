// Stand-in for PLDroidPlayer's PLOnPreparedListener (com.pili.pldroid.player), written from the app's calls.
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    /** @param preparedTime milliseconds from opening the source until it was ready */
    void onPrepared(int preparedTime);
}
