/*
 * Reads the phone number, checks it, and asks IndexDao to send a code, tagged with
 * getClassNameTag. The reply arrives on EventBus as a NoDataResponse. Only the reply carrying this
 * screen's tag closes the loading view and opens LoginActivity with the number. The number is kept
 * in a field between request and reply. The password link leaves this flow for
 * PasswordLoginActivity.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseActivity;
import com.zenvitor.kzsc.house.base.KzApplication;
import com.zenvitor.kzsc.house.body.SendCodeBody;
import com.zenvitor.kzsc.house.dao.IndexDao;
import com.zenvitor.kzsc.house.utils.InputVerifyUtil;
import com.zenvitor.kzsc.house.utils.StringUtils;
import com.zenvitor.kzsc.house.widget.ClearEditText;
import com.zenvitor.kzsc.netcore.data.NoDataResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录第一步：输入手机号，验证码发出后进入 LoginActivity；也可改用密码登录。
 */
public class LoginStepOneActivity extends BaseActivity {

    private ClearEditText mPhoneEt;
    /**
     * Set in sendCode and read when the reply arrives. LoginActivity therefore gets the number the
     * code was sent to, even if the field is edited while the request runs.
     */
    private String phone;

    public static void open(Context context) {
        context.startActivity(new Intent(context, LoginStepOneActivity.class));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login_step_one;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPhoneEt = findView(R.id.mPhoneEt);
        findViewById(R.id.action_next).setOnClickListener(v -> sendCode());
        findViewById(R.id.tv_password_login).setOnClickListener(v -> PasswordLoginActivity.open(this));
    }

    private void sendCode() {
        phone = StringUtils.getViewContent(mPhoneEt);
        // A rejected number returns before showLoading, so no loading view is left open and no
        // request is sent.
        if (!InputVerifyUtil.checkMobile(this, phone)) {
            return;
        }
        showLoading();
        IndexDao.getInstance().sendCode(new SendCodeBody(phone), getClassNameTag());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NoDataResponse response) {
        // Replies to other screens' requests are also posted as NoDataResponse. The tag check
        // keeps this screen from acting on them.
        if (!getClassNameTag().equals(response.getTag())) return;
        cancelLoading();
        LoginActivity.open(this, phone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BaseActivity/BaseSplashActivity set the flag before opening this screen: login errors open it again once it is gone
        KzApplication.getInstance().setInLoginActivity(false);
    }
}
