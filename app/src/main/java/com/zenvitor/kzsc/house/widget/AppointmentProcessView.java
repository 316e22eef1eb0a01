/*
 * Shows the stage of a house-viewing appointment by switching groups of child views on and off
 * according to the DTO's status string, and fills a few text views with times. bindData first
 * hides the main groups, then shows the group for status "0", "1", "2" or "3" to "5". The two- and
 * three-argument constructors call init, which runs bindData(null) so the view starts with those
 * groups hidden. Any exception thrown while binding is caught and printed, so a failed bind leaves
 * the view partly updated instead of crashing the screen.
 */
package com.zenvitor.kzsc.house.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvitor.kzsc.house.dto.AppointmentDto;

public class AppointmentProcessView extends LinearLayout {
        private TextView tv_yuyuekanfang_detail_yikanfang;
        private TextView tv_tanpanyaoyue_detail_yikanfang;
        private TextView tv_baochengjiao;
        private TextView tv_guanjiashouli_detail_yikanfang;
        private TextView tv_1_appopintTime_yuyue;
        private TextView tv_12;
        private TextView tv_3_yuyue;
        private TextView tv_quxiao_yuyue_msg;
        private TextView tv_yuyuekanfang2_msg;
        private TextView tv_yikanfangzhuangtrai;
        private TextView tv_shouli_msg;
        private TextView tv_wanchengkanfang_msg;
        private TextView tv_yi_daiakan_time;
        private TextView tv_quxiao_yuyue_time;
        private TextView tv_3;
        private TextView tv_5_requirement_yuyue;
        private TextView tv_daikanfang_yuyue_msg;
        private LinearLayout ll_yikanfang2;
        private RelativeLayout rl_yikanfang_nolike;
        private RelativeLayout rl_yikanfang_like;
        private RelativeLayout rl_baochengjiao2;
        private RelativeLayout rl_chengjiao2;
        private TextView tv_yi_yuyue_time;
        private View v_daikan;
        private TextView tv_chengjiao2;

        private LinearLayout ll_yi_yuyue;
        private View v_daikan_yuyue;
        private RelativeLayout rl_daikanfang2;
        private LinearLayout ll_dai_lookhouse;
        private LinearLayout ll_quxiao_lookhouse;
        private RelativeLayout rl_yi_lookhouse;
        private View v_yi;
        private View v_quxiao;
        private TextView tv_yi_yuyue_time4;
        private View v_yikanfang2;
        private RelativeLayout rl_tanpanyaoyue;

        private TextView tv_yi_yuyue_time3;
        private TextView tv_yi_yuyue_time2;
        private TextView tv_baochengjiao_detail_yikanfang;
        private TextView tv_wanchengkanfang_msg_nolike;
        private TextView tv_wanchengkanfang_msg_like;
        private TextView tv_status_txt;
        private TextView tv_quxiao_reason;


        public AppointmentProcessView(Context context) {
            super(context);
        }

        public AppointmentProcessView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public AppointmentProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        /**
         * Binds no data, so only the hiding step at the top of bindData runs.
         */
        private void init(Context context) {
            try {
                bindData(null);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Each call starts by hiding the same set of groups, so switching from one status to
         * another does not leave the previous group showing.
         */
        public void bindData(AppointmentDto appointmentDto) {
            try {
                ll_dai_lookhouse.setVisibility(GONE);
                rl_yi_lookhouse.setVisibility(GONE);
                ll_quxiao_lookhouse.setVisibility(GONE);
                v_daikan.setVisibility(GONE);
                v_yi.setVisibility(GONE);
                v_quxiao.setVisibility(GONE);
                ll_yi_yuyue.setVisibility(GONE);
                rl_daikanfang2.setVisibility(GONE);
                v_yikanfang2.setVisibility(GONE);
                ll_yikanfang2 .setVisibility(GONE);
                // Null input ends after the reset, which leaves the view with no stage group
                // showing.
                if (appointmentDto == null) {
                    return;
                }
                // The constant is on the left of equals, so a null status matches no branch and
                // does not throw. A status outside 0 to 5 also matches nothing, so the groups
                // hidden above stay hidden.
                if ("0".equals(appointmentDto.getStatus())) {
                    v_daikan_yuyue.setVisibility(VISIBLE);
                    ll_yi_yuyue.setVisibility(VISIBLE);
                } else if ("1".equals(appointmentDto.getStatus())) {
                    ll_dai_lookhouse.setVisibility(VISIBLE);
                    rl_daikanfang2.setVisibility(VISIBLE);
                    v_daikan.setVisibility(VISIBLE);
                    // The builder is never appended to, so this sets the message text to an empty
                    // string and clears any earlier message.
                    StringBuilder msgBuilder = new StringBuilder();
                    tv_daikanfang_yuyue_msg.setText(msgBuilder.toString());
                } else if ("2".equals(appointmentDto.getStatus())) {//预约已取消
                    ll_quxiao_lookhouse.setVisibility(VISIBLE);
                    v_quxiao.setVisibility(VISIBLE);
                    tv_quxiao_yuyue_time.setText(appointmentDto.getCancelTime());
                    String cancleReason="";
                    // The label is joined to the cancel time with a trailing CRLF. A null cancel
                    // time prints as the text "null" because of string concatenation.
                    cancleReason="取消时间：" + appointmentDto.getCancelTime() + "\r\n";
                    tv_quxiao_reason.setText(""+cancleReason);

                    StringBuilder msgBuilder = new StringBuilder();
                    tv_quxiao_yuyue_msg.setText(msgBuilder.toString());

                } else if ("3".equals(appointmentDto.getStatus()) || "4".equals(appointmentDto.getStatus())||"5".equals(appointmentDto.getStatus())) {//已看房 4 已报成交
                    ll_yikanfang2.setVisibility(VISIBLE);
                    v_yikanfang2.setVisibility(VISIBLE);
                    rl_chengjiao2.setVisibility(GONE);
                    if ("5".equals(appointmentDto.getStatus())) {//成交成功
                        tv_yikanfangzhuangtrai.setText("已成交");
                        rl_chengjiao2.setVisibility(VISIBLE);
                        rl_yikanfang_nolike.setVisibility(GONE);
                        rl_yikanfang_like.setVisibility(GONE);
                        rl_baochengjiao2.setVisibility(VISIBLE);
                    } else  if ("3".equals(appointmentDto.getStatus())) {//已看房
                        rl_baochengjiao2.setVisibility(GONE);
                        tv_yikanfangzhuangtrai.setText("已看房");
                        // The like and no-like rows are hidden only when isComment() returns 0.
                        // For any other value this branch leaves their visibility as it was.
                        if(appointmentDto.isComment()==0){
                            rl_yikanfang_nolike.setVisibility(GONE);
                            rl_yikanfang_like.setVisibility(GONE);
                        }

                    }else if ("4".equals(appointmentDto.getStatus())) {//报成交中
                        rl_baochengjiao2.setVisibility(VISIBLE);
                        rl_yikanfang_nolike.setVisibility(GONE);
                        rl_yikanfang_like.setVisibility(GONE);
                        tv_yikanfangzhuangtrai.setText("报成交");
                    }

                    if( rl_baochengjiao2.getVisibility()==0){
                        //报成交中
                    }
                    // The finish time is shown for all three statuses, whichever sub-branch ran
                    // above.
                    tv_wanchengkanfang_msg.setText("看房时间：" + appointmentDto.getFinishTime());
                    StringBuilder msgBuilder = new StringBuilder();
                    tv_yuyuekanfang2_msg.setText(msgBuilder.toString());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
}
