/*
 * Displays communities grouped under letter headers, using one layout for header rows and another
 * for community rows. getPositionByLetter lets a caller find where a letter's header sits so it
 * can scroll there.
 */
package com.zenvitor.kzsc.house.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.section.CommunitySection;

import java.util.List;

public class CommunityGroupListAdapter extends BaseSectionQuickAdapter<CommunitySection, BaseViewHolder> {

    public CommunityGroupListAdapter(List<CommunitySection> data) {
        super(R.layout.item_content_community, R.layout.item_section_community, data);
    }

    /**
     * 根据字母索引获取索引首次出现的位置
     */
    public int getPositionByLetter(String letter) {
        // Linear scan over the data, headers included; it returns the index of the first header
        // whose text equals the letter, or -1 if there is none. For example, data [A header, item,
        // B header] with "B" gives 2, and TextUtils.equals treats two nulls as equal.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isHeader
                    && TextUtils.equals(getData().get(i).header, letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CommunitySection item) {
        helper.setText(R.id.mSectionName, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunitySection item) {
        // Content rows read the community from the section's t field.
        helper.setText(R.id.mContentName, item.t.getName());
    }

}
