// Stand-in for the UMeng share SDK's ShareBoardConfig (com.umeng.socialize), written from the app's calls: no share service here.
// Of the board's looks only the background colour is used by this stand-in's plain board.
package com.umeng.socialize.shareboard;

import android.graphics.Color;

public class ShareBoardConfig {

    public static final int BG_SHAPE_NONE = 0;

    private int backgroundColor = Color.WHITE;

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        return this;
    }

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        return this;
    }

    public int getShareboardBackgroundColor() {
        return backgroundColor;
    }
}
