package com.zenvitor.kzsc.house.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.Glide;
import com.zenvitor.kzsc.house.base.KzApplication;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pictures go through GlideApp, which holds only when Glide picks up the app's generated module
 * (GlideCacheModule: the disk cache in the app's cache directory).
 */
@RunWith(RobolectricTestRunner.class)
public class GlideUtilTest {

    @Test
    public void displayImageShowsThePlaceholderAndCachesInTheAppCacheDir() throws Exception {
        Glide.tearDown(); // another test class may have built Glide for an earlier application
        Context context = ApplicationProvider.getApplicationContext();
        ImageView view = new ImageView(context);

        GlideUtil.displayImage(context, "http://127.0.0.1:9/pic.png", view);
        assertNotNull(view.getDrawable());

        // The disk cache is opened on first use, off the main thread.
        Thread worker = new Thread(() -> Glide.get(context).clearDiskCache());
        worker.start();
        worker.join();
        assertTrue(new File(KzApplication.getInstance().getAppCacheDir()).isDirectory());
    }
}
