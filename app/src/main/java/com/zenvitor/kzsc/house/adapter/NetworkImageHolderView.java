/*
 * Banner page holder typed for String data that only hands its view to the library Holder base;
 * its initView and updateUI overrides leave the view and its fields untouched.
 */
package com.zenvitor.kzsc.house.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;

/**********************************
 * 功能：首页轮播条的适配器
 **********************************/
public class NetworkImageHolderView extends Holder<String> {

    private SimpleDraweeView imageView;
    private View rootview;

    public NetworkImageHolderView(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(@NonNull View itemView) {
    }

    @Override
    public void updateUI(String data) {

    }
}
