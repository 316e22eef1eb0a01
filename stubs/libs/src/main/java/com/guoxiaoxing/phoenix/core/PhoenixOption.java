// Stand-in for Phoenix's PhoenixOption (com.guoxiaoxing.phoenix.core), written from the app's calls: the
// options chain of the picker start that nothing in the app calls. There is no picker here: start() opens none.
package com.guoxiaoxing.phoenix.core;

import androidx.fragment.app.Fragment;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;

import java.util.List;

public class PhoenixOption {

    public static final int THEME_DEFAULT = 0;

    public PhoenixOption theme(int theme) { return this; }
    public PhoenixOption fileType(int fileType) { return this; }
    public PhoenixOption maxPickNumber(int number) { return this; }
    public PhoenixOption minPickNumber(int number) { return this; }
    public PhoenixOption spanCount(int spanCount) { return this; }
    public PhoenixOption enablePreview(boolean enable) { return this; }
    public PhoenixOption enableCamera(boolean enable) { return this; }
    public PhoenixOption enableAnimation(boolean enable) { return this; }
    public PhoenixOption enableCompress(boolean enable) { return this; }
    public PhoenixOption compressPictureFilterSize(int size) { return this; }
    public PhoenixOption compressVideoFilterSize(int size) { return this; }
    public PhoenixOption thumbnailHeight(int height) { return this; }
    public PhoenixOption thumbnailWidth(int width) { return this; }
    public PhoenixOption enableClickSound(boolean enable) { return this; }
    public PhoenixOption pickedMediaList(List<MediaEntity> list) { return this; }
    public PhoenixOption videoFilterTime(int seconds) { return this; }
    public PhoenixOption mediaFilterSize(int size) { return this; }

    public void start(Fragment fragment, int type, int requestCode) {
    }
}
