/*
 * Pages a list of image URLs in a ViewPager, one zoomable image per page. instantiateItem inflates
 * a page once per position, loads its image through GlideUtil and again as a bitmap through Glide,
 * and keeps the view in a position-keyed cache. destroyItem only detaches a page, so the next
 * visit to that position reattaches the cached view. A long press on an image opens an action
 * sheet whose single item saves that image's URL through ImageUtils.
 */
package com.zenvitor.kzsc.house.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.utils.GlideUtil;
import com.m7.imkfsdk.utils.ImageUtils;
import com.m7.imkfsdk.view.ActionSheetDialog;
import com.m7.imkfsdk.view.TouchImageView;

import java.util.List;

public class PreviewImageAdapter extends PagerAdapter {

    private List<String> images;
    private Context context;
    /**
     * Holds page views by position. The shown code never removes an entry, so every page visited
     * stays in memory for the adapter's lifetime.
     */
    private SparseArray<View> cacheView;
    private ViewGroup containerTemp;

    public PreviewImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
        cacheView = new SparseArray<>(images.size());
    }

    @Override
    public int getCount() {
        if (images == null) return 0;
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        if (containerTemp == null) containerTemp = container;
        // A cached view is reused as it is, because its image and long-press listener were set
        // when it was first inflated.
        View v = cacheView.get(position);
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_preview_image, container, false);
            v.setTag(Integer.valueOf(position));

            final TouchImageView image = v.findViewById(R.id.preview_image);
            GlideUtil.displayImage(context, images.get(position), image);
            Glide.with(context).asBitmap()
                    .load(images.get(position))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            image.setImageBitmap(resource);
                        }
                    });
            image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // position is captured when the view is created, so the dialog gets the URL at
                    // that index of the list at the moment of the press.
                    openDialog(images.get(position));
                    return true;
                }
            });
            cacheView.put(position, v);
        }
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 弹出新窗口
     */
    private void openDialog(final String imageUrl) {
        ActionSheetDialog dialog = new ActionSheetDialog(context).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem(context.getString(R.string.ykf_save_pic), ActionSheetDialog.SheetItemColor.BLACK,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The context is cast to Activity here, so saving works only when
                                // the adapter was built with an Activity.
                                ImageUtils.saveImage((Activity) context, imageUrl);
                            }
                        });
        dialog.show();

    }

}
