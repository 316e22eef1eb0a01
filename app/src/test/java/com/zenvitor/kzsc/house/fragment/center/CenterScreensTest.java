/*
 * Drives the personal-centre screens under Robolectric against the server that ServerTest
 * provides, and logs in before each test. Each test opens one screen through its fragment's
 * openFragment, acts on its views and waits for the asynchronous load or submit to show. Where a
 * change must last, the test reads the account's data back through CenterDao. Toasts are read
 * through ShadowToast and dialogs through ShadowDialog, so a refusal is checked by reading the
 * latest toast right after the action that raises it. Four package-visible static helpers at the
 * end find a list item or a view of a type, drive a date picker and run the main looper for a
 * second.
 */
package com.zenvitor.kzsc.house.fragment.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.ServerTest;
import com.zenvitor.kzsc.house.activity.index.ShopDetailsActivity;
import com.zenvitor.kzsc.house.adapter.LookRecordTwoAdapter;
import com.zenvitor.kzsc.house.body.NoDataBody;
import com.zenvitor.kzsc.house.body.PageNumBody;
import com.zenvitor.kzsc.house.dao.CenterDao;
import com.zenvitor.kzsc.house.dto.LookRecordsBaseDto;
import com.zenvitor.kzsc.house.dto.ResultDto;
import com.zenvitor.kzsc.house.dto.ShopCartListDto;
import com.zenvitor.kzsc.house.utils.ACache;
import com.zenvitor.kzsc.house.widget.HeadNormal;
import com.zenvitor.kzsc.netcore.data.NoDataResponse;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "me" screens the personal centre opens: addresses, favourites, footprints, members, settings. */
public class CenterScreensTest extends ServerTest {

    @Before
    public void logIn() {
        // Every test here reads or changes the signed-in account's addresses, favourites,
        // footprints or members, so the login runs before each one.
        login("13800000000", "123456");
    }

    /** Job 39: the address list (manage mode, as the centre opens it), editing a row reloads the list. */
    @Test
    public void editedAddressShowsInTheReloadedList() {
        // Passing true opens the list in manage mode; in this mode, tapping a row's icon opens the
        // edit form, which the steps below rely on.
        Activity list = open(from -> AddressFragment.Companion.openFragment(from, true));
        RecyclerView rows = view(list, R.id.mRecyclerView);
        // The rows arrive asynchronously, so the test waits for them before it touches row 0.
        waitFor(() -> rows.getAdapter().getItemCount() >= 2);

        // The icon on the row opens the edit form; the row itself is not clicked.
        click(row(rows, 0).findViewById(R.id.iv_iamgeView));
        Activity form = next(list);
        // Checks that the edit form opened, by the label on its save-and-use button.
        assertEquals("保存并使用", text(form, R.id.tv_add_infomation));
        ((EditText) form.findViewById(R.id.et_receiver_good)).setText("赵六");
        click(form.findViewById(R.id.tv_add_infomation));

        // The form finishes only after the save succeeds, and the list then reloads. So the new
        // name on row 0 is awaited, not asserted at once.
        waitFor(form::isFinishing);
        waitFor(() -> "赵六".equals(((TextView) row(rows, 0).findViewById(R.id.tv_consact)).getText().toString()));
    }

    /** Job 39: a new address with its region picked level by level joins the list. */
    @Test
    public void newAddressWithItsRegionJoinsTheList() {
        Activity list = open(from -> AddressFragment.Companion.openFragment(from, true));
        RecyclerView rows = view(list, R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() >= 2);
        // The count is taken after the load settles, so the final check can expect exactly one
        // more row.
        int before = rows.getAdapter().getItemCount();
        click(list.findViewById(R.id.tv_add_newAddress));
        Activity form = next(list);
        ((EditText) form.findViewById(R.id.et_receiver_good)).setText("王五");
        ((EditText) form.findViewById(R.id.et_phone_number)).setText("13900000009");
        ((EditText) form.findViewById(R.id.et_detail_address)).setText("幸福路1号");

        click(form.findViewById(R.id.rl_address));
        // The region picker is a dialog with one ListView that is refilled for each level, so the
        // same ListView is used for all four picks.
        ListView levels = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (String place : new String[]{"广东省", "深圳市", "南山区", "粤海街道"}) {
            // Each level loads asynchronously, so the loop waits until the wanted place appears
            // before clicking it; position returns -1 until then.
            waitFor(() -> levels.getCount() > 0 && levels.getItemAtPosition(0) != null && position(levels, place) >= 0);
            levels.performItemClick(null, position(levels, place), 0);
            // Idling the main looper lets the click's handler run and the next level's load start
            // before the next pass waits.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the fourth level, the form shows the four names joined with no separator.
        assertEquals("广东省深圳市南山区粤海街道", text(form, R.id.tv_source_address));
        click(form.findViewById(R.id.tv_add_infomation));
        waitFor(form::isFinishing);
        waitFor(() -> rows.getAdapter().getItemCount() == before + 1);
    }

    /** Job 39: the delete entry of a row's swipe menu takes the row away, and the address off the server. */
    @Test
    public void swipeMenuDeletesTheAddress() {
        Activity list = open(from -> AddressFragment.Companion.openFragment(from, true));
        RecyclerView rows = view(list, R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() >= 2);
        int before = rows.getAdapter().getItemCount();
        // swipe_right is the swipe library's right-side menu container inside each row.
        ViewGroup menu = row(rows, 0).findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        // Scrolling the row by the menu's width shows the menu, as a left swipe would, so its
        // first child can be clicked.
        row(rows, 0).scrollTo(menu.getWidth(), 0); // the swipe that opens the row's menu
        menu.getChildAt(0).performClick();
        // The row leaves the adapter at once, with no wait. The server-side delete is checked
        // afterwards by polling.
        assertEquals(before - 1, rows.getAdapter().getItemCount());
        // Polls the server's address list until it holds one address fewer than before; the type
        // witness lets data return ResultDto without a cast.
        waitFor(() -> CenterScreensTest.<ResultDto<?>>data(() -> CenterDao.getInstance().addressList(new NoDataBody(), "t")).getResults().size() == before - 1);
    }

    /** A new address needs its region: the server refuses it, the form stays open with the reason shown. */
    @Test
    public void newAddressWithoutRegionIsRefused() {
        // The form is opened on its own, without the list, so finishing is the only sign of a
        // successful save.
        Activity form = open(AddNewAddressFragment.Companion::openFragment);
        ((EditText) form.findViewById(R.id.et_receiver_good)).setText("王五");
        ((EditText) form.findViewById(R.id.et_phone_number)).setText("13900000009");
        ((EditText) form.findViewById(R.id.et_detail_address)).setText("幸福路1号");
        click(form.findViewById(R.id.tv_add_infomation));

        // Receiver, phone and detail are filled but no region is picked, and the refusal comes
        // back as a toast.
        waitFor(() -> "请选择所在地区".equals(ShadowToast.getTextOfLatestToast()));
        // The form does not finish after the refusal.
        assertFalse(form.isFinishing());
    }

    /** Job 42: downline members of the last month; a start date after the end is refused, an earlier one widens the list. */
    @Test
    public void downlineMembersFollowTheDateRange() {
        Activity members = open(FragmentLowerMEM.Companion::openFragment);
        // With the screen's default range, one member is counted.
        waitFor(() -> "1".equals(text(members, R.id.mTvMemNumbers)));

        Calendar tomorrow = Calendar.getInstance();
        // Tomorrow is later than any end date up to today, so this start date must be refused.
        tomorrow.add(Calendar.DATE, 1);
        pickDate(members, R.id.mDateStartTv, tomorrow);
        // The refusal toast is read without waiting, and the count stays at 1, so no reload took
        // place.
        assertEquals("开始日期不能大于结束日期,请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(members, R.id.mTvMemNumbers));

        Calendar twoMonthsAgo = Calendar.getInstance();
        // Sixty days back reaches past the default month, and the count becomes 2 once the reload
        // ends.
        twoMonthsAgo.add(Calendar.DATE, -60);
        pickDate(members, R.id.mDateStartTv, twoMonthsAgo);
        waitFor(() -> "2".equals(text(members, R.id.mTvMemNumbers)));
    }

    /** Job 43: downline payments of the last week, searched by a member's phone; a short number is refused. */
    @Test
    public void paymentRecordsSearchByMemberPhone() {
        Activity records = open(FragmentPayHistory.Companion::openFragment);
        RecyclerView rows = view(records, R.id.recyclerView);
        // The list starts with two payment records.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        EditText phone = records.findViewById(R.id.mSearchMobile);
        // Ten digits fail the phone check, so the search is refused with a toast.
        phone.setText("1390000001");
        // onEditorAction with IME_ACTION_SEARCH triggers the same handler as the keyboard's search
        // key.
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());

        // Eleven digits pass the check and start the search.
        phone.setText("13900000012");
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search reloads through pull-to-refresh, which starts its load only after a delay, so
        // the looper clock is advanced before waiting.
        settle();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // With no matching record, the total reads 0.00.
        assertEquals("0.00", text(records, R.id.mTvMemNumbers));
    }

    /** Job 44: feedback needs a picture and a type; with both it is sent and the screen closes. */
    @Test
    public void feedbackWithAPictureIsSent() throws Exception {
        Activity form = open(SuggestionsFragment.Companion::openFragment);
        // The submit control is the header's right-hand title view.
        HeadNormal head = form.findViewById(R.id.head_norml);
        ((RadioButton) form.findViewById(R.id.radio_button1)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_content)).setText("希望多些水果");
        // A type and text are set but no picture, so submitting is refused with a toast.
        click(head.getmTitleRight());
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());

        // Uses the picture-picking helper from AfterSaleScreensTest.
        AfterSaleScreensTest.pickPicture(form);
        RecyclerView pictures = view(form, R.id.image_recyclerView);
        // The picture list reaches two items once the pick lands, and only then is submitting
        // allowed.
        waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        click(head.getmTitleRight());
        waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // A fresh form has a picture but no radio button checked, so the refusal now names the
        // missing problem type.
        Activity untyped = open(SuggestionsFragment.Companion::openFragment);
        AfterSaleScreensTest.pickPicture(untyped);
        RecyclerView picked = view(untyped, R.id.image_recyclerView);
        waitFor(() -> picked.getAdapter().getItemCount() == 2);
        click(((HeadNormal) untyped.findViewById(R.id.head_norml)).getmTitleRight());
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
    }

    /** Jobs 45 and 47: the reward switch is kept; "about us" opens the server's page in the web screen. */
    @Test
    public void settingsKeepTheRewardSwitchAndOpenPages() {
        Activity more = open(MoreFragment.Companion::openFragment);
        // The tap is stored at once in ACache under KEY_REWARD, as "0" from the screen's starting
        // state.
        click(more.findViewById(R.id.mSwitchReward));
        assertEquals("0", ACache.get(more).getAsString("KEY_REWARD"));

        click(more.findViewById(R.id.rl_aboutWe));
        // The web screen starts after an asynchronous step, so the test waits for a started
        // activity before taking it.
        waitFor(() -> shadowOf(more).peekNextStartedActivity() != null);
        Activity page = next(more);
        assertEquals("关于我们", text(page, R.id.mTitleView));
        // The page URL starts with the server's base URL, which shows that the address comes from
        // the server.
        assertEquals(server.baseUrl() + "page/aboutUs.html", shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    /** Job 40: favourites are edited, all selected and deleted, on the server too. */
    @Test
    public void favouritesAreDeletedTogether() {
        Activity likes = open(FragmentMineAttend.Companion::openFragment);
        // The list belongs to the screen's fragment, and three favourites are expected.
        RecyclerView rows = list(fragment(likes));
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        HeadNormal head = likes.findViewById(R.id.header_attend);
        // The header's right title switches to edit mode, and its label becomes 完成 (done).
        click(head.getmTitleRight());
        assertEquals("完成", head.getmTitleRight().getText().toString());
        // With nothing selected, the refusal comes only after the confirmation dialog is accepted.
        click(likes.findViewById(R.id.tv_delete));
        clickInDialog(R.id.tv_confirm_dialog);
        assertEquals("请选择删除商品", ShadowToast.getTextOfLatestToast());

        // Select-all then delete removes all three rows; the server list is then read to check
        // that it is empty too.
        click(likes.findViewById(R.id.tv_all_select));
        click(likes.findViewById(R.id.tv_delete));
        clickInDialog(R.id.tv_confirm_dialog);
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        ResultDto<ShopCartListDto> left = data(() -> CenterDao.getInstance().likeList(new PageNumBody(), "t"));
        assertEquals(0, left.getResults().size());
    }

    /** Job 41: footprints by day; a row opens its product, its circle selects it; deleting with none selected keeps them, clearing empties the list here and on the server. */
    @Test
    public void footprintsAreCleared() {
        Activity trips = open(FragmentLookRecord.Companion::openFragment);
        // The list has one row per day, each holding a nested RecyclerView of products; two days
        // are expected.
        RecyclerView days = list(fragment(trips));
        waitFor(() -> days.getAdapter().getItemCount() == 2);
        // Outside edit mode, tapping the first product of day 0 starts ShopDetailsActivity.
        click(row(find(row(days, 0), RecyclerView.class), 0));
        assertEquals(ShopDetailsActivity.class.getName(), shadowOf(trips).getNextStartedActivity().getComponent().getClassName());
        // In edit mode, a product tap selects the product instead, so the assertNull below finds
        // no started activity.
        click(trips.findViewById(R.id.mTvRight_edit));
        RecyclerView today = find(row(days, 0), RecyclerView.class);
        View circle = row(today, 0).findViewById(R.id.ll_layout);
        click(circle);
        // After the tap, the first product's disselect flag is true.
        assertTrue(((LookRecordTwoAdapter) today.getAdapter()).getData().get(0).getDisselect());
        assertNull(shadowOf(trips).getNextStartedActivity());
        // A second tap clears the selection, so the delete below runs with nothing selected.
        click(circle);
        click(trips.findViewById(R.id.tv_delete_records));
        reply(NoDataResponse.class, () -> clickInDialog(R.id.tv_confirm_dialog));
        // Deleting with nothing selected leaves both days on the server.
        ResultDto<LookRecordsBaseDto> kept = data(() -> CenterDao.getInstance().tripList(new NoDataBody(), "t"));
        assertEquals(2, kept.getResults().size());
        // Clear-all asks in its own dialog, whose confirm control is mRightBtnLayout.
        click(trips.findViewById(R.id.tv_clear_content));
        clickInDialog(R.id.mRightBtnLayout);
        waitFor(() -> days.getAdapter().getItemCount() == 0);
        // Once the list is empty, the clear entry is hidden.
        assertEquals(View.GONE, trips.findViewById(R.id.tv_clear_content).getVisibility());
        ResultDto<LookRecordsBaseDto> left = data(() -> CenterDao.getInstance().tripList(new NoDataBody(), "t"));
        assertEquals(0, left.getResults().size());
    }

    /**
     * Returns the index of the first item whose String.valueOf equals item, or -1, so it works on
     * any adapter items whose toString is the place name; for items ["A","B"] and "B" it returns
     * 1.
     */
    static int position(ListView list, String item) {
        for (int i = 0; i < list.getCount(); i++) if (item.equals(String.valueOf(list.getItemAtPosition(i)))) return i;
        return -1;
    }

    /** The first view of this type in a view tree. */
    static <V extends View> V find(View root, Class<V> type) {
        // Searches depth first and checks the root before its children, so for a day row the first
        // RecyclerView found is its nested product list.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        // Returns null when no view in the tree matches, including when root is a plain View of
        // another type.
        return null;
    }

    /** Sets a date in the picker that this field opens and confirms it. */
    static void pickDate(Activity screen, int field, Calendar day) {
        click(screen.findViewById(field));
        // The field's click must show a DatePickerDialog as the latest dialog; otherwise the cast
        // throws.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, the same as DatePicker's month, so it is passed on
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button hands the date to the screen's listener; updateDate alone confirms
        // nothing.
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Lets a second of animations and delayed posts run (pull-to-refresh starts its load after one). */
    static void settle() {
        // idleFor advances the paused main looper's clock by one second and runs what came due,
        // which plain idle() would not reach for delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
