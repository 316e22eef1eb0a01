/*
 * Small helpers for a minimum-order price check, two-decimal price text, and opening a URL in
 * another app.
 */
package com.zenvitor.kzsc.house.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zenvitor.kzsc.house.base.BaseActivity;
import com.zenvitor.kzsc.house.dto.SkuDto;

public class BissUtil {

    public static boolean checkStartPriceStatus(SkuDto skuDto, Integer count, float totalPrice, BaseActivity baseActivity) {
        // dValue is the SKU total minus totalPrice: count 2, price "10.5" and totalPrice 30 give
        // 21 − 30 = −9, so the toast reports the 9 still missing and false is returned; zero or
        // more returns true.
        float dValue = count * Float.parseFloat(skuDto.getPrice()) - totalPrice;
        if (dValue < 0) {
            Toast.makeText(baseActivity, String.format("还差%s起送", StringUtils.formatDouble3(Math.abs(dValue))), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * 格式化保留两位小数
     *
     * @param number
     * @return
     */
    public static String priceFormat(Float number) {
        // String.format uses the default locale, so the decimal separator can be a comma; 3.456f
        // becomes "3.46".
        return String.format("%.2f", number);
    }


    public static void  externalBrowser(Context context,String url){
        Intent intent = new Intent();
        // This string equals Intent.ACTION_VIEW, so the system picks an app able to show the
        // parsed URI.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }
}
