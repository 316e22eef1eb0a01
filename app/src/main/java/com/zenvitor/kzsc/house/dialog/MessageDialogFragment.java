/*
 * Shows a centered message dialog whose look is set through the nested Builder. The Builder writes
 * each setting straight into the private fields of one fragment instance and hands that instance
 * back from create(). When the base class calls onFragmentCreateView, the fragment passes itself
 * to the private show overload, which reads those fields and applies them to the Butter
 * Knife-bound views. Zero numbers and empty strings leave the layout's own value in place.
 * dialogType picks the header style and whether a custom view is inserted, isSingleButton picks
 * one button or a left/right pair, and each button tap runs its listener if one is set and then
 * dismisses.
 */
package com.zenvitor.kzsc.house.dialog;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseDialogFragment;
import com.zenvitor.kzsc.house.base.KzApplication;
import com.zenvitor.kzsc.house.listener.OnButtonClickListener;
import com.zenvitor.kzsc.house.utils.DensityUtil;
import com.zenvitor.kzsc.house.utils.GlideUtil;
import com.zenvitor.kzsc.house.utils.ResourceUtils;

public class MessageDialogFragment extends BaseDialogFragment {

    /**
     * Single-button tap: the listener receives the mSingleLayout container rather than the
     * mSingleBtn text view, and the dialog is dismissed whether or not a listener was set.
     */
    @OnClick(R.id.mSingleLayout)
    public void onMSingleBtnClicked() {
        if (singleBtnClickListener != null) {
            singleBtnClickListener.onButtonClick(mSingleLayout);
        }
        dismiss();
    }

    /**
     * Left tap: the click is bound on mLeftBtnLayout, but the listener receives the mLeftBtn text
     * view; dismissal follows in every case.
     */
    @OnClick(R.id.mLeftBtnLayout)
    public void onMLeftBtnClicked() {
        if (leftBtnClickListener != null) {
            leftBtnClickListener.onButtonClick(mLeftBtn);
        }
        dismiss();
    }

    /**
     * Right tap mirrors the left one, passing mRightBtn to the listener and then dismissing.
     */
    @OnClick(R.id.mRightBtnLayout)
    public void onMRightBtnClicked() {
        if (rightBtnClickListener != null) {
            rightBtnClickListener.onButtonClick(mRightBtn);
        }
        dismiss();
    }

    /**
     * Values for Builder.setDialogType. show(MessageDialogFragment) tests only for TYPE_DEFAULT
     * and TYPE_CUMTOM_CONTENT, so TYPE_NOHEAD, like any other number, takes the plain no-header
     * path.
     */
    public final static class DIALOG_TYPE {
        public final static int TYPE_DEFAULT = 1;
        public final static int TYPE_NOHEAD = 2;
        public final static int TYPE_CUMTOM_CONTENT = 3;
    }

    @BindView(R.id.mNoHeadIvTip)
    ImageView mNoHeadIvTip;
    @BindView(R.id.mTitleTv)
    TextView mTitleTv;
    @BindView(R.id.fragmentContainer)
    FrameLayout fragmentContainer;
    @BindView(R.id.mTipTv)
    TextView mTipTv;
    @BindView(R.id.mContentLayout)
    LinearLayout mContentLayout;
    @BindView(R.id.mSingleBtn)
    TextView mSingleBtn;
    @BindView(R.id.mLeftBtn)
    TextView mLeftBtn;
    @BindView(R.id.mRightBtn)
    TextView mRightBtn;
    @BindView(R.id.mButtonLayout)
    LinearLayout mButtonLayout;
    @BindView(R.id.mLayout)
    LinearLayout mLayout;
    @BindView(R.id.mHeadIv)
    ImageView mHeadIv;
    @BindView(R.id.mSingleLayout)
    FrameLayout mSingleLayout;
    @BindView(R.id.mRightBtnLayout)
    FrameLayout mRightBtnLayout;
 

    /**
     * Applied through setCanceledOnTouchOutside only in two-button mode; in single-button mode the
     * true set in onFragmentCreateView stays in force.
     */
    private Boolean can = false;
    /**
     * Drawable resource for mHeadIv, used only in TYPE_DEFAULT; 0 keeps the layout's image.
     */
    private int headIconRes;
    private View mCustomView;  //自定内容对话框
    /**
     * Loaded into mHeadIv through GlideUtil after headIconRes is applied, so when both are set the
     * URL image is requested last.
     */
    private String headUrl;
    private String title;
    /**
     * Passed through ResourceUtils.getColor before use, and 0 leaves the layout colour; the other
     * colour fields work the same way.
     */
    private int titleColor;
    /**
     * Given to TextView.setTextSize, which reads the number as sp, and 0 keeps the layout size;
     * the other size fields work the same way.
     */
    private int titleSize;
    private String content;
    private int contentColor;
    private int contentSize;

    private OnButtonClickListener singleBtnClickListener;
    private String singleBtnText;
    private int singleBtnColor;
    private int singleBtnSize;
    private int singleBtnDrawableRes;
    /**
     * Chooses the single mSingleLayout over the mButtonLayout pair; the single-button fields are
     * read only when this is true, and the left/right fields only when it is false.
     */
    private boolean isSingleButton = false;

    private String leftBtnText;
    private OnButtonClickListener leftBtnClickListener;
    private int leftBtnColor;
    private int leftBtnSize;
    private int leftBtnDrawableRes;

    private String rightBtnText;
    private OnButtonClickListener rightBtnClickListener;
    private int rightBtnColor;
    private int rightBtnSize;
    private int rightBtnBackGround;
    private int rightBtnDrawableRes;

    /**
     * Starts at DIALOG_TYPE.TYPE_DEFAULT, so a Builder that never calls setDialogType shows the
     * head image.
     */
    private int dialogType = 1;
    /**
     * Controls mNoHeadIvTip and is read only when dialogType is not TYPE_DEFAULT.
     */
    private boolean isShowContentHeadIcon = false;

    @Override
    protected void loadData() {

    }

    @Override
    protected void getIncomingValue() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_message;
    }

    @Override
    protected void initWindow() {
        // Fixed width of 315dp, converted to pixels with DensityUtil; the height wraps the content
        // and the window is centered.
        configWindow(Gravity.CENTER, DensityUtil.dip2px(315f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initViewAndSetListener() {

    }


    @Override
    protected void onFragmentCreateView() {
        super.onFragmentCreateView();
        // Default for outside touches; the two-button branch of show(MessageDialogFragment) later
        // replaces it with can, which starts false.
        setCanceledOnTouchOutside(true);
        // Calls the private overload below, not the FragmentManager one; the argument is this, so
        // every messageDialogFragment field read there is this fragment's own.
        show(this);
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        super.show(fragmentManager, tag);
    }

    private void show(MessageDialogFragment messageDialogFragment) {
        // Example: dialogType 1 keeps the head image and its margins, 2 hides it and removes
        // mLayout's top margin, and 3 does the same and also swaps mTipTv for the custom view.
        if (DIALOG_TYPE.TYPE_DEFAULT == messageDialogFragment.dialogType) {
            if (messageDialogFragment.headIconRes != 0) {
                mHeadIv.setImageResource(messageDialogFragment.headIconRes);
            }
            if (!TextUtils.isEmpty(messageDialogFragment.headUrl)) {
                GlideUtil.displayPhoto(getContext(), messageDialogFragment.headUrl, mHeadIv);
            }
        } else {
            mHeadIv.setVisibility(View.GONE);
            mNoHeadIvTip.setVisibility(messageDialogFragment.isShowContentHeadIcon?View.VISIBLE:View.GONE);
            // This cast needs mLayout's parent in dialog_message to be a RelativeLayout, and the
            // one below needs mContentLayout inside a LinearLayout; with any other parent type the
            // cast throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayout.getLayoutParams();
            // With no head image the space reserved above mLayout is dropped, and the content gets
            // a 10dp top gap instead.
            layoutParams.topMargin = 0;
            mLayout.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) mContentLayout.getLayoutParams();
            contentParams.topMargin = DensityUtil.dip2px(10);
            mContentLayout.setLayoutParams(contentParams);
            if (DIALOG_TYPE.TYPE_CUMTOM_CONTENT == messageDialogFragment.dialogType) {
                mTipTv.setVisibility(View.GONE);
                // With a null custom view, mTipTv is still hidden and fragmentContainer keeps the
                // visibility set in the layout.
                if (messageDialogFragment.mCustomView != null) {
                    fragmentContainer.setVisibility(View.VISIBLE);
                    //避免xml已经添加的一些自定义view此时已经有了一个parent控件
                    if (messageDialogFragment.mCustomView.getParent() != null) {
                        ((ViewGroup) messageDialogFragment.mCustomView.getParent()).removeView(messageDialogFragment.mCustomView);
                    }
                    // addView throws IllegalStateException if the view still has a parent, which
                    // is why the detach above must run first.
                    fragmentContainer.addView(messageDialogFragment.mCustomView);
                }
            }
        }
        // A null or empty title hides mTitleTv; the colour and size below are still applied to the
        // hidden view.
        if (TextUtils.isEmpty(messageDialogFragment.title)) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setText(messageDialogFragment.title);
        }
        if (messageDialogFragment.titleColor != 0) {
            mTitleTv.setTextColor(ResourceUtils.getColor(messageDialogFragment.titleColor));
        }
        if (messageDialogFragment.titleSize != 0) {
            mTitleTv.setTextSize(messageDialogFragment.titleSize);
        }
        // mTipTv is only ever hidden here, never made visible. In TYPE_CUMTOM_CONTENT, where it
        // was hidden above, the content is set as text but stays invisible.
        if (TextUtils.isEmpty(messageDialogFragment.content)) {
            mTipTv.setVisibility(View.GONE);
        } else {
            mTipTv.setText(messageDialogFragment.content);
        }
        if (messageDialogFragment.contentColor != 0) {
            mTipTv.setTextColor(ResourceUtils.getColor(messageDialogFragment.contentColor));
        }
        if (messageDialogFragment.contentSize != 0) {
            mTipTv.setTextSize(messageDialogFragment.contentSize);
        }
        // Reads this.isSingleButton directly; it is the same field as messageDialogFragment's,
        // because the only caller passes this.
        if (isSingleButton) {
            mButtonLayout.setVisibility(View.GONE);
            mSingleLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(messageDialogFragment.singleBtnText)) {
                mSingleBtn.setText(messageDialogFragment.singleBtnText);
            }
            if (messageDialogFragment.singleBtnColor != 0) {
                mSingleBtn.setTextColor(ResourceUtils.getColor(messageDialogFragment.singleBtnColor));
            }
            if (messageDialogFragment.singleBtnSize != 0) {
                mSingleBtn.setTextSize(messageDialogFragment.singleBtnSize);
            }
            // The drawable is fetched through the application context and passed to
            // DensityUtil.setViewDrawableLeft, and 0 means no icon; the left and right buttons
            // repeat this pattern.
            if (messageDialogFragment.singleBtnDrawableRes != 0) {
                Drawable drawable = KzApplication.getContext().getResources().getDrawable(messageDialogFragment.singleBtnDrawableRes);
                DensityUtil.setViewDrawableLeft(mSingleBtn, drawable);
            }
        } else {
            // Empty text keeps the label from the layout; the same holds for the right button
            // below.
            if (!TextUtils.isEmpty(messageDialogFragment.leftBtnText)) {
                mLeftBtn.setText(messageDialogFragment.leftBtnText);
            }
            if (!TextUtils.isEmpty(messageDialogFragment.rightBtnText)) {
                mRightBtn.setText(messageDialogFragment.rightBtnText);
            }
            if (messageDialogFragment.leftBtnColor != 0) {
                mLeftBtn.setTextColor(ResourceUtils.getColor(messageDialogFragment.leftBtnColor));
            }
            if (messageDialogFragment.leftBtnSize != 0) {
                mLeftBtn.setTextSize(messageDialogFragment.leftBtnSize);
            }
            if (messageDialogFragment.leftBtnDrawableRes != 0) {
                Drawable drawable = KzApplication.getContext().getResources().getDrawable(messageDialogFragment.leftBtnDrawableRes);
                DensityUtil.setViewDrawableLeft(mLeftBtn, drawable);
            }

            if (messageDialogFragment.rightBtnColor != 0) {
                mRightBtn.setTextColor(ResourceUtils.getColor(messageDialogFragment.rightBtnColor));
            }
            if (messageDialogFragment.rightBtnSize != 0) {
                mRightBtn.setTextSize(messageDialogFragment.rightBtnSize);
            }
            if (messageDialogFragment.rightBtnDrawableRes != 0) {
                Drawable drawable = KzApplication.getContext().getResources().getDrawable(messageDialogFragment.rightBtnDrawableRes);
                DensityUtil.setViewDrawableLeft(mRightBtn, drawable);
            }
            // The background resource applies to the whole mRightBtnLayout frame, not to the
            // mRightBtn text, and the left and single buttons have no such setting.
            if (messageDialogFragment.rightBtnBackGround != 0) {
                mRightBtnLayout.setBackgroundResource(messageDialogFragment.rightBtnBackGround);
            }
            // Only here is the Builder's canOutSide value used. For example, the default can=false
            // makes a two-button dialog ignore outside taps, while a single-button dialog still
            // closes on them.
            setCanceledOnTouchOutside(can);
        }
    }

    
    //构建build对象（dialog对象），动态配置，再返回dialog对象
    public static class Builder {
        /**
         * One fragment is created per Builder, and every setter writes into it. create() returns
         * that same object, so calling create() twice gives the same dialog, and later setter
         * calls still change it.
         */
        private MessageDialogFragment fragment = new MessageDialogFragment();

        public Builder setTitle(String title) {
            fragment.title = title;
            return this;
        }

        public Builder setContent(String content) {
            fragment.content = content;
            return this;
        }

        public Builder setLeftBtnText(String leftBtnText) {
            fragment.leftBtnText = leftBtnText;
            return this;
        }

        public Builder setRightBtnText(String rightBtnText) {
            fragment.rightBtnText = rightBtnText;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            fragment.titleColor = titleColor;
            return this;
        }

        public Builder setContentColor(int contentColor) {
            fragment.contentColor = contentColor;
            return this;
        }

        public Builder setLeftBtnColor(int leftBtnColor) {
            fragment.leftBtnColor = leftBtnColor;
            return this;
        }
        
        /**
         * Takes a boxed Boolean; its value reaches the dialog only in two-button mode, as
         * described in show(MessageDialogFragment).
         */
        public Builder canOutSide(Boolean can) {
            fragment.can = can;
            return this;
        }

        public Builder setRightBtnColor(int rightBtnColor) {
            fragment.rightBtnColor = rightBtnColor;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            fragment.titleSize = titleSize;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            fragment.contentSize = contentSize;
            return this;
        }

        public Builder setLeftBtnSize(int leftBtnSize) {
            fragment.leftBtnSize = leftBtnSize;
            return this;
        }

        public Builder setRightBtnSize(int rightBtnSize) {
            fragment.rightBtnSize = rightBtnSize;
            return this;
        }

        public Builder setSingleBtnClickListener(OnButtonClickListener singleBtnClickListener) {
            fragment.singleBtnClickListener = singleBtnClickListener;
            return this;
        }

        public Builder setLeftBtnClickListener(OnButtonClickListener leftBtnClickListener) {
            fragment.leftBtnClickListener = leftBtnClickListener;
            return this;
        }

        public Builder setRightBtnClickListener(OnButtonClickListener rightBtnClickListener) {
            fragment.rightBtnClickListener = rightBtnClickListener;
            return this;
        }

        public Builder setRightBtnBackground(int backgroundRes) {
            fragment.rightBtnBackGround = backgroundRes;
            return this;
        }

        public Builder setSingleBtnText(String singleBtnText) {
            fragment.singleBtnText = singleBtnText;
            return this;
        }

        public Builder setSingleBtnColor(int singleBtnColor) {
            fragment.singleBtnColor = singleBtnColor;
            return this;
        }

        public Builder setSingleBtnSize(int singleBtnSize) {
            fragment.singleBtnSize = singleBtnSize;
            return this;
        }

        public Builder setHeadIconRes(int headIconRes) {
            fragment.headIconRes = headIconRes;
            return this;
        }


        public Builder setLeftBtnDrawableRes(int leftBtnDrawableRes) {
            fragment.leftBtnDrawableRes = leftBtnDrawableRes;
            return this;
        }

        public Builder setRightBtnDrawableRes(int rightBtnDrawableRes) {
            fragment.rightBtnDrawableRes = rightBtnDrawableRes;
            return this;
        }

        public Builder setSingleBtnDrawableRes(int singleBtnDrawableRes) {
            fragment.singleBtnDrawableRes = singleBtnDrawableRes;
            return this;
        }

        /**
         * Expects a DIALOG_TYPE constant; any value other than TYPE_DEFAULT or TYPE_CUMTOM_CONTENT
         * acts like TYPE_NOHEAD.
         */
        public Builder setDialogType(int dialogType) {
            fragment.dialogType = dialogType;
            return this;
        }

        public Builder setShowSingleButton(boolean showSingleButton) {
            fragment.isSingleButton = showSingleButton;
            return this;
        }

        public Builder setShowContentHeadIcon(boolean showContentHeadIcon) {
            fragment.isShowContentHeadIcon = showContentHeadIcon;
            return this;
        }

        /**
         * Read only when dialogType is TYPE_CUMTOM_CONTENT; when the dialog shows, the view is
         * first detached from any current parent.
         */
        public Builder setmCustomView(View mCustomView) {
            fragment.mCustomView = mCustomView;
            return this;
        }

        public Builder setHeadUrl(String head) {
            fragment.headUrl = head;
            return this;
        }

        /**
         * Returns the configured fragment without showing it; the caller then shows it with
         * show(FragmentManager, String).
         */
        public MessageDialogFragment create() {
            return fragment;
        }
    }
}
