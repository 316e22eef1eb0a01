/*
 * Generic title bar that inflates a back icon, a title and a right slot, then configures them from
 * XML attributes. The right slot shows either an image or a text label, never both. A non-zero
 * drawable hides the text and non-empty text hides the image, so whichever setter runs last wins.
 * Only the back icon reacts to taps, and it delegates to the host Activity's onBackPressed.
 */
package com.zenvitor.kzsc.house.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.utils.ResourceUtils;

/**
 * Describe: Head normal title
 */
public class HeadNormal extends LinearLayout implements View.OnClickListener {

    private TextView mTitle;
    private ImageView mRightView;
    private ImageView mBackView;
    private TextView mTitleRight;

    public HeadNormal(Context context) {
        this(context, null);
    }

    public HeadNormal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // With this view as root, inflate returns this view itself, so the background set below
        // colours the whole header.
        View view = inflate(context, R.layout.layout_head_normal, this);
        mTitle = findViewById(R.id.mTitleView);
        mTitleRight = findViewById(R.id.mTvRight);
        mBackView = findViewById(R.id.mBackView);
        mRightView = findViewById(R.id.mRightView);

        mBackView.setOnClickListener(this);
        mTitleRight.setOnClickListener(this);
        mRightView.setOnClickListener(this);


        // Attributes are read by positional index in the HeadNormal styleable, and the array is
        // recycled only after every read below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeadNormal);
        //标题
        setTitle(typedArray.getString(10));
        // Colours are applied only at runtime and not in the layout editor preview; when an
        // attribute is absent, the defaults come from ResourceUtils.
        if (!isInEditMode()) {
            setTitleColor(typedArray.getColor(11, ResourceUtils.getColor(R.color.color_text_44)));
            setTitleRightColor(typedArray.getColor(7, ResourceUtils.getColor(R.color.color_text_99)));
        }
        //设置返回图标
        setBackViewDrawable(typedArray.getResourceId(0, R.drawable.icon_back));
        // An absent attribute yields 0, which setRightViewDrawable ignores, so the right slot
        // stays as laid out.
        int rightSrc = typedArray.getResourceId(2, 0);
        setRightViewDrawable(rightSrc);
        //右边选项
        setRightViewDrawable(typedArray.getResourceId(1, 0));
        // This runs after the image setters, so a non-empty right title hides any right image set
        // above.
        setTitleRight(typedArray.getString(9));
        //返回图标是否显示
        mBackView.setVisibility(typedArray.getBoolean(3, true) ? View.VISIBLE : View.GONE);
        mTitle.setVisibility(typedArray.getBoolean(6, true) ? VISIBLE : GONE);
        //设置背景颜色
        if (typedArray.getBoolean(4, true)) {
            view.setBackgroundResource(R.color.white);
        } else {
            view.setBackgroundResource(R.color.transparent);
        }


        typedArray.recycle();

    }

    /*****************set Title***********************/
    public void setTitle(String title) {
        if (mTitle != null) mTitle.setText(title);
    }


    public void setTitle(int title) {
        if (mTitle != null) mTitle.setText(title);
    }

    /***
     * 设置返回图标的资源文件
     * @param resourceId resource id
     */
    public void setBackViewDrawable(int resourceId) {
        if (mBackView != null) mBackView.setImageResource(resourceId);
    }

    /****
     * 传入Drawable资源设置
     * @param resourceId
     */
    public void setRightViewDrawable(int resourceId) {
        // Zero is ignored rather than clearing the image, so this method cannot hide the right
        // image.
        if (mRightView != null && resourceId != 0) {
            mTitleRight.setVisibility(View.GONE);
            mRightView.setVisibility(View.VISIBLE);
            mRightView.setImageResource(resourceId);
        }
    }

    /****
     * 设置右边文字描述
     * @param title Right title
     */
    public void setTitleRight(String title) {
        // Null or empty text is ignored, which leaves the current label and both visibilities
        // unchanged.
        if (mTitleRight != null && !TextUtils.isEmpty(title)) {
            mTitleRight.setVisibility(View.VISIBLE);
            mRightView.setVisibility(View.GONE);
            mTitleRight.setText(title);
        }
    }

    public void setTitleColor(int color) {
        if (mTitle != null) mTitle.setTextColor(color);
    }

    public void setTitleRightColor(int color) {
        if (mTitleRight != null) mTitleRight.setTextColor(color);
    }

    public void setTitleSize(float size) {
        if (mTitle != null) mTitle.setTextSize(size);
    }

    public void setTitleRightSize(float size) {
        if (mTitleRight != null) mTitleRight.setTextSize(size);
    }


    public ImageView getmBackView() {
        return mBackView;
    }

    public TextView getmTitleRight() {
        return mTitleRight;
    }

    public ImageView getmRightView() {
        return mRightView;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.mBackView:
                    // Back is handled only when getContext() is itself an Activity; otherwise the
                    // tap does nothing.
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).onBackPressed();
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception from the back handling is printed here rather than passed to the
            // caller.
            e.printStackTrace();
        }
    }
}
