/*
 * Lists configuration choices whose ChooseDto items wrap a HouseConfigDto. Rows show the wrapped
 * name, setChoose flips one item's selected flag and refreshes that row, and getCheckedData
 * collects the names of the selected items.
 */
package com.zenvitor.kzsc.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.local.ChooseDto;
import com.zenvitor.kzsc.house.dto.local.HouseConfigDto;

import java.util.ArrayList;
import java.util.List;

public class HouseConfigAdapter extends BaseQuickAdapter<ChooseDto, BaseViewHolder> {

    public HouseConfigAdapter(List<ChooseDto> data) {
        super(R.layout.item_config, data);
    }

    public HouseConfigAdapter() {
        super(R.layout.item_config);
    }

    public void setChoose(int position) {
        getData().get(position).setSelected(!getData().get(position).isSelected());
        notifyItemChanged(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ChooseDto item) {
        // The wrapped object must be a HouseConfigDto, or the cast throws ClassCastException.
        helper.setText(R.id.mNameTv, ((HouseConfigDto) item.getObject()).getName());

    }

    /**
     * Returns names in adapter order: items A, B and C with A and C selected give [A, C], and no
     * selection gives an empty list.
     */
    public List<String> getCheckedData() {
        List<String> stringsList = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (getItem(i).isSelected()) {
                stringsList.add(((HouseConfigDto) getItem(i).getObject()).getName());
            }
        }
        return stringsList;
    }
}
