/*
 * Keeps the session, device values, location and cached profiles in ACache under fixed string
 * keys, and every call reaches the cache through the application context, so the values outlive
 * any single screen. Plain values are stored as strings. The profile DTOs are written as JSON
 * through GsonUtils and parsed again on each read, and a read returns null when the stored text is
 * empty. Login state is derived rather than stored: a user counts as logged in only when both the
 * access token and the sign key are non-empty.
 */
package com.zenvitor.kzsc.house.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zenvitor.kzsc.house.activity.index.LoginStepOneActivity;
import com.zenvitor.kzsc.house.base.KzApplication;
import com.zenvitor.kzsc.house.dto.AgencyUserDto;
import com.zenvitor.kzsc.house.dto.LoginTokenDto;
import com.zenvitor.kzsc.house.dto.OrderDetailsDto;
import com.zenvitor.kzsc.house.dto.ShopDetailDto;
import com.zenvitor.kzsc.house.dto.SystemMessageInfoDto;
import com.zenvitor.kzsc.house.widget.timeselector.Utils.TextUtil;

/**
 * 登录信息
 */

public class UserUtil {

    public static final String USER_INFO = "propertiesInfo";


    /**
     * 设备id
     */
    public static void setDeviceId(String deviceId) {
        // Device id and name each have their own key, and the getters return whatever their
        // setters last wrote.
        ACache.get(KzApplication.getContext()).put("device_id", deviceId);
    }

    public static String getDeviceId() {
        return ACache.get(KzApplication.getContext()).getAsString("device_id");
    }

    /**
     * 设备名
     */
    public static String getDeviceName() {
        return ACache.get(KzApplication.getContext()).getAsString("device_name");
    }

    public static void setDeviceName(String deviceName) {
        ACache.get(KzApplication.getContext()).put("device_name", deviceName);
    }

    /**
     * 登录token
     */
    public static String getToken() {
        return ACache.get(KzApplication.getContext()).getAsString("login_token");
    }


    /**
     * 商家名称
     */
    public static String getUserKzsc() {
        return ACache.get(KzApplication.getContext()).getAsString("user_Kzsc");
    }

    public static void setUserKzsc(String userKzsc) {
        ACache.get(KzApplication.getContext()).put("user_Kzsc", userKzsc);
    }

    /**
     * 登录类型
     */
    public static String getLoginType() {
        return ACache.get(KzApplication.getContext()).getAsString("KEY_LOGIN_TYPE");
    }

    public static void setLoginType(String loginType) {
        ACache.get(KzApplication.getContext()).put("KEY_LOGIN_TYPE", loginType);
    }

    /**
     * access_token
     */
    public static void setAccessToken(String accessToken) {
        ACache.get(KzApplication.getContext()).put("access_token", accessToken);
    }

    public static String getAccessToken() {
        return ACache.get(KzApplication.getContext()).getAsString("access_token");
    }

    /**
     * push_token
     */
    public static String getPushToken() {
        return ACache.get(KzApplication.getContext()).getAsString("pushToken");
    }

    public static void setPushToken(String pushToken) {
        // A null push token is stored as "", so this setter always writes a string value.
        if (pushToken == null) {
            pushToken = "";
        }
        ACache.get(KzApplication.getContext()).put("pushToken", pushToken);
    }

    /**
     * sign_token
     */
    public static void setSignToken(String signToken) {
        ACache.get(KzApplication.getContext()).put("signToken", signToken);
    }

    public static String getSignToken() {
        return ACache.get(KzApplication.getContext()).getAsString("signToken");
    }


    /**
     * 二码合一模块的用户名
     */
    public static String getUserAcc() {
        return ACache.get(KzApplication.getContext()).getAsString("KEY_USER_ACC");
    }

    public static void setUserAcc(String userAcc) {
        ACache.get(KzApplication.getContext()).put("KEY_USER_ACC", userAcc);
    }

    /**
     * 二码合一模块的密码
     */
    public static String getUserPwd() {
        return ACache.get(KzApplication.getContext()).getAsString("KEY_USER_PSW");
    }

    public static void setUserPwd(String userPwd) {
        ACache.get(KzApplication.getContext()).put("KEY_USER_PSW", userPwd);
    }

    /**
     * 区域名称
     */
    public static String getAreaName() {
        return ACache.get(KzApplication.getContext()).getAsString("KEY_ADDRESS_NAME");
    }

    public static void setAreaName(String areaName) {
        ACache.get(KzApplication.getContext()).put("KEY_ADDRESS_NAME", areaName);
    }

    /**
     * 定位权限
     */
    public static void setPermissonStatus(boolean status) {
        // The boolean is stored as "1" for true and "0" for false, and getPermissonStatus returns
        // that text, not a boolean.
        ACache.get(KzApplication.getContext()).put("permisson_status", status ? "1" : "0");
    }

    public static String getPermissonStatus() {
        return ACache.get(KzApplication.getContext()).getAsString("permisson_status");
    }

    /**
     * 区域ID
     */
    public static void setAreadId(String areadId) {
        // The area id is kept under the key "key_url", and getAreadId reads that same key.
        ACache.get(KzApplication.getContext()).put("key_url", areadId);
    }

    public static String getAreadId() {
        return ACache.get(KzApplication.getContext()).getAsString("key_url");
    }

    /**
     * 经度longitude
     */
    public static String getLongitude() {
        return ACache.get(KzApplication.getContext()).getAsString("KEY_LONGITUDE");
    }

    public static void setLongitude(String longitude) {
        ACache.get(KzApplication.getContext()).put("KEY_LONGITUDE", longitude);
    }

    /**
     * 纬度latitude
     */
    public static String getLatitude() {
        return ACache.get(KzApplication.getContext()).getAsString("KEY_LATITUDE");
    }

    public static void setLatitude(String latitude) {
        ACache.get(KzApplication.getContext()).put("KEY_LATITUDE", latitude);
    }

    /**
     * 用户ID
     */
    public static String getUserId() {
        // getUserInfo is called twice here, so the stored JSON is parsed twice. With no stored
        // profile the id is "".
        return getUserInfo() == null ? "" : getUserInfo().getUserId();
    }

    public static String getUserName() {
        // Returns the profile's mobile number as the user name, or "" when no profile is stored.
        return getUserInfo() == null ? "" :  getUserInfo().getMobile();
    }


    /**
     * 保存融云的所有信息APP用户
     **/
    public static void saveImRongInfo(LoginTokenDto user) {
        if (user == null) {
            L.e("saved userinfo is null");
            return;
        }
        //保存融云用户登录token
        setRongToken(user.getImToken());
        // setRongToken has already skipped an empty token, which keeps any earlier Rong token. The
        // whole DTO is then stored as JSON under "key_exit_anim", the key getImRongInfo reads.
        String userJosn = GsonUtils.getInstance().toJson(user);
        ACache.get(KzApplication.getContext()).put("key_exit_anim", userJosn);
    }

    /**
     * 获取融云的所有信息APP用户
     **/
    public static LoginTokenDto getImRongInfo() {
        String userJosn = ACache.get(KzApplication.getContext()).getAsString("key_exit_anim");
        // Missing or empty text gives null, so callers must check for null before using the
        // result.
        if (!TextUtils.isEmpty(userJosn)) {
            return GsonUtils.getInstance().fromJson(userJosn, LoginTokenDto.class);
        }
        return null;
    }

    /**
     * 保存所有信息
     **/
    public static void saveUserInfo(AgencyUserDto user) {
        if (user == null) {
            L.e("saved userinfo is null");
            return;
        }
        // Overwrites the single profile slot that getUserInfo, getUserId and getUserName read.
        String userJosn = GsonUtils.getInstance().toJson(user);
        ACache.get(KzApplication.getContext()).put("KEY_USER_INFO", userJosn);
    }

    /**
     * 保存IM用户信息
     **/
    public static void saveImUserInfo(SystemMessageInfoDto user) {
        if (user == null) {
            L.e("saved userinfo is null");
            return;
        }
        String userJosn = GsonUtils.getInstance().toJson(user);
        // The IM profile has its own key, so clearUserLoginInfo leaves it in place.
        ACache.get(KzApplication.getContext()).put("KEY_IM_USER_INFO", userJosn);
    }

    /**
     * 获取IM用户信息
     **/
    public static SystemMessageInfoDto getImUserInfo() {
        String userJosn = ACache.get(KzApplication.getContext()).getAsString("KEY_IM_USER_INFO");
        if (!TextUtils.isEmpty(userJosn)) {
            return GsonUtils.getInstance().fromJson(userJosn, SystemMessageInfoDto.class);
        }
        return null;
    }

    /**
     * 保存登录返回的token和key
     */
    public static void saveLoginToken(LoginTokenDto tokenBean) {
        // Each value is written only when it is non-empty, so a response that lacks one keeps the
        // earlier stored value. A null tokenBean throws NullPointerException.
        if (!TextUtil.isEmpty(tokenBean.getAccessToken())) {
            setAccessToken(tokenBean.getAccessToken());
        }
        if (!TextUtil.isEmpty(tokenBean.getSignKey())) {
            setSignKey(tokenBean.getSignKey());
        }
    }

    /**
     * 获取登陆后的signKey
     */
    public static String getSignKey() {
        return ACache.get(KzApplication.getContext()).getAsString("sign_key", "");
    }

    public static void setSignKey(String key) {
        ACache.get(KzApplication.getContext()).put("sign_key", key);
    }

    /**
     * 保存融云token
     **/
    public static void setRongToken(String token) {
        // Empty tokens are ignored rather than stored, so this setter can never clear the Rong
        // token, and clearUserLoginInfo leaves it in place too.
        if(TextUtils.isEmpty(token)){
            return;
        }
        ACache.get(KzApplication.getContext()).put("RONG_TOKEN", token);
    }

    public static String getRongToken() {
       return ACache.get(KzApplication.getContext()).getAsString("RONG_TOKEN","");
    }

    public static AgencyUserDto getUserInfo() {
        String userJosn = ACache.get(KzApplication.getContext()).getAsString("KEY_USER_INFO");
        // An empty string counts as absent, which is how clearUserLoginInfo makes this method
        // return null.
        if (!TextUtils.isEmpty(userJosn)) {
            return GsonUtils.getInstance().fromJson(userJosn, AgencyUserDto.class);
        }
        return null;
    }

    /**
     * 清理用户登录信息
     */
    public static void clearUserLoginInfo() {
        // Writes empty strings instead of removing the keys. Afterwards checkLogin returns false
        // and getUserInfo returns null, while the device, push, location, Rong and IM values are
        // kept.
        UserUtil.setAccessToken("");//用户登录token
        UserUtil.setSignToken("");//用户签名token
        UserUtil.setSignKey("");//用户签名key
        ACache.get(KzApplication.getContext()).put("KEY_USER_INFO", "");//用户登录信息
    }

    /**
     * 判断用户是否登录
     * 已登录：true 未登录：false ,并跳转到登录页面
     */
    public static boolean isLogin(Activity context) {
        // The sign token plays no part here; only the access token and the sign key decide the
        // result. A failed check also opens the login screen from the given activity.
        if (TextUtils.isEmpty(UserUtil.getAccessToken()) || TextUtils.isEmpty(UserUtil.getSignKey())) {
            LoginStepOneActivity.open(context);
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkLogin() {
        // Runs the same test as isLogin but never navigates, for callers that only need the
        // answer.
        return !(TextUtils.isEmpty(UserUtil.getAccessToken()) || TextUtils.isEmpty(UserUtil.getSignKey()));
    }

    /**
     * 复制商品信息
     */
    public static void copyGoodsInfoToClipboard(Context context,Object object) {
        if (object == null) {
            return;
        }
        String str = "";
        // Any other object type leaves str empty, so the clipboard is still overwritten, with an
        // empty string.
        if (object instanceof ShopDetailDto) {
            ShopDetailDto detailsDto = (ShopDetailDto) object;
            // Builds two lines: the title labelled as the product name, then the price description
            // labelled as the price.
            str = "商品名称：" + detailsDto.getTitle() + "\n" + "商品价格：" + detailsDto.getPriceDesc();
        } else if (object instanceof OrderDetailsDto) {
            OrderDetailsDto detailsDto = (OrderDetailsDto) object;
            // For orders the two lines are the order number and the total price.
            str = "订单编号：" + detailsDto.getNumber() + "\n" + "商品金额：" + detailsDto.getTotalPrice();
        }
        StringUtils.copyClipboard(context, str);
    }
}
