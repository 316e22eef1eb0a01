/*
 * Drives the home tab and the product-finding screens under Robolectric against the server of
 * ServerTest; only one test logs in. home() stores an area first, so the home opens straight on
 * its content. Tests reach nested fragments through page and indexFragment, and read product lists
 * through products; they wait on each one, because every list fills asynchronously. Sort and price
 * filters run through popup menus found as the application's latest PopupWindow, and search
 * history is checked both in its view and in ACache. The counts and titles asserted are those the
 * server's data returns.
 */
package com.zenvitor.kzsc.house.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mylhyl.zxing.scanner.ScannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.ServerTest;
import com.zenvitor.kzsc.house.activity.index.IndexTabActivity;
import com.zenvitor.kzsc.house.activity.index.ShopDetailsActivity;
import com.zenvitor.kzsc.house.activity.search.SearchFragment;
import com.zenvitor.kzsc.house.adapter.GuessLikeAdapter;
import com.zenvitor.kzsc.house.adapter.RecommendAdapter;
import com.zenvitor.kzsc.house.dto.BaseDto;
import com.zenvitor.kzsc.house.dto.NewProductsDto;
import com.zenvitor.kzsc.house.dto.ShopListDto;
import com.zenvitor.kzsc.house.activity.index.WebViewActivity;
import com.zenvitor.kzsc.house.utils.ACache;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.house.widget.alphatabs.AlphaTabsIndicator;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Browse and find products: the home tab and its headers, lists, area, search, scanner, categories. */
public class BrowseScreensTest extends ServerTest {

    /** The home tab with a stored area: IndexFragment's first nav tab is TabFirstFragment. */
    private static IndexTabActivity home() {
        // Storing an area id and name before opening lets the home start on its content; the
        // stored name is what the header's area view shows.
        UserUtil.setAreadId("110105");
        UserUtil.setAreaName("朝阳区");
        return open(IndexTabActivity::open);
    }

    private static <F extends Fragment> F page(Fragment parent, Class<F> type) {
        // Child fragments are added asynchronously, so this waits until one of the type exists and
        // returns the first; after the wait, findFirst cannot be empty.
        waitFor(() -> parent.getChildFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(parent.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static IndexFragment indexFragment(IndexTabActivity home) {
        // Takes IndexFragment as the first fragment of the activity's manager, which is what the
        // opened home tab holds.
        return (IndexFragment) home.getSupportFragmentManager().getFragments().get(0);
    }

    private static RecyclerView list(Activity screen, int id, int atLeast) {
        RecyclerView rows = view(screen, id);
        // Waits for an adapter as well as a count, because the adapter may be set only after the
        // screen's first response; with atLeast 0 it waits only for the adapter.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= atLeast);
        return rows;
    }

    /**
     * The adapter's data is taken as List<ShopListDto>, hence the suppressed unchecked warning.
     */
    @SuppressWarnings("unchecked")
    private static List<ShopListDto> products(Activity screen) {
        // Looks up R.id.recyclerView again on every call, so repeated calls inside waitFor see the
        // list after each reload.
        return ((GuessLikeAdapter) list(screen, R.id.recyclerView, 0).getAdapter()).getData();
    }

    /** Job 10: the first home tab shows banners, channels, new, special and a page of the recommended, which pulls up to the next without repeats; a product opens its page. */
    @Test
    public void homeTabShowsTheHomepageAndOpensAProduct() {
        IndexTabActivity home = home();
        TabFirstFragment first = page(indexFragment(home), TabFirstFragment.class);
        RecyclerView grid = first.getView().findViewById(R.id.likeRecyclerview);
        // The grid holds one item more than the first page of 20 recommended products.
        waitFor(() -> grid.getAdapter().getItemCount() == 1 + 20);
        ((SmartRefreshLayout) first.getView().findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
        // The load-more request starts after a delay, so the clock is advanced by a second before
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> grid.getAdapter().getItemCount() == 1 + 21);
        // The second page adds one product, and all 21 ids must differ, so the new page repeats
        // none of the first.
        assertEquals(21, ((RecommendAdapter) grid.getAdapter()).getData().stream().map(NewProductsDto::getId).distinct().count());
        RecyclerView news = first.getView().findViewById(R.id.ry_today_sell);
        // Five new products, plus one more item in the same list.
        assertEquals(5 + 1, news.getAdapter().getItemCount());
        assertEquals(6, ((RecyclerView) first.getView().findViewById(R.id.ten_recyclerView)).getAdapter().getItemCount());
        assertEquals("正品保障", ((TextView) first.getView().findViewById(R.id.mServiceOne)).getText().toString());

        grid.scrollToPosition(1);
        // Position 1 is the first product, after the extra item at 0.
        row(grid, 1).performClick();
        ShopDetailsActivity product = next(home);
        waitFor(() -> "红富士苹果".equals(text(product, R.id.tv_goods_title)));
    }

    /** Job 11: each category nav tab lists its products (IndexSecondFragment). */
    @Test
    public void navTabListsItsCategory() {
        IndexTabActivity home = home();
        ViewPager tabs = view(home, R.id.index_viewpager);
        waitFor(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() > 1);
        // Tab 1 is the first category, after the home tab at 0.
        tabs.setCurrentItem(1);
        IndexSecondFragment fruit = page(indexFragment(home), IndexSecondFragment.class);
        RecyclerView rows = fruit.getView().findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 5);
    }

    /** Job 12: the area picker walks province, city and area; the home header and stored area follow. */
    @Test
    public void pickedAreaBecomesTheHomeArea() {
        IndexTabActivity home = home();
        click(home.findViewById(R.id.mLeftView));
        Activity picker = next(home);
        // Three provinces are shown first, and the third, at position 2, is picked.
        RecyclerView rows = list(picker, R.id.mRecyclerView, 3);
        click(row(rows, 2));
        // That province's two cities follow; picking the second makes the header show the province
        // and city.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        click(row(rows, 1));
        waitFor(() -> "广东省深圳市".equals(text(picker, R.id.tv_address_name)));
        waitFor(() -> ((TextView) row(rows, 1)).getText().toString().equals("南山区"));
        // Picking a district ends the walk: the picker finishes at once, and the district's id and
        // name become the stored and shown home area.
        click(row(rows, 1));
        assertTrue(picker.isFinishing());
        assertEquals("440305", UserUtil.getAreadId());
        assertEquals("南山区", text(home, R.id.mLeftView));
    }

    /** Job 15: search shows the hot words; a query goes to the history, shown when search opens again, and opens its results. */
    @Test
    public void searchKeepsTheQueryAndListsItsResults() {
        IndexTabActivity home = home();
        click(home.findViewById(R.id.mSearchTv));
        Activity search = next(home);
        ViewGroup hot = view(search, R.id.flowlayout_one);
        // Six hot words fill the first flow layout.
        waitFor(() -> hot.getChildCount() == 6);
        assertEquals("苹果", ((TextView) hot.getChildAt(0)).getText().toString());

        ((TextView) search.findViewById(R.id.mSearchTv)).setText("脐橙");
        click(search.findViewById(R.id.mSearchRightTv));
        // The query joins the history flow layout at once, before the results screen is checked.
        assertEquals(1, ((ViewGroup) search.findViewById(R.id.flowlayout_two)).getChildCount());
        Activity results = next(search);
        waitFor(() -> products(results).size() == 1);
        assertEquals("赣南脐橙", products(results).get(0).getTitle());

        // Opening search again from home must show the history view with the query as its first
        // entry.
        click(home.findViewById(R.id.mSearchTv));
        Activity again = next(home);
        assertEquals(View.VISIBLE, again.findViewById(R.id.mHistorySearchView).getVisibility());
        assertEquals("脐橙", ((TextView) ((ViewGroup) again.findViewById(R.id.flowlayout_two)).getChildAt(0)).getText().toString());
    }

    /** Job 16: the scanner from the home header decodes a QR picture (the result is only logged). */
    @Test
    public void scannerDecodesAQrPicture() throws Exception {
        IndexTabActivity home = home();
        click(home.findViewById(R.id.mRightLayout));
        Activity screen = next(home);
        ScannerView view = screen.findViewById(R.id.scanner_view);
        // Encodes a 120 by 120 QR matrix and paints it pixel by pixel, black for set modules, so
        // decodeBitmap gets an image instead of a camera frame.
        BitMatrix m = new QRCodeWriter().encode("kzsc", BarcodeFormat.QR_CODE, 120, 120);
        Bitmap qr = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 120; x++) for (int y = 0; y < 120; y++) qr.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        // decodeBitmap reports whether a code was decoded; the decoded text is not checked.
        assertTrue(view.decodeBitmap(qr));
    }

    /** Job 17: the category tab shows the first category; its picture opens that category's list. */
    @Test
    public void categoryTabOpensATopCategory() {
        IndexTabActivity home = home();
        click(((AlphaTabsIndicator) home.findViewById(R.id.mTabsIndicator)).getTabView(1));
        // Waits for at least three rows in the category list, counted as 1 + 2.
        list(home, R.id.recycler, 1 + 2);
        // The click goes to mAdvert's parent, the view that carries the click.
        click((View) home.findViewById(R.id.mAdvert).getParent());
        Activity list = next(home);
        waitFor(() -> products(list).size() == 5);
        // The list's title is the category's name, read from the title view inside its header.
        assertEquals("生鲜果蔬", ((TextView) list.findViewById(R.id.head_shop_title).findViewById(R.id.mTitleView)).getText().toString());
    }

    /** Job 18: the home's "新品上市" entry lists only the new products. */
    @Test
    public void newProductsEntryListsTheNewOnes() {
        IndexTabActivity home = home();
        TabFirstFragment first = page(indexFragment(home), TabFirstFragment.class);
        View more = first.getView().findViewById(R.id.rl_relativelayout);
        // The entry shows only after the new products load, so the test waits for both its
        // visibility and the list's adapter.
        waitFor(() -> more.getVisibility() == View.VISIBLE && ((RecyclerView) first.getView().findViewById(R.id.ry_today_sell)).getAdapter() != null);
        click(more);
        Activity list = next(home);
        waitFor(() -> products(list).size() == 5);
    }

    /** Job 19: the home's "常购" button lists what the user bought before. */
    @Test
    public void frequentlyBoughtListNeedsLoginAndListsBoughtProducts() {
        // Only this test logs in, because the list holds the user's own past purchases.
        login("13800000000", "123456");
        IndexTabActivity home = home();
        click(home.findViewById(R.id.floating_Action_button));
        Activity list = next(home);
        waitFor(() -> !products(list).isEmpty());
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    /** Home channels open by their type: "1" a web page (the reply reaches TabFirstFragment), "3" a keyword list. */
    @Test
    public void homeChannelsOpenByType() {
        IndexTabActivity home = home();
        TabFirstFragment first = page(indexFragment(home), TabFirstFragment.class);
        RecyclerView channels = first.getView().findViewById(R.id.ten_recyclerView);
        waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 6);
        // The channel at position 3 opens a web page once its reply arrives, so the test waits for
        // a started activity.
        click(row(channels, 3));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(WebViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The channel at position 2 opens a keyword list with one product.
        click(row(channels, 2));
        Activity nuts = next(home);
        waitFor(() -> products(nuts).size() == 1);
        assertEquals("每日坚果", products(nuts).get(0).getTitle());
    }

    /** Sorting by good rating and pricing low to high exclude each other: the later choice resets the other. */
    @Test
    public void lowToHighPriceResetsTheRatingSort() {
        // Opens the category list directly, with a title and a category id.
        Activity list = open(from -> SecondFragment.openFragment(from, "生鲜果蔬", "1"));
        waitFor(() -> products(list).size() == 5);
        reply(BaseDto.class, () -> pick(list, R.id.radioButton, 1)); // its list lands before the next choice's
        assertEquals("好评优先", text(list, R.id.radioButton));
        // Picking low-to-high in the price menu resets the rating button to its default label.
        pick(list, R.id.tv_saleCount, 1);
        assertEquals("综合", text(list, R.id.radioButton));
        // With price ascending, the cheapest product comes first and the dearest of the five is at
        // index 4.
        waitFor(() -> "黄心小土豆".equals(products(list).get(0).getTitle()));
        assertEquals("赣南脐橙", products(list).get(4).getTitle());
    }
    /** A low price with the high price left blank lists the products from that price up. */
    @Test
    public void lowPriceAloneIsAFloor() {
        Activity list = open(from -> SecondFragment.openFragment(from, "生鲜果蔬", "1"));
        waitFor(() -> products(list).size() == 5);
        click(list.findViewById(R.id.tv_saleCount));
        // The price menu is the application's latest PopupWindow, and its content view holds the
        // price fields.
        View menu = shadowOf(ApplicationProvider.<Application>getApplicationContext()).getLatestPopupWindow().getContentView();
        ((TextView) menu.findViewById(R.id.et_low_prices)).setText("10");
        // Only the low field is filled; the high field stays empty.
        click(menu.findViewById(R.id.tv_confirm_content));
        // Two of the five products are priced at 10 or more.
        waitFor(() -> products(list).size() == 2);
        assertEquals("红富士苹果", products(list).get(0).getTitle());
        assertEquals("赣南脐橙", products(list).get(1).getTitle());
    }

    /** Opens a sort menu and taps one of its rows. */
    private static void pick(Activity list, int button, int position) {
        click(list.findViewById(button));
        // Reads the menu that the click just showed and taps the row at position in its
        // recyclerview.
        PopupWindow menu = shadowOf(ApplicationProvider.<Application>getApplicationContext()).getLatestPopupWindow();
        click(row(menu.getContentView().findViewById(R.id.recyclerview), position));
    }

    /** Search history: no empty query, no repeats, at most ten with the newest first, kept in the cache. */
    @Test
    public void searchHistoryKeepsTenDistinctQueries() {
        Activity search = open(from -> SearchFragment.Companion.open(from, 1));
        TextView query = search.findViewById(R.id.mSearchTv);
        // Searching with an empty field is refused with a toast and adds nothing.
        click(search.findViewById(R.id.mSearchRightTv));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        // Twelve searches, with the first word given twice, make eleven distinct words; the ten
        // newest are kept, so the first word is dropped.
        for (String word : new String[]{"苹果", "苹果", "梨", "橙", "米", "油", "坚果", "T恤", "袜子", "纸", "洗衣液", "菠菜"}) {
            query.setText(word);
            click(search.findViewById(R.id.mSearchRightTv));
        }
        ViewGroup history = search.findViewById(R.id.flowlayout_two);
        assertEquals(10, history.getChildCount());
        assertEquals("菠菜", ((TextView) history.getChildAt(0)).getText().toString());
        // The same history is kept in ACache as a JSON array, newest first, so it starts with the
        // last two words and ends with the oldest one kept.
        String kept = ACache.get(search).getAsString("KEY_SEARCH_LISHI");
        assertTrue(kept.startsWith("[\"菠菜\",\"洗衣液\"") && kept.endsWith("\"梨\"]"));
    }
}
