/*
 * Drives the runtime permission flow for BasePermissionActivity. If all three permissions are
 * granted it calls checkPermissions; if a rationale is needed it calls permissionRationale with a
 * request object; otherwise it requests the system dialog under code 0. The system result comes
 * back through onRequestPermissionsResult here and is sorted into grant, plain denial or
 * never-ask-again.
 */
package com.zenvitor.kzsc.house.base;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings({"ConstantConditions", "WeakerAccess"})
final class BasePermissionActivityPermissionsDispatcher {
  private static final int REQUEST_CHECKPERMISSIONS = 0;

  private static final String[] PERMISSION_CHECKPERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

  private BasePermissionActivityPermissionsDispatcher() {
  }

  static void checkPermissionsWithPermissionCheck(BasePermissionActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKPERMISSIONS)) {
      target.checkPermissions();
    } else {
      // This is true when the system advises a rationale for any of the permissions, which follows
      // an earlier denial without never-ask-again.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKPERMISSIONS)) {
        target.permissionRationale(new BasePermissionActivityCheckPermissionsPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CHECKPERMISSIONS, REQUEST_CHECKPERMISSIONS);
      }
    }
  }

  static void onRequestPermissionsResult(BasePermissionActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECKPERMISSIONS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.checkPermissions();
      } else {
        // A denial for which no rationale is advised any more means the user chose not to be asked
        // again, so that case gets neverAskAgain.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKPERMISSIONS)) {
          target.neverAskAgain();
        } else {
          target.permissionDenied();
        }
      }
      break;
      // Results under other request codes are ignored.
      default:
      break;
    }
  }

  private static final class BasePermissionActivityCheckPermissionsPermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps a pending request from holding the activity alive; both actions do
     * nothing once the activity has been collected.
     */
    private final WeakReference<BasePermissionActivity> weakTarget;

    private BasePermissionActivityCheckPermissionsPermissionRequest(BasePermissionActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      BasePermissionActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKPERMISSIONS, REQUEST_CHECKPERMISSIONS);
    }

    @Override
    public void cancel() {
      BasePermissionActivity target = weakTarget.get();
      if (target == null) return;
      target.permissionDenied();
    }
  }
}
