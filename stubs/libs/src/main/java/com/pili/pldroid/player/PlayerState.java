// Stand-in for PLDroidPlayer's PlayerState (com.pili.pldroid.player), written from the app's calls.
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE, PREPARING, PREPARED, PLAYING, PAUSED, COMPLETED, ERROR
}
