/*
 * Hosts five fragments in a pager driven by an AlphaTabsIndicator and keeps the message and cart
 * tab badges up to date. initView builds the adapter and sends a system-info request tagged with
 * this activity's class tag. The reply arrives through the EventBus handler for BaseDto, which
 * stores settings in KzApplication, sets the map API key and refreshes the badges. Cart counts
 * also arrive as EventDao events, and a login-success string triggers a fresh request. The message
 * and cart tabs ignore touches while logged out, and leaving requires two back presses within two
 * seconds.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.activity.chat.MessageFragment;
import com.zenvitor.kzsc.house.base.KzApplication;
import com.zenvitor.kzsc.house.body.NoDataBody;
import com.zenvitor.kzsc.house.body.SysInfoBody;
import com.zenvitor.kzsc.house.dao.IndexDao;
import com.zenvitor.kzsc.house.dao.WebDao;
import com.zenvitor.kzsc.house.dialog.ProtocalDialogFragment;
import com.zenvitor.kzsc.house.dto.BaseDto;
import com.zenvitor.kzsc.house.dto.SysInfoDto;
import com.zenvitor.kzsc.house.dto.SystemMessageInfoDto;
import com.zenvitor.kzsc.house.dto.WebContentDto;
import com.zenvitor.kzsc.house.dto.local.EventDao;
import com.zenvitor.kzsc.house.fragment.center.CenterFragment;
import com.zenvitor.kzsc.house.fragment.classify.ClassifyFragment;
import com.zenvitor.kzsc.house.fragment.index.IndexFragment;
import com.zenvitor.kzsc.house.fragment.index.ShopCartFragment;
import com.zenvitor.kzsc.house.manmager.IMKfManager;
import com.zenvitor.kzsc.house.utils.ACache;
import com.zenvitor.kzsc.house.utils.Constants;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.house.widget.NoScrollViewPager;
import com.zenvitor.kzsc.house.widget.alphatabs.AlphaTabView;
import com.zenvitor.kzsc.house.widget.alphatabs.AlphaTabsIndicator;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 承载首页各 Tab 的 Fragment
 */

public class IndexTabActivity extends CheckPermissionsActivity implements View.OnTouchListener {


    /**
     * Set to the current instance in initView so other code can reach this screen statically.
     */
    public static IndexTabActivity activity;
    /**
     * Added to the server's news count when the message badge total is computed.
     */
    private int rongMessageCount;
    /**
     * Both tab views are looked up by position in initView and are null before it runs, which is
     * why the badge methods check them for null.
     */
    private AlphaTabView mMessageTab;
    private AlphaTabView mShopCartTab;


    public static void open(Context activity) {
        Intent intent = new Intent(activity, IndexTabActivity.class);
        activity.startActivity(intent);
    }

    /**
     * onNewIntent only checks that this extra is non-empty and then jumps to the first tab; the
     * value itself is never read.
     */
    public static void openIndex(Context activity, String type) {
        Intent intent = new Intent(activity, IndexTabActivity.class);
        intent.putExtra("EXTRA_POSITION", type);
        activity.startActivity(intent);
    }


    @BindView(R.id.mTabsIndicator) AlphaTabsIndicator mTabsIndicator;
    @BindView(R.id.mNoViewPager) NoScrollViewPager mViewPager;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String position = intent.getStringExtra("EXTRA_POSITION");
        if (!TextUtils.isEmpty(position)) {
            mTabsIndicator.setTabCurrenItem(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_index;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        activity = this;
        IMKfManager.get(activity);
        MainAdapter adapter = new MainAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // A limit of 5 covers every other page of the five-page adapter, so no tab fragment is
        // torn down when switching tabs.
        mViewPager.setOffscreenPageLimit(5);
        mTabsIndicator.setViewPager(mViewPager);
        mTabsIndicator.setTabCurrenItem(0);
        // Positions 2 and 3 match the MessageFragment and ShopCartFragment slots in MainAdapter;
        // reordering the adapter means changing these indices too.
        mMessageTab = mTabsIndicator.getTabView(2);
        mShopCartTab = mTabsIndicator.getTabView(3);
        mMessageTab.setOnTouchListener(this);
        mShopCartTab.setOnTouchListener(this);
        // The tag lets onMessageEvent recognise this request's reply among BaseDto events posted
        // for other screens.
        IndexDao.getInstance().getInfoSystem(new SysInfoBody(), getClassNameTag());
    }


    private void showProtocalDialog() {

        // A cached value of "1" skips the dialog; a missing value defaults to "0", so the dialog
        // is shown.
        String protocalupdate = ACache.get(this).getAsString("KEY_PROTOCAL_AGREE", "0");
        if ("1".equals(protocalupdate)) {
            return;
        }

        ProtocalDialogFragment protocalDialog = ProtocalDialogFragment.Companion.newInstance();
        protocalDialog.setOnProtocalClickListener(new ProtocalDialogFragment.OnProtocalClickListener() {
            @Override
            public void onProtocalClick(String type) {
                // The loading indicator stays until the tagged WebContentDto reply reaches
                // onMessageEvent, which cancels it and opens WebViewActivity with the content.
                showLoading();
                if (type.equals(ProtocalDialogFragment.Companion.getPRIVACY_PROTOCAL())) {
                    WebDao.getInstance().concealMessage(new NoDataBody(), getClassNameTag());
                } else {
                    WebDao.getInstance().registerAgreement(new NoDataBody(), getClassNameTag());
                }
            }
        });
        protocalDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch, so a logged-out user cannot select the message or
        // cart tab; returning false lets the tab's normal handling run.
        if (!UserUtil.isLogin(this)) return true;
        return false;
    }

    /** 记录第一次按下返回键的时间 */
    private long firstTime = 0;
    /**
     * Maximum gap in milliseconds between two back presses for the app to exit.
     */
    private static long EXIT_INTERVAL = 2000;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    long secondTime = System.currentTimeMillis();
                    // A first press at t=10000 with firstTime 0 gives a gap of 10000 > 2000, so a
                    // toast is shown and firstTime becomes 10000; a press at 11500 gives 1500, so
                    // the app exits.
                    if (secondTime - firstTime > EXIT_INTERVAL) {

                        Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                        firstTime = secondTime;
                    } else {
                        finish();
                        System.exit(0);
                    }
                    // Both branches consume the key, so the default back handling, which would
                    // finish the activity on the first press, never runs.
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK so it receives the results of screens
        // it started from here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseDto baseDto) {
        // cancelLoading only runs for replies carrying this screen's tag.
        if (!TextUtils.equals(baseDto.getTag(), getClassNameTag())) return;
        cancelLoading();
        if (baseDto.getObject() instanceof SysInfoDto) {
            SysInfoDto sysInfoDto = (SysInfoDto) baseDto.getObject();
            KzApplication.getInstance().setServiceInstructions(sysInfoDto.getServiceInstructions());
            KzApplication.getInstance().setBannerDelayTime(sysInfoDto.getBannerDelayTime());
            // The map key is replaced only when the server sends a non-empty one; otherwise the
            // existing key stays in use.
            if (!TextUtils.isEmpty(sysInfoDto.getGaodeKey())) {
                KzApplication.getInstance().setGaodeKey(sysInfoDto.getGaodeKey());
                AMapLocationClient.setApiKey(sysInfoDto.getGaodeKey());
            }

            updateBadge(sysInfoDto);
        } else if (baseDto.getObject() instanceof SystemMessageInfoDto) {
            SystemMessageInfoDto systemMessageInfoDto = (SystemMessageInfoDto) baseDto.getObject();
            UserUtil.saveImUserInfo(systemMessageInfoDto);
        } else if (baseDto.getObject() instanceof WebContentDto) {
            WebContentDto content = (WebContentDto) baseDto.getObject();
            WebViewActivity.open(this, content);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDao event) {
        if (TextUtils.equals(event.getEventType(), "cart_count")) {
            updateCartBadge(event.getCount());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (TextUtils.equals(event, Constants.ACTION_LOGIN_SUCCESS)) {
            // Re-requests system info after login so the badges and stored settings reflect the
            // logged-in account.
            IndexDao.getInstance().getInfoSystem(new SysInfoBody(), getClassNameTag());
        }
    }

    /**
     * Besides updating badges, stores the minimum price and cart count globally. With a news count
     * of 3 and rongMessageCount 0 the message tab shows 3; when both are 0 its badge is removed.
     */
    private void updateBadge(SysInfoDto sysInfoDto) {
        if (sysInfoDto == null) {
            return;
        }
        KzApplication.setMinPrice(sysInfoDto.getMinPrice());

        if (mMessageTab != null) {
            int sum = sysInfoDto.getSysNewsCount() + rongMessageCount;
            if (sum == 0) {

                mMessageTab.removeShow();

            } else {
                mMessageTab.showNumber(sum);
            }
        }
        KzApplication.setShopCartCount(sysInfoDto.getCartCount());
        updateCartBadge(sysInfoDto.getCartCount());
    }


    private void updateCartBadge(int count) {
        if (mShopCartTab != null) {
            // A count of 0 removes the badge instead of showing a zero.
            if (count == 0) {

                mShopCartTab.removeShow();

            } else {
                mShopCartTab.showNumber(count);
            }
        }
    }

    private IndexFragment indexFragment;

    /**
     * Fragments are created once in the constructor and handed out by position, so getItem returns
     * the same instance each time; list order fixes tab order, which initView relies on for the
     * badge tabs.
     */
    private class MainAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        MainAdapter(FragmentManager fm) {
            super(fm);

            // Kept in a field so the home fragment stays reachable from the activity.
            indexFragment = IndexFragment.newInstance();
            fragments.add(indexFragment);

            fragments.add(ClassifyFragment.newInstance());
            fragments.add(MessageFragment.Companion.newInstance());
            fragments.add(ShopCartFragment.newInstance());
            fragments.add(CenterFragment.newInstance());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
