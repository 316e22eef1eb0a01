/*
 * Activity base that checks storage and phone-state permissions on each resume once goOn is set,
 * through the generated dispatcher, which calls back into the package-private methods here. A
 * grant leads to afterPermissions, and a case that needs a rationale shows an agree/disagree
 * dialog. A permanent denial shows a dialog whose only button exits the process.
 */
package com.zenvitor.kzsc.house.base;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.utils.L;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

public class BasePermissionActivity extends AppCompatActivity {

    /**
     * Off by default; once a subclass sets it, the check runs again on every resume.
     */
    public boolean goOn;

    @Override
    protected void onResume() {
        super.onResume();
        Logger.e("Permission checkPermissionsWithPermissionCheck");

        if(goOn) {
            //校验权限
            BasePermissionActivityPermissionsDispatcher.checkPermissionsWithPermissionCheck(this);
        }
    }

    void checkPermissions() {
        Logger.e("Permission check successed " + getClass().getSimpleName());
        afterPermissions();
    }

    /**
     * The default action after a grant removes this activity from the default EventBus if it is
     * registered; subclasses can override it.
     */
    protected void afterPermissions() {
        if (EventBus.getDefault()
                .isRegistered(BasePermissionActivity.this)) {
            Logger.v("APPLICATION UNREGISTER");
            EventBus.getDefault()
                    .unregister(BasePermissionActivity.this);
        }
    }

    void permissionRationale(PermissionRequest request) {
        Logger.e("Permission Rationale");
        // A dialog lets the user proceed or cancel the request, and the subclass hook is still
        // notified.
        showRationaleDialog(0, request);
        onPermissionDeniedProcess();
    }

    void permissionDenied() {
        L.e("Permission Denied");
    }

    void neverAskAgain() {
        Logger.e("Permission neverAskAgain");
        new MaterialDialog.Builder(BasePermissionActivity.this)
                .content("康竹商城需要您先赋予必要的访问权限，以保证账号登录的安全性！")
                .positiveText(R.string.agree)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The only button exits the whole process, and with cancelable false the
                        // dialog offers no other way out.
                        System.exit(0);
                        dialog.dismiss();
                    }
                })
                .cancelable(false)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.e("onRequestPermissionsResult");
        BasePermissionActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        // This runs after every result, granted or not, once the dispatcher has routed it.
        onPermissionDeniedProcess();
    }

    private void showRationaleDialog(int requestCode, final PermissionRequest request) {

        new MaterialDialog.Builder(BasePermissionActivity.this)
                .content("康竹商城需要您先赋予必要的访问权限，以保证账号登录的安全性！")
                .positiveText(R.string.agree)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // proceed asks the system for the permissions again, while cancel below
                        // reports a plain denial through permissionDenied.
                        request.proceed();
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.disagree)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        request.cancel();
                        dialog.dismiss();
                    }
                })
                .cancelable(false)
                .show();
    }

    protected void onPermissionDeniedProcess() {}

}
