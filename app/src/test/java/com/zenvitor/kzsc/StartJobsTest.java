/*
 * Drives the app the way a user would, through a Driver that opens each screen the app starts,
 * against the server that ServerTest runs for the whole class. Replies arrive asynchronously, so
 * most checks use waitFor, or the Driver's settle and passTime, rather than asserting straight
 * after a tap. Login tokens, the ACache agreement and the server's accounts are shared across
 * tests. The tests that change a password or delete an account each use their own mobile number.
 * Tests that need a logged-in user call login before launchToTabs, so the tabs start with a token.
 */
package com.zenvitor.kzsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvitor.kzsc.house.activity.index.CategoryListFragment;
import com.zenvitor.kzsc.house.activity.index.ForgetActivity;
import com.zenvitor.kzsc.house.activity.index.GuideActivity;
import com.zenvitor.kzsc.house.activity.index.IndexTabActivity;
import com.zenvitor.kzsc.house.activity.index.LoginActivity;
import com.zenvitor.kzsc.house.activity.index.LoginStepOneActivity;
import com.zenvitor.kzsc.house.activity.index.NewLoginPwActivity;
import com.zenvitor.kzsc.house.activity.index.PasswordLoginActivity;
import com.zenvitor.kzsc.house.activity.index.SplashActivity;
import com.zenvitor.kzsc.house.activity.index.WebViewActivity;
import com.zenvitor.kzsc.house.base.BaseSubActivity;
import com.zenvitor.kzsc.house.body.LoginBody;
import com.zenvitor.kzsc.house.dao.IndexDao;
import com.zenvitor.kzsc.house.dialog.ProtocalDialogFragment;
import com.zenvitor.kzsc.house.dto.LoginTokenDto;
import com.zenvitor.kzsc.house.dto.WebContentDto;
import com.zenvitor.kzsc.house.fragment.index.ShopCartFragment;
import com.zenvitor.kzsc.house.utils.ACache;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.house.widget.alphatabs.AlphaTabsIndicator;
import com.zenvitor.kzsc.netcore.data.BizErrorMsg;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import q.rorbin.verticaltablayout.VerticalTabLayout;

/** Jobs 1 to 9: the start, consent, guide, the login guard and the logins, from the launcher against the stand-in server. */
public class StartJobsTest extends ServerTest {

    /**
     * JUnit builds a new instance for each test, so each test starts with an empty Driver whose
     * list of opened screens is empty.
     */
    private final Driver app = new Driver();

    /** Lets the replies still on their way land in this test, then closes every screen. */
    @After
    public void closeScreens() {
        // Runs the looper for half a second so replies to this test's requests land now rather
        // than in the next test.
        Driver.settle(500);
        app.closeAll();
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheHomeTabFromTheServer() {
        assertTrue(app.launch() instanceof SplashActivity);
        app.agree();
        // Moves the main looper's clock on two seconds, so the splash's delayed start of the next
        // screen runs.
        app.passTime(2);
        assertTrue(app.next() instanceof GuideActivity);
        app.click(R.id.widget_banner_start);
        Activity tabs = app.next();
        assertTrue(tabs instanceof IndexTabActivity);
        // The home tab strip is filled from a server reply, so the test waits for more than one
        // tab instead of checking at once.
        SlidingTabLayout navTabs = view(tabs, R.id.common_TabLayout_index);
        waitFor(() -> navTabs.getTabCount() > 1);

        // A second launch in the same test: the agreement is already kept, so no dialog appears,
        // and started() only peeks at where the splash goes without opening it.
        app.launch();
        app.passTime(2);
        assertEquals("the guide shows once", IndexTabActivity.class, app.started());
    }

    @Test
    public void privacyLinkOpensTheServersPageAndOnlyAnAgreementIsKept() {
        Activity splash = app.launch();
        TextView text = app.fragment(ProtocalDialogFragment.class).getDialog().findViewById(R.id.mContent);
        Spanned spanned = (Spanned) text.getText();
        // getSpans(at, at) returns the spans covering the offset of the privacy-policy phrase; the
        // first of them is clicked as a tap on the link would.
        int at = spanned.toString().indexOf("隐私政策");
        spanned.getSpans(at, at, ClickableSpan.class)[0].onClick(text);
        waitFor(() -> app.started() == WebViewActivity.class);
        WebContentDto page = app.next().getIntent().getParcelableExtra("key_content");
        // The page must come from the test server's base URL (kzsc.baseUrl), not from a fixed
        // host.
        assertTrue(page.getUrl(), page.getUrl().startsWith(server.baseUrl()) && page.getUrl().contains("statement"));

        // Closes the web page and resumes the splash, whose dialog is still showing.
        app.backTo(splash);
        app.fragment(ProtocalDialogFragment.class).getDialog().findViewById(R.id.mRefauseView).performClick();
        app.passTime(2);
        assertEquals("refusing still goes on", GuideActivity.class, app.started());
        // A refusal is not stored, so a new launch shows the dialog again.
        app.launch();
        assertNotNull("asked again after a refusal", app.fragment(ProtocalDialogFragment.class));
        app.agree();
        // Agreeing stores "1" under KEY_PROTOCAL_AGREE, and the third launch then skips the
        // dialog.
        assertEquals("1", ACache.get(app.top()).getAsString("KEY_PROTOCAL_AGREE"));
        app.launch();
        assertNull("not asked once agreed", app.fragment(ProtocalDialogFragment.class));
    }

    @Test
    public void smsLoginThenTheCartTabOpens() {
        Activity tabs = app.launchToTabs();
        AlphaTabsIndicator tabBar = tabs.findViewById(R.id.mTabsIndicator);
        ViewPager pages = tabs.findViewById(R.id.mNoViewPager);
        // Tab 3 is the cart; logged out, the tap leaves page 0 showing and starts the login entry
        // instead.
        app.tap(tabBar.getTabView(3));
        assertEquals("logged out, the cart tab stays shut", 0, pages.getCurrentItem());

        assertTrue(app.next() instanceof LoginStepOneActivity);
        app.type(R.id.mPhoneEt, "13800000000");
        app.click(R.id.action_next);
        // The login screen is asked for only after the number has been sent, so the looper runs
        // until it is.
        waitFor(() -> app.started() == LoginActivity.class);
        app.next();
        // The code is read from the server's console line for this number, and typing it alone
        // completes the login.
        app.type(R.id.widget_code_input, smsCode("13800000000"));
        waitFor(() -> app.started() == IndexTabActivity.class);
        assertTrue(UserUtil.checkLogin());

        app.backTo(tabs);
        app.tap(tabBar.getTabView(3));
        assertEquals(3, pages.getCurrentItem());
        RecyclerView cart = app.fragment(ShopCartFragment.class).getView().findViewById(R.id.recyclerView);
        // The seeded cart holds lines of one shop, so the adapter has exactly one row.
        waitFor(() -> cart.getAdapter().getItemCount() == 1); // the one shop of the seeded cart
    }

    /** The tabs badge, from sys/info, the user's unread notices and the lines in the cart. */
    @Test
    public void tabsBadgeTheUnreadNoticesAndTheCart() {
        // Logging in before the launch lets the badge requests run with the user's token: 3 unread
        // notices on tab 2 and 2 cart lines on tab 3.
        login("13800000000", "123456");
        AlphaTabsIndicator tabBar = app.launchToTabs().findViewById(R.id.mTabsIndicator);
        waitFor(() -> "3".equals(badge(tabBar.getTabView(2))) && "2".equals(badge(tabBar.getTabView(3))));
    }

    @Test
    public void categoryTabListsTheServersCategoriesAndShowsTheChosenOne() {
        Activity tabs = app.launchToTabs();
        app.tap(((AlphaTabsIndicator) tabs.findViewById(R.id.mTabsIndicator)).getTabView(1));
        waitFor(() -> app.fragment(CategoryListFragment.class) != null);
        assertEquals("生鲜果蔬", app.fragment(CategoryListFragment.class).getTitle());
        ((VerticalTabLayout) tabs.findViewById(R.id.mTabLayout)).setTabSelected(2);
        Driver.idle();
        assertEquals("日用百货", app.fragment(CategoryListFragment.class).getTitle());
    }

    @Test
    public void aLoginTheServerRefusesOpensTheLoginEntryAgainOnceItClosed() {
        Activity tabs = app.launchToTabs();
        AlphaTabsIndicator tabBar = tabs.findViewById(R.id.mTabsIndicator);
        // Two rounds check that the refused login opens the login entry again after the first
        // entry has closed.
        for (int round = 0; round < 2; round++) {
            // Returning to tab 0 first means the tap on tab 4 changes tab in both rounds.
            app.tap(tabBar.getTabView(0));
            // A stale token and sign key make the server refuse the request that tab 4 sends,
            // which clears the login.
            UserUtil.setAccessToken("stale");
            UserUtil.setSignKey("stale");
            app.tap(tabBar.getTabView(4));
            waitFor(() -> app.started() == LoginStepOneActivity.class);
            assertFalse(UserUtil.checkLogin());
            app.next();
            app.backTo(tabs);
        }
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordThenLogsIn() {
        toPasswordLogin();
        app.type(R.id.mPhoneEt, "13800000000");
        app.type(R.id.mloginPass, "654321");
        app.click(R.id.action_login);
        // A wrong password yields only the server's error toast: no screen is started and no login
        // is kept.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(app.started());
        assertFalse(UserUtil.checkLogin());

        app.type(R.id.mloginPass, "123456");
        app.click(R.id.action_login);
        waitFor(() -> app.started() == IndexTabActivity.class);
        assertTrue(UserUtil.checkLogin());
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() {
        toPasswordLogin();
        app.click(R.id.tv_forget_password);
        assertTrue(app.next() instanceof ForgetActivity);
        app.type(R.id.mPhoneEt, "13900000011");
        app.click(R.id.action_next);
        assertTrue(app.next() instanceof BaseSubActivity);
        // Resetting through the texted code also logs the user in and leads home.
        newPasswordByTextedCode("13900000011", "654321");
        assertTrue(UserUtil.checkLogin());

        LoginBody old = new LoginBody("13900000011", "d", "d");
        old.setPassword("123456");
        // After the reset, the old password is refused with the server's business error message.
        assertEquals("手机号或密码错误", reply(BizErrorMsg.class, () -> IndexDao.getInstance().passwordLogin(old, "t")).getMsg());
    }

    /** Job 7: logged in, the profile's password row texts a code to the user's phone, then takes the new password. */
    @Test
    public void passwordIsChangedFromTheProfile() {
        login("13900000013", "123456");
        toProfile();
        app.click(R.id.rl_edit_password);
        assertTrue(app.next() instanceof BaseSubActivity);
        newPasswordByTextedCode("13900000013", "654321");

        LoginBody changed = new LoginBody("13900000013", "d", "d");
        changed.setPassword("654321");
        // The type witness fixes T of data to LoginTokenDto; a token means the new password works.
        assertNotNull(StartJobsTest.<LoginTokenDto>data(() -> IndexDao.getInstance().passwordLogin(changed, "t")).getAccessToken());
    }

    @Test
    public void logOutThenDeleteTheAccount() {
        login("13900000012", "123456");
        toProfile();
        app.click(R.id.tv_logout);
        // Confirming logout finishes the profile at once, while deleting waits for the server's
        // reply before the screen finishes.
        clickInDialog(R.id.tv_confirm_dialog);
        assertFalse(UserUtil.checkLogin());
        assertTrue(app.top().isFinishing());

        login("13900000012", "123456");
        toProfile();
        app.click(R.id.tv_destory);
        clickInDialog(R.id.tv_confirm_dialog);
        waitFor(() -> app.top().isFinishing());
        assertFalse(UserUtil.checkLogin());
        LoginBody again = new LoginBody("13900000012", "d", "d");
        again.setPassword("123456");
        // A deleted account can no longer log in, even with its former password.
        assertEquals("手机号或密码错误", reply(BizErrorMsg.class, () -> IndexDao.getInstance().passwordLogin(again, "t")).getMsg());
    }

    /** The number a tab's badge shows, null while it is hidden. */
    private static String badge(Object tab) {
        try {
            // The badge text is not exposed, so it is read by reflection from the tab's private
            // badgeViewHelper and that helper's badgeText field.
            Field helper = tab.getClass().getDeclaredField("badgeViewHelper");
            helper.setAccessible(true);
            Field text = helper.getType().getDeclaredField("badgeText");
            text.setAccessible(true);
            return (String) text.get(helper.get(tab));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Tabs, the cart tab (logged out: the login entry), its password login link. */
    private void toPasswordLogin() {
        Activity tabs = app.launchToTabs();
        // Logged out, the cart tab starts the login entry, which next() opens so its
        // password-login link can be tapped.
        app.tap(((AlphaTabsIndicator) tabs.findViewById(R.id.mTabsIndicator)).getTabView(3));
        app.next();
        app.click(R.id.tv_password_login);
        assertTrue(app.next() instanceof PasswordLoginActivity);
    }

    /** Tabs, the "me" tab, its header: the profile with the user's data from the server. */
    /** On the code screen: types the code texted to mobile, then the new password, which leads home. */
    private void newPasswordByTextedCode(String mobile, String password) {
        // The server prints the code only once it has handled the request, so the test waits for
        // that line first.
        waitFor(() -> smsCode(mobile) != null);
        app.type(R.id.widget_code_input, smsCode(mobile));
        // Entering the full code moves straight on to the new-password screen.
        assertTrue(app.next() instanceof NewLoginPwActivity);
        app.type(R.id.mloginPass, password);
        app.click(R.id.action_confirm);
        waitFor(() -> app.started() == IndexTabActivity.class);
    }

    private void toProfile() {
        Activity tabs = app.launchToTabs();
        app.tap(((AlphaTabsIndicator) tabs.findViewById(R.id.mTabsIndicator)).getTabView(4));
        app.click(R.id.rl_login_status);
        Activity profile = app.next();
        // The user name arrives from the server, so the profile counts as loaded only once the
        // name view holds text.
        waitFor(() -> ((TextView) profile.findViewById(R.id.tv_userName)).getText().length() > 0);
    }
}
