/*
 * Lets a user sign in with a phone number and password. Two text watchers make the login button
 * clickable once the phone has 11 characters and the password 6. The click handler checks the
 * phone and sends a LoginBody through IndexDao, tagged with this screen's class-name tag, and the
 * EventBus subscriber waits for a BaseDto carrying the same tag. On a LoginTokenDto reply it
 * stores the login, announces success over EventBus and a broadcast, opens the tab screen and
 * closes itself.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseActivity;
import com.zenvitor.kzsc.house.body.LoginBody;
import com.zenvitor.kzsc.house.dao.IndexDao;
import com.zenvitor.kzsc.house.dto.BaseDto;
import com.zenvitor.kzsc.house.dto.LoginTokenDto;
import com.zenvitor.kzsc.house.utils.ACache;
import com.zenvitor.kzsc.house.utils.BroadCastManagerUtil;
import com.zenvitor.kzsc.house.utils.Constants;
import com.zenvitor.kzsc.house.utils.InputVerifyUtil;
import com.zenvitor.kzsc.house.utils.StringUtils;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.house.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @类描述：账号登录界面，
 */
public class PasswordLoginActivity extends BaseActivity {


    @BindView(R.id.mPhoneEt)
    ClearEditText clearPhone;
    @BindView(R.id.mloginPass)
    ClearEditText mloginPass;
    @BindView(R.id.action_login)
    TextView action_login;
    @BindView(R.id.iv_password_show)
    ImageView iv_password_show;

    /**
     * Tracks whether the password shows as plain text; it starts false to match the masked field
     * and flips on each click of the eye icon.
     */
    private Boolean pwdIsVisible = false;

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, PasswordLoginActivity.class));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_password_login;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        // The button starts unclickable, so taps do nothing until a watcher has seen both lengths
        // reach their minimum.
        action_login.setClickable(false);

        mloginPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates only when the phone already has at least 11 characters; with a
                // shorter phone this watcher leaves the button as it was. Example: with an
                // 11-digit phone, a trimmed password going from 5 to 6 characters makes the button
                // clickable at full opacity, and dropping back to 5 disables it at 0.7 alpha.
                if (StringUtils.getViewContent(clearPhone).length() >= 11) {
                    if (s.toString().trim().length() >= 6) {
                        action_login.setClickable(true);
                        action_login.setAlpha(1.0f);
                    } else {
                        action_login.setClickable(false);
                        action_login.setAlpha(0.7f);
                    }
                }
            }
        });
        clearPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the password watcher: it acts only once the password has 6 or more
                // characters, and then a trimmed phone length of 11 or more decides between
                // enabled and disabled.
                if (StringUtils.getViewContent(mloginPass).length() >= 6) {
                    if (s.toString().trim().length() >= 11) {
                        action_login.setClickable(true);
                        action_login.setAlpha(1.0f);
                    } else {
                        action_login.setClickable(false);
                        action_login.setAlpha(0.7f);
                    }
                }
            }
        });

    }

    @OnClick({R.id.action_login, R.id.tv_forget_password, R.id.tv_message_login, R.id.iv_password_show})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password:
                ForgetActivity.openActivity(this);
                break;
            case R.id.tv_message_login:
                LoginStepOneActivity.open(this);
                break;
            case R.id.iv_password_show:
                // The visible state uses HideReturnsTransformationMethod to show plain text, the
                // hidden state restores the dot mask, and the icon is swapped to match each state.
                if (pwdIsVisible == false) {
                    pwdIsVisible = true;
                    iv_password_show.setImageResource(R.drawable.ic_pw_show);
                    mloginPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdIsVisible = false;
                    iv_password_show.setImageResource(R.drawable.ic_pw_dismiss);
                    mloginPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.action_login:
                String mPhone = StringUtils.getViewContent(clearPhone);
                // A rejected phone returns before the loading indicator appears, so no request is
                // sent and nothing needs cancelling.
                if (!InputVerifyUtil.checkMobile(PasswordLoginActivity.this, mPhone)) {
                    return;
                }
                String pass = StringUtils.getViewContent(mloginPass);
                String uuid = UserUtil.getDeviceId();
                String deviceName = UserUtil.getDeviceName();
                LoginBody loginBody = new LoginBody(mPhone, uuid, deviceName);
                loginBody.setPassword(pass);
                showLoading();
                // The class-name tag travels with the request so that onMessageEvent can tell its
                // own reply apart from other BaseDto events on the bus.
                IndexDao.getInstance().passwordLogin(loginBody, getClassNameTag());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseDto baseDto) {
        // The loading indicator is dismissed for every BaseDto received, before the tag check, so
        // events meant for other screens also clear it.
        cancelLoading();
        if (TextUtils.equals(baseDto.getTag(), getClassNameTag())) {
            // Only a LoginTokenDto payload counts as success; any other payload with this tag just
            // ends the loading. The token and messaging info are saved before the success notices
            // go out, so listeners that react to them can read the stored login.
            if (baseDto.getObject() instanceof LoginTokenDto) {
                LoginTokenDto dto = (LoginTokenDto) baseDto.getObject();
                ACache.get(this).put("key_check_protocol", Boolean.valueOf(true));
                UserUtil.saveLoginToken(dto);
                UserUtil.saveImRongInfo(dto);
                EventBus.getDefault().post(Constants.ACTION_LOGIN_SUCCESS);
                /**用广播的方式实现登录的推送*/
                Intent intent = new Intent(Constants.ACTION_LOGIN_SUCCESS);
                BroadCastManagerUtil.sendBroadCast(intent);
                IndexTabActivity.open(this);
                // Finishing keeps the login screen from being left open behind the tab screen.
                finish();
            }
        }
    }
}
