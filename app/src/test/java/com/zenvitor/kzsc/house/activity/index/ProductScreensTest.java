package com.zenvitor.kzsc.house.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.ServerTest;
import com.zenvitor.kzsc.house.base.KzApplication;
import com.zenvitor.kzsc.house.body.NoDataBody;
import com.zenvitor.kzsc.house.body.PageNumBody;
import com.zenvitor.kzsc.house.dao.CenterDao;
import com.zenvitor.kzsc.house.dao.SortMessageCartDao;
import com.zenvitor.kzsc.house.dto.ResultDto;
import com.zenvitor.kzsc.house.dto.ShopCartDto;
import com.zenvitor.kzsc.house.dto.ShopCartListDto;
import com.zenvitor.kzsc.house.dto.local.EventDao;
import com.zenvitor.kzsc.house.fragment.order.AddOrderFragment;

import java.lang.reflect.Proxy;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The product page: details, SKU / cart / buy now, follow, pictures, comments, share, chat. */
public class ProductScreensTest extends ServerTest {

    /** Opens the product page of a SKU as the lists do, once its details have arrived. */
    private static ShopDetailsActivity product(String skuId, String title) {
        ShopDetailsActivity page = open(from -> ShopDetailsActivity.openActivity(from, skuId, ""));
        waitFor(() -> page.findViewById(R.id.tv_goods_title) != null && title.equals(text(page, R.id.tv_goods_title)));
        return page;
    }

    /** Job 20: the product page shows the SKU's title, price, stock and promotion, and the three tabs. */
    @Test
    public void productPageShowsItsSku() {
        ShopDetailsActivity page = product("102", "红富士苹果");
        assertEquals("￥49.90", text(page, R.id.tv_new_price));
        assertEquals("20", text(page, R.id.tv_inventory));
        assertEquals("包邮", text(page, R.id.tv_activityName));
        assertEquals(3, page.vp_content.getAdapter().getCount());
    }

    /** Job 21: the SKU sheet adds the chosen SKU to the cart (the badge count comes back) and buys it now. */
    @Test
    public void skuSheetAddsToCartAndBuysNow() {
        login("13800000000", "123456");
        ShopDetailsActivity page = product("101", "红富士苹果");
        click(page.findViewById(R.id.tv_add_cart));
        EventDao count = reply(EventDao.class, () -> clickInDialog(R.id.mAddShopCardView));
        assertEquals("101 is already one of the cart's two lines", 2, count.getCount());

        click(page.findViewById(R.id.tv_at_once));
        click(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.mAutoFlowLayout)).getChildAt(1));
        assertEquals("￥49.90", text(page, R.id.tv_new_price));
        clickInDialog(R.id.mRightView);
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Activity order = next(page);
        assertTrue(fragment(order) instanceof AddOrderFragment);
    }

    /** Job 22: follow, then unfollow; the server's list follows the button. */
    @Test
    public void followThenUnfollow() {
        login("13800000000", "123456");
        ShopDetailsActivity page = product("101", "红富士苹果");
        click(page.findViewById(R.id.mAttentionTv));
        waitFor(() -> "已关注".equals(text(page, R.id.mAttentionTv)));
        assertEquals(4, ((ResultDto<?>) data(() -> CenterDao.getInstance().likeList(new PageNumBody(), "t"))).getResults().size());
        click(page.findViewById(R.id.mAttentionTv));
        waitFor(() -> "关注".equals(text(page, R.id.mAttentionTv)));
        assertEquals(3, ((ResultDto<?>) data(() -> CenterDao.getInstance().likeList(new PageNumBody(), "t"))).getResults().size());
    }

    /** Job 23: the video's full-screen button turns the page; in landscape the player fills it, in portrait it goes back. */
    @Test
    public void videoGoesFullScreenAndBack() {
        ShopDetailsActivity page = product("401", "有机菠菜");
        click(page.findViewById(R.id.widget_video_screen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, page.getRequestedOrientation());
        View player = page.findViewById(R.id.videoView);
        View portraitParent = (View) player.getParent();
        rotate(page, Configuration.ORIENTATION_LANDSCAPE);
        assertSame(page.findViewById(R.id.mPlayLayout), player.getParent());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.mDetailLayout).getVisibility());
        rotate(page, Configuration.ORIENTATION_PORTRAIT);
        assertSame(portraitParent, player.getParent());
        assertEquals(View.VISIBLE, page.findViewById(R.id.mDetailLayout).getVisibility());
    }

    /** The page declares it handles rotation itself (manifest configChanges), so it is told, not rebuilt. */
    private static void rotate(Activity page, int orientation) {
        Configuration turned = new Configuration(page.getResources().getConfiguration());
        turned.orientation = orientation;
        page.onConfigurationChanged(turned);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 24: a detail picture opens the full-screen preview at that picture. */
    @Test
    public void detailPictureOpensThePreview() {
        ShopDetailsActivity page = product("301", "赣南脐橙");
        RecyclerView pictures = view(page, R.id.image_recyclerview);
        waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        click(row(pictures, 1));
        Activity preview = next(page);
        assertEquals("2/2", text(preview, R.id.mPageNumber));
        click(preview.findViewById(R.id.mCloseView));
        assertTrue(preview.isFinishing());
    }

    /** Job 25: "view all" switches to the comments tab; the "bad" filter keeps the one bad comment. */
    @Test
    public void commentsTabListsAndFilters() {
        ShopDetailsActivity page = product("301", "赣南脐橙");
        click(page.findViewById(R.id.mViewAll));
        assertEquals(ShopDetailsActivity.PAGER_COMMENT, page.vp_content.getCurrentItem());
        RecyclerView comments = view(page, R.id.recyclerView);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 4);
        RecyclerView filters = page.findViewById(R.id.mRecyclerViewType);
        click(row(filters, 3));
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
    }

    /** Job 26: share needs a login; logged in, the mini program share goes to the share SDK (which sends nothing here). */
    @Test
    public void shareNeedsLoginThenGoesToTheShareSdk() {
        ShopDetailsActivity page = product("101", "红富士苹果");
        click(page.findViewById(R.id.mShareView));
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        login("13800000000", "123456");
        click(page.findViewById(R.id.mShareView));
        waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Job 27: chat copies the product to the clipboard first, then hands the product's service address to the WeChat SDK. */
    @Test
    @Config(shadows = WeChat.class)
    public void chatCopiesTheProductAndCallsWeChat() {
        login("13800000000", "123456");
        ShopDetailsActivity page = product("301", "赣南脐橙");
        click(page.findViewById(R.id.mChartView));
        ClipboardManager clip = (ClipboardManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("赣南脐橙"));
        assertEquals("https://work.weixin.qq.com/kfid/kfc7a3e0c2b1d5f4002", WeChat.chat);
    }

    /** The WeChat SDK as with a WeChat app new enough for service chats (none is here); the chat it is asked for is kept. */
    @Implements(WXAPIFactory.class)
    public static class WeChat {
        static String chat;

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (api, call, args) -> {
                if (call.getName().equals("sendReq")) chat = ((WXOpenCustomerServiceChat.Req) args[0]).url;
                return call.getName().equals("getWXAppSupportAPI") ? Integer.MAX_VALUE : call.getName().equals("sendReq") ? true : null;
            });
        }
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    /** Buying needs a login, then an order of at least the minimum price (sys/info's minPrice). */
    @Test
    public void buyNowNeedsLoginAndTheMinimumPrice() {
        ShopDetailsActivity page = product("101", "红富士苹果");
        click(page.findViewById(R.id.tv_at_once));
        assertEquals(LoginStepOneActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        while (shadowOf(page).getNextStartedActivity() != null) ; // UserUtil.isLogin opens the login screen too

        login("13800000000", "123456");
        KzApplication.setMinPrice("50.00");
        ShopDetailsActivity cheap = product("101", "红富士苹果");
        click(cheap.findViewById(R.id.tv_at_once));
        click(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.mAutoFlowLayout)).getChildAt(0));
        clickInDialog(R.id.mRightView);
        assertEquals("还差37.5起送", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cheap).getNextStartedActivity());
    }

    /** Spec matrix (spuShowType 2): both values are needed, a missing combination is refused, the chosen one goes to the cart. */
    @Test
    public void specMatrixPicksTheCombination() {
        login("13800000000", "123456");
        ShopDetailsActivity page = product("901", "纯棉圆领T恤");
        click(page.findViewById(R.id.tv_add_cart));
        RecyclerView specs = ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView);
        click(value(specs, 0, 1));
        clickInDialog(R.id.mAddShopCardView);
        assertEquals("请选择尺码!", ShadowToast.getTextOfLatestToast());
        click(value(specs, 1, 2));
        assertEquals("缺货", ShadowToast.getTextOfLatestToast());
        click(value(specs, 1, 1));
        assertEquals("￥64.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mPrice)).getText().toString());
        click(value(specs, 1, 2)); // refused again, now beside the chosen L: still one value is highlighted
        assertEquals(1, IntStream.range(0, 3).filter(v -> value(specs, 1, v).isActivated()).count());
        reply(EventDao.class, () -> clickInDialog(R.id.mAddShopCardView));
        ResultDto<ShopCartDto> cart = data(() -> SortMessageCartDao.getInstance().cartList(new NoDataBody(), "t"));
        ShopCartListDto line = cart.getResults().get(0).getProducts().stream().filter(l -> "905".equals(l.getId())).findFirst().get();
        assertEquals("黑色,L", line.getSpuContent());
    }

    /** The value button at this place of the spec matrix. */
    private static View value(RecyclerView specs, int row, int value) {
        return ((ViewGroup) row(specs, row).findViewById(R.id.mAutoFlowLayouts)).getChildAt(value);
    }
}
