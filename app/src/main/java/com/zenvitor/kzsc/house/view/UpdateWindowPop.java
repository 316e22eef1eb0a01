package com.zenvitor.kzsc.house.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.VersionInfoDto;

/**
 * 版本更新弹窗 over the whole screen. "Update" opens the download address in the browser. An
 * optional update can be put off ("later", Back); a forced one offers only "update" and stays.
 * context must be the showing Activity.
 */
public class UpdateWindowPop extends PopupWindow {

    private final Context context;

    public UpdateWindowPop(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.widget_update_pop, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        getContentView().findViewById(R.id.widget_update_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show() {
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * optional: whether the user may skip this version.
     */
    public void setData(boolean optional, final VersionInfoDto versionInfoDto) {
        View view = getContentView();
        ((TextView) view.findViewById(R.id.widget_update_title)).setText(TextUtils.isEmpty(versionInfoDto.getName())
                ? context.getString(R.string.widget_update_title, versionInfoDto.getVersion()) : versionInfoDto.getName());
        ((TextView) view.findViewById(R.id.widget_update_content)).setText(versionInfoDto.getContent());
        view.findViewById(R.id.widget_update_later).setVisibility(optional ? View.VISIBLE : View.GONE);
        // Focus lets Back close the window; a forced update takes none.
        setFocusable(optional);
        update();
        view.findViewById(R.id.widget_update_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionInfoDto.getUrl())));
            }
        });
    }
}
