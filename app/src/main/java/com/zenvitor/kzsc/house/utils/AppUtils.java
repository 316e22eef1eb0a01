package com.zenvitor.kzsc.house.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.KzApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AppUtils {

    /**
     * The versionName of the app's manifest, or null when it has none.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The name of the process with id pid, or null when it cannot be read.
     */
    public static String getProcessName(int pid) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
            // cmdline holds the arguments, each ended by a NUL; the first is the process name
            String line = reader.readLine();
            return line == null ? null : line.split("\0", 2)[0];
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * An id for this device that needs no permission: made from the build's board, brand, device,
     * hardware, maker, model and product, and the device's ANDROID_ID, so it stays the same across
     * installs and differs between phones of one model.
     */
    public static String getUniquePsuedoID() {
        String build = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT
                + Settings.Secure.getString(KzApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes(build.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    /**
     * The shop's name, as the app is labelled.
     */
    public static String getUserKzsc() {
        return KzApplication.getContext().getString(R.string.app_name);
    }

    /**
     * Whether the app may read and write shared storage, where pictures are picked from.
     */
    public static boolean hasStoragePermission() {
        Context context = KzApplication.getContext();
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
