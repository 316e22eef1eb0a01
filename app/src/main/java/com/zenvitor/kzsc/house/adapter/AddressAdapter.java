/*
 * Lists saved contact addresses, each with the contact's name, phone and a full address built from
 * its region parts. The address whose default flag is "1" gets a visible badge. Tapping a row's
 * icon opens AddNewAddressFragment with that row's address object.
 */
package com.zenvitor.kzsc.house.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.body.ConsactactBody;
import com.zenvitor.kzsc.house.fragment.center.AddNewAddressFragment;

public class AddressAdapter extends BaseQuickAdapter<ConsactactBody, BaseViewHolder> {

    public AddressAdapter() {
        super(R.layout.item_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsactactBody item) {
        // Only the exact string "1" shows the badge; any other value, including null, hides it.
        // Both branches are needed because recycled rows keep the visibility from their previous
        // item.
        if (TextUtils.equals("1", item.isDefault())){
            helper.getView(R.id.tv_default).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_default).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_consact,item.getName());
        helper.setText(R.id.tv_phone,item.getPhone());
        // The five parts are joined with no separator, and a null part appears as the text null.
        helper.setText(R.id.tv_consact_detail,item.getProvinceName()+item.getCityName()+item.getAreaName()+item.getStreetName()+item.getDetailAddress());
        helper.setOnClickListener(R.id.iv_iamgeView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddNewAddressFragment.Companion.openFragment(mContext,item);
            }
        });
    }
}
