/*
 * Shows an image-upload grid in which type 1 items render the add button and type 2 items render
 * an uploaded image with a delete control. Clicks on both controls are registered as child clicks,
 * so the owning screen handles them through the adapter's item-child click listener.
 */
package com.zenvitor.kzsc.house.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.section.UploadImageMultipleItem;
import com.zenvitor.kzsc.house.utils.GlideUtil;

import java.util.List;

public class UploadImageNewAdapter extends BaseMultiItemQuickAdapter<UploadImageMultipleItem, BaseViewHolder> {

    private int imageWidth;
    private int addRes;

    public UploadImageNewAdapter(@Nullable List<UploadImageMultipleItem> data) {
        super(data);
        addItemType(1, R.layout.item_upload_image_add);
        addItemType(2, R.layout.item_upload_image);

        addRes = R.drawable.ic_tainjiatupian;

    }

    /**
     * Clears the adapter's own backing list in place and redraws. No rows remain afterwards, not
     * even the add button, until new items are set.
     */
    public void celarData() {
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadImageMultipleItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setImageResource(R.id.mAddImage, addRes);
                helper.addOnClickListener(R.id.mAddImage);
                break;
            case 2:
                GlideUtil.displayRoundImage(mContext, item.getImageDto().getImageUrl(),
                        helper.getView(R.id.mImageIv));
                helper.addOnClickListener(R.id.mDeleView);
                break;
        }
    }

}
