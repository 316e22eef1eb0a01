// Stand-in for Phoenix's PictureCompressor (com.guoxiaoxing.phoenix.compress.picture.internal), written from the
// app's calls: compresses one picture into a folder, handing the work on to the served Luban (top.zibin.luban).
package com.guoxiaoxing.phoenix.compress.picture.internal;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.List;

import top.zibin.luban.Luban;

public class PictureCompressor {

    private final Context context;
    private String savePath;
    private File file;

    private PictureCompressor(Context context) {
        this.context = context;
    }

    public static PictureCompressor with(Context context) {
        return new PictureCompressor(context);
    }

    /** The folder the compressed file goes to; null leaves it to Luban's own cache folder. */
    public PictureCompressor savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public PictureCompressor load(File file) {
        this.file = file;
        return this;
    }

    /** The compressed file (Luban keeps small pictures as they are), or null when Luban gives none. */
    public File get() throws IOException {
        Luban.Builder builder = Luban.with(context).load(file);
        if (savePath != null) builder.setTargetDir(savePath);
        List<File> files = builder.get();
        return files == null || files.isEmpty() ? null : files.get(0);
    }
}
