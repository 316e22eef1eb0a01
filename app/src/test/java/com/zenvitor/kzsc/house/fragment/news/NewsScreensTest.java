package com.zenvitor.kzsc.house.fragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.ServerTest;
import com.zenvitor.kzsc.house.base.BaseRefrshFragment;
import com.zenvitor.kzsc.house.body.TypeBody;
import com.zenvitor.kzsc.house.dao.SortMessageCartDao;
import com.zenvitor.kzsc.house.dto.NewsBaseDto;
import com.zenvitor.kzsc.house.dto.ResultDto;

import org.junit.Before;
import org.junit.Test;

/** Job 46: the message centre's notice list (as the message tab opens it), a notice, and deleting one. */
public class NewsScreensTest extends ServerTest {

    @Before
    public void logIn() {
        login("13800000000", "123456");
    }

    @Test
    public void systemNoticesOpenReadAndDelete() {
        Activity list = open(from -> NewsListFragment.Companion.open(from, "1"));
        assertEquals("系统通知", text(list, R.id.mTitleView));
        RecyclerView rows = ((BaseRefrshFragment) fragment(list)).mRecyclerView;
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        NewsBaseDto first = (NewsBaseDto) ((BaseRefrshFragment) fragment(list)).adapterVar.getItem(0);

        row(rows, 0).performClick();
        Activity notice = next(list);
        waitFor(() -> first.getTitle().equals(text(notice, R.id.mTitle)));
        assertNotEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.mDotView).getVisibility());

        row(rows, 0).performLongClick();
        clickInDialog(R.id.mRightBtnLayout);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        ResultDto<NewsBaseDto> left = data(() -> SortMessageCartDao.getInstance().newsList(new TypeBody("1", 1), "t"));
        assertEquals(3, left.getResults().size());
    }
}
