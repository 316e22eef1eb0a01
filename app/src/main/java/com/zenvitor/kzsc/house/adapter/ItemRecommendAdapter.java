/*
 * Banner page holder that loads each BannersDto image URL into an ImageView with GlideUtil.
 * initView looks up the image view once per holder, and updateUI reuses it on every page bind,
 * passing the context saved by the constructor.
 */
package com.zenvitor.kzsc.house.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.BannersDto;
import com.zenvitor.kzsc.house.utils.GlideUtil;

/**********************************
 * 功能：首页好用推荐的适配器
 **********************************/
public class ItemRecommendAdapter extends Holder<BannersDto> {
    private ImageView imageView;
    private Context context;
    private GridView gv_recommend_goods;

    public ItemRecommendAdapter(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;
    }


    @Override
    protected void initView(@NonNull View itemView) {
        imageView = itemView.findViewById(R.id.gv_recommend_goods);
    }

    @Override
    public void updateUI(BannersDto data) {
        GlideUtil.displayImage(context,data.getImageUrl(),imageView);
    }
}
