package com.zenvitor.kzsc;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvitor.kzsc.house.base.BaseRefrshFragment;
import com.zenvitor.kzsc.house.body.LoginBody;
import com.zenvitor.kzsc.house.dao.CenterDao;
import com.zenvitor.kzsc.house.dao.IndexDao;
import com.zenvitor.kzsc.house.dao.SortMessageCartDao;
import com.zenvitor.kzsc.house.dao.WebDao;
import com.zenvitor.kzsc.house.dto.BaseDto;
import com.zenvitor.kzsc.house.dto.LoginTokenDto;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.stub.ShopServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the tests that run the app against the stand-in server (stubs/server): a fresh server for
 * each test class on a free loopback port, named by kzsc.baseUrl before KzApplication starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected static ShopServer server;
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private static PrintStream out;

    @BeforeClass
    public static void startServer() {
        out = System.out;
        console.reset();
        System.setOut(new PrintStream(new Tee(out, console), true));
        server = ShopServer.start(0);
        System.setProperty("kzsc.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("kzsc.baseUrl");
        System.setOut(out);
    }

    /** The DAOs are singletons that keep the client they were first built with, maybe by another class. */
    @Before
    public void newDaos() throws Exception {
        resetDaosAndBus();
    }

    /** Drops the DAO singletons and the default EventBus, for any test that talks to a server. */
    public static void resetDaosAndBus() throws Exception {
        for (Class<?> dao : new Class<?>[]{IndexDao.class, SortMessageCartDao.class, CenterDao.class, WebDao.class}) {
            Field instance = dao.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // A new bus too: screens of earlier tests are never destroyed and would still answer to their tags.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper (where replies land) until done holds, for ten seconds at most. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The last code the server "texted" to mobile (it prints "SMS to <mobile>: <code>"). */
    protected static String smsCode(String mobile) {
        Matcher m = Pattern.compile("SMS to " + Pattern.quote(mobile) + ": (\\d+)").matcher(console.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /** Runs call and waits for the first event of type that the app posts on EventBus after it. */
    protected static <T> T reply(Class<T> type, Runnable call) {
        return reply(type, event -> true, call);
    }

    /** Runs call and waits for the first event of type, among those wanted, that the app posts after it. */
    private static <T> T reply(Class<T> type, Predicate<T> wanted, Runnable call) {
        Catcher catcher = new Catcher(event -> type.isInstance(event) && wanted.test(type.cast(event)));
        EventBus.getDefault().register(catcher);
        try {
            call.run();
            waitFor(() -> catcher.got != null);
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        return type.cast(catcher.got);
    }

    /** EventBus calls only public classes. */
    public static final class Catcher {
        private final Predicate<Object> wanted;
        Object got;

        Catcher(Predicate<Object> wanted) {
            this.wanted = wanted;
        }

        @Subscribe
        public void onMessageEvent(Object event) {
            if (got == null && wanted.test(event)) got = event;
        }
    }

    /** The data of the BaseDto that answers call, made with the tag "t". */
    protected static <T> T data(Runnable call) {
        return data("t", call);
    }

    /**
     * The data of the BaseDto tagged tag that answers call (a reply to an earlier test, still on
     * its way, can land meanwhile).
     */
    @SuppressWarnings("unchecked")
    protected static <T> T data(String tag, Runnable call) {
        return (T) reply(BaseDto.class, dto -> tag.equals(dto.getTag()), call).getObject();
    }

    /** Logs in through the app's own DAO and keeps the token as the login screens do. */
    protected static void login(String mobile, String password) {
        LoginBody body = new LoginBody(mobile, "test-device", "test");
        body.setPassword(password);
        LoginTokenDto token = data("ServerTest", () -> IndexDao.getInstance().passwordLogin(body, "ServerTest"));
        UserUtil.saveLoginToken(token);
    }

    /** Runs one of the app's open… helpers from a plain activity and brings up the screen it starts. */
    protected static <A extends Activity> A open(Consumer<Activity> opener) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        opener.accept(from);
        return next(from);
    }

    /** Brings up (creates, starts, resumes) the screen that from started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no screen started from " + from);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            A screen = (A) Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment a BaseSubActivity hosts (JumpUtil.getIntentSub screens). */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F fragment(Activity screen) {
        return (F) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The page at this position of a screen's ViewPager (pages of a FragmentPagerAdapter). */
    protected static Fragment page(Activity screen, int pagerId, int position) {
        Fragment host = fragment(screen);
        String tag = "android:switcher:" + pagerId + ":" + position;
        waitFor(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null);
        return host.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** The list of a BaseRefrshFragment page. */
    protected static RecyclerView list(Fragment page) {
        return ((BaseRefrshFragment) page).mRecyclerView;
    }

    /** Taps a view and lets the main looper run what it started. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at this adapter position, once the list has laid it out. */
    protected static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view of the dialog shown last. */
    protected static void clickInDialog(int id) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** The view of this id on the screen, once it is there (a fragment that a reply brings in comes later). */
    protected static <V extends View> V view(Activity screen, int id) {
        waitFor(() -> screen.findViewById(id) != null);
        return screen.findViewById(id);
    }

    /** A tab's title on the screen's tab strip, which must not be drawn white on its white strip. */
    protected static String tabTitle(Activity screen, int position) {
        TextView title = ((SlidingTabLayout) screen.findViewById(R.id.common_TabLayout)).getTitleView(position);
        assertNotEquals("white on white", 0xFFFFFF, title.getCurrentTextColor() & 0xFFFFFF);
        return title.getText().toString();
    }

    /** The text of a view on the screen, or null while the view is not there yet (waitFor then asks again). */
    protected static String text(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static final class Tee extends OutputStream {
        private final OutputStream a, b;

        Tee(OutputStream a, OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public void write(int c) throws java.io.IOException {
            a.write(c);
            synchronized (b) {
                b.write(c);
            }
        }
    }
}
