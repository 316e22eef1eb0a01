/*
 * Turns a Base64 string into a Bitmap.
 */
package com.zenvitor.kzsc.house.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class Base64Util {

    /**
     * @param string base64编码字符串
     * @return bitmap 位图
     * @function base64编码字符串转换成位图
     */
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        // Any failure, such as text that is not valid Base64, is printed and caught, so the method
        // returns null instead of throwing; decodeByteArray also gives null when the bytes are not
        // a decodable image.
        try {
            byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


}
