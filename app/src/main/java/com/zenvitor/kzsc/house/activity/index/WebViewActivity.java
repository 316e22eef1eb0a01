/*
 * Shows a web page described by a WebContentDto passed in the intent under "key_content": the
 * header shows its title, the NormalWebView loads its URL with a progress bar, and titles reported
 * by the page replace the header title. When the DTO's tag is "share", a share icon in the header
 * opens a ShareDialog built from the DTO's share fields. Back steps through web history before
 * leaving, and activity results are forwarded to the Umeng share API.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseActivity;
import com.zenvitor.kzsc.house.base.KzApplication;
import com.zenvitor.kzsc.house.body.EmptyBody;
import com.zenvitor.kzsc.house.dialog.ShareDialog;
import com.zenvitor.kzsc.house.dto.WebContentDto;
import com.zenvitor.kzsc.house.dto.local.ShareDto;
import com.zenvitor.kzsc.house.utils.AppUtils;
import com.zenvitor.kzsc.house.utils.DateUtil;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.house.widget.HeadNormal;
import com.zenvitor.kzsc.house.widget.NormalWebView;
import com.zenvitor.kzsc.house.widget.timeselector.Utils.TextUtil;
import com.zenvitor.kzsc.netcore.utils.MD5Util;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WebViewActivity extends BaseActivity implements NormalWebView.OnSetTitleCallBack {
    @BindView(R.id.mHeaderLayout)
    HeadNormal mHeaderLayout;
    @BindView(R.id.pbProgress)
    ProgressBar pbProgress;
    @BindView(R.id.mWebView)
    NormalWebView mWebView;

    private ShareDialog shareDialog;
    /**
     * Null when the intent has no "key_content" extra; initView then returns early and nothing
     * loads.
     */
    private WebContentDto webContentDto;

    public static void open(Context context, WebContentDto webContentDto) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("key_content", webContentDto));
    }

    /**
     * The intent carries no "key_content" extra, so a screen opened with it stays empty.
     */
    public static Intent openIntent(Context context) {
        return new Intent(context, WebViewActivity.class);
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        webContentDto = getIntent().getParcelableExtra("key_content");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_webview;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (webContentDto == null) return;

        // Only the exact tag "share" adds the share button; an empty or other tag leaves the
        // header's right view unchanged.
        if (TextUtils.isEmpty(webContentDto.getTag()) || !TextUtils.equals(webContentDto.getTag(), "share")) {
        } else {
            mHeaderLayout.setRightViewDrawable(R.drawable.ic_share);
            mHeaderLayout.getmRightView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share();
                }
            });
        }
        mHeaderLayout.setTitle(webContentDto.getTitle());
        mWebView.setOnSetTitleListener(WebViewActivity.this);
        mWebView.setProgressBar(pbProgress);
        loadWeb();
    }

    private void share() {
        if (webContentDto == null) return;

        // Built on the first tap from the DTO's share link, title and description, then reused on
        // later taps.
        if (shareDialog == null) {
            ShareDto shareDto = new ShareDto(webContentDto.getShareLink(), webContentDto.getShareTitle(),
                    webContentDto.getShareDescription(), null);

            shareDialog = ShareDialog.Companion.newInstance(this,shareDto);
        }
        shareDialog.showDialog();
    }

    private void loadWeb() {
        if (webContentDto == null) return;

        mWebView.loadUrl(webContentDto.getUrl());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while history exists; only on the first page does it
        // leave the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onTitleCallBack(String title) {
        if (mHeaderLayout != null) {
            mHeaderLayout.setTitle(title);
        }
    }


    /**
     * Builds request headers: the nonce is a random UUID with dashes removed, the access token is
     * null when none is stored, and the sign covers an empty body using the stored sign key, or an
     * empty key when none is stored.
     */
    private Map<String, String> getHeader() {
        EmptyBody args = new EmptyBody();
        Map<String, String> header = new HashMap<>();
        header.put("appVersion", AppUtils.getVersionName(KzApplication.getContext()));
        header.put("deviceType", "0");
        header.put("district", UserUtil.getAreadId());
        header.put("timestamp", DateUtil.getTokenTime());
        header.put("nonce", UUID.randomUUID().toString().replaceAll("-", ""));
        header.put("accessToken", TextUtil.isEmpty(UserUtil.getAccessToken()) ? null : UserUtil.getAccessToken());
        header.put("sign", TextUtil.isEmpty(UserUtil.getSignKey()) ? MD5Util.getSignString(args, "") : MD5Util.getSignString(args, UserUtil.getSignKey()));
        return header;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so the Umeng share flow receives what the screens it opened return.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
