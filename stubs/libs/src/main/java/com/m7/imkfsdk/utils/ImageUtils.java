// Stand-in for the 7moor kit's ImageUtils (com.m7.imkfsdk.utils), written from the app's calls: the app saves
// the image at a URL (or a local path) to the device's pictures; this copies it into MediaStore off the main
// thread and tells the outcome with a toast.
package com.m7.imkfsdk.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ImageUtils {

    public static void saveImage(final Activity activity, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean saved = save(activity.getContentResolver(), url);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, saved ? "图片已保存到相册" : "图片保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, "save-image").start();
    }

    private static boolean save(ContentResolver resolver, String url) {
        if (url == null || url.isEmpty()) return false;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri target = null;
        try (InputStream in = url.contains("://") ? new URL(url).openStream() : new FileInputStream(url)) {
            target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (target == null) return false;
            try (OutputStream out = resolver.openOutputStream(target)) {
                if (out == null) throw new IOException("no output stream for " + target);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            if (target != null) resolver.delete(target, null, null);
            return false;
        }
    }
}
