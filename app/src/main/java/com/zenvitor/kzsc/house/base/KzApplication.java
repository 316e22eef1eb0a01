/*
 * Application object that starts libraries when the process starts and holds state shared between
 * screens. The static block installs default SmartRefreshLayout header and footer builders, and
 * attachBaseContext installs MultiDex. onCreate starts image loading, the network engine, logging
 * and the image pickers, and publishes the static instance and context. delayInit is called
 * separately; it saves device details, starts the analytics and sharing SDK and BuglyManager, then
 * sets isInit. The remaining members get and set shared values such as the cart count, price
 * bounds and the login-screen flag read by BaseSplashActivity.
 */
package com.zenvitor.kzsc.house.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.widget.ImageView;

import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.guoxiaoxing.phoenix.core.listener.ImageLoader;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.impl.PictureSelectorEngineImp;
import com.zenvitor.kzsc.house.manmager.BuglyManager;
import com.zenvitor.kzsc.house.utils.AppUtils;
import com.zenvitor.kzsc.house.utils.L;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.netcore.core.NetEngine;
import com.zenvitor.kzsc.netcore.utils.NetConfig;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.List;

public class KzApplication extends Application implements IApp {

    /**
     * Both instance and mContext are static and set in onCreate, so they are null before it runs.
     */
    private static KzApplication instance;
    public List<String> categoryIds;
    public List<String> spuNames;
    private static Context mContext;

    private String cacheName = "/zenvitor/glideCache";
    private String savedPicutrePath = "/zenvitor/savedPicture";

    private List<String> serviceInstructions;
    /**
     * shopCartCount and minPrice are static and live for the process, while maxPrice is instance
     * state reached through getInstance.
     */
    private static int shopCartCount;
    private static String minPrice;
    private String maxPrice;
    private String gaodeKey;

    /**
     * Starts at 3; setBannerDelayTime only accepts positive values.
     */
    private int bannerDelayTime = 3;

    /**
     * BaseSplashActivity sets this to true when it opens the login screen, so later login errors
     * do not open it again.
     */
    private boolean inLoginActivity = false;
    private boolean homepage_index_requested = false;


    public int getBannerDelayTime() {
        return bannerDelayTime;
    }

    private boolean isInit = false;


    public boolean isInit() {
        return isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public void setBannerDelayTime(int bannerDelayTime) {
        // Zero and negative values are ignored; for example, setting 0 leaves the delay at its
        // previous value, initially 3.
        if (bannerDelayTime > 0)
            this.bannerDelayTime = bannerDelayTime;
    }

    public static Context getContext() {
        return mContext;
    }

    public static KzApplication getInstance() {
        return instance;
    }


    static {
        // Default creators apply to every SmartRefreshLayout made later in the process, so they
        // are set in a static block that runs before any layout exists.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, android.R.color.black);
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer，默认是 BallPulseFooter
                return new ClassicsFooter(context).setDrawableSize(20.0F);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext, before onCreate, so later startup code can
        // load classes outside the main dex.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PictureAppMaster.getInstance().setApp(this);
        Fresco.initialize(this);
        // Set before NetEngine.init and the later helpers, so code run from here on can use
        // getContext and getInstance; code that runs earlier sees null.
        mContext = getApplicationContext();
        instance = this;
        NetEngine.init(NetConfig.create(this));
        initLogger();
        initImagePicker();
        // The lists are created last, so they are null until onCreate finishes.
        categoryIds = new ArrayList<>();
        spuNames = new ArrayList<>();
    }


    /**
     * A new engine object is built on every call.
     */
    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        // 返回自定义引擎，如果返回为空，默认引擎
        return new PictureSelectorEngineImp();
    }

    public void delayInit() {
        // Device details are saved before the SDKs start. isInit becomes true only if none of the
        // steps throws.
        this.saveApplicationParams();
        initYouMeng();
        BuglyManager.instance().init(mContext);
        isInit = true;
    }

    public void initYouMeng() {
        //初始化组件化基础库, 统计SDK/推送SDK/分享SDK都必须调用此初始化接口
        UMConfigure.setLogEnabled(false);
        // Turns off SDK logging, initializes with the app key, channel and phone device type,
        // enables encryption, then registers the share platform credentials.
        UMConfigure.init(
                this, "YOUR_UMENG_APP_KEY", "UMENG_CHANNEL",
                UMConfigure.DEVICE_TYPE_PHONE, ""
        );
        UMConfigure.setEncryptEnabled(true);
        //设置微信AppId
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        //设置分享到QQ AppId，设置QQ平台的分享参数
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        L.e("----------友盟初始化完成----------");
    }


    private void initImagePicker() {

        Phoenix.config()
                .imageLoader(new ImageLoader() {
                    @Override
                    public void loadImage(Context context, ImageView imageView, String imagePath, int maxWidth) {
                        // Glide loads the path into the view; maxWidth is not passed on.
                        Glide.with(context).load(imagePath).into(imageView);
                    }
                });

    }


    private void initLogger() {
        // No thread info, zero stack lines and the fixed tag keep each log entry short.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag("Kzsc_")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning false for every priority makes this adapter drop all messages, so
                // Logger calls across the app produce no output through it.
                return false;
            }
        });
    }

    /**
     * 保存应用启动参数到Preferences
     */
    public void saveApplicationParams() {
        String deviceId = AppUtils.getUniquePsuedoID();
        String brand = Build.BRAND+" "+Build.DEVICE+" "+Build.MODEL;
        // Example: brand "brandA", device "d1", model "M1", release "10" and version name "2.3"
        // give "brandA d1 M1_10_2.3".
        String deviceName = brand+"_"+Build.VERSION.RELEASE + "_" + AppUtils.getVersionName(getApplicationContext());
        L.i("Brand:"+Build.BRAND);
        UserUtil.setDeviceId(deviceId);
        UserUtil.setDeviceName(deviceName);
        UserUtil.setUserKzsc(AppUtils.getUserKzsc());
    }

    public static int getShopCartCount() {
        return shopCartCount;
    }

    public static void setShopCartCount(int shopCartCount) {
        KzApplication.shopCartCount = shopCartCount;
    }

    public static String getMinPrice() {
        return minPrice;
    }

    public static void setMinPrice(String minPrice) {
        KzApplication.minPrice = minPrice;
    }

    public List<String> getServiceInstructions() {
        return serviceInstructions;
    }

    public void setServiceInstructions(List<String> serviceInstructions) {
        this.serviceInstructions = serviceInstructions;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    /**
     * 获取缓存地址
     */
    public String getAppCacheDir() {
        // The internal cache directory with "/zenvitor/glideCache" appended, so the path is
        // app-private.
        return getContext().getCacheDir() + cacheName;
    }

    /**
     * 图片保存路径
     */
    public String getAppPictureDir() {
        // Unlike the cache path, this one sits on shared external storage.
        return Environment.getExternalStorageDirectory() + savedPicutrePath;
    }


    public boolean isInLoginActivity() {
        return inLoginActivity;
    }

    public void setInLoginActivity(boolean inLoginActivity) {
        this.inLoginActivity = inLoginActivity;
    }

    public boolean isHomepage_index_requested() {
        return homepage_index_requested;
    }

    public void setHomepage_index_requested(boolean homepage_index_requested) {
        this.homepage_index_requested = homepage_index_requested;
    }

    public String getGaodeKey() {
        return gaodeKey;
    }

    public void setGaodeKey(String gaodeKey) {
        this.gaodeKey = gaodeKey;
    }

    @Override
    public Context getAppContext() {
        // Returns the application itself, which onCreate hands to PictureAppMaster through setApp.
        return this;
    }
}
