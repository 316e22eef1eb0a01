/*
 * Validates user-entered fields (mobile number, verification code, password and password
 * confirmation). Each check returns true when the input passes; otherwise it shows a long warning
 * toast built from the format strings and field labels. The composite checks chain smaller ones:
 * checkMobile and checkVerifyCode go through checkLenth, which calls checkEmpty first, and
 * checkPassword runs checkEmpty before checkLenthRange. Every warning goes through snackyWarning,
 * which uses the application context rather than the passed one, and each check stops at its first
 * failure.
 */
package com.zenvitor.kzsc.house.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zenvitor.kzsc.house.base.KzApplication;
import com.sdsmdg.tastytoast.TastyToast;

import java.lang.ref.WeakReference;

/**
 * 注册、登录时用户等相关信息验证
 */

public class InputVerifyUtil {

    private final static int MOBILE_LENTH = 11;
    private final static int VERIFY_CODE_LENTH = 6;
    private final static int MIN_LOGIN_PWD_LENTH = 6;
    private final static int MAX_LOGIN_PWD_LENTH = 16;

    private final static int MIN_USER_NAME_LENTH = 6;
    private final static int MAX_USER_NAME_LENTH = 20;
    public final static String LENTH_TIP_FORMAT = "%s必须为%d位";
    public final static String LENTH_RANGE_FORMAT = "%s必须为%d~%d位字符";
    public final static String EMPTY_TIP_FORMAT = "请输入%s";
    public final static String WRONG_TIP_FORMAT = "请正确输入%s";
    public final static String EMPTY_FORMAT = "%s不得为空";

    public final static String PASSWORD = "密码";
    public final static String USER_NAME = "用户名";
    public final static String NICK_NAME = "昵称";
    public final static String VERIFY_CODE = "验证码";
    public final static String MOBILE = "手机号";

    private static final int MAX_ID_CARD_LENTH = 18;


    public static boolean checkMobile(Context context, String content) {
        final WeakReference<Context> mContext = new WeakReference<>(context);
        // Passes only when content is non-empty and at least 11 characters long; a 10-character
        // number shows the 11-digit length tip.
        if (!checkLenth(mContext.get(), content, MOBILE, MOBILE_LENTH)) {
            return false;
        }
        return true;
    }

    public static boolean checkVerifyCode(Context context, String content) {
        final WeakReference<Context> mContext = new WeakReference<>(context);
        return checkLenth(mContext.get(), content, VERIFY_CODE, VERIFY_CODE_LENTH);
    }

    public static boolean checkPassword(Context context, String content) {
        final WeakReference<Context> mContext = new WeakReference<>(context);
        if (!checkEmpty(mContext.get(), content, PASSWORD)) {
            return false;
        }
        // Reached only for non-empty content, which matters because checkLenthRange calls length()
        // without a null check; 5 characters fails, and 6 to 16 passes.
        if (!checkLenthRange(mContext.get(), content, PASSWORD, MIN_LOGIN_PWD_LENTH, MAX_LOGIN_PWD_LENTH)) {
            return false;
        }
        return true;
    }

    public static boolean checkLenthRange(Context context, String content, String hintTitle, int minLenth, int maxLenth) {
        if (content.length() < minLenth || content.length() > maxLenth) {
            snackyWarning(String.format(LENTH_RANGE_FORMAT, hintTitle, minLenth, maxLenth));
            return false;
        }
        return true;
    }

    /**
     * Each entry is compared with the first non-null entry via TextUtils.equals; zero or one
     * argument returns true, and the first mismatch shows a single toast.
     */
    public static boolean checkPasswordSame(Context context, String... password) {
        final WeakReference<Context> mContext = new WeakReference<>(context);
        String pwd = null;
        for (String p : password) {
            if (pwd == null) {
                pwd = p;
            }
            if (!TextUtils.equals(pwd, p)) {
                snackyWarning("密码不一致，请重新输入");
                return false;
            }
        }
        return true;
    }

    public static boolean checkLenth(Context context, String content, String textHint, int lenth) {
        if (!checkEmpty(context, content, textHint)) {
            return false;
        }
        // Null and empty content were already rejected by checkEmpty, so length() cannot throw
        // here; the tip is formatted with the label and the required length, e.g. MOBILE and 11.
        if (content.length() < lenth) {
            snackyWarning(String.format(LENTH_TIP_FORMAT, textHint, lenth));
            return false;
        }
        return true;
    }

    public static boolean checkEmpty(Context context, String content, String textHint) {
        // TextUtils.isEmpty counts both null and a zero-length string as empty, while
        // whitespace-only input counts as filled.
        boolean isEmpty = TextUtils.isEmpty(content);
        if (isEmpty) {
            snackyWarning(String.format(EMPTY_TIP_FORMAT, textHint));
        }
        return !isEmpty;
    }

    private static void snackyWarning(String msg) {

        TastyToast.makeText(KzApplication.getContext(), msg, TastyToast.LENGTH_LONG,
                TastyToast.WARNING);
    }
}
