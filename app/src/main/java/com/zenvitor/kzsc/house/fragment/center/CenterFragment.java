/*
 * Shows the personal-center screen: the logged-in user's name, avatar, level tag and per-status
 * order counts, plus entry points to other screens, most of which send a logged-out user to the
 * login screen instead. Data flows one way: initView asks CenterDao for user info under this
 * fragment's class-name tag, and the reply arrives later as a BaseDto in onMessageEvent, which
 * fills the views. WebDao requests from taps come back through the same handler as WebContentDto
 * and open a web page. A local broadcast receiver is registered in getIncomingValue and removed in
 * onDestroyView. scale() sets up a pull-down zoom of the header image that replyImage later
 * undoes, so scale must run first because it fills metric.
 */
package com.zenvitor.kzsc.house.fragment.center;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.activity.index.LoginStepOneActivity;
import com.zenvitor.kzsc.house.activity.index.WebViewActivity;
import com.zenvitor.kzsc.house.base.BaseFragment;
import com.zenvitor.kzsc.house.body.NoDataBody;
import com.zenvitor.kzsc.house.dao.CenterDao;
import com.zenvitor.kzsc.house.dao.WebDao;
import com.zenvitor.kzsc.house.dto.AgencyUserDto;
import com.zenvitor.kzsc.house.dto.BaseDto;
import com.zenvitor.kzsc.house.dto.WebContentDto;
import com.zenvitor.kzsc.house.utils.BroadCastManagerUtil;
import com.zenvitor.kzsc.house.utils.Constants;
import com.zenvitor.kzsc.house.utils.GlideUtil;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.house.widget.badgeview.BGABadgeTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class CenterFragment extends BaseFragment {
    @BindView(R.id.tv_username)
    TextView tv_username;
    /**
     * Unbound in onDestroyView only when non-null.
     */
    Unbinder unbinder;
    @BindView(R.id.header_iv)
    ImageView header_iv;
    @BindView(R.id.iv_tag_records)
    ImageView iv_tag_records;
    @BindView(R.id.image_bg)
    ImageView image_bg;
    @BindView(R.id.linearLayout_nick)
    LinearLayout linearLayout_nick;
    @BindView(R.id.tv_wait_pay)
    BGABadgeTextView tvWaitPay;
    @BindView(R.id.tv_wait_receive)
    BGABadgeTextView tvWaitReceive;
    @BindView(R.id.tv_receiver_good)
    BGABadgeTextView tvReceiverGood;
    @BindView(R.id.tv_return_goods)
    BGABadgeTextView tvReturnGoods;
    @BindView(R.id.tv_wait_comment)
    BGABadgeTextView tvWaitComment;

    /**
     * Both this and metric are set in scale(); replyImage reads metric, so it depends on scale
     * having run.
     */
    private ScrollView scrollView;
    private DisplayMetrics metric;
    /**
     * Finger Y at which the current pull-to-zoom gesture started.
     */
    private float mFirstPosition = 0;
    /**
     * True while a downward drag is enlarging the header image; cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    private Boolean mScaling = false;

    public static CenterFragment newInstance() {
        return new CenterFragment();
    }

    /**
     * Reloads the header whenever any of the three registered actions arrives, so login, payment
     * and order submission all refresh the name and badge counts.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), Constants.ACTION_LOGIN_SUCCESS) ||
                    TextUtils.equals(intent.getAction(), Constants.ACTION_PAY_FINISH) ||
                    TextUtils.equals(intent.getAction(), Constants.ACTION_SUBMIT_ORDER)) {
                initView();
            }
        }
    };

    @Override
    protected void getIncomingValue() {
        super.getIncomingValue();

        // The filter lists the same three actions the receiver checks, so every delivered intent
        // passes that check.
        IntentFilter filter = new IntentFilter(Constants.ACTION_LOGIN_SUCCESS);
        filter.addAction(Constants.ACTION_PAY_FINISH);
        filter.addAction(Constants.ACTION_SUBMIT_ORDER);
        // Paired with the unregister in onDestroyView.
        BroadCastManagerUtil.registerBroadCast(receiver, filter);

    }

    @Override
    protected void onFragmentCreateView(View emptyView, Bundle savedInstanceState) {
        super.onFragmentCreateView(emptyView, savedInstanceState);

        // Drawable alpha runs from 0 to 255, so 75 leaves the nickname background roughly 29%
        // opaque.
        linearLayout_nick.getBackground().setAlpha(75);

        // Runs after the base class has created the view, since scale reads image_bg and looks up
        // the scroll view.
        scale();
    }

    /**
     * Every target except tv_more, tv_support and tv_join_cooperate checks login first and falls
     * back to LoginStepOneActivity. rl_login_status opens one of two screens depending on login
     * state.
     */
    @OnClick({R.id.rl_login_status, R.id.tv_recommend_records, R.id.tv_memeber_integration, R.id.tv_more,
            R.id.tv_mine_follow, R.id.tv_look_records, R.id.tv_mine_order, R.id.tv_wait_pay, R.id.tv_wait_receive,
            R.id.tv_receiver_good, R.id.tv_wait_comment, R.id.tv_return_goods, R.id.tv_vip_lower, R.id.tv_support,
            R.id.tv_suggestion, R.id.tv_join_cooperate, R.id.tv_pay_history, R.id.tv_take_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_login_status://登录前后点击用户身份
                if (UserUtil.checkLogin()) {
                    PersionInfoActivity.Companion.openFragment(mContext);
                } else {
                    LoginStepOneActivity.open(mContext);
                }
                break;
            case R.id.tv_more://更多
                MoreFragment.Companion.openFragment(mContext);
                break;
            case R.id.tv_recommend_records://推荐记录
                if (UserUtil.checkLogin()) {
                    // Gives no direct result; the reply comes back through onMessageEvent under
                    // this fragment's class-name tag.
                    WebDao.getInstance().recommendAward(new NoDataBody(), getClassName());
                } else {
                    LoginStepOneActivity.open(mContext);
                }
                break;
            case R.id.tv_memeber_integration://会员积分
                if (UserUtil.checkLogin()) {
                    WebDao.getInstance().userIntegral(new NoDataBody(), getClassName());
                } else {
                    LoginStepOneActivity.open(mContext);
                }
                break;
            case R.id.tv_mine_follow://我的关注
                if (UserUtil.checkLogin()) {
                    FragmentMineAttend.Companion.openFragment(mContext);
                } else {
                    LoginStepOneActivity.open(mContext);
                }
                break;
            case R.id.tv_look_records://看房记录
                if (UserUtil.checkLogin()) {
                    FragmentLookRecord.Companion.openFragment(mContext);
                } else {
                    LoginStepOneActivity.open(mContext);
                }
                break;
            case R.id.tv_mine_order://我的订单
                if (UserUtil.checkLogin()) {
                    FragmentMineOrder.Companion.openFragment(mContext);
                } else {
                    LoginStepOneActivity.open(mContext);
                }
                break;
            case R.id.tv_wait_pay://待付款
                if (UserUtil.checkLogin()) {
                    // Opens the same order screen as tv_mine_order, with an extra int argument; 2
                    // and 4 below differ only in that argument.
                    FragmentMineOrder.Companion.openFragment(mContext, 1);
                } else {
                    LoginStepOneActivity.open(mContext);
                }
                break;
            case R.id.tv_wait_receive://待接单
                if (UserUtil.checkLogin()) {
                    FragmentMineOrder.Companion.openFragment(mContext, 2);
                } else {
                    LoginStepOneActivity.open(mContext);
                }
                break;
            case R.id.tv_receiver_good://待收货
                if (UserUtil.checkLogin()) {
                    FragmentMineOrder.Companion.openFragment(mContext, 4);
                } else {
                    LoginStepOneActivity.open(mContext);
                }
                break;
            case R.id.tv_wait_comment://待评价
                if (UserUtil.checkLogin()) {
                    MineEvaluateFragment.Companion.openFragment(mContext);
                } else {
                    LoginStepOneActivity.open(mContext);
                }
                break;
            case R.id.tv_return_goods://退货记录
                if (UserUtil.checkLogin()) {
                    FragmentReturnGoods.Companion.openFragment(mContext);
                } else {
                    LoginStepOneActivity.open(mContext);
                }
                break;
            case R.id.tv_vip_lower://会员下级
                if (UserUtil.checkLogin()) {
                    FragmentLowerMEM.Companion.openFragment(mContext);
                } else {
                    LoginStepOneActivity.open(mContext);
                }
                break;
            case R.id.tv_support://技术支持
                // The "support" suffix gives this request its own tag, so onMessageEvent opens the
                // page without the "share" tag.
                WebDao.getInstance().contactUs(new NoDataBody(), getClassName() + "support");
                break;
            case R.id.tv_suggestion://意见反馈
                if (UserUtil.checkLogin()) {
                    SuggestionsFragment.Companion.openFragment(mContext);
                } else {
                    LoginStepOneActivity.open(mContext);
                }
                break;
            case R.id.tv_join_cooperate://加盟合作
                WebDao.getInstance().joinWe(new NoDataBody(), getClassName());
                break;
            case R.id.tv_pay_history://支付记录
                if (UserUtil.checkLogin()) {
                    FragmentPayHistory.Companion.openFragment(mContext);
                } else {
                    LoginStepOneActivity.open(mContext);
                }
                break;
            case R.id.tv_take_address://收货地址
                if (UserUtil.checkLogin()) {
                    AddressFragment.Companion.openFragment(mContext, true);
                } else {
                    LoginStepOneActivity.open(mContext);
                }
                break;

        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_center;
    }

    /**
     * A logged-out state only resets the name text. A logged-in state starts an asynchronous
     * request whose AgencyUserDto result is drawn in onMessageEvent.
     */
    private void initView() {
        if (!UserUtil.checkLogin()) {
            tv_username.setText("请登录");
        } else {
            CenterDao.getInstance().info(new NoDataBody(), getClassName());
        }
    }

    /**
     * Zero hides the badge; any other value is shown as its decimal text, e.g. 3 becomes "3".
     */
    private void setBadge(BGABadgeTextView textView, int n) {
        if (n == 0) {
            textView.hiddenBadge();
        } else
            textView.showTextBadge(n + "");
    }

    /**
     * Runs on the main thread, so it can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseDto dto) {
        // Accepts only the two tags this fragment sends: the plain class name and the class name
        // plus "support". Anything else is ignored without hiding the loading state.
        if (!isWantResult(dto.getTag()) && !isWantResult(dto.getTag(), getClassName() + "support")) {
            return;
        }
        cancelLoading();
        if (dto.getObject() instanceof WebContentDto) {
            WebContentDto webContent = (WebContentDto) dto.getObject();
            // Only replies under the plain tag are marked "share", so the support page keeps
            // whatever tag it arrived with.
            if (isWantResult(dto.getTag())) {
                webContent.setTag("share");
            }
            WebViewActivity.open(mContext, webContent);
        } else if (dto.getObject() instanceof AgencyUserDto) {
            AgencyUserDto user = (AgencyUserDto) dto.getObject();
            String name = user.getName();
            tv_username.setText(name);
            String headImg = user.getAvatar();
            GlideUtil.displayPhoto(mContext, headImg, header_iv);
            // Also stores the fetched user through UserUtil, besides showing it.
            UserUtil.saveUserInfo(user);
            // The five badges below each map one count from the same user object to its
            // order-status button.
            setLevel(user);

            setBadge(tvWaitPay, user.getWaitPayCount());
            setBadge(tvWaitReceive, user.getWaitOrderCount());
            setBadge(tvReceiverGood, user.getWaitReceptCount());
            setBadge(tvWaitComment, user.getWaitCommentCount());
            setBadge(tvReturnGoods, user.getWaitReturnCount());
        }
    }

    /**
     * Maps the level string "1" through "10" to its tag drawable and keeps the nickname container
     * visible. Any other string falls to the default and hides the container.
     */
    private void setLevel(AgencyUserDto user) {
        String level = user.getLevel();
        // Made visible up front so each matched case only has to pick an image; only the default
        // branch hides it again.
        linearLayout_nick.setVisibility(View.VISIBLE);
        switch (level) {
            case "1":
                iv_tag_records.setImageResource(R.drawable.success_v1);
                break;
            case "2":
                iv_tag_records.setImageResource(R.drawable.success_2);
                linearLayout_nick.setVisibility(View.VISIBLE);
                break;
            case "3":
                iv_tag_records.setImageResource(R.drawable.success_3);
                break;
            case "4":
                iv_tag_records.setImageResource(R.drawable.success_4);
                break;
            case "5":
                iv_tag_records.setImageResource(R.drawable.success_5);
                break;
            case "6":
                iv_tag_records.setImageResource(R.drawable.success_6);
                break;
            case "7":
                iv_tag_records.setImageResource(R.drawable.success_7);
                break;
            case "8":
                iv_tag_records.setImageResource(R.drawable.success_8);
                break;
            case "9":
                iv_tag_records.setImageResource(R.drawable.success_9);
                break;
            case "10":
                iv_tag_records.setImageResource(R.drawable.success_10);
                break;
            default:
                linearLayout_nick.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Refreshes the header each time the fragment becomes visible, as well as on broadcasts.
     */
    @Override
    protected void loadWhenVisible() {
        super.loadWhenVisible();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register in getIncomingValue.
        if (receiver != null)
            BroadCastManagerUtil.unRegisterBroadCast(receiver);
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Sizes the header image to the full screen width at a 16:9 ratio, e.g. 1080 px wide gives
     * 1080*9/16 = 607 px high after integer division. It then installs a touch listener on the
     * scroll view that enlarges the image while the user drags down from the top.
     */
    public void scale() {

        // 获取屏幕分辨率
        metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        scrollView = findViewById(R.id.nestedScrollViews);
        ViewGroup.LayoutParams lp = image_bg.getLayoutParams();
        lp.width = metric.widthPixels;
        lp.height = (metric.widthPixels) * 9 / 16;
        image_bg.setLayoutParams(lp);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                // The params object is changed in place and set back, so width and height always
                // keep the 16:9 ratio of the base size plus the drag distance.
                ViewGroup.LayoutParams lp = image_bg.getLayoutParams();
                switch (event.getAction()) {
                    // 手指离开后恢复图片
                    case MotionEvent.ACTION_UP:
                    // Both the finger lifting and a cancelled gesture end the zoom and animate the
                    // image back.
                    case MotionEvent.ACTION_CANCEL:
                        mScaling = false;
                        replyImage();
                        break;

                    case MotionEvent.ACTION_MOVE:

                        // The start point is recorded only while not already scaling and only when
                        // the scroll view is at the top. Once scaling starts, mFirstPosition stays
                        // fixed until ACTION_UP or ACTION_CANCEL clears mScaling.
                        if (!mScaling) {
                            if (scrollView.getScrollY() == 0) {
                                mFirstPosition = event.getY();// 滚动到顶部时记录位置，否则正常返回
                            } else {
                                break;
                            }
                        }
                        // Damps the drag by 0.6. A 100 px pull gives 60, so on a 1080 px screen
                        // the image becomes 1140 wide and 1140*9/16 = 641 high.
                        int distance = (int) ((event.getY() - mFirstPosition) * 0.6); // 滚动距离乘以一个系数
                        // Returning true consumes the move so the scroll view does not scroll
                        // while zooming. A negative distance falls through to return false,
                        // letting the scroll view scroll normally and leaving the image at its
                        // last size until release.
                        if (distance >= 0) { // 当前位置比记录位置要大，正常scrollview滚动
                            mScaling = true;
                            lp.width = metric.widthPixels + distance;
                            lp.height = (metric.widthPixels + distance) * 9 / 16;
                            image_bg.setLayoutParams(lp);

                            return true;
                        }

                }

                // Unconsumed events, including ACTION_DOWN and moves that start below the top,
                // reach the scroll view's own handling.
                return false;
            }
        });

    }

    /**
     * Animates the header from its current size back to the base size over 200 ms. Each frame
     * moves both dimensions by the same fraction from the start size toward the target.
     */
    public void replyImage() {
        final ViewGroup.LayoutParams lp = image_bg.getLayoutParams();
        final float w = image_bg.getLayoutParams().width;
        final float h = image_bg.getLayoutParams().height;
        final float newW = metric.widthPixels;
        // The integer division happens before conversion to float, so 1080 gives 607, matching the
        // height set in scale.
        final float newH = metric.widthPixels * 9 / 16;
        // 设置动画
        ValueAnimator anim = ObjectAnimator.ofFloat(0.0f, 1.0f).setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // cVal runs from 0 to 1. With w = 1140 and newW = 1080, cVal 0.5 gives 1140 -
                // 60*0.5 = 1110.
                float cVal = (Float) animation.getAnimatedValue();
                lp.width = (int) (w - (w - newW) * cVal);
                lp.height = (int) (h - (h - newH) * cVal);
                image_bg.setLayoutParams(lp);
            }
        });
        anim.start();
    }
}
