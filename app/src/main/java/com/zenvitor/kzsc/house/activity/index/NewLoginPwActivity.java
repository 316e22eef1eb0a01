/*
 * Reads the SMS code and phone number from the Intent extras and checks the length of the new
 * password. It then sends all three to CenterDao.forgetPassword, tagged with this screen's tag.
 * The answer comes back on EventBus as a BaseDto. When its object is a LoginTokenDto, UserUtil
 * stores the token data, the login action is posted on EventBus and sent through
 * BroadCastManagerUtil, and the app moves to IndexTabActivity.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseActivity;
import com.zenvitor.kzsc.house.body.ForgetPasswordBody;
import com.zenvitor.kzsc.house.dao.CenterDao;
import com.zenvitor.kzsc.house.dto.BaseDto;
import com.zenvitor.kzsc.house.dto.LoginTokenDto;
import com.zenvitor.kzsc.house.utils.BroadCastManagerUtil;
import com.zenvitor.kzsc.house.utils.Constants;
import com.zenvitor.kzsc.house.utils.StringUtils;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.house.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置新密码：MessageConfirmFragment 收到的验证码 + 手机号 + 新密码，成功后即为登录状态。
 */
public class NewLoginPwActivity extends BaseActivity {

    private ClearEditText mloginPass;
    private String code;
    private String phone;

    /**
     * The two keys here must match those read in onPreInit. "key_content" carries the phone
     * number.
     */
    public static void openActivity(Context context, String code, String phone) {
        Intent intent = new Intent(context, NewLoginPwActivity.class);
        intent.putExtra("key_code", code);
        intent.putExtra("key_content", phone);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_new_login_pw;
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // If an extra is missing, getStringExtra gives null, and that null goes into
        // ForgetPasswordBody unchanged.
        code = getIntent().getStringExtra("key_code");
        phone = getIntent().getStringExtra("key_content");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mloginPass = findView(R.id.mloginPass);
        findViewById(R.id.action_confirm).setOnClickListener(v -> commit());
    }

    private void commit() {
        String password = StringUtils.getViewContent(mloginPass);
        // Counts the characters returned by getViewContent. For example, "12345" has length 5: it
        // shows the warning and sends nothing. "123456" passes.
        if (password.length() < 6) {
            snackyWarning("请输入6位以上的新密码");
            return;
        }
        showLoading();
        CenterDao.getInstance().forgetPassword(new ForgetPasswordBody(phone, code, password), getClassNameTag());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseDto baseDto) {
        // TextUtils.equals also accepts a null tag. BaseDto replies meant for other screens are
        // ignored here.
        if (!TextUtils.equals(baseDto.getTag(), getClassNameTag())) return;
        cancelLoading();
        // A reply whose object is not a LoginTokenDto only closes the loading view, and this
        // screen stays open.
        if (baseDto.getObject() instanceof LoginTokenDto) {
            LoginTokenDto dto = (LoginTokenDto) baseDto.getObject();
            UserUtil.saveLoginToken(dto);
            UserUtil.saveImRongInfo(dto);
            // The same action goes out on two channels, reaching both EventBus subscribers and
            // Intent receivers.
            EventBus.getDefault().post(Constants.ACTION_LOGIN_SUCCESS);
            BroadCastManagerUtil.sendBroadCast(new Intent(Constants.ACTION_LOGIN_SUCCESS));
            snackySucess("密码设置成功");
            IndexTabActivity.open(this);
            finish();
        }
    }
}
