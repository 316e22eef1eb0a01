/*
 * Shows a list of plain strings, one per row, each set as the text of the name view in
 * item_deal_dialog.
 */
package com.zenvitor.kzsc.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;

import java.util.List;

public class ReportDealDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReportDealDialogAdapter(List<String> data) {
        super(R.layout.item_deal_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.mNameTv, item);
    }

}
