/*
 * Horizontal row of up to three square cover-image tiles, loaded through GlideUtil with rounded
 * corners. The tile size is worked out once from the screen width when the view is built.
 * bindImages rebuilds the row on each call. Each tile reports its index, 0 to 2, to the listener
 * when tapped. The listener is read at click time, so it can be set before or after the images are
 * bound.
 */
package com.zenvitor.kzsc.house.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.ImageDto;
import com.zenvitor.kzsc.house.listener.OnPictureClickListener;
import com.zenvitor.kzsc.house.utils.DensityUtil;
import com.zenvitor.kzsc.house.utils.GlideUtil;
import com.zenvitor.kzsc.house.utils.ResourceUtils;

import java.util.List;

public class CoverImageLayout extends LinearLayout {

    private int imageWidth;
    private OnPictureClickListener onPictureClickListener;

    public void setOnPictureClickListener(OnPictureClickListener onPictureClickListener) {
        this.onPictureClickListener = onPictureClickListener;
    }

    public CoverImageLayout(Context context) {
        this(context, null);
    }

    public CoverImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The screen width minus two x18 paddings and one x126 block is split three ways with
        // integer division. For example, with a 1080 px screen, x18 = 18 px and x126 = 126 px:
        // (1080 − 36 − 126) / 3 = 306 px per tile.
        imageWidth = (DensityUtil.getScreenWidth() - (int) ResourceUtils.getDimensionInPx(R.dimen.x18) * 2 - (int) ResourceUtils.getDimensionInPx(R.dimen.x126)) / 3;

        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void bindImages(List<ImageDto> imageDtos) {
        // Null or empty input hides the layout. Earlier tiles are removed first, so each call
        // shows only the images it is given.
        removeAllViews();
        if (imageDtos == null || imageDtos.size() == 0) {
            this.setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // One params object is shared by all tiles. Each tile is imageWidth square and has an x18
        // right margin.
        LinearLayout.LayoutParams params = new LayoutParams(imageWidth, imageWidth);
        params.rightMargin = (int) ResourceUtils.getDimensionInPx(R.dimen.x18);

        // Only the first three entries are shown, and any further images in the list are ignored.
        // Each tile is given its list index as its position.
        if (imageDtos.size() > 0) {
            View firstImageView = getImageView(imageDtos.get(0), 0);
            addView(firstImageView, params);
        }

        if (imageDtos.size() > 1) {
            View firstImageView = getImageView(imageDtos.get(1), 1);
            addView(firstImageView, params);
        }

        if (imageDtos.size() > 2) {
            View firstImageView = getImageView(imageDtos.get(2), 2);
            addView(firstImageView, params);
        }
    }

    /**
     * The position is captured as a final value, so each tile reports its own index rather than
     * one shared value.
     */
    private View getImageView(ImageDto imageDto, final int position) {
        ImageView imageView = new ImageView(getContext());
        GlideUtil.displayRoundImage(getContext(), imageDto.getImageUrl(), imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (onPictureClickListener != null) {
                    onPictureClickListener.onPictureClick(position);
                }
            }
        });
        return imageView;
    }
}
