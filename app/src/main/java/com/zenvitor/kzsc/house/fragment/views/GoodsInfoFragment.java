/*
 * Fills a product detail page from a parcelled ShopDetailDto: price, title, stock, VIP badge,
 * first promotion, latest comment, service notes, a banner pager of video and image fragments, and
 * a child detail fragment behind a slide-to-open layout. The host must be a ShopDetailsActivity,
 * whose title, tabs and content pager are toggled whenever the slide layout changes state. The
 * DTO's spuShowType picks one of two bottom SKU dialogs, whose callbacks report the chosen SKU and
 * count back here. Follow, unfollow, order confirmation and add-to-cart go through DAO singletons
 * with tags built from getClassName(), and the EventBus subscribers below match each result by
 * that tag on the main thread.
 */
package com.zenvitor.kzsc.house.fragment.views;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gxz.PagerSlidingTabStrip;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.activity.index.ShopDetailsActivity;
import com.zenvitor.kzsc.house.adapter.ShopDetailBannerPagerAdapter;
import com.zenvitor.kzsc.house.base.BaseFragment;
import com.zenvitor.kzsc.house.base.KzApplication;
import com.zenvitor.kzsc.house.body.ConfirmOrderBody;
import com.zenvitor.kzsc.house.body.DeleteCartBody;
import com.zenvitor.kzsc.house.body.IdBody;
import com.zenvitor.kzsc.house.body.JoinCartBody;
import com.zenvitor.kzsc.house.dao.CenterDao;
import com.zenvitor.kzsc.house.dao.SortMessageCartDao;
import com.zenvitor.kzsc.house.dialog.OrderShowDialog;
import com.zenvitor.kzsc.house.dialog.SkuBottomDialog;
import com.zenvitor.kzsc.house.dialog.SkuComposeBottomDialog;
import com.zenvitor.kzsc.house.dto.ActivitiesDto;
import com.zenvitor.kzsc.house.dto.AddCartDto;
import com.zenvitor.kzsc.house.dto.BaseDto;
import com.zenvitor.kzsc.house.dto.OrderConfirmDto;
import com.zenvitor.kzsc.house.dto.ShopDetailDto;
import com.zenvitor.kzsc.house.dto.SkuDto;
import com.zenvitor.kzsc.house.dto.local.EventDao;
import com.zenvitor.kzsc.house.fragment.order.AddOrderFragment;
import com.zenvitor.kzsc.house.impl.VideoViewLifceCall;
import com.zenvitor.kzsc.house.utils.BissUtil;
import com.zenvitor.kzsc.house.utils.Constants;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.house.view.SlideDetailsLayout;
import com.zenvitor.kzsc.house.widget.GoodsCommentLayout;
import com.zenvitor.kzsc.house.widget.MediaController;
import com.zenvitor.kzsc.house.widget.timeselector.Utils.TextUtil;
import com.zenvitor.kzsc.netcore.data.NoDataResponse;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情fragment
 */

public class GoodsInfoFragment extends BaseFragment implements View.OnClickListener,
    SlideDetailsLayout.OnSlideDetailsListener, SkuBottomDialog.OnSkuListener, SkuBottomDialog.OnProductBuyListener, SkuComposeBottomDialog.OnProductBuyListener {

    private View v_tab_cursor;
    private PagerSlidingTabStrip psts_tabs;
    private ScrollView sv_goods_info;
    public LinearLayout ll_activity;
    public LinearLayout ll_comment;
    public LinearLayout ll_recommend;
    public ConvenientBanner vp_recommend;
    private FragmentManager fragmentManager;
    public GoodsDetailFragment goodsInfoWebFragment;
    public FrameLayout fl_content;
    private FragmentTransaction fragmentTransaction;
    private Fragment nowFragment;
    private SlideDetailsLayout sv_switch;
    private List<TextView> tabTextList;
    public LinearLayout ll_pull_up;
    public ShopDetailsActivity activity;
    private PlayVideoFragment playVideoFragment;
    public TextView tv_goods_title;
    public TextView tv_old_price;
    private FloatingActionButton fab_up_slide;
    private List<Fragment> fragmentList;
    private VideoViewLifceCall viewLifceCall;
    public TextView tv_comment_count;
    /**
     * Read from the "key_content" argument; updateAttention later rewrites its isLike value so the
     * next tap on the follow button sends the opposite request.
     */
    private ShopDetailDto dto;
    /**
     * Stays 0 when the application's minimum price string is empty; it is passed to both SKU
     * dialogs when they are created.
     */
    private float minPrice;
    private SkuBottomDialog skuBottomDialog;
    private SkuComposeBottomDialog skuComposeBottomDialog;
    @BindView(R.id.tv_activityName)
    TextView tv_activityName;
    @BindView(R.id.tv_promotion)
    TextView tv_promotion;
    @BindView(R.id.tv_new_price)
    TextView tv_new_price;//售价
    @BindView(R.id.tv_inventory)
    TextView tv_inventory;//库存
    @BindView(R.id.tv_desrimation)
    TextView tv_desrimation;//描述
    @BindView(R.id.tv_goods_content)
    TextView tv_goods_content;//商品描述
    @BindView(R.id.mServiceOne)
    TextView mServiceOne;
    @BindView(R.id.mServiceSecond)
    TextView mServiceSecond;
    @BindView(R.id.mServiceThird)
    TextView mServiceThird;
    @BindView(R.id.mGoodsCommentLayout)
    GoodsCommentLayout mGoodsCommentLayout;
    @BindView(R.id.ll_current_cuxiao)
    View mCuxiaoView;
    @BindView(R.id.mBannerViewPager)
    ViewPager mBannerViewPager;
    @BindView(R.id.mAttentionTv)
    TextView mAttentionTv;
    @BindView(R.id.mIsVip)
    TextView mIsVip;
    /**
     * Null until onSkuReceive gets a non-null SKU; addCartRequest dereferences it, so it must only
     * be called after a SKU has been received.
     */
    private SkuDto mCurrentSku;
    private int productCount;
    /**
     * Reused for each unfollow request and cleared first, so it always holds exactly the current
     * product id.
     */
    private List<String> ids = new ArrayList<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_goods_info;
    }

    /**
     * getArguments() must be non-null here. A non-empty minimum price that is not numeric makes
     * Float.parseFloat throw NumberFormatException.
     */
    @Override
    protected void getIncomingValue() {
        super.getIncomingValue();
        dto = getArguments().getParcelable("key_content");
        fragmentList = new ArrayList<>();
        String minPrice = KzApplication.getMinPrice();
        if (!TextUtils.isEmpty(minPrice)) {
            this.minPrice = Float.parseFloat(minPrice);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException for any other host; later code reads the activity's
        // vp_content, tv_title and psts_tabs fields directly.
        activity = (ShopDetailsActivity) context;
    }

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUserVisibleHint(true);
    }

    @Override
    protected void onFragmentCreateView(View view, Bundle savedInstanceState) {
        super.onFragmentCreateView(view, savedInstanceState);
        initView(view);
        initListener();
        handleService();
        initData();
    }

    private void initListener() {
        fab_up_slide.setOnClickListener(this);
        ll_activity.setOnClickListener(this);
        ll_comment.setOnClickListener(this);
        ll_pull_up.setOnClickListener(this);
        sv_switch.setOnSlideDetailsListener(this);
        mAttentionTv.setOnClickListener(this);
        mCuxiaoView.setOnClickListener(this);
    }

    private void initView(View view) {
        psts_tabs = view.findViewById(R.id.psts_tabs);
        fab_up_slide = view.findViewById(R.id.fab_up_slide);
        sv_switch = view.findViewById(R.id.sv_switch);
        sv_goods_info = view.findViewById(R.id.sv_goods_info);
        vp_recommend = view.findViewById(R.id.vp_recommend);
        fl_content = view.findViewById(R.id.fl_content);
        ll_activity = view.findViewById(R.id.ll_activity);
        ll_comment = view.findViewById(R.id.ll_comment);
        ll_recommend = view.findViewById(R.id.ll_recommend);
        ll_pull_up = view.findViewById(R.id.ll_pull_up);
        tv_goods_title = view.findViewById(R.id.tv_goods_title);
        tv_old_price = view.findViewById(R.id.tv_old_price);
        tv_comment_count = view.findViewById(R.id.tv_comment_count);
        mGoodsCommentLayout = view.findViewById(R.id.mGoodsCommentLayout);
        // The method reference sends SKU-row taps to the same onClick switch as the other views.
        view.findViewById(R.id.mSkuLayout).setOnClickListener(this::onClick);
        view.findViewById(R.id.mViewAll).setOnClickListener(this);
        vp_recommend.setPageIndicator(new int[]{R.drawable.shape_item_index_white, R.drawable.shape_item_index_red});
        vp_recommend.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // OR-ing in the strike-through flag keeps the paint flags the view already had.
        tv_old_price.setPaintFlags(tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        fab_up_slide.hide();
        // Both dialogs are built for every view, but initData binds data into only the one
        // matching spuShowType.
        skuBottomDialog = SkuBottomDialog.Companion.newInstance(getActivity(), minPrice);//新的底部dialog sku选择器
        skuBottomDialog.setOnSkulistener(this);
        skuBottomDialog.setOnProductBuyListener(this);
        skuComposeBottomDialog = SkuComposeBottomDialog.Companion.newInstance(getActivity(), minPrice);//新的底部dialog组合sku选择器
        skuComposeBottomDialog.setOnProductBuyListener(this);
        // The scroll callback needs API 23; below that the video controller is not hidden on
        // scroll. Only a downward scroll (scrollY growing) hides it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sv_goods_info.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (scrollY > oldScrollY) {
                    if (playVideoFragment != null) {
                        playVideoFragment.getmMediaController().hide();
                    }
                }
            });
        }
    }


    /**
     * Does nothing but call setDetailData when dto is null. Comment rule: commentNum 0 with no
     * newComment makes the comment block invisible (its space kept), while commentNum 0 with a
     * newComment still shows it. spuShowType 1 binds the single-SKU dialog, 2 the compose dialog,
     * any other value binds neither.
     */
    private void initData() {
        if (dto != null) {
            tv_new_price.setText(dto.getPriceDesc());
            tv_old_price.setText(dto.getCostPrice());
            tv_goods_title.setText(dto.getTitle());
            tv_goods_content.setText(dto.getDescription());
            tv_desrimation.setText(dto.getSpuDesciption());
            tv_inventory.setText(dto.getStockNum());
            tv_comment_count.setText(String.format("(%s)", dto.getCommentNum()));
            // Only isLike == 1 counts as followed; any other value shows the unfollowed state.
            mAttentionTv.setActivated(dto.getIsLike() == 1);
            mAttentionTv.setText(dto.getIsLike() == 1 ? "已关注" : "关注");
            // 1 and 2 select two different badge labels; every other value hides the badge.
            if (dto.getIsVip() == 1) {
                mIsVip.setVisibility(View.VISIBLE);
                mIsVip.setText("金牌VIP");
            } else if (dto.getIsVip() == 2) {
                mIsVip.setVisibility(View.VISIBLE);
                mIsVip.setText("VIP");
            } else {
                mIsVip.setVisibility(View.GONE);
            }
            List<ActivitiesDto> activitiesDtoList = dto.getActivities();
            if (activitiesDtoList != null && !activitiesDtoList.isEmpty()) {
                mCuxiaoView.setVisibility(View.VISIBLE);
                // Only the first promotion is shown inline; the tap handler passes the whole list
                // to OrderShowDialog.
                tv_activityName.setText(activitiesDtoList.get(0).getType());
                tv_promotion.setText(activitiesDtoList.get(0).getName());
            } else {
                mCuxiaoView.setVisibility(View.GONE);
            }
            if (dto.getCommentNum() <= 0 && dto.getNewComment() == null) {
                mGoodsCommentLayout.setVisibility(View.INVISIBLE);
            } else {
                mGoodsCommentLayout.bindData(dto.getNewComment());
                mGoodsCommentLayout.setVisibility(View.VISIBLE);
            }
            if (dto.getSpuShowType() == 1) {
                skuBottomDialog.bindData(dto.getProducts());
            } else if (dto.getSpuShowType() == 2) {
                skuComposeBottomDialog.bindTitleData(dto.getCurrentProduct(), dto.getSpuProduct(), dto.getIsVip());
                skuComposeBottomDialog.bindSpuContentData(dto.getSpuTitles(), dto.getSpuContents(), dto.getSpuGroups());
            }
        }
        if (dto != null) {
            // Pages are added video first, then images, so page 0 is the video whenever a URL
            // exists; a DTO with a video and images gives two pages with the video at index 0.
            if (!TextUtil.isEmpty(dto.getVideoUrl())) {
                playVideoFragment = PlayVideoFragment.getInstance(dto);
                fragmentList.add(playVideoFragment);
            }
            if (dto.getImageUrls() != null && dto.getImageUrls().length > 0) {
                fragmentList.add(BannerViewFragment.getInstance(dto));
            }
            // A one-element array lets the anonymous callback below swap in a new adapter, since
            // captured locals must be effectively final.
            ShopDetailBannerPagerAdapter[] bannerPagerAdapter = new ShopDetailBannerPagerAdapter[1];
            bannerPagerAdapter[0] = new ShopDetailBannerPagerAdapter(getChildFragmentManager(), fragmentList);
            mBannerViewPager.setAdapter(bannerPagerAdapter[0]);
            mBannerViewPager.setCurrentItem(0);
            // On the video view's destruction the pager is emptied, given a fresh adapter over the
            // same fragment list, reset to page 0, and the video is paused. The callback is only
            // attached when playVideoFragment is non-null, so the pause call has a target.
            viewLifceCall = new VideoViewLifceCall() {
                @Override
                public void onViewDestoryed() {
                    mBannerViewPager.removeAllViews();
                    bannerPagerAdapter[0] = new ShopDetailBannerPagerAdapter(getChildFragmentManager(), fragmentList);
                    mBannerViewPager.setAdapter(bannerPagerAdapter[0]);
                    mBannerViewPager.setCurrentItem(0);
                    playVideoFragment.pauseVideo();
                }

                @Override
                public void onViewPasused() {
                }

                @Override
                public void onViewResumed() {
                }
            };
        }
        // viewLifceCall is null only when dto is null, and then playVideoFragment is null too, so
        // a null callback is never attached.
        if (playVideoFragment != null) {
            playVideoFragment.setViewLifceCall(viewLifceCall);
        }
        setDetailData();
    }

    /**
     * Each call puts a new GoodsDetailFragment carrying the same DTO into fl_content, replacing
     * any previous one. commitAllowingStateLoss lets this run even after state has been saved,
     * with the risk that the change is not restored.
     */
    public void setDetailData() {
        if (dto != null) {
            nowFragment = new GoodsDetailFragment();
            fragmentManager = getChildFragmentManager();
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_content", dto);
            nowFragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Up to three instruction strings fill the three service slots in order; extra entries are
     * ignored, and missing ones leave the layout's text in place.
     */
    private void handleService() {
        List<String> serviceInstructions = KzApplication.getInstance().getServiceInstructions();
        if (serviceInstructions == null) {
            return;
        }
        if (serviceInstructions.size() > 0) {
            mServiceOne.setText(serviceInstructions.get(0));
        }
        if (serviceInstructions.size() > 1) {
            mServiceSecond.setText(serviceInstructions.get(1));
        }
        if (serviceInstructions.size() > 2) {
            mServiceThird.setText(serviceInstructions.get(2));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Scrolls the info back to the top and closes the detail panel, which through
            // onStatucChanged hides this button again.
            case R.id.fab_up_slide:// 回到顶部
                sv_goods_info.smoothScrollTo(0, 0);
                sv_switch.smoothClose(true);
                break;
            case R.id.ll_current_cuxiao:
                // Reads dto directly; the promotion row is only made visible by initData when the
                // activities list is non-empty.
                OrderShowDialog orderShowDialog = new OrderShowDialog(mContext);
                orderShowDialog.showDialog();
                orderShowDialog.setData(dto.getActivities());
                break;
            case R.id.ll_pull_up:// 上拉查看图文详情
                hiddenPlayer();
                sv_switch.smoothOpen(true);
                break;
            case R.id.mSkuLayout:
                // Uses the same spuShowType rule as initData, so the dialog opened is the one that
                // received data.
                if (dto.getSpuShowType() == 1) {
                    skuBottomDialog.showDialog();
                } else if (dto.getSpuShowType() == 2) {
                    skuComposeBottomDialog.showDialog();
                }
                break;
            case R.id.mAttentionTv:
                if (UserUtil.isLogin(activity)) {
                    if (dto != null && !TextUtil.isEmpty(dto.getId())) {
                        showLoading();
                        // isLike 0 sends a follow request; any other value sends a delete request
                        // holding the one product id. The two tag suffixes let onMesssageEvent
                        // tell the replies apart.
                        if (dto.getIsLike() == 0) {
                            CenterDao.getInstance().likeAdd(new IdBody(dto.getId()), getClassName() + "attend");
                        } else {
                            DeleteCartBody body = new DeleteCartBody();
                            ids.clear();
                            ids.add(dto.getId());
                            body.setIds(ids);
                            CenterDao.getInstance().liekDelete(body, getClassName() + "delete");
                        }
                    } else {
                        snackyWarning("商品ID为空");
                    }
                }
                break;
            case R.id.mViewAll:
                // Switches the host activity's pager to page index 2.
                activity.switchToPage(2);
                break;
        }
    }

    /**
     * Hands the shared player view and controller to the video fragment; does nothing when the
     * product has no video.
     */
    public void setViewByPortrait(PLVideoView mVideoView, MediaController mMediaController) {
        if (playVideoFragment != null) {
            playVideoFragment.addPlayerView(mVideoView, mMediaController);
        }
    }

    /**
     * OPEN shows the back-to-top button, locks the host's content pager, shows its title and hides
     * its tabs. Any other status calls onResume directly, undoes each of those steps and shows the
     * banner again that hiddenPlayer hid.
     */
    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        if (status == SlideDetailsLayout.Status.OPEN) {
            fab_up_slide.show();
            activity.vp_content.setNoScroll(true);
            activity.tv_title.setVisibility(View.VISIBLE);
            activity.psts_tabs.setVisibility(View.GONE);
        } else {
            onResume();
            fab_up_slide.hide();
            activity.vp_content.setNoScroll(false);
            activity.tv_title.setVisibility(View.GONE);
            activity.psts_tabs.setVisibility(View.VISIBLE);
            mBannerViewPager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMoveChanged(SlideDetailsLayout.Status status) {
        // A move reported with status CLOSE hides the banner and pauses the video; onStatucChanged
        // shows the banner again once the status is no longer OPEN.
        if (status == SlideDetailsLayout.Status.CLOSE) {
            hiddenPlayer();
        }
    }

    /**
     * Calls the video fragment's onPause directly instead of through the fragment lifecycle.
     */
    private void hiddenPlayer() {
        mBannerViewPager.setVisibility(View.GONE);
        if (playVideoFragment != null) {
            playVideoFragment.onPause();
        }
    }


    /**
     * A null SKU is ignored and the previous selection kept. The stored SKU and count are what
     * getCurrentSku, getProductCount and addCartRequest return or send.
     */
    @Override
    public void onSkuReceive(SkuDto dto, Integer count) {
        if (dto == null) {
            return;
        }
        mCurrentSku = dto;
        productCount = count;
        updateProductInfo(dto, count);
    }

    /**
     * Example: spuContent "Red" with count 2 sets the description to "Red,2件". An empty spuContent
     * leaves the description line unchanged.
     */
    public void updateProductInfo(SkuDto dto, Integer count) {
        tv_new_price.setText(dto.getPriceDesc());
        tv_old_price.setText(dto.getCostPrice());
        tv_goods_title.setText(dto.getTitle());
        tv_inventory.setText(dto.getStockNum());
        if (!TextUtil.isEmpty(dto.getSpuContent())) {
            StringBuilder desriMation = new StringBuilder(dto.getSpuContent()).append(",").append(count).append("件");
            tv_desrimation.setText(desriMation);
        }
    }

    /**
     * Passes the invisible state on to the video fragment when there is one.
     */
    @Override
    protected void loadWhenInvisible() {
        super.loadWhenInvisible();
        if (playVideoFragment != null)
            playVideoFragment.loadWhenInvisible();
    }

    /**
     * Passes the visible state on to the video fragment when there is one.
     */
    @Override
    protected void loadWhenVisible() {
        super.loadWhenVisible();
        if (playVideoFragment != null)
            playVideoFragment.loadWhenVisible();
    }

    /**
     * Loading is cancelled for every NoDataResponse, whatever its tag. A non-zero retCode leaves
     * the follow state unchanged and shows no message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMesssageEvent(NoDataResponse response) {
        cancelLoading();
        if (TextUtils.equals((CharSequence) response.getTag(), getClassName() + "attend")) {
            if (response.getRetCode() == 0) {
                snackySucess("关注成功");
                updateAttention(true);
            }
        } else if (isWantResult((String) response.getTag(), getClassName() + "delete")) {
            if (response.getRetCode() == 0) {
                updateAttention(false);
                snackySucess("已取消关注");
            }
        }
    }

    /**
     * Skipped when the fragment is detached or the view is gone. Updating dto keeps the next tap
     * sending the opposite request.
     */
    private void updateAttention(boolean isAttention) {
        if (getActivity() == null || mAttentionTv == null) {
            return;
        }
        mAttentionTv.setActivated(isAttention);
        mAttentionTv.setText(isAttention ? "已关注" : "关注");
        dto.setIsLike(isAttention ? 1 : 0);
    }

    /**
     * The order-confirmation reply opens AddOrderFragment with the OrderConfirmDto. The add-cart
     * reply posts the new cart count under "cart_count" on EventBus and updates the host's cart
     * badge. Replies whose object is of another type are ignored after the loading spinner is
     * cancelled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMesssageEvent(BaseDto dto) {
        cancelLoading();
        if (TextUtils.equals(dto.getTag(), getClassName() + Constants.ACTION_LOGIN_SUCCESS)) {//确认订单
            if (dto.getObject() instanceof OrderConfirmDto) {
                OrderConfirmDto orderConfirmDto = (OrderConfirmDto) dto.getObject();
                AddOrderFragment.Companion.openFragment(mContext, orderConfirmDto);
            }
        } else if (TextUtils.equals(dto.getTag(), getClassName() + "addCart")) {
            if (dto.getObject() instanceof AddCartDto) {
                AddCartDto cartDto = (AddCartDto) dto.getObject();
                EventBus.getDefault().post(new EventDao(cartDto.getCartCount(), "cart_count"));
                activity.updateCartBadge(cartDto.getCartCount());
            }
        }
    }

    /**
     * isSelect 0 returns before any request. Otherwise one SKU is ordered: price "12.5" with count
     * 2 gives totalPrice 25.0, formatted by BissUtil.priceFormat. A non-numeric price makes
     * Float.parseFloat throw. The tag reuses the ACTION_LOGIN_SUCCESS constant, which is how the
     * BaseDto subscriber routes the reply to the order page.
     */
    @Override
    public void onProductBuy(SkuDto dto, Integer count) {
        if (dto.isSelect() == 0) {
            return;
        }
        showLoading();
        List<String> skuIds = new ArrayList<>();
        List<Integer> buyNums = new ArrayList<>();
        List<String> skuPrices = new ArrayList<>();
        skuIds.add(dto.getId());
        buyNums.add(count);
        skuPrices.add(dto.getPrice());
        float totalPrice = count * Float.parseFloat(dto.getPrice());
        ConfirmOrderBody body = new ConfirmOrderBody();
        body.setSkuIds(skuIds);
        body.setBuyNums(buyNums);
        body.setSkuPrices(skuPrices);
        body.setTotalPrice(BissUtil.priceFormat(totalPrice));
        SortMessageCartDao.getInstance().confirmOrder(body, getClassName() + Constants.ACTION_LOGIN_SUCCESS);
    }

    /**
     * The last SKU accepted by onSkuReceive, or null before any.
     */
    public SkuDto getCurrentSku() {
        return mCurrentSku;
    }

    /**
     * The count from the last onSkuReceive, or 0 before any.
     */
    public int getProductCount() {
        return productCount;
    }

    /**
     * Sends the stored SKU and count; counts go as strings here, unlike the Integer list in the
     * order body. The reply arrives in the BaseDto subscriber under the "addCart" tag.
     */
    public void addCartRequest() {
        showLoading();
        List<String> skuIds = new ArrayList<>();
        List<String> buyNums = new ArrayList<>();
        skuIds.add(mCurrentSku.getId());
        buyNums.add(String.valueOf(productCount));
        JoinCartBody body = new JoinCartBody(skuIds, buyNums);
        SortMessageCartDao.getInstance().addCart(body, getClassName() + "addCart");
    }

    /**
     * Opens the single-SKU dialog without checking spuShowType, so it may show a dialog that was
     * never bound.
     */
    public void showSkuDialog() {
        if (skuBottomDialog != null) {
            skuBottomDialog.showDialog();
        }
    }

    /**
     * Opens the compose dialog without checking spuShowType.
     */
    public void showComposeSkuDialog() {
        if (skuComposeBottomDialog != null) {
            skuComposeBottomDialog.showDialog();
        }
    }
}
