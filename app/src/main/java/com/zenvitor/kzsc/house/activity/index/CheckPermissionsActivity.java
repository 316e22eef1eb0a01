package com.zenvitor.kzsc.house.activity.index;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zenvitor.kzsc.house.base.BaseActivity;
import com.zenvitor.kzsc.house.dialog.PermissionLocationTipsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the location permissions on request. The location tip a screen shows while the system
 * prompt is up is closed when the answer arrives; once answered, isNeedCheck is false, so the
 * user is not asked again in this session.
 */
public abstract class CheckPermissionsActivity extends BaseActivity {

    private static final int REQUEST_LOCATION = 0x10;

    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    public boolean isNeedCheck = true;

    /**
     * Asks for the location permissions not yet granted; with all granted nothing happens.
     */
    public void checkPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : LOCATION_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_LOCATION) return;
        isNeedCheck = false;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PermissionLocationTipsFragment) {
                ((PermissionLocationTipsFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }
}
