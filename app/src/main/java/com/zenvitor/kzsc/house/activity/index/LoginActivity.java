/*
 * Runs the second login step: it takes a phone number, shows that a code was sent, runs a
 * 60-second resend countdown, and submits the code typed into the PhoneCode widget as a login
 * request. Requests go through IndexDao tagged with getClassNameTag(). Results arrive as EventBus
 * events on the main thread. A LoginTokenDto reply stores the token and IM info, announces login
 * success, opens IndexTabActivity and closes this screen. An AgencyUserDto event stores user info
 * and navigates the same way.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseActivity;
import com.zenvitor.kzsc.house.body.LoginBody;
import com.zenvitor.kzsc.house.body.SendCodeBody;
import com.zenvitor.kzsc.house.dao.IndexDao;
import com.zenvitor.kzsc.house.dto.BaseDto;
import com.zenvitor.kzsc.house.dto.AgencyUserDto;
import com.zenvitor.kzsc.house.dto.LoginTokenDto;
import com.zenvitor.kzsc.house.utils.ACache;
import com.zenvitor.kzsc.house.utils.BroadCastManagerUtil;
import com.zenvitor.kzsc.house.utils.Constants;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.house.widget.recyclerview.PhoneCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_sendCode) TextView tv_sendCode;
    @BindView(R.id.tv_message) TextView tv_message;
    @BindView(R.id.phone_code) PhoneCode phoneCode;

    /**
     * Read from the "key_content" extra in onPreInit and used for the message, the saved account
     * and both requests.
     */
    private String phone;

    /**
     * Holds the running timer. It is null when none runs, so startCount and onDestroy check it
     * before cancelling.
     */
    private CountDownTimer countDownTimer;

    /**
     * The phone number travels under "key_content" and is read back in onPreInit.
     */
    public static void open(Activity activity, String phone) {

        Intent intent = new Intent(activity, LoginActivity.class);

        intent.putExtra("key_content", phone);

        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login_step_final;
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        phone = getIntent().getStringExtra("key_content");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_message.setText("4位验证码已发送至" + phone);
        // The phone is saved as the account as soon as the screen opens, before login succeeds.
        UserUtil.setUserAcc(phone);
        // The countdown starts immediately, since the message shows the code as already sent.
        startCount();
        phoneCode.setCodeInteface(new PhoneCode.CodeInteface() {
            @Override
            public void getPhoneCode(String code) {
                // The loading state is cleared by cancelLoading in the AgencyUserDto handler; the
                // token handler finishes the screen instead.
                showLoading();
                sendCodeLogin(code);
            }
        });
    }

    public void sendCodeLogin(String code) {
        String deviceId = UserUtil.getDeviceId();
        String deviceName = UserUtil.getDeviceName();
        // The tag lets onMessageEvent pick out replies to this screen's own requests.
        IndexDao.getInstance().codeLogin(new LoginBody(phone, code, deviceId, deviceName), getClassNameTag());
    }

    @OnClick(R.id.tv_sendCode)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_sendCode) {
            // The countdown restarts on each tap, and startCount cancels any earlier timer first,
            // so repeated taps never stack timers.
            startCount();
            IndexDao.getInstance().sendCode(new SendCodeBody(phone), getClassNameTag());
        }
    }

    public void startCount() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer runs 60000 ms with 1000 ms ticks. The label shows l / 1000 seconds, e.g. l =
        // 59000 shows 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                tv_sendCode.setText("重新发送(" + l / 1000 + ")");
                tv_sendCode.setTextColor(getResources().getColor(R.color.text_909090));
            }

            @Override
            public void onFinish() {
                tv_sendCode.setText("重新发送");
                tv_sendCode.setTextColor(getResources().getColor(R.color.text_7e4394));
                // The field is cleared so onDestroy does not cancel a finished timer.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        }.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseDto event) {
        // Other tags or other payload types sharing the BaseDto event type are ignored here.
        if (!TextUtils.equals(event.getTag(), getClassNameTag()) || !(event.getObject() instanceof LoginTokenDto)) return;
        LoginTokenDto baseDto = (LoginTokenDto) event.getObject();
        ACache.get(this).put("key_check_protocol", true);
        UserUtil.saveLoginToken(baseDto);
        UserUtil.saveImRongInfo(baseDto);
        // Success is announced twice: once on EventBus for subscribers and once as an Intent
        // broadcast through BroadCastManagerUtil.
        EventBus.getDefault().post(Constants.ACTION_LOGIN_SUCCESS);
        BroadCastManagerUtil.sendBroadCast(new Intent(Constants.ACTION_LOGIN_SUCCESS));
        IndexTabActivity.open(this);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AgencyUserDto agencyUser) {
        // Unlike the BaseDto handler, this one has no tag check, so any AgencyUserDto posted to it
        // triggers navigation. User info is saved after IndexTabActivity is opened.
        cancelLoading();
        IndexTabActivity.open(this);
        UserUtil.saveUserInfo(agencyUser);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so onTick does not update views after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
