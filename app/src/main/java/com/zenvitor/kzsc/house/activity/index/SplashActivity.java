/*
 * Shows a full-screen splash with a two-second ad countdown, then opens the guide screen or the
 * main tab screen and closes itself. initView starts the countdown; when storage permissions are
 * missing and no earlier refusal is stored, it shows the protocol dialog. Every path ends in
 * afterDown, which schedules run once on a Handler. Protocol links are fetched through WebDao,
 * tagged with this class, and the reply arrives as a BaseDto event that opens WebViewActivity.
 * Tapping the countdown skips the wait by removing the pending run and calling it directly.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseSplashActivity;
import com.zenvitor.kzsc.house.base.KzApplication;
import com.zenvitor.kzsc.house.body.NoDataBody;
import com.zenvitor.kzsc.house.dao.WebDao;
import com.zenvitor.kzsc.house.dialog.ProtocalDialogFinalFragment;
import com.zenvitor.kzsc.house.dialog.ProtocalDialogFragment;
import com.zenvitor.kzsc.house.dialog.ProtocalDialogStressedFragment;
import com.zenvitor.kzsc.house.dto.BaseDto;
import com.zenvitor.kzsc.house.dto.WebContentDto;
import com.zenvitor.kzsc.house.utils.ACache;
import com.zenvitor.kzsc.house.widget.countview.AdCountView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

public class SplashActivity extends BaseSplashActivity implements Runnable {

    /**
     * The same value sets the countdown view and the delay before run, so the view reaches zero as
     * navigation fires.
     */
    private static final int CUTDOWNTIME = 2000;//2秒顯示广告頁

    /**
     * hasSelfPermissions is true only when both are granted; then the protocol dialog is skipped
     * and navigation is scheduled at once.
     */
    private static final String[] PERMISSION_CHECKPERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    @BindView(R.id.advert)
    ImageView adver;
    @BindView(R.id.mAdCountView)
    AdCountView mAdCountView;

    private boolean isAdvertReady = false;

    /**
     * Stays null until afterDown first runs, so a non-null handler marks that navigation is
     * already scheduled.
     */
    private Handler handler = null;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Granted or denied, the splash still moves on: both permission outcomes end in afterDown.
     */
    @Override
    protected void afterPermissions() {
        super.afterPermissions();
        afterDown();
    }

    @Override
    protected void onPermissionDeniedProcess() {
        super.onPermissionDeniedProcess();
        afterDown();
    }

    /**
     * Creates the Handler and posts run only on the first call, so repeated calls from the
     * permission callbacks and dialog paths schedule a single navigation.
     */
    private void afterDown() {
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(this, CUTDOWNTIME);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdCountView.setTime(CUTDOWNTIME);
        mAdCountView.start();
        if (!PermissionUtils.hasSelfPermissions(this, PERMISSION_CHECKPERMISSIONS)) {
            registEvents();
            // A stored "1" means the stressed protocol dialog was refused earlier, so it proceeds
            // without any dialog; with nothing stored the default "0" leads to the dialog.
            if (ACache.get(this).getAsString("KEY_PROTOCAL_DENINED", "0").equals("1")) {
                afterPermissions();
            } else {
                showProtocalDialog();
            }
        } else {
            afterPermissions();
        }
    }

    /**
     * The guide screen opens while KEY_ISGUIDE is missing or empty, otherwise the main tab screen;
     * finish removes the splash either way.
     */
    @Override
    public void run() {
        if (TextUtils.isEmpty(ACache.get(this).getAsString("KEY_ISGUIDE", ""))) {
            GuideActivity.open(this);//跳引導頁
        } else {
            IndexTabActivity.open(this);//跳主頁
        }
        finish();
    }

    /**
     * Removes the delayed run before calling it, so navigation and finish happen once instead of
     * again when the timer expires.
     */
    @OnClick(R.id.mAdCountView)
    public void onCountViewClicked() {
        mAdCountView.cancel();
        handler.removeCallbacks(this);
        run();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Without removing the callback, a run still pending at destruction would start the next
        // screen from a destroyed splash.
        if (handler != null) {
            handler.removeCallbacks(this);
        }
        super.onDestroy();
    }

    private void showProtocalDialog() {
        // An earlier agreement skips the dialog: the delayed app init runs and navigation is
        // scheduled.
        if ("1".equals(ACache.get(this).getAsString("KEY_PROTOCAL_AGREE", "0"))) {
            KzApplication.getInstance().delayInit();
            showPermissionTipDialog();
        } else {
            final ProtocalDialogFragment dialogFragment = ProtocalDialogFragment.Companion.newInstance();
            dialogFragment.setOnProtocalClickListener(new ProtocalDialogFragment.OnProtocalClickListener() {
                @Override
                public void onProtocalClick(String url) {
                    showLoading();
                    // The privacy link fetches the concealment text, any other link the
                    // registration agreement; both carry this class's tag so onMessageEvent can
                    // pick out the reply.
                    if (url.equals(ProtocalDialogFragment.Companion.getPRIVACY_PROTOCAL())) {
                        WebDao.getInstance().concealMessage(new NoDataBody(), getClassNameTag());
                    } else {
                        WebDao.getInstance().registerAgreement(new NoDataBody(), getClassNameTag());
                    }
                }
            });
            dialogFragment.setOnProtocalButtonListener(new ProtocalDialogFragment.OnProtocalButtonListener() {
                @Override
                public void onAgreeClick() {
                    ACache.get(SplashActivity.this).put("KEY_PROTOCAL_AGREE", "1");
                    KzApplication.getInstance().delayInit();

                    // Calls BaseSplashActivity's onResume directly rather than this class's
                    // override.
                    SplashActivity.super.onResume();
                    showPermissionTipDialog();
                }

                @Override
                public void onRefauseClick() {
                    dialogFragment.dismissAllowingStateLoss();
                    showPermissionTipDialog();
                }
            });
            dialogFragment.show(getSupportFragmentManager(), null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseDto event) {
        // The loading indicator is hidden for every BaseDto event, before the tag filter, so an
        // event meant for another screen also clears it.
        cancelLoading();
        if (!TextUtils.equals(event.getTag(), getClassNameTag())) return;

        if (event.getObject() instanceof WebContentDto) {
            WebViewActivity.open(this, (WebContentDto) event.getObject());
        }
    }


    /**
     * Variant of the protocol dialog whose links always fetch the privacy text.
     */
    private void showProtocalDialogStressed() {
        final ProtocalDialogStressedFragment dialogStressedFragment = ProtocalDialogStressedFragment.Companion.newInstance();
        dialogStressedFragment.setOnProtocalClickListener(new ProtocalDialogStressedFragment.OnProtocalClickListener() {
            @Override
            public void onProtocalClick(String url) {
                showLoading();
                WebDao.getInstance().concealMessage(new NoDataBody(), getClassNameTag());
            }
        });
        dialogStressedFragment.setOnProtocalButtonListener(new ProtocalDialogStressedFragment.OnProtocalButtonListener() {
            @Override
            public void onAgreeClick() {
                KzApplication.getInstance().delayInit();
                ACache.get(SplashActivity.this).put("KEY_PROTOCAL_AGREE", "1");
                goOn = true;
                SplashActivity.super.onResume();
            }

            @Override
            public void onRefauseClick() {
                // Stores the refusal so later launches skip the protocol dialog; with
                // KEY_PERMISSION_TIPS set to "1" navigation is scheduled, otherwise goOn is set
                // and the base onResume runs.
                dialogStressedFragment.dismissAllowingStateLoss();

                ACache.get(SplashActivity.this).put("KEY_PROTOCAL_DENINED", "1");
                if (ACache.get(SplashActivity.this).getAsString("KEY_PERMISSION_TIPS", "0").equals("1")) {
                    showPermissionTipDialog();
                } else {
                    goOn = true;
                    SplashActivity.super.onResume();
                }
            }
        });
        dialogStressedFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Both buttons of this dialog do the same thing, set goOn and run the base onResume, without
     * storing agreement or refusal.
     */
    private void showProtocalDialogFinal() {
        final ProtocalDialogFinalFragment fragment = ProtocalDialogFinalFragment.Companion.newInstance();
        fragment.setOnProtocalClickListener(new ProtocalDialogFinalFragment.OnProtocalClickListener() {
            @Override
            public void onProtocalClick(String url) {
                showLoading();
                WebDao.getInstance().concealMessage(new NoDataBody(), getClassNameTag());
            }
        });
        fragment.setOnProtocalButtonListener(new ProtocalDialogFinalFragment.OnProtocalButtonListener() {
            @Override
            public void onAgreeClick() {
                goOn = true;
                SplashActivity.super.onResume();
            }

            @Override
            public void onRefauseClick() {
                goOn = true;
                SplashActivity.super.onResume();
            }
        });

        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Shows no tip; it only schedules navigation through afterDown.
     */
    private void showPermissionTipDialog() {
        afterDown();
    }

}
