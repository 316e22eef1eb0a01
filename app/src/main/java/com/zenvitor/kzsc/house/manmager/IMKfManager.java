/*
 * Opens a customer-service chat through the WeChat SDK and turns order or refund items into
 * CardInfo entries. get keeps one shared instance but points it at the latest Activity and
 * recreates the IWXAPI on each call, so toasts and requests use the caller's Activity. startChart
 * needs a non-empty chat URL, and createCards returns one card per SKU.
 */
package com.zenvitor.kzsc.house.manmager;

import android.app.Activity;
import android.text.TextUtils;

import com.zenvitor.kzsc.house.dto.OrderDetailsDto;
import com.zenvitor.kzsc.house.dto.RefundInfoDto;
import com.zenvitor.kzsc.house.dto.SkuDto;
import com.zenvitor.kzsc.house.utils.StringUtils;
import com.moor.imkf.model.entity.CardInfo;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import mlxy.utils.T;

/**
 * brief: 沟通客服Mgr
 */
public class IMKfManager {
    private static final String TAG = "IMKfManager";
    private static IMKfManager imKfManager;
    private Activity activity;
    private IWXAPI api;
    private final String ACCESS_KEY = "YOUR_ACCESS_KEY";
    private final String CORPID = "YOUR_CORP_ID";
    private String appId = "YOUR_WECHAT_APP_ID";

    public IMKfManager(Activity activity) {
        this.activity = activity;
        this.init();
    }

    private void init() {
        api = WXAPIFactory.createWXAPI(activity, appId);
    }

    /**
     * On later calls the old Activity reference is replaced, so the shared instance holds
     * whichever Activity called last.
     */
    public static IMKfManager get(Activity activity) {
        if (imKfManager == null)
            imKfManager = new IMKfManager(activity);
        else {
            imKfManager.activity = activity;
            imKfManager.init();
        }
        return imKfManager;
    }

    public void startChart(String url) {
        if (api == null) init();
        // An empty or null URL shows a long toast and sends nothing.
        if (TextUtils.isEmpty(url)) {
            T.showLong(activity, "进入客服会话失败，客服地址为空，请稍后再试~");
            return;
        }
        // 微信版本需支持打开企业微信客服会话
        if (api != null && api.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = CORPID; // 企业ID
            req.url = url; // 客服URL
            api.sendReq(req);
        }
    }

    /**
     * Returns null, not an empty list, in three cases: a null argument, any other type, or a null
     * or empty SKU list. Callers must check for null. An order with two SKUs yields two cards in
     * the same order.
     */
    public List<CardInfo> createCards(Object o) {
        if (o == null) return null;
        if (o instanceof OrderDetailsDto) {
            OrderDetailsDto dto = (OrderDetailsDto) o;
            if (dto.getSkus() != null && dto.getSkus().size() > 0) {
                List<CardInfo> cardList = new ArrayList<>();
                CardInfo cardInfo;
                for (SkuDto skuDto : dto.getSkus()) {
                    cardInfo = new CardInfo();
                    cardInfo.title = skuDto.getSkuTitle();
                    cardInfo.name = skuDto.getSpuContent();
                    cardInfo.concent = skuDto.getBuyPrice();
                    cardInfo.icon = StringUtils.spliteUrl(skuDto.getSkuImageUrl());
                    cardList.add(cardInfo);
                }
                return cardList;
            }
        } else if (o instanceof RefundInfoDto) {
            // The refund branch builds its cards the same way, from the refund SKU list.
            RefundInfoDto dto = (RefundInfoDto) o;
            if (dto.getRefundSkus() != null && dto.getRefundSkus().size() > 0) {
                CardInfo cardInfo;
                List<CardInfo> cardList = new ArrayList<>();
                for (SkuDto skuDto : dto.getRefundSkus()) {
                    cardInfo = new CardInfo();
                    cardInfo.title = skuDto.getSkuTitle();
                    cardInfo.name = skuDto.getSpuContent();
                    cardInfo.concent = skuDto.getBuyPrice();
                    cardInfo.icon = StringUtils.spliteUrl(skuDto.getSkuImageUrl());
                    cardList.add(cardInfo);
                }
                return cardList;
            }
        }
        return null;
    }
}
