/*
 * Builds one text chip per spec value for an AutoFlowLayout and styles each chip by its isEnable
 * value. The constructor clears the layout's existing views, so a new adapter built for the same
 * layout starts from an empty set of chips. getView inflates a fresh chip on every call.
 */
package com.zenvitor.kzsc.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.KzApplication;
import com.zenvitor.kzsc.house.dto.SpuContentDto;
import com.zenvitor.kzsc.house.widget.AutoFlowLayout.AutoFlowLayout;
import com.zenvitor.kzsc.house.widget.AutoFlowLayout.FlowAdapter;

import java.util.List;

public class SkuComposeAdapter extends FlowAdapter<SpuContentDto> {

    private Context context;
    private AutoFlowLayout autoFlowLayout;
    private List<SpuContentDto> datas;

    public SkuComposeAdapter(Context context, List<SpuContentDto> datas, AutoFlowLayout autoFlowLayout) {
        super(datas);
        this.context = context;
        this.autoFlowLayout = autoFlowLayout;
        autoFlowLayout.clearViews();
        this.datas = datas;
    }

    @Override
    public View getView(int position) {
        datas.get(position);
        // Inflating with a null parent means any layout params declared on the root of
        // item_sku_content are ignored.
        View v = LayoutInflater.from(context).inflate(R.layout.item_sku_content, null);
        SpuContentDto bean = getItem(position);
        TextView nameTv = v.findViewById(R.id.mNameTv);
        nameTv.setText(bean.getName());
        // isEnable 1 leaves the view not activated, 2 activates it and makes it the layout's
        // selected view, 0 swaps background and text colour; other values keep the defaults.
        if (bean.isEnable() == 1) {
            nameTv.setActivated(false);
        } else if (bean.isEnable() == 2) {
            nameTv.setActivated(true);
            autoFlowLayout.setmSelectedView(nameTv);
        } else if (bean.isEnable() == 0) {
            nameTv.setBackgroundResource(R.drawable.background_select_dialog);
            // The colour is read through the application instance rather than through the
            // adapter's context.
            nameTv.setTextColor(KzApplication.getInstance().getResources().getColor(R.color.text_303030));
        }
        return v;
    }
}
