/*
 * Runs the message-centre screens under Robolectric, using the login, open, waitFor and data
 * helpers that ServerTest provides. Each test first logs in with the same account. The first test
 * reaches the notice kinds through the index tab bar and opens the second kind. The second opens
 * the system notice list directly, reads a notice, and deletes one, checking both the list and the
 * server.
 */
package com.zenvitor.kzsc.house.fragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.ServerTest;
import com.zenvitor.kzsc.house.activity.index.IndexTabActivity;
import com.zenvitor.kzsc.house.base.BaseRefrshFragment;
import com.zenvitor.kzsc.house.body.TypeBody;
import com.zenvitor.kzsc.house.dao.SortMessageCartDao;
import com.zenvitor.kzsc.house.dto.NewsBaseDto;
import com.zenvitor.kzsc.house.dto.ResultDto;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.house.widget.alphatabs.AlphaTabsIndicator;

import org.junit.Before;
import org.junit.Test;

/** Job 46: the message centre: the tab, a notice list (as the tab opens it), a notice, and deleting one. */
public class NewsScreensTest extends ServerTest {

    /**
     * JUnit runs this before each test, so every screen opens for a logged-in user.
     */
    @Before
    public void logIn() {
        login("13800000000", "123456");
    }

    /** The message tab lists the two kinds; a kind opens its own notice list. */
    @Test
    public void messageTabOpensTheOrderNotices() {
        UserUtil.setAreadId("110105"); // a user who has picked a delivery area: the home tab asks for no location
        Activity index = open(IndexTabActivity::open);
        // Tab index 2 of the bottom bar is the message tab, which fills the shared mRecyclerView
        // on the index screen.
        click(((AlphaTabsIndicator) index.findViewById(R.id.mTabsIndicator)).getTabView(2));
        RecyclerView kinds = view(index, R.id.mRecyclerView);
        // The adapter can still be null while the kinds load, so the check guards it before
        // counting the two rows.
        waitFor(() -> kinds.getAdapter() != null && kinds.getAdapter().getItemCount() == 2);
        // Row 1 is the second kind, whose list title is asserted below.
        row(kinds, 1).performClick();
        Activity list = next(index);
        assertEquals("订单通知", text(list, R.id.mTitleView));
    }

    @Test
    public void systemNoticesOpenReadAndDelete() {
        // Opens the notice list for kind "1" straight away, skipping the tab screen.
        Activity list = open(from -> NewsListFragment.Companion.open(from, "1"));
        assertEquals("系统通知", text(list, R.id.mTitleView));
        RecyclerView rows = ((BaseRefrshFragment) fragment(list)).mRecyclerView;
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The first notice is taken from the adapter before any click, so the detail screen can be
        // matched against the server's own title.
        NewsBaseDto first = (NewsBaseDto) ((BaseRefrshFragment) fragment(list)).adapterVar.getItem(0);

        row(rows, 0).performClick();
        Activity notice = next(list);
        waitFor(() -> first.getTitle().equals(text(notice, R.id.mTitle)));
        // Once the notice has been read, row 0 in the list no longer shows its unread dot.
        assertNotEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.mDotView).getVisibility());

        row(rows, 0).performLongClick();
        // The long press brings up a dialog, and its right button confirms the delete.
        clickInDialog(R.id.mRightBtnLayout);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Reloads kind "1" from the server, so the delete is proven there and not only in the
        // adapter.
        ResultDto<NewsBaseDto> left = data(() -> SortMessageCartDao.getInstance().newsList(new TypeBody("1", 1), "t"));
        assertEquals(1, left.getResults().size());
    }
}
