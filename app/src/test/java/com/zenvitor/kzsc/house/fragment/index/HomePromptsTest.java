package com.zenvitor.kzsc.house.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.ServerTest;
import com.zenvitor.kzsc.house.activity.index.IndexTabActivity;
import com.zenvitor.kzsc.house.dialog.PermissionLocationFragment;
import com.zenvitor.kzsc.house.dialog.PermissionLocationTipsFragment;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.house.view.RewardWindowPop;
import com.zenvitor.kzsc.house.view.UpdateWindowPop;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;

/** What the home asks on its first start without an area: location permission, an update, a login reward. */
public class HomePromptsTest extends ServerTest {

    /** Sets sys/info fields as the shop's back office would (the stand-in server's debug/sysinfo). */
    private static void backOffice(String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "debug/sysinfo").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    private static PopupWindow shownPopup() {
        ShadowApplication app = shadowOf(ApplicationProvider.<Application>getApplicationContext());
        waitFor(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        return app.getLatestPopupWindow();
    }

    private static String text(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    /** Job 13: the district of the location becomes the home area; without location permission, the server's default is taken and the prompt asks for it. */
    @Test
    public void locationPromptAsksForThePermission() {
        ShadowApplication app = shadowOf(ApplicationProvider.<Application>getApplicationContext());
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        UserUtil.setLongitude("113.93"); // the last fix, as the app keeps it: in Shenzhen's 南山区
        UserUtil.setLatitude("22.54");
        IndexTabActivity located = open(IndexTabActivity::open);
        waitFor(() -> "南山区".equals(text(located, R.id.mLeftView)));
        assertEquals("440305", UserUtil.getAreadId());

        UserUtil.setAreadId("");
        UserUtil.setLongitude("");
        UserUtil.setLatitude("");
        app.denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        IndexTabActivity home = open(IndexTabActivity::open);
        waitFor(() -> "110105".equals(UserUtil.getAreadId())); // (the first home, still there, may take the reply first)
        Fragment prompt = home.getSupportFragmentManager().getFragments().stream()
                .filter(PermissionLocationFragment.class::isInstance).findFirst().get();
        click(prompt.requireView().findViewById(R.id.mAgreeView));
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(PermissionLocationTipsFragment.class::isInstance));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** Job 14: a newer release comes first (forced: no "later"); without one, an unreceived login reward shows. */
    @Test
    public void updateNoticeComesBeforeTheLoginReward() throws Exception {
        shadowOf(ApplicationProvider.<Application>getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        backOffice("{\"versionInfo\":{\"type\":1,\"version\":\"1.1.0\",\"name\":\"发现新版本\",\"content\":\"修复已知问题\",\"url\":\""
                + server.baseUrl() + "files/app.apk\"},\"creditInfo\":{\"isReceive\":\"0\",\"creditNum\":\"10\"}}");
        open(IndexTabActivity::open);
        PopupWindow update = shownPopup();
        assertTrue(update instanceof UpdateWindowPop);
        assertEquals("发现新版本", text(update, R.id.widget_update_title));
        assertEquals(View.GONE, update.getContentView().findViewById(R.id.widget_update_later).getVisibility());
        update.dismiss();

        UserUtil.setAreadId("");
        backOffice("{\"versionInfo\":null}");
        open(IndexTabActivity::open);
        PopupWindow reward = shownPopup();
        assertTrue(reward instanceof RewardWindowPop);
        assertEquals("恭喜获得 10 积分", text(reward, R.id.widget_reward_credit));
    }
}
