/*
 * UI tests for after-sale screens, run against the server from ServerTest with a login before each
 * test. Each opens a screen, waits for its lists to load from the server, taps rows and buttons,
 * and follows into the activity that tap started. Results are checked on screen (titles, toasts,
 * visibility) and then by asking the DAOs directly, so server-side changes are confirmed too.
 * pickPicture simulates the image picker by granting storage permissions, tapping the grid's add
 * tile and returning one PNG file as the picker's result. It is static and package-visible, so
 * other tests in the package can reuse it.
 */
package com.zenvitor.kzsc.house.fragment.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.ServerTest;
import com.zenvitor.kzsc.house.body.CommentListBody;
import com.zenvitor.kzsc.house.body.IdBody;
import com.zenvitor.kzsc.house.body.OrderListBody;
import com.zenvitor.kzsc.house.dao.CenterDao;
import com.zenvitor.kzsc.house.dao.SortMessageCartDao;
import com.zenvitor.kzsc.house.dto.OrderListDto;
import com.zenvitor.kzsc.house.dto.RefundInfoDto;
import com.zenvitor.kzsc.house.dto.ResultDto;
import com.zenvitor.kzsc.house.dto.SkuDto;
import com.zenvitor.kzsc.house.fragment.order.OrderTrackFragment;
import com.zenvitor.kzsc.house.widget.ratingbar.ScaleRatingBar;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** After the sale: order and refund tracking, refund records, comments. */
public class AfterSaleScreensTest extends ServerTest {

    @Before
    public void logIn() {
        // Every test runs as this one account, so each depends on the orders, refunds and comments
        // the server holds for it.
        login("13800000000", "123456");
    }

    /** Job 35: the "to review" tab lists the pending refund; its detail cancels it on the server. */
    @Test
    public void pendingRefundIsCancelledFromItsDetail() {
        Activity records = open(FragmentReturnGoods.Companion::openFragment);
        // Tab 1 must carry this title; the pager page at the same index must list exactly one
        // pending refund.
        assertEquals("待审核", tabTitle(records, 1));
        RecyclerView pending = list(page(records, R.id.viewpagers, 1));
        // waitFor polls until the list has loaded from the server.
        waitFor(() -> pending.getAdapter().getItemCount() == 1);
        row(pending, 0).performClick();

        // next takes the activity started by the row tap.
        Activity detail = next(records);
        waitFor(() -> "待审核".equals(text(detail, R.id.tv_title)));
        click(detail.findViewById(R.id.tv_refund_cancel));
        // The detail closes itself once the cancel succeeds, so waiting for isFinishing waits for
        // the server's answer.
        waitFor(detail::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The server is asked directly for the refund by the id the detail fragment held; "3" is
        // the state expected after cancelling.
        RefundInfoDto refund = data(() -> SortMessageCartDao.getInstance().refundInfo(new IdBody(((RefundDetailsFragment) fragment(detail)).getRefundInfoDto().getId()), "t"));
        assertEquals("3", refund.getState());
    }

    /** Job 33 (refund): a finished refund's detail opens its track, relabelled for refunds. */
    @Test
    public void refundDetailOpensTheRefundTrack() {
        Activity records = open(FragmentReturnGoods.Companion::openFragment);
        // Page 3 of the records pager must hold exactly one finished refund.
        RecyclerView refunded = list(page(records, R.id.viewpagers, 3));
        waitFor(() -> refunded.getAdapter().getItemCount() == 1);
        row(refunded, 0).performClick();
        Activity detail = next(records);
        waitFor(() -> "已退款".equals(text(detail, R.id.tv_title)));

        click(detail.findViewById(R.id.rl_refund_trunk));
        Activity track = next(detail);
        RecyclerView steps = view(track, R.id.image_recyclerView);
        // The refund track is expected to have three steps once loaded.
        waitFor(() -> steps.getAdapter().getItemCount() == 3);
        assertEquals("退款编号：", text(track, R.id.tv_order));
        assertEquals("原路退回", text(track, R.id.tv_delivery_type));
    }

    /** Job 33 (order): a shipped order's track lists placing, paying, accepting and shipping. */
    @Test
    public void orderTrackListsTheStepsSoFar() {
        OrderListBody body = new OrderListBody();
        // State 3 selects the shipped orders; the first one returned is used.
        body.setState(3);
        ResultDto<OrderListDto> shipped = data(() -> SortMessageCartDao.getInstance().mineOrderList(body, "t"));
        OrderListDto order = shipped.getResults().get(0);

        // The track is opened straight from the order id, without going through the order list.
        Activity track = open(from -> OrderTrackFragment.Companion.openFragment(from, order.getId()));
        RecyclerView steps = view(track, R.id.image_recyclerView);
        // Four steps: placed, paid, accepted, shipped.
        waitFor(() -> steps.getAdapter().getItemCount() == 4);
        assertEquals(order.getNumber(), text(track, R.id.tv_order_numbers));
    }

    /** Job 36: a bought item waiting for its comment is rated, written and pictured (a deleted picture no longer counts), then shows as done. */
    @Test
    public void pendingItemIsCommentedWithAPhoto() throws Exception {
        Activity tabs = open(MineEvaluateFragment.Companion::openFragment);
        assertEquals("待评价", tabTitle(tabs, 0));
        RecyclerView waiting = list(page(tabs, R.id.viewpager, 0));
        waitFor(() -> waiting.getAdapter().getItemCount() > 0);
        click(row(waiting, 0).findViewById(R.id.tv_go_comment));

        Activity form = next(tabs);
        ScaleRatingBar rating = form.findViewById(R.id.mRatingBar);
        // Submitting with no rating is rejected first; after a rating and text are set, it is
        // rejected again for the missing picture.
        click(form.findViewById(R.id.action_submit));
        assertEquals("请选择等级", ShadowToast.getTextOfLatestToast());
        rating.setRating(4);
        ((EditText) form.findViewById(R.id.et_furniture)).setText("很新鲜");
        click(form.findViewById(R.id.action_submit));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        pickPicture(form);
        RecyclerView pictures = view(form, R.id.image_recyclerView);
        // One picked picture plus the add tile makes two items; the add tile stays last, which
        // pickPicture relies on.
        waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        // Deleting the only picture leaves no upload, so the next submit is rejected again.
        click(row(pictures, 0).findViewById(R.id.mDeleView));
        click(form.findViewById(R.id.action_submit));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        pickPicture(form);
        waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        click(form.findViewById(R.id.action_submit));
        waitFor(form::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        CommentListBody body = new CommentListBody();
        body.setComment(1);
        ResultDto<SkuDto> commented = data(() -> CenterDao.getInstance().commentList(body, "t"));
        // Two items are expected among commented ones after this test.
        assertEquals(2, commented.getResults().size());
    }

    /** Job 36: a written comment opens read-only with its text. */
    @Test
    public void writtenCommentOpensReadOnly() {
        Activity tabs = open(MineEvaluateFragment.Companion::openFragment);
        RecyclerView done = list(page(tabs, R.id.viewpager, 1));
        waitFor(() -> done.getAdapter().getItemCount() > 0);
        click(row(done, 0).findViewById(R.id.tv_check_look));

        Activity comment = next(tabs);
        // The content view becomes visible only once the comment has loaded.
        waitFor(() -> comment.findViewById(R.id.tv__comment_content).getVisibility() == View.VISIBLE);
        assertTrue(text(comment, R.id.tv__comment_content).length() > 0);
        // A hidden submit button is what makes the screen read-only.
        assertEquals(View.GONE, comment.findViewById(R.id.action_submit).getVisibility());
    }

    /** Taps the add tile of the picture grid (storage allowed) and answers the picker with one PNG. */
    static void pickPicture(Activity screen) throws Exception {
        // Granted before the tap so the picker opens without a permission request.
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = screen.findViewById(R.id.image_recyclerView);
        // The add tile is the last item of the grid.
        View add = row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.mAddImage);
        // the picker ignores taps within 600 ms of its last one (clock and its static both outlive a test)
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        // Moving the main looper clock a full second on puts this tap outside the picker's 600 ms
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(add);
        ShadowActivity.IntentForResult picker;
        // The tap may start other activities; their intents are skipped until the picker's is
        // found.
        do picker = shadowOf(screen).getNextStartedActivityForResult();
        while (!picker.intent.getComponent().getClassName().equals(PictureSelectorSupporterActivity.class.getName()));

        // The decoded bytes are written to a file in the app's cache directory, whose path is
        // returned as the selection.
        File png = new File(screen.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The selection goes back on the picker's own intent with RESULT_OK under PictureConfig's
        // result key, the shape the form reads.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }
}
