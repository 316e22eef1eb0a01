/*
 * Builds and shows the filter options above a comment list. Each of the five labels comes from a
 * format string in a resource array, filled with the matching count from CommentListResultDto:
 * all, good, middle, bad and with-images. The first option starts selected, and convert draws a
 * selected option as activated.
 */
package com.zenvitor.kzsc.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.CommentListResultDto;
import com.zenvitor.kzsc.house.dto.local.ChooseDto;
import com.zenvitor.kzsc.house.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentFilterTypeAdapter extends BaseQuickAdapter<ChooseDto, BaseViewHolder> {

    /**
     * Loaded once when the class is first used and shared by all instances.
     */
    private static String [] types = ResourceUtils.getResArrays(R.array.filter_type_comment);

    public CommentFilterTypeAdapter() {
        super(R.layout.item_comment_filter_type);
    }

    public void typeList(CommentListResultDto result){
        List<ChooseDto> typeLists = new ArrayList<>();
        // Needs at least five patterns; with fewer, an empty list is set and no options appear.
        if (types.length>4){
            // Each pattern goes through String.format with one count, so a pattern with one
            // integer placeholder and an allCount of 12 gets 12 in that slot.
            typeLists.add(new ChooseDto(true, String.format(types[0],result.getAllCount())));
            typeLists.add(new ChooseDto(false,String.format(types[1],result.getGoodCount())));
            typeLists.add(new ChooseDto(false,String.format(types[2],result.getMiddleCount())));
            typeLists.add(new ChooseDto(false,String.format(types[3],result.getBadCount())));
            typeLists.add(new ChooseDto(false,String.format(types[4],result.getImageCount())));
        }
        setNewData(typeLists);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseDto item) {
        helper.getView(R.id.mNameTv).setActivated(item.isSelected());
        // The label is the option's held object converted with toString.
        helper.setText(R.id.mNameTv,item.getObject().toString());
    }
}
