/*
 * Runs the home screen: a tab pager whose tabs come from a navigation-list request for the current
 * area. On view creation it builds a one-shot location client. It then either reuses the stored
 * area id to load the tabs, or asks for system info and the device location. Replies arrive as
 * EventBus events. A ResultDto rebuilds the parallel title and fragment lists and feeds them to
 * the pager adapter. A SysInfoDto stores price and banner settings, adopts the server's area if it
 * differs, and may show an update or reward popup. Login-success and area-selection events reload
 * the tabs.
 */
package com.zenvitor.kzsc.house.fragment.index;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.activity.index.IndexTabActivity;
import com.zenvitor.kzsc.house.activity.index.LoginStepOneActivity;
import com.zenvitor.kzsc.house.adapter.IndexFragmentPagerAdapter;
import com.zenvitor.kzsc.house.base.BaseFragment;
import com.zenvitor.kzsc.house.base.KzApplication;
import com.zenvitor.kzsc.house.body.NoDataBody;
import com.zenvitor.kzsc.house.body.SysInfoBody;
import com.zenvitor.kzsc.house.dao.IndexDao;
import com.zenvitor.kzsc.house.dialog.PermissionLocationFragment;
import com.zenvitor.kzsc.house.dialog.PermissionLocationTipsFragment;
import com.zenvitor.kzsc.house.dto.BaseDto;
import com.zenvitor.kzsc.house.dto.CreditInfoDto;
import com.zenvitor.kzsc.house.dto.HomeListNavDto;
import com.zenvitor.kzsc.house.dto.ProvinceCityAreaDto;
import com.zenvitor.kzsc.house.dto.ResultDto;
import com.zenvitor.kzsc.house.dto.SelectBaseDto;
import com.zenvitor.kzsc.house.dto.SysInfoDto;
import com.zenvitor.kzsc.house.dto.VersionInfoDto;
import com.zenvitor.kzsc.house.listener.OnSelectListener;
import com.zenvitor.kzsc.house.utils.ACache;
import com.zenvitor.kzsc.house.utils.Constants;
import com.zenvitor.kzsc.house.utils.L;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.house.view.RewardWindowPop;
import com.zenvitor.kzsc.house.view.UpdateWindowPop;
import com.zenvitor.kzsc.house.widget.HeadIndexLayout;
import com.zenvitor.kzsc.house.widget.dropdownmenu.DropDownSelectMenu;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

/**
 * Describ:首页
 */
public class IndexFragment extends BaseFragment {

    @BindView(R.id.mHeaderLayout)
    HeadIndexLayout mHeaderLayout;
    @BindView(R.id.common_TabLayout_index)
    SlidingTabLayout tablayout_index;
    @BindView(R.id.image_drop)
    ImageView image_drop;
    @BindView(R.id.index_viewpager)
    ViewPager index_viewpager;
    /**
     * Kept parallel to title: entry i of title labels fragment i. Both are cleared and refilled on
     * every navigation result, and these same list objects are handed to the adapter.
     */
    private List<Fragment> fragmentLis = new ArrayList<>();
    public List<String> title = new ArrayList<>();
    private IndexFragmentPagerAdapter adapter;
    /**
     * 当前选中标签的下标
     */
    final int[] currentPosition = {0};
    private ProvinceCityAreaDto areaDto;
    private String areaId;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * firtstRequetSuccessed turns true on the first navigation result and is never reset.
     * aleadyfirtstRequet is set only when no area was stored, which enables the retry in
     * loadWhenVisible.
     */
    private boolean firtstRequetSuccessed = false;
    private boolean aleadyfirtstRequet = false;
    private PermissionLocationTipsFragment locationTipsFragment;

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sell;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onFragmentCreateView(View view, Bundle savedInstanceState) {
        super.onFragmentCreateView(view, savedInstanceState);
        // Must run before setAreaInfo, because setAreaInfo can reach startLocation, which uses
        // locationClient.
        initLocation();
        setAreaInfo();
    }

    private void setAreaInfo() {
        // A stored area lets the tabs load at once. Without one, the area must come from a
        // system-info reply before any tabs can be requested.
        if (!TextUtils.isEmpty(UserUtil.getAreadId())){
            areaId= UserUtil.getAreadId();
            mHeaderLayout.getmLeftView().setText(UserUtil.getAreaName());
            requestHomeList();
        }else {
            aleadyfirtstRequet=true;
            // Sends the stored coordinates first. getCurrentPosition may then send a second
            // system-info request with fresh or empty coordinates, and the same handler processes
            // both replies.
            requestSysInfo();
            getCurrentPosition();
        }
    }

    public void requestHomeList(){
        // The reply comes back asynchronously as a BaseDto event tagged with getClassName(), which
        // onMessageEvent(BaseDto) checks with isWantResult.
        IndexDao.getInstance().homeListNav(new NoDataBody(),getClassName());
    }
    public void requestSysInfo(){
        SysInfoBody body=new SysInfoBody();
        body.setLongitude(UserUtil.getLongitude());
        body.setLatitude(UserUtil.getLatitude());
        IndexDao.getInstance().getInfoSystem(body,getClassName());
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUserVisibleHint(true);
    }

    /**
     * EventBus接收广播
     *
     * @param message 接收的字符串
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // Other strings are ignored. A login re-runs the area logic so the tabs match the stored
        // area.
        if (TextUtils.equals(message, Constants.ACTION_LOGIN_SUCCESS)) {
            setAreaInfo();
        }
    }

    @Override
    protected void loadWhenVisible() {
        super.loadWhenVisible();

        // Retries only on the no-stored-area path and only until a navigation result has arrived.
        // It requests the navigation list directly, not system info.
        if (aleadyfirtstRequet && !firtstRequetSuccessed) {
                IndexDao.getInstance().homeListNav(new NoDataBody(), getClassName());

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseDto dto) {
        // Loading is cancelled for every BaseDto event, before the tag check, so events meant for
        // other screens also clear it.
        cancelLoading();
        if (!isWantResult(dto.getTag())) {
            return;
        }
        // Each navigation entry becomes one tab: an empty sort gives a TabFirstFragment for the
        // current areaId, anything else an IndexSecondFragment built from the entry. For example,
        // [{A, sort ""}, {B, sort "2"}] gives titles [A, B] and fragments [TabFirst(areaId),
        // IndexSecond(B)].
        if (dto.getObject() instanceof ResultDto ) {
            ResultDto  resultDto=(ResultDto )dto.getObject();
            List<HomeListNavDto> list=resultDto.getResults();
            if (!firtstRequetSuccessed) {
                firtstRequetSuccessed = true;
            }
            title.clear();
            fragmentLis.clear();
            String homepageName=null;
            for (HomeListNavDto infoBeans : list) {
                homepageName=infoBeans.getName();
                title.add(homepageName);
                if (TextUtils.isEmpty(infoBeans.getSort())) {
                    fragmentLis.add(TabFirstFragment.getInstance(areaId));
                } else {
                    fragmentLis.add(IndexSecondFragment.getInstance(infoBeans));
                }
            }
            initData();
            cancelLoading();
        }else   if (dto.getObject() instanceof SysInfoDto) {
            SysInfoDto infoDto = (SysInfoDto) dto.getObject();
            if (infoDto!=null){
                KzApplication.setMinPrice(infoDto.getMinPrice());
                KzApplication.getInstance().setMaxPrice(infoDto.getMaxPrice());
                KzApplication.getInstance().setBannerDelayTime(infoDto.getBannerDelayTime());
            }
            // On the no-stored-area path the stored id is empty, so the server's area is always
            // adopted, saved and used to request tabs. With a stored id, a new request is sent
            // only when the server returns a different area.
            if (TextUtils.isEmpty(UserUtil.getAreadId())|| !UserUtil.getAreadId().equals(infoDto.getAreaId())){
                areaId = infoDto.getAreaId();
                mHeaderLayout.getmLeftView().setText(infoDto.getAreaName());
                UserUtil.setAreadId(areaId);
                UserUtil.setAreaName(infoDto.getAreaName());
                requestHomeList();
            }
            VersionInfoDto versionInfoDto = infoDto.getVersionInfo();
            if (versionInfoDto != null) {
                String content = versionInfoDto.getName();
                String text = versionInfoDto.getContent();
                int type = versionInfoDto.getType();
                String updateUrl = versionInfoDto.getUrl();
                String version = versionInfoDto.getVersion();
                // Type 1 and type 2 each show an UpdateWindowPop, differing only in the flag
                // passed to setData, which runs after show. Any other type, or no version info,
                // falls through to creditInfo, so the reward check runs only when no update popup
                // appears.
                switch (type) {
                    case 1:
                        UpdateWindowPop forceupdateWindowPop=new UpdateWindowPop(mContext);
                        forceupdateWindowPop.show();
                        forceupdateWindowPop.setData(false,versionInfoDto);
                        break;
                    case 2:
                        UpdateWindowPop updateWindowPop=new UpdateWindowPop(mContext);
                        updateWindowPop.show();
                        updateWindowPop.setData(true,versionInfoDto);
                        break;
                    default:
                        creditInfo(infoDto);
                        break;
                }
            } else {
                creditInfo(infoDto);
            }
        }
    }

    private void creditInfo(SysInfoDto infoDto) {
        // A cached "KEY_REWARD" of "0" suppresses the reward check. A missing entry reads as "1",
        // so the check proceeds.
        if (ACache.get(getActivity()).getAsString("KEY_REWARD", "1").equals("0")) {
           return;
        }

        CreditInfoDto creditInfoDto = infoDto.getCreditInfo();
        if (creditInfoDto!=null) {
            String credit = creditInfoDto.getCreditNum();
            String state = creditInfoDto.isReceive();
            // Only state "0" builds a RewardWindowPop from the credit number and tip info. "1" and
            // every other value do nothing.
            switch (state) {
                case "0":
                    RewardWindowPop rewardWindowPop=new RewardWindowPop(mContext,credit,infoDto.getTipInfo());
                    break;
                case "1":
                    break;
                default:
                    break;
            }
        }
    }

    private void initData() {
        // The first result creates the adapter and binds the pager and tab layout. Later results
        // clear the application's homepage-requested flag and give the adapter the refilled lists.
        if (adapter == null) {
            adapter = new IndexFragmentPagerAdapter(getChildFragmentManager(), title, fragmentLis);
            index_viewpager.setAdapter(adapter);
           // 设置当前显示索引为0
            index_viewpager.setCurrentItem(0);
            tablayout_index.setViewPager(index_viewpager);
            //设置viewPager缓存的页面个数
            index_viewpager.setOffscreenPageLimit(fragmentLis.size());
        } else {
            KzApplication.getInstance().setHomepage_index_requested(false);
            adapter.setNewData(title, fragmentLis);
        }
    }

    @OnClick({R.id.image_drop,R.id.floating_Action_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_drop:
                ArrayList<SelectBaseDto> list=new ArrayList<>();
                list.clear();
                // A one-element array lets the anonymous select listener below write the position.
                currentPosition[0] = index_viewpager.getCurrentItem();
                if (title != null && !title.isEmpty()) {
                    for (int i=0;i<title.size();i++) {
                        String name=title.get(i);
                        // Each tab becomes an entry whose id is its index as text. For example,
                        // titles [A, B, C] with the pager on 1 give ids "0", "1", "2", and only
                        // "1" is marked selected.
                        SelectBaseDto selectBaseDto=currentPosition[0]==i?new SelectBaseDto(""+i,name,true):new SelectBaseDto(""+i,name,false);
                        list.add(selectBaseDto);
                    }
                }
                DropDownSelectMenu bottomDropDownmenu=new DropDownSelectMenu(getActivity(),list);
                bottomDropDownmenu.showPopup(mContext,bottomDropDownmenu,mHeaderLayout,0,0);

                bottomDropDownmenu.setOnSelectListener(new OnSelectListener() {
                    @Override
                    public void onSelectClick(String resultName, int index) {
                        currentPosition[0] =index;
                        index_viewpager.setCurrentItem(index);
                    }
                });
                break;
            case R.id.floating_Action_button:
                // The shop list opens only for a logged-in user. Otherwise the login flow starts
                // instead.
                if (UserUtil.checkLogin()){
                    LongShopListFragment.openFragment(mContext);
                }else {
                    LoginStepOneActivity.open(mContext);
                }
                break;
        }
    }


    /**
     * 选择区域
     *
     * @param areaDto 区域实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProvinceCityAreaDto areaDto) {
        // A picked area replaces the current one in memory and in UserUtil, and the tabs are
        // requested again for it.
        this.areaDto = areaDto;
        areaId = this.areaDto.getId();
        mHeaderLayout.getmLeftView().setText(areaDto.getName());
        UserUtil.setAreadId(areaId);
        UserUtil.setAreaName(this.areaDto.getName());
        requestHomeList();
    }


    /**
     * 重新获取定位信息
     */
    public void getCurrentPosition() {
            // Without fine-location permission, it still requests system info with empty
            // coordinates so an area can be assigned, then explains the permission. With
            // permission, the one-shot location later calls getLocation with real coordinates.
            if (!PermissionUtils.hasSelfPermissions(mContext, "android.permission.ACCESS_FINE_LOCATION")) {
                getLocation("","");
                showPermissionTipDialog();
            } else {
                startLocation();
            }
    }

    /**
     * 获取区域信息
     */
    public void getLocation(String lat, String lng) {
        // Same request as requestSysInfo but with explicit coordinates. Note that the arguments
        // come as latitude first, then longitude.
        SysInfoBody body=new SysInfoBody();
        body.setLongitude(lng);
        body.setLatitude(lat);
        IndexDao.getInstance().getInfoSystem(body,getClassName());

    }

    private void showPermissionTipDialog() {
        // A stored permission status of "0" suppresses both dialogs.
        if ("0".equals(UserUtil.getPermissonStatus())) {
           return;
        }
        // The tips dialog is created once and reused, and dimissDialog closes that same instance.
        if (locationTipsFragment == null) {
            locationTipsFragment = PermissionLocationTipsFragment.Companion.newInstance();
        }
        final PermissionLocationFragment dialog = PermissionLocationFragment.Companion.newInstance();
        dialog.setOnProtocalButtonListener(new PermissionLocationFragment.OnProtocalButtonListener() {
            @Override
            public void onAgreeClick() {
                if (locationTipsFragment != null) {
                    locationTipsFragment.show(getActivity().getSupportFragmentManager(), null);
                }
                // The activity's permission check runs only when both the device and the target
                // SDK are at least API 23, and only if the activity's isNeedCheck is set. The cast
                // requires the host to be IndexTabActivity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                    if (((IndexTabActivity) getActivity()).isNeedCheck) {
                        ((IndexTabActivity) getActivity()).checkPermissions();
                    }
                }

            }

            @Override
            public void onOtherClick() {

            }
        });
            dialog.show(getActivity().getSupportFragmentManager(), null);


    }

    /**
     * 初始化定位
     *
     */
    private void initLocation() {
        // The privacy display and consent flags are set before the client is constructed, because
        // the location SDK checks them when the client is created.
        AMapLocationClient.updatePrivacyShow(getActivity(), true, true);
        AMapLocationClient.updatePrivacyAgree(getActivity(), true);
        // Uses the key held by the application, falling back to a fixed literal when that key is
        // empty.
        AMapLocationClient.setApiKey(TextUtils.isEmpty(KzApplication.getInstance().getGaodeKey())?"YOUR_AMAP_API_KEY":KzApplication.getInstance().getGaodeKey());

        // If construction throws, locationClient stays null, and later start and stop calls fail
        // inside their own try blocks, only printing the trace.
        try {
            locationClient = new AMapLocationClient(getActivity());
            locationOption = getDefaultOption();
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(locationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动定位
     */
    public void startLocation() {
        try {
            // Options are re-applied before each start, so every start uses the defaults from
            // getDefaultOption.
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                // Error code 0 means success: the coordinates are saved and sent with a
                // system-info request. Any other code is only logged with its code, info and
                // detail.
                if (loc.getErrorCode() == 0) {
                    // String.valueOf on the doubles gives text such as 30.5 → "30.5", which is
                    // what UserUtil and SysInfoBody store.
                    String lat = String.valueOf(loc.getLatitude());
                    String lng = String.valueOf(loc.getLongitude());
                    UserUtil.setLatitude(lat);
                    UserUtil.setLongitude(lng);
                    getLocation(lat, lng);
                } else {
                    //定位失败
                    StringBuilder sb = new StringBuilder();
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + loc.getErrorCode() + "\n");
                    sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                    sb.append("错误描述:" + loc.getLocationDetail() + "\n");
                    L.i(sb.toString());
                }
            } else {
                Logger.e("定位失败，loc is null");
            }
            // Runs after every callback, success or failure, matching the single-shot option.
            stopLocation();
        }
    };

    /**
     * 默认的定位参数
     *
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置是否gps优先
        // 30000 ms is a 30-second timeout.
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//设置是否单次定位
        mOption.setOnceLocationLatest(true);//设置是否等待wifi刷新
        // setLocationProtocol is static, so it applies to every option instance, not just mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
        mOption.setBeidouFirst(true);//设置是否优先使用北斗定位
        return mOption;
    }

    /**
     * 停止定位
     *
     */
    private void stopLocation() {

        try {
            locationClient.stopLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 销毁定位
     *
     */
    private void destroyLocation() {
        // The null check lets repeated calls pass, and clearing both fields leaves no client to
        // stop.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The client is stopped before it is destroyed and released.
        stopLocation();
        destroyLocation();//销毁定位客户端。
    }

    public void dimissDialog(){
        if (locationTipsFragment!=null){
            // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
            // state.
            locationTipsFragment.dismissAllowingStateLoss();
        }
    }

}
