/*
 * Shows one product's detail screen. The product id and an optional cover image come from the
 * launching Intent, and the id is sent as a product-info request tagged with this screen's tag.
 * When the matching ShopDetailDto arrives over EventBus, init builds three pager pages from it and
 * wires the tab strip, and the click handlers then act on the loaded dto and the first page's SKU
 * dialogs. Sharing is a second tagged round trip: a registration request first, then a WeChat
 * mini-program share. A video view handed in by the first page can be moved into a full-screen
 * frame for landscape and handed back for portrait.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gxz.PagerSlidingTabStrip;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.adapter.ItemTitlePagerAdapter;
import com.zenvitor.kzsc.house.base.BaseActivity;
import com.zenvitor.kzsc.house.base.KzApplication;
import com.zenvitor.kzsc.house.body.IdBody;
import com.zenvitor.kzsc.house.dao.SortMessageCartDao;
import com.zenvitor.kzsc.house.dao.WebDao;
import com.zenvitor.kzsc.house.dialog.ShareDialog;
import com.zenvitor.kzsc.house.dto.BaseDto;
import com.zenvitor.kzsc.house.dto.ShopDetailDto;
import com.zenvitor.kzsc.house.dto.SystemMessageInfoDto;
import com.zenvitor.kzsc.house.dto.local.EventDao;
import com.zenvitor.kzsc.house.dto.local.ShareDto;
import com.zenvitor.kzsc.house.fragment.index.ShopCartFragment;
import com.zenvitor.kzsc.house.fragment.views.GoodsCommentFragment;
import com.zenvitor.kzsc.house.fragment.views.GoodsDetailFragment;
import com.zenvitor.kzsc.house.fragment.views.GoodsInfoFragment;
import com.zenvitor.kzsc.house.manmager.IMKfManager;
import com.zenvitor.kzsc.house.manmager.ShareManager;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.house.widget.NoScrollViewPager;
import com.zenvitor.kzsc.house.widget.MediaController;
import com.zenvitor.kzsc.house.widget.badgeview.BGABadgeFrameLayout;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import mlxy.utils.T;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情页
 */
public class ShopDetailsActivity extends BaseActivity implements View.OnTouchListener, ViewPager.OnPageChangeListener {
    private String shopId;
    /**
     * Stays null when the screen was opened through the single-argument openActivity; it is used
     * as the share image.
     */
    private String imageCover;
    private ShareDialog shareDialog;
    /**
     * Null until the product-info reply arrives; the click handlers and share check it before use.
     */
    private ShopDetailDto dto;
    /**
     * Filled by init in page order, so its indexes match the tab titles and PAGER_COMMENT.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    public PagerSlidingTabStrip psts_tabs;
    public NoScrollViewPager vp_content;
    public TextView tv_title;
    private GoodsInfoFragment goodsInfoFragment;
    private GoodsDetailFragment goodsDetailFragment;
    private GoodsCommentFragment goodsCommentFragment;
    private RelativeLayout mDetailLayout;
    private FrameLayout mPlayLayout;
    private View mBottomButtonLayout;
    /**
     * These three fields are assigned by ShopDetailsActivity_ViewBinding, not by init.
     */
    @BindView(R.id.tv_at_once)        TextView mBuyNow;
    @BindView(R.id.mChartView)        BGABadgeFrameLayout mChartView;
    @BindView(R.id.mShopCart)         BGABadgeFrameLayout mShopCart;
    /**
     * True from setViewByLandscape until setViewByPortrait; it decides whether onTouch consumes
     * touches on the play frame.
     */
    private boolean landSpace = false;
    // 视频播放相关
    private PLVideoView plVideoView;
    private MediaController mediaController;

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // Read here so the id is ready when initView sends the request.
        shopId = getIntent().getStringExtra("key_id");
        imageCover = getIntent().getStringExtra("key_content");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The loading indicator stays up until a BaseDto reaches one of the subscribers, which
        // cancel it.
        showLoading();
        IdBody idBody = new IdBody();
        idBody.setId(shopId);
        // The reply comes back asynchronously as a BaseDto whose tag equals getClassNameTag();
        // onMessageEvent(BaseDto) filters on that tag.
        SortMessageCartDao.getInstance().productInfo(idBody, getClassNameTag());
    }

    /**
     * 打开界面
     *
     * @param shopId
     */
    public static void openActivity(Context context, String shopId) {
        // No key_content extra is put, so imageCover ends up null for this entry point.
        context.startActivity(new Intent(context, ShopDetailsActivity.class)
                .putExtra("key_id", shopId));
    }

    /**
     * 打开界面
     *
     * @param shopId
     * @param imageCover
     */
    public static void openActivity(Context context, String shopId, String imageCover) {
        context.startActivity(new Intent(context, ShopDetailsActivity.class)
                .putExtra("key_id", shopId)
                .putExtra("key_content", imageCover));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseDto message) {
        // Loading is cancelled before the tag check, so any delivered BaseDto hides it, even one
        // meant for another screen.
        cancelLoading();
        if (!TextUtils.equals(getClassNameTag(), message.getTag())) {
            return;
        }
        // Replies with the right tag but another payload type are ignored here.
        if (message.getObject() instanceof ShopDetailDto) {
            // 获取商品信息成功
            dto = (ShopDetailDto) message.getObject();
            init(dto);
        }
    }

    /**
     * Views are looked up here instead of in initView, so mDetailLayout, mPlayLayout and the pager
     * stay null until the product has loaded. The info page gets the dto under key_content, the
     * detail page gets the whole dto, and the comment page gets only its id.
     */
    public void init(ShopDetailDto dto) {
        psts_tabs = findViewById(R.id.psts_tabs);
        vp_content = findViewById(R.id.vp_content);
        tv_title = findViewById(R.id.tv_title);
        mPlayLayout = findViewById(R.id.mPlayLayout);
        mDetailLayout = findViewById(R.id.mDetailLayout);
        mBottomButtonLayout = findViewById(R.id.linear_out);
        // 商品、详情、评价三个页面
        goodsInfoFragment = new GoodsInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_content", dto);
        goodsInfoFragment.setArguments(bundle);
        fragmentList.add(goodsInfoFragment);
        goodsDetailFragment = GoodsDetailFragment.getInstance(dto);
        fragmentList.add(goodsDetailFragment);
        goodsCommentFragment = GoodsCommentFragment.Companion.newInstance(dto.getId());
        fragmentList.add(goodsCommentFragment);
        ItemTitlePagerAdapter adapter = new ItemTitlePagerAdapter(getSupportFragmentManager(), fragmentList, new String[]{"商品", "详情", "评价"});
        vp_content.setAdapter(adapter);
        // A limit of 3 covers all three pages, so none of them is destroyed when the user swipes
        // between them.
        vp_content.setOffscreenPageLimit(3);
        vp_content.setCurrentItem(0);
        psts_tabs.setViewPager(vp_content); // 设置关联ViewPager

        psts_tabs.setSmoothScrollWhenClickTab(true);
        mPlayLayout.setOnTouchListener(this);
        // Set after setViewPager so page changes seen by the tab strip are forwarded to
        // onPageSelected, which toggles the bottom bar.
        psts_tabs.setOnPageChangeListener(this);
        // Starts the cart badge from the count held by the application.
        updateCartBadge(KzApplication.getShopCartCount());
    }

    /**
     * Click events arrive through the debounced listeners set up in
     * ShopDetailsActivity_ViewBinding.
     */
    @OnClick({R.id.ll_back, R.id.tv_at_once, R.id.tv_add_cart, R.id.mShareView, R.id.mShopCart, R.id.mChartView})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_at_once:
                // Users who are not logged in are sent to login. For logged-in users, spuShowType
                // 1 opens the single-SKU dialog, with a tip when no SKU is chosen yet, and 2 opens
                // the compose dialog; any other value does nothing.
                if (UserUtil.isLogin(this)) {
                    // 立即购买
                    if (dto == null) break;
                    if (dto.getSpuShowType() == 1) {
                        if (goodsInfoFragment != null) {
                            if (goodsInfoFragment.getCurrentSku() != null) {
                                goodsInfoFragment.showSkuDialog();
                            } else {
                                goodsInfoFragment.showSkuDialog();
                                snackyTip("请选择规格");
                            }
                        }
                    } else if (dto.getSpuShowType() == 2) {
                        if (goodsInfoFragment != null) {
                            goodsInfoFragment.showComposeSkuDialog();
                        }
                    }
                } else {
                    LoginStepOneActivity.open(this);
                }
                break;
            case R.id.tv_add_cart:
                // Follows the same branches as buy-now but shows no tip; the dialog opened decides
                // what happens next.
                if (UserUtil.isLogin(this)) {
                    // 添加到购物车
                    if (dto == null) break;
                    if (dto.getSpuShowType() == 1) {
                        if (goodsInfoFragment != null) {
                            if (goodsInfoFragment.getCurrentSku() != null) {
                                goodsInfoFragment.showSkuDialog();
                            } else {
                                goodsInfoFragment.showSkuDialog();
                            }
                        }
                    } else if (dto.getSpuShowType() == 2) {
                        if (goodsInfoFragment != null) {
                            goodsInfoFragment.showComposeSkuDialog();
                        }
                    }
                } else {
                    LoginStepOneActivity.open(this);
                }
                break;
            case R.id.mShareView:
                showLoading();
                // The reply is matched in onMesssageEvent by the tag with "share" appended.
                WebDao.getInstance().registerShare(getClassNameTag() + "share");
                break;
            case R.id.mShopCart:
                ShopCartFragment.openFragment(this, getClassNameTag());
                break;
            case R.id.mChartView:
                // When the user is not logged in or the product is not loaded, the tap does
                // nothing, with no login prompt. Otherwise the goods info is copied to the
                // clipboard before the chat opens at the dto's wxKefuUrl.
                if (UserUtil.isLogin(this) && dto != null) {
                    UserUtil.copyGoodsInfoToClipboard(this, dto);
                    IMKfManager.get(this).startChart(dto.getWxKefuUrl());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDao eventDao) {
        if (eventDao == null) return;
        // For example, a count of 3 shows the badge text "3", while 0 or below hides the badge.
        if (eventDao.getEventType().equals("customer_service_message_count")) {
            int unRead = eventDao.getCount();
            if (unRead > 0) {
                // 显示未读数
                mChartView.showTextBadge(unRead + "");
            } else {
                mChartView.hiddenBadge();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMesssageEvent(BaseDto message) {
        cancelLoading();
        // Matches the tag built in onClick, for example getClassNameTag() followed by "share".
        if (TextUtils.equals(message.getTag(), getClassNameTag() + "share")) {
            if (message.getObject() instanceof ShareDto) {
                // 分享微信小程序
                ShareDto shareDto = (ShareDto) message.getObject();
                share(shareDto);
            }
        } else if (message.getTag().equals(getClassNameTag() + "·")) {
            if (message.getObject() instanceof SystemMessageInfoDto) {
                SystemMessageInfoDto dto = (SystemMessageInfoDto) message.getObject();
            }
        }
    }

    /**
     * 分享商品到小程序
     */
    private void share(ShareDto shareDto) {
        if (!UserUtil.isLogin(this)) {
            T.showShort(this, "请先登录");
            return;
        }
        if (shareDto == null || dto == null) return;
        // With shopId "42" the path becomes "pages/index/index?goodsId=42".
        String path = "pages/index/index?goodsId=" + shopId;
        shareDto.setShareLink(shareDto.getShareLink());
        // The title and description come from the loaded product; the image comes from the Intent
        // cover, which may be null.
        shareDto.setShareTitle(dto.getTitle());
        shareDto.setShareDescription(dto.getDescription());
        shareDto.setShareImageUrl(imageCover);
        shareDto.setPath(path);
        ShareManager.Companion.instance(this).shareMiniProgram(shareDto, SHARE_MEDIA.WEIXIN);
    }

    /**
     * Does nothing before init, because vp_content is still null; otherwise it switches pages with
     * animation.
     */
    public void switchToPage(int position) {
        if (vp_content != null) {
            vp_content.setCurrentItem(position, true);
        }
    }

    /**
     * Index of the comment page, the third entry added in init.
     */
    public static final int PAGER_COMMENT = 2;

    /**
     * 横屏播放视频
     */
    public void setViewByLandscape(PLVideoView plVideoView, MediaController mediaController) {
        landSpace = true;
        this.plVideoView = plVideoView;
        this.mediaController = mediaController;
        // The details are made INVISIBLE rather than GONE, so their layout is kept for the return
        // to portrait.
        mDetailLayout.setVisibility(View.INVISIBLE);
        mPlayLayout.setVisibility(View.VISIBLE);
        if (mPlayLayout != null) {
            mPlayLayout.removeAllViews();
            // 添加视频播放视图
            if (plVideoView.getParent() != null) {
                ((FrameLayout) plVideoView.getParent()).removeView(plVideoView);
            }
            mPlayLayout.addView(plVideoView);
            // 添加video控制器
            if (mediaController != null) {
                ((FrameLayout) mediaController.getParent()).removeView(mediaController);
            }
            mPlayLayout.addView(mediaController);
        }
        if (plVideoView.getPlayerState() != PlayerState.PLAYING) {
            plVideoView.start();
        }
    }

    /**
     * Expects an earlier setViewByLandscape call, since it pauses the stored plVideoView before
     * the info page takes the views back.
     */
    public void setViewByPortrait() {
        landSpace = false;
        mDetailLayout.setVisibility(View.VISIBLE);
        mPlayLayout.setVisibility(View.INVISIBLE);
        plVideoView.pause();
        if (goodsInfoFragment != null) goodsInfoFragment.setViewByPortrait(plVideoView, mediaController);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (landSpace && mediaController != null) {
            mediaController.onTouchEvent(event);
        }
        return landSpace;
    }

    @Override
    public void onBackPressed() {
        // In any non-portrait orientation, back only requests portrait; a later back press in
        // portrait closes the screen normally.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        if (i == PAGER_COMMENT) {
            mBottomButtonLayout.setVisibility(View.GONE);
        } else {
            mBottomButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Public so other components can refresh the badge; a count of 0 or below hides it.
     */
    public void updateCartBadge(int count) {
        if (count > 0) {
            mShopCart.showTextBadge(count + "");
        } else {
            mShopCart.hiddenBadge();
        }
    }

    /**
     * Exposes the bound buy-now button; it is null before binding and after unbind.
     */
    public TextView getBuyNow() {
        return mBuyNow;
    }

}
