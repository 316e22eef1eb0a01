/*
 * Checks, with Robolectric and a MockWebServer bound to loopback, that DAO calls send a signed
 * JSON body and that each kind of reply reaches the test as the matching EventBus event or
 * ResultCallBack call. The server starts once for the class, and its URL is put in the
 * kzsc.baseUrl system property before any test runs. Each test resets the DAOs and bus, registers
 * itself so every posted object lands in events, enqueues a canned reply, makes a DAO call, then
 * pumps the main looper through nextOf until a result arrives. tearDown drains the recorded
 * requests, and sign recomputes the expected signature from the body that was actually sent.
 */
package com.zenvitor.kzsc.house.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvitor.kzsc.ServerTest;
import com.zenvitor.kzsc.house.body.LoadMoreBody;
import com.zenvitor.kzsc.house.body.NoDataBody;
import com.zenvitor.kzsc.house.body.SendCodeBody;
import com.zenvitor.kzsc.house.body.ShopListBody;
import com.zenvitor.kzsc.house.dto.BaseDto;
import com.zenvitor.kzsc.house.dto.IndexDto;
import com.zenvitor.kzsc.house.dto.ResultDto;
import com.zenvitor.kzsc.house.dto.ShopListDto;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.netcore.core.ResultCallBack;
import com.zenvitor.kzsc.netcore.data.BizErrorMsg;
import com.zenvitor.kzsc.netcore.data.BizLoginErrorMsg;
import com.zenvitor.kzsc.netcore.data.ConnectionErrorMsg;
import com.zenvitor.kzsc.netcore.data.NoDataResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * DAO calls over HTTP on loopback: BaseDao signs the body, JsonCallback turns each reply into its
 * EventBus event, or into the ResultCallBack call.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoOverHttpTest {

    /** One server for the class, named before KzApplication starts, which points NetEngine at it. */
    private static final MockWebServer server = new MockWebServer();
    /**
     * Filled on the main thread by onEvent and emptied from the front by nextEvent; JUnit builds a
     * new instance for each test, so it starts empty every time.
     */
    private final List<Object> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS choose a free port; server.url only knows that port after start, so
        // this must run before the property is set.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The "/app/" path becomes the base, which is why DAO routes show up as /app/v1/... in the
        // recorded requests.
        System.setProperty("kzsc.baseUrl", server.url("/app/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Cleared before shutdown so test classes run later in the same JVM do not pick up this
        // server's address.
        System.clearProperty("kzsc.baseUrl");
        server.shutdown();
    }

    @Before
    public void setUp() throws Exception {
        ServerTest.resetDaosAndBus();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // Unregistering stops this instance, which lives for one test only, from collecting events
        // posted by the next test.
        EventBus.getDefault().unregister(this);
        // A zero timeout makes takeRequest return null at once when nothing is left, so the loop
        // ends; the next test's takeRequest then sees only its own request.
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) {
            // drop what this test did not look at
        }
    }

    /**
     * With the default thread mode the event is delivered on the posting thread, and an Object
     * parameter matches every event class posted.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Test
    public void dataReplyComesAsBaseDtoWithTheTag_andTheBodyIsSigned() throws Exception {
        // The token and key set here are what the request must carry: the token is read back from
        // the sent body and the key is used to recompute the sign.
        UserUtil.setAccessToken("token-1");
        UserUtil.setSignKey("key-1");
        // retCode "0" with non-null retData is the data case; productLst's tag "list" should come
        // back on the BaseDto.
        server.enqueue(reply("{\"retCode\":\"0\",\"retMsg\":\"ok\",\"retData\":{\"pager\":{\"totalCount\":1},"
                + "\"results\":[{\"id\":\"7\",\"title\":\"Tea\"}]}}"));
        ShopListBody body = new ShopListBody();
        body.setKeyword("tea");
        body.setSpuNames(Arrays.asList("green", "black"));

        SortMessageCartDao.getInstance().productLst(body, "list");

        // The cast also checks the event type, because any other event arriving first throws
        // ClassCastException.
        BaseDto dto = (BaseDto) nextEvent();
        assertEquals("list", dto.getTag());
        ShopListDto item = (ShopListDto) ((ResultDto<?>) dto.getObject()).getResults().get(0);
        assertEquals("Tea", item.getTitle());

        // Without a timeout this blocks until a request is recorded; the reply has already
        // arrived, so the request is already there.
        RecordedRequest request = server.takeRequest();
        assertEquals("/app/v1/product/list", request.getPath());
        JsonObject sent = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("token-1", sent.get("accessToken").getAsString());
        assertEquals("0", sent.get("deviceType").getAsString());
        // Only the format is checked: 32 lowercase hex characters, the length of an MD5 hex
        // digest.
        assertTrue(sent.get("nonce").getAsString().matches("[0-9a-f]{32}"));
        // Recomputed from the body as parsed, so the sign must cover every non-null field sent,
        // nonce and accessToken included.
        assertEquals(sign(sent, "key-1"), sent.get("sign").getAsString());
    }

    @Test
    public void otherRepliesComeAsTheirEvents() throws Exception {
        UserUtil.setAccessToken("token-1");
        UserUtil.setSignKey("key-1");

        // retCode 0 with null retData arrives as a NoDataResponse that still carries the call's
        // tag.
        server.enqueue(reply("{\"retCode\":\"0\",\"retMsg\":\"ok\",\"retData\":null}"));
        IndexDao.getInstance().sendCode(new SendCodeBody("13800000000"), "code");
        NoDataResponse empty = (NoDataResponse) nextEvent();
        assertEquals("code", empty.getTag());
        assertEquals(0, empty.getRetCode());

        // A non-zero code other than 401 becomes a BizErrorMsg whose msg is the reply's retMsg.
        server.enqueue(reply("{\"retCode\":\"1\",\"retMsg\":\"wrong code\",\"retData\":null}"));
        IndexDao.getInstance().sendCode(new SendCodeBody("13800000000"), "code");
        assertEquals("wrong code", ((BizErrorMsg) nextEvent()).getMsg());

        // An HTTP 500 with no body is reported as a connection error, not a business error.
        server.enqueue(new MockResponse().setResponseCode(500));
        IndexDao.getInstance().sendCode(new SendCodeBody("13800000000"), "code");
        assertTrue(nextEvent() instanceof ConnectionErrorMsg);

        // Code 401 arrives as BizLoginErrorMsg and also clears the stored credentials, as the next
        // two asserts check.
        server.enqueue(reply("{\"retCode\":\"401\",\"retMsg\":\"please log in\",\"retData\":null}"));
        IndexDao.getInstance().homeListNav(new NoDataBody(), "nav");
        assertEquals("please log in", ((BizLoginErrorMsg) nextEvent()).getMsg());
        // After the login error the token and key are expected to be empty strings, not null.
        assertEquals("", UserUtil.getAccessToken());
        assertEquals("", UserUtil.getSignKey());
    }

    @Test
    public void resultCallBackGetsTheDataAndNothingIsPosted() throws Exception {
        // Only newProducts holds an item, so a successful parse shows up as its first title.
        server.enqueue(reply("{\"retCode\":\"0\",\"retMsg\":\"ok\",\"retData\":{\"banners\":[],\"mainChannels\":[],"
                + "\"newProducts\":[{\"id\":\"3\",\"title\":\"Rice\"}],\"recommendProducts\":[],\"specialProducts\":[]}}"));
        List<Object> results = new ArrayList<>();
        // Each of the four callback methods adds to results, so whichever fires is captured; the
        // cast to IndexDto afterwards shows it was onResultSuccess.
        IndexDao.getInstance().homepageIndex(new LoadMoreBody(1), "home", new ResultCallBack<IndexDto>() {
            @Override
            public void onResultSuccess(IndexDto data) {
                results.add(data);
            }

            @Override
            public void onResultEmpty(NoDataResponse data) {
                results.add(data);
            }

            @Override
            public void onResultFaild(BizErrorMsg data) {
                results.add(data);
            }

            @Override
            public void onResultConnectError(ConnectionErrorMsg data) {
                results.add(data);
            }
        });

        IndexDto index = (IndexDto) nextOf(results);
        assertEquals("Rice", index.getNewProducts().get(0).getTitle());
        // When a ResultCallBack is given the reply goes only to it, so the bus must stay silent.
        assertTrue(events.isEmpty());
    }

    private static MockResponse reply(String json) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(json);
    }

    private Object nextEvent() throws InterruptedException {
        return nextOf(events);
    }

    /** Runs the main looper, where the replies arrive, until list holds an item; takes it. */
    private static Object nextOf(List<Object> list) throws InterruptedException {
        // Five-second deadline, polled every 10 ms.
        long end = System.currentTimeMillis() + 5000;
        while (list.isEmpty() && System.currentTimeMillis() < end) {
            // Replies delivered on the main looper wait there until it is idled, so without this
            // the list would never fill.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails with this message if the deadline passes and nothing has arrived.
        assertTrue("no reply arrived", !list.isEmpty());
        // remove(0) gives the items in arrival order across successive calls.
        return list.remove(0);
    }

    /** The sign as DECISIONS.md fixes it. */
    private static String sign(JsonObject body, String key) throws Exception {
        // TreeMap orders keys by String order, so fields are joined alphabetically whatever order
        // the JSON had; sign itself and JSON nulls are left out.
        Map<String, JsonElement> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equals("sign") && !e.getValue().isJsonNull()) {
                sorted.put(e.getKey(), e.getValue());
            }
        }
        StringJoiner joined = new StringJoiner("&");
        // Primitives contribute their raw value, without quotes, and arrays or objects contribute
        // compact JSON: keyword "tea" adds keyword=tea, spuNames adds spuNames=["green","black"].
        sorted.forEach((k, v) -> joined.add(k + "=" + (v.isJsonPrimitive() ? v.getAsString() : v.toString())));
        // For a body {b:"2",a:"1"} and key k, the digest is taken over the UTF-8 bytes of
        // "a=1&b=2&key=k".
        byte[] md5 = MessageDigest.getInstance("MD5")
                .digest((joined + "&key=" + key).getBytes(StandardCharsets.UTF_8));
        // Signum 1 reads the digest as positive, and %032x pads with leading zeros, so a digest
        // starting with a zero byte still gives 32 hex digits.
        return String.format("%032x", new BigInteger(1, md5));
    }
}
