// Stand-in for PLDroidPlayer's PLOnCompletionListener (com.pili.pldroid.player), written from the app's calls.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
