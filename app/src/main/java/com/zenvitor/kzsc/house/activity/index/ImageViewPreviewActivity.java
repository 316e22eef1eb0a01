/*
 * Shows a full-screen, swipeable preview of a list of image URLs with a "current/total" counter
 * and a close button. Callers start it through open, which puts the URL list and the start index
 * into the Intent; onPreInit reads them back before initView builds the pager, so both values are
 * set before the adapter and counter are created. Page selections from the pager drive
 * updatePagerNumber, and finish adds a slide-down exit transition.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.adapter.PreviewImageAdapter;
import com.zenvitor.kzsc.house.base.BaseActivity;
import com.zenvitor.kzsc.house.dto.DetailImagesDto;
import com.zenvitor.kzsc.house.utils.L;
import com.zenvitor.kzsc.house.widget.ViewPagerPreview;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览
 */

public class ImageViewPreviewActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {


    /**
     * 需要传递的大图集合
     **/
    private List<String> imageUrls;

    /**
     * 从第几张开始显示
     **/
    private int picturePosition;


    /**
     * 第几张显示
     **/

    private TextView mPageNumber;
    /**
     * Denominator of the counter; it stays 0 when the URL list is null or empty, because initView
     * skips all pager setup then.
     */
    private int urlSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the images use the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void open(Activity activity, ArrayList<String> list, int position) {
        Intent intent = new Intent(activity, ImageViewPreviewActivity.class);
        // These keys must match the ones read back in onPreInit.
        intent.putExtra("key_content", list);
        intent.putExtra("key_id", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        imageUrls = getIntent().getStringArrayListExtra("key_content");
        // With no position extra the preview starts at the first image.
        picturePosition = getIntent().getIntExtra("key_id", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewPagerPreview mBanner = findViewById(R.id.mBanner);
        mPageNumber = findViewById(R.id.mPageNumber);
        mBanner.addOnPageChangeListener(this);
        findViewById(R.id.mCloseView).setOnClickListener(this);
        if (imageUrls != null && imageUrls.size() > 0) {
            PreviewImageAdapter previewImageAdapter = new PreviewImageAdapter(this, imageUrls);
            mBanner.setAdapter(previewImageAdapter);
            // picturePosition is zero-based while the counter is one-based, so starting at index 2
            // of five images shows "3/5".
            mBanner.setCurrentItem(picturePosition);
            urlSize = imageUrls.size();
            updatePagerNumber(picturePosition + 1);
        }
    }


    private void updatePagerNumber(int position) {
        // Both ints are rendered through %s, giving text such as "3/5".
        String title = String.format("%s/%s", position, urlSize);
        mPageNumber.setText(title);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The pager reports a zero-based index, so 1 is added to match the counter shown in
        // initView.
        updatePagerNumber(position + 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mCloseView) {
            finish();
        }
    }

    /**
     * Collects the URL of each non-null DTO in list order. If iteration throws, for example
     * because the list itself is null, the failure is logged and the URLs gathered so far are
     * returned, so a null list yields an empty one.
     */
    public static ArrayList<String> urlsProvide(List<DetailImagesDto> mutTypeDto) {
        ArrayList<String> arrayList = new ArrayList<>();

        try {
            for (int position = 0; position < mutTypeDto.size(); position++) {
                DetailImagesDto mutilType = mutTypeDto.get(position);
                if (mutilType != null) {
                    arrayList.add(mutilType.getUrl());
                }
            }
        } catch (Exception e) {

            L.i("mutTypeDto convert to arrayList fail");
        }
        return arrayList;
    }

    @Override
    public void finish() {
        super.finish();
        // Applies activity_stay to the screen being returned to and slide_out_to_bottom to this
        // one; it must follow super.finish() to replace the default transition.
        overridePendingTransition(R.anim.activity_stay, R.anim.slide_out_to_bottom);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_preview_picture;
    }
}
