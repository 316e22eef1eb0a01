/*
 * Banner page holder that loads one image URL into a plain ImageView through GlideUtil.
 */
package com.zenvitor.kzsc.house.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.utils.GlideUtil;

public class ProductDetailMutilTypeHolderView extends Holder<String> {

    private ImageView imageView;

    private static final String TAG = "ProductDetailMutilTypeHolderView";

    private Context context;

    public ProductDetailMutilTypeHolderView(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void initView(View itemView) {
        // updateUI passes this field to GlideUtil, so it has to be set here before updateUI runs.
        imageView = itemView.findViewById(R.id.sdv_item_head_img);
    }

    @Override
    public void updateUI(String data) {
        GlideUtil.displayImage(context, data, imageView);
    }
}
