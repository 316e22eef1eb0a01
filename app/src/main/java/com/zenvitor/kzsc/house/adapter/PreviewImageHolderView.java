/*
 * Banner page holder that shows one image URL in a PhotoView, loaded through GlideUtil, and
 * exposes the PhotoView so callers can act on the zoomable view.
 */
package com.zenvitor.kzsc.house.adapter;

import android.content.Context;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.github.chrisbanes.photoview.PhotoView;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.utils.GlideUtil;

public class PreviewImageHolderView extends Holder<String> {

    private PhotoView photoView;
    private Context context;

    /**
     * Returns null until initView has looked the view up.
     */
    public PhotoView getPhotoView() {
        return photoView;
    }

    public PreviewImageHolderView(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void initView(View itemView) {
        photoView = itemView.findViewById(R.id.preview_image);
    }

    @Override
    public void updateUI(String data) {
        GlideUtil.displayImage(context, data, photoView);
    }
}
