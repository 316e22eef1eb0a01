/*
 * Fetches page content for the app's web-view screens and the registration-share data through one
 * lazily created shared instance. Each method posts a body to a fixed v1/webview or v1/sys path
 * via the inherited safetyInvoke. Its JsonCallback carries the caller's tag and names the response
 * model. Every v1/webview call here parses into WebContentDto, so one model renders all of these
 * pages.
 */
package com.zenvitor.kzsc.house.dao;

import com.zenvitor.kzsc.house.body.IdBody;
import com.zenvitor.kzsc.house.body.NoDataBody;
import com.zenvitor.kzsc.house.dto.WebContentDto;
import com.zenvitor.kzsc.house.dto.local.ShareDto;
import com.zenvitor.kzsc.netcore.base.BaseDao;
import com.zenvitor.kzsc.netcore.core.JsonCallback;

public class WebDao extends BaseDao {

    private static WebDao instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static WebDao getInstance() {
        if (instance == null) {
            instance = new WebDao();
        }
        return instance;
    }


    public void aboutWe(NoDataBody body, String tag) {
        safetyInvoke("v1/webview/aboutUs", body, new JsonCallback<WebContentDto>(tag) {
        });
    }

    public void joinWe(NoDataBody body, String tag) {
        safetyInvoke("v1/webview/joinUs", body, new JsonCallback<WebContentDto>(tag) {
        });
    }

    public void concealMessage(NoDataBody body, String tag) {
        safetyInvoke("v1/webview/statement", body, new JsonCallback<WebContentDto>(tag) {
        });
    }

    public void registerAgreement(NoDataBody body, String tag) {
        safetyInvoke("v1/webview/agreement", body, new JsonCallback<WebContentDto>(tag) {
        });
    }

    public void recommendAward(NoDataBody body, String tag) {
        safetyInvoke("v1/webview/reward", body, new JsonCallback<WebContentDto>(tag) {
        });
    }

    public void userIntegral(NoDataBody body, String tag) {
        safetyInvoke("v1/webview/credit", body, new JsonCallback<WebContentDto>(tag) {
        });
    }

    /**
     * This is the only webview call that takes an IdBody, so the requested banner page is picked
     * by id.
     */
    public void banner(IdBody idBody, String s) {
        safetyInvoke("v1/webview/banner", idBody, new JsonCallback<WebContentDto>(s) {
        });
    }

    public void contactUs(NoDataBody body, String tag) {
        safetyInvoke("v1/webview/contactUs", body, new JsonCallback<WebContentDto>(tag) {
        });
    }

    /**
     * Builds its own NoDataBody, so callers pass only the tag. The reply parses as ShareDto
     * instead of WebContentDto.
     */
    public void registerShare(String tag) {
        NoDataBody body = new NoDataBody();
        safetyInvoke("v1/sys/register/share", body, new JsonCallback<ShareDto>(tag) {
        });
    }
}
