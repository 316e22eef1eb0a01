// Stand-in for PLDroidPlayer's IMediaController (com.pili.pldroid.player), written from the app's calls.
// What PLVideoView hands a controller (the app's own widget.MediaController implements this): the player to
// drive, and when to show or hide itself.
package com.pili.pldroid.player;

import android.view.View;

public interface IMediaController {

    interface MediaPlayerControl {
        void start();
        void pause();
        long getDuration();
        long getCurrentPosition();
        void seekTo(long position);
        boolean isPlaying();
    }

    void setMediaPlayer(MediaPlayerControl player);
    void show();
    void hide();
    boolean isShowing();
    void setEnabled(boolean enabled);
    void setAnchorView(View view);
}
