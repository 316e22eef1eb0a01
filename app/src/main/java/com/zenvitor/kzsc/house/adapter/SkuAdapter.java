/*
 * Builds one text chip per SKU option for an AutoFlowLayout and marks the option flagged as
 * selected. Each getView call inflates a fresh view, so chips carry no state from earlier calls. A
 * selected chip is both activated and handed to the layout as its selected view.
 */
package com.zenvitor.kzsc.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.SkuDto;
import com.zenvitor.kzsc.house.widget.AutoFlowLayout.AutoFlowLayout;
import com.zenvitor.kzsc.house.widget.AutoFlowLayout.FlowAdapter;

import java.util.List;

public class SkuAdapter extends FlowAdapter<SkuDto> {

    private Context context;
    private AutoFlowLayout autoFlowLayout;

    public SkuAdapter(Context context, List<SkuDto> datas, AutoFlowLayout autoFlowLayout) {
        super(datas);
        this.context = context;
        this.autoFlowLayout = autoFlowLayout;
    }

    @Override
    public View getView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_sku_content, null);
        SkuDto bean = getItem(position);
        TextView nameTv = v.findViewById(R.id.mNameTv);
        nameTv.setText(bean.getSpuContent());
        // Only the value 1 means selected. Any other value leaves the new chip in its default
        // state, not activated.
        if (bean.isSelect() == 1) {
            nameTv.setActivated(true);
            autoFlowLayout.setmSelectedView(nameTv);
        }
        return v;
    }
}
