package com.zenvitor.kzsc.house.fragment.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.ServerTest;
import com.zenvitor.kzsc.house.activity.index.IndexTabActivity;
import com.zenvitor.kzsc.house.body.NoDataBody;
import com.zenvitor.kzsc.house.dao.CenterDao;
import com.zenvitor.kzsc.house.dto.AgencyUserDto;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.house.widget.HeadNormal;
import com.zenvitor.kzsc.house.widget.alphatabs.AlphaTabsIndicator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The "me" tab of the main screen and what its rows open. */
public class MeTabTest extends ServerTest {

    private Activity index;

    @Before
    public void openMeTab() {
        login("13800000000", "123456");
        UserUtil.setAreadId("110105"); // a user who has picked a delivery area: the home tab asks for no location
        index = open(IndexTabActivity::open);
        click(((AlphaTabsIndicator) index.findViewById(R.id.mTabsIndicator)).getTabView(4));
        waitFor(() -> UserUtil.getUserInfo() != null); // the centre keeps the user it fetched
        assertEquals(UserUtil.getUserInfo().getName(), text(index, R.id.tv_username));
    }

    /** Jobs 37 and 31: the "to pay" row opens the order list on its tab, holding the unpaid order. */
    @Test
    public void toPayRowOpensTheUnpaidOrders() {
        click(index.findViewById(R.id.tv_wait_pay));
        Activity orders = next(index);
        Fragment toPay = page(orders, R.id.view_viewpager, 1);
        RecyclerView rows = list(toPay);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.view_viewpager)).getCurrentItem());
    }

    /** Job 38: the profile renames the user; the QR screen shows the stored phone. */
    @Test
    public void profileRenamesTheUserAndShowsTheQrScreen() {
        click(index.findViewById(R.id.rl_login_status));
        Activity profile = next(index);
        waitFor(() -> UserUtil.getUserInfo().getName().equals(text(profile, R.id.tv_userNikc)));

        click(profile.findViewById(R.id.rl_nick));
        Activity nick = next(profile);
        ((EditText) nick.findViewById(R.id.edit_nick)).setText("小张");
        click(((HeadNormal) nick.findViewById(R.id.header_nick)).getmTitleRight());
        waitFor(nick::isFinishing);
        AgencyUserDto me = data(() -> CenterDao.getInstance().info(new NoDataBody(), "t"));
        assertEquals("小张", me.getName());

        click(profile.findViewById(R.id.rl_qr_code));
        Activity qr = next(profile);
        assertEquals("13800000000", text(qr, R.id.tv_phone_user));
    }

    /** Jobs 47 and 48: the credit page opens with a share mark; sharing ends in the share service's answer. */
    @Test
    public void creditPageSharesThroughTheShareSheet() {
        click(index.findViewById(R.id.tv_memeber_integration));
        waitFor(() -> shadowOf(index).peekNextStartedActivity() != null);
        Activity page = next(index);
        assertEquals("会员积分", text(page, R.id.mTitleView));
        View share = ((HeadNormal) page.findViewById(R.id.mHeaderLayout)).getmRightView();
        assertEquals(View.VISIBLE, share.getVisibility());

        click(share);
        clickInDialog(R.id.mWechat);
        waitFor(() -> ShadowToast.showedToast("分享失败"));
    }
}
