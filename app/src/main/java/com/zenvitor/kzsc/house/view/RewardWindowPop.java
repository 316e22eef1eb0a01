package com.zenvitor.kzsc.house.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvitor.kzsc.R;

/**
 * 积分奖励弹窗: shown over the whole screen as soon as it is built, with the credit won and the
 * server's tip; its button closes it. context must be the showing Activity.
 */
public class RewardWindowPop extends PopupWindow {

    public RewardWindowPop(Context context, String credit, String tipInfo) {
        super(LayoutInflater.from(context).inflate(R.layout.widget_reward_pop, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View view = getContentView();
        ((TextView) view.findViewById(R.id.widget_reward_credit))
                .setText(context.getString(R.string.widget_reward_credit, credit));
        ((TextView) view.findViewById(R.id.widget_reward_tip)).setText(tipInfo);
        view.findViewById(R.id.widget_reward_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
