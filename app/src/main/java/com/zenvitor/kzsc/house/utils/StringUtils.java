/*
 * Static helpers for reading and masking display text, formatting numbers and distances, trimming
 * money typed into an EditText, and starting dial, SMS and clipboard actions through a Context.
 * The methods share no state, so they can be called in any order, and each one builds its own
 * formatter or pattern per call.
 */
package com.zenvitor.kzsc.house.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvitor.kzsc.house.widget.timeselector.Utils.TextUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * 获取view中的字符串信息
     */
    public static String getViewContent(View view) {
        if (view == null) {
            return "";
        }
        // The cast needs a TextView or a subclass such as EditText, and any other View throws
        // ClassCastException.
        return ((TextView) view).getText().toString().trim();
    }

    /**
     * 判断字符串是否是邮箱
     */
    public static boolean isEmail(String strEmail) {
        Pattern p = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        // A null argument throws here. The local part allows letters, digits, underscore, hyphen
        // and dot, and the address ends in 2 to 4 letters or 1 to 3 digits.
        return p.matcher(strEmail).matches();
    }

    /**
     * 输入的金额限制为小数两位
     */
    public static void inputMoneyLimited(CharSequence s, EditText mEditText) {
        // Three checks run in order on the same s, and each one sees the previous rewrite. For
        // "12.345" the dot is at index 2, so 6-1-2=3 digits follow it and the text is cut to
        // "12.34" with the cursor at the end.
        if (s.toString().contains(".")) {
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                mEditText.setText(s);
                mEditText.setSelection(s.length());
            }
        }
        // A lone "." becomes "0." with the cursor after the dot.
        if (s.toString().trim().equals(".")) {
            s = "0" + s;
            mEditText.setText(s);
            mEditText.setSelection(2);
        }

        // A leading zero that is not followed by a dot is cut to just "0", so "05" becomes "0"
        // while "0.5" stays.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                mEditText.setText(s.subSequence(0, 1));
                mEditText.setSelection(1);
            }
        }
    }

    /**
     * double型数转换成String型，保留两位小数
     */
    public static String doubleToString(double str) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(str);
    }


    /**
     * 距离的格式转换
     */
    public static String getDistance(String range) {
        // Non-numeric text throws NumberFormatException. "1500" gives "1.5km", and values below
        // 1000 keep the caller's text, so "800" gives "800m".
        Double aDouble = Double.parseDouble(range);
        if (aDouble >= 1000) {
            DecimalFormat df = new DecimalFormat("0.0");
            return df.format(aDouble / 1000) + "km";
        }
        return range + "m";
    }

    /**
     * 手机号隐藏中间4位
     */
    public static String settingPhone(String phone) {
        // Masks the middle four digits of an eleven-digit run, so "13812345678" becomes
        // "138****5678". Text with no such run comes back unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 邮箱隐藏中间部分内容
     */
    public static String settingEmail(String email) {
        return email.replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$3$4");
    }

    /**
     * 打电话
     */
    public static void callPhone(String number, Context context) {
        if (TextUtil.isEmpty(number)) {
            return;
        }
        try {
            // ACTION_DIAL only opens the dialer with the number filled in. Failures such as having
            // no app to handle it are printed and swallowed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发短信
     */
    public static void sendMessage(String number, String message, Context context) {
        try {
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
            if (!TextUtils.isEmpty(message)) {
                smsIntent.putExtra("sms_body", message);
            }
            context.startActivity(smsIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据处理，保留两位小数
     */
    public static String formatDouble3(double d) {
        // Uses the default locale, so separators can vary, and RoundingMode.DOWN truncates:
        // 1234.567 gives "1,234.56" in an English locale. formatDouble2 is identical.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setRoundingMode(RoundingMode.DOWN);
        return nf.format(d);
    }


    /**
     * 数据处理，保留两位小数
     */
    public static String formatDouble2(double d) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setRoundingMode(RoundingMode.DOWN);
        return nf.format(d);
    }

    /**
     * 数据处理，保留两位小数
     */
    public static String formatFloat(float f) {
        // Rounds to the nearest hundredth with no padding, so 1.236f gives "1.24" and 1.5f gives
        // "1.5".
        return String.valueOf((float) (Math.round(f * 100)) / 100);
    }

    /**
     * 比较两个数的大小
     */
    public static int formatDouble1(double oldNum, double newNum) {
        // BigDecimal(double) keeps the exact binary value, so the result is -1, 0 or 1 exactly as
        // the two doubles compare.
        BigDecimal old = new BigDecimal(oldNum);
        BigDecimal news = new BigDecimal(newNum);
        return old.compareTo(news);
    }

    /**
     * 去掉问号及其后面的字符串
     */
    public static String spliteUrl(String url) {
        String result;
        if (TextUtil.isEmpty(url)) {
            result = "";
        } else {
            // "a/b?x=1" gives "a/b". Input without "?" comes back unchanged.
            if (url.indexOf("?") > -1) {
                result = url.substring(0, url.indexOf("?"));
            } else {
                result = url;
            }
        }

        return result;
    }

    /**
     * 复制内容
     */
    public static void copyClipboard(Context context, String str) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", str));
    }
}
