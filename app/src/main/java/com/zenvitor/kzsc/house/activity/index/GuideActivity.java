/*
 * Shows three guide images as a full-screen banner with the indicator hidden. When the banner
 * reports its start action, stores "1" under "KEY_ISGUIDE" in ACache and moves on to
 * IndexTabActivity. Each banner page is a plain ImageView that Glide fills from a drawable
 * resource id.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseActivity;
import com.zenvitor.kzsc.house.utils.ACache;
import com.zenvitor.kzsc.house.widget.lbanners.LMBanners;
import com.zenvitor.kzsc.house.widget.lbanners.adapter.LBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements LMBanners.onStartListener {


    @BindView(R.id.mBanner)
    LMBanners mBanner;

    public static void open(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the fullscreen window flag so the images cover the whole screen, including the
        // status bar area.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_guide;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mBanner.hideIndicatorLayout();
        mBanner.setOnStartListener(this);
        // The list order from getImageResource is the page order.
        mBanner.setAdapter(new BannerAdapter(), getImageResource());
    }

    /**
     * Builds one view per page from the drawable id for that position.
     */
    public class BannerAdapter implements LBaseAdapter<Integer> {

        @Override
        public View getView(LMBanners banner, Context context, int position, Integer resourceId) {
            ImageView view = new ImageView(context);
            // CENTER_CROP scales the image to cover the whole page and crops whatever overflows.
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(context).load(resourceId).into(view);
            return view;
        }
    }

    /**
     * Raw List holding boxed Integer drawable ids, in display order.
     */
    private List getImageResource() {
        List resourceId = new ArrayList();
        resourceId.add(R.drawable.ic_guide_1);
        resourceId.add(R.drawable.ic_guide_2);
        resourceId.add(R.drawable.ic_guide_3);
        return resourceId;
    }

    @Override
    public void startOpen() {
        // Records the guide as shown before leaving.
        ACache.get(this).put("KEY_ISGUIDE", "1");
        IndexTabActivity.open(this);
        // finish removes the guide from the back stack, so Back from IndexTabActivity does not
        // return here.
        finish();
    }


}
