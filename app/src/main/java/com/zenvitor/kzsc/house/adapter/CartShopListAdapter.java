/*
 * Binds each product row inside one shop of the cart: image, title, prices, spec text, quantity,
 * an optional promotion line and a selection checkbox. A checkbox tap flips agentPeopleStatus on
 * the item and reports the new value through CurrentStatus. The enclosing shop adapter uses that
 * report to recompute shop and cart selection. The plus and minus buttons change the shown
 * quantity locally, copy it into buyNum, send a cart request through SortMessageCartDao and post a
 * Boolean on the default EventBus, true for add and false for reduce.
 */
package com.zenvitor.kzsc.house.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.body.CartReduceShopBody;
import com.zenvitor.kzsc.house.body.IdBody;
import com.zenvitor.kzsc.house.body.JoinCartBody;
import com.zenvitor.kzsc.house.dao.SortMessageCartDao;
import com.zenvitor.kzsc.house.dialog.OrderShowDialog;
import com.zenvitor.kzsc.house.dto.ActivitiesDto;
import com.zenvitor.kzsc.house.dto.ShopCartListDto;
import com.zenvitor.kzsc.house.utils.GlideUtil;
import com.zenvitor.kzsc.house.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartShopListAdapter extends BaseQuickAdapter<ShopCartListDto, BaseViewHolder> {

    /**
     * Set by the owning adapter; it must be set before any checkbox tap, because the click handler
     * calls it directly.
     */
    public CurrentStatus currentStatus;
    /**
     * Scratch value shared by every row; each click re-reads it from that row's own quantity text
     * before changing it.
     */
    public int shopNumber = 0;

    public CartShopListAdapter() {
        super(R.layout.item_shop_cart_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartListDto item) {
        helper.setText(R.id.tv_reduce_count,item.getBuyNum());
        helper.setText(R.id.tv_title,item.getTitle());
        GlideUtil.displayImage(mContext,item.getImageUrl(),helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_price,item.getPriceDesc());
        helper.setText(R.id.tv_norms,item.getSpuContent());
        helper.setText(R.id.tv_original,item.getCostPriceDesc());
        // The drop-state marker shows only when state equals "2"; getState must not return null
        // here.
        helper.setVisible(R.id.mDropState,item.getState().equals("2"));
        TextView tvPrice = helper.getView(R.id.tv_original);
        // Adds a strike-through to the original price while keeping the view's other paint flags.
        tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        List<ActivitiesDto> activities = item.getActivities();
        // Only the first promotion's name is shown; when there are none, the whole promotion row
        // is hidden.
        if (activities!=null && !activities.isEmpty()) {
            helper.setText(R.id.tv_favourable,activities.get(0).getName());
            helper.getView(R.id.ll_layout_activity).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.ll_layout_activity).setVisibility(View.GONE);
        }
        // The listener is attached even when the row is hidden. A tap shows a dialog and then
        // passes it the full promotion list.
        helper.setOnClickListener(R.id.ll_layout_activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderShowDialog dialog = new OrderShowDialog(mContext);
                dialog.showDialog();
                dialog.setData(activities);
            }
        });
        helper.setOnClickListener(R.id.tv_norms, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the spec text calls cartInfo with the item's id wrapped in an IdBody.
                SortMessageCartDao.getInstance().cartInfo(new IdBody(item.getId()),"CartShopListAdapter+DETAILS");
            }
        });
        if (item.isAgentPeopleStatus()){
            helper.setBackgroundRes(R.id.iv_select_shop,R.drawable.order_select);
        }else {
            helper.setBackgroundRes(R.id.iv_select_shop,R.drawable.order_select_no);
        }
        helper.setOnClickListener(R.id.linear_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 内容的选择
                if (item.isAgentPeopleStatus()){
                    // The flag is flipped on the shared item object, so the outer adapter sees the
                    // new value when it counts selected products inside the CurrentStatus
                    // callback.
                    item.setAgentPeopleStatus(false);
                    helper.setBackgroundRes(R.id.iv_select_shop,R.drawable.order_select_no);
                    currentStatus.setStatus(false);
                }else {
                    item.setAgentPeopleStatus(true);
                    helper.setBackgroundRes(R.id.iv_select_shop,R.drawable.order_select);
                    currentStatus.setStatus(true);
                }
            }
        });
        helper.setOnClickListener(R.id.iv_add_count, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tvNumber = helper.getView(R.id.tv_reduce_count);
                // The quantity is read back from the TextView, which must hold a decimal integer
                // or parseInt throws. For example, "3" becomes 4, which is saved to buyNum and
                // shown.
                shopNumber = Integer.parseInt(StringUtils.getViewContent(tvNumber));
                shopNumber+=1;
                item.setBuyNum(String.valueOf(shopNumber));
                helper.setText(R.id.tv_reduce_count, Integer.toString(shopNumber));
                // The add request carries two parallel lists, product ids and per-id amounts; here
                // it holds one id with an amount of "1".
                List<String> stringList = new ArrayList<>();
                List<String> stringList1 = new ArrayList<>();
                stringList.add(item.getId());
                stringList1.add(String.valueOf(1));
                SortMessageCartDao.getInstance().cartAdd(new JoinCartBody(stringList,stringList1),"CartShopListAdapter+ADD");
                // Posts true on the default EventBus after an add.
                EventBus.getDefault().post(true);
            }
        });
        helper.setOnClickListener(R.id.iv_resume_count, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tvNumber = helper.getView(R.id.tv_reduce_count);
                shopNumber = Integer.parseInt(StringUtils.getViewContent(tvNumber));
                // At a quantity of 1 or less the tap does nothing, so the count never drops below
                // 1; for example, 2 becomes 1 and a further tap is ignored.
                if (shopNumber<=1){
                    return;
                }
                shopNumber-=1;
                if (shopNumber<=1){
                    shopNumber=1;
                }
                helper.setText(R.id.tv_reduce_count, Integer.toString(shopNumber));
                item.setBuyNum(String.valueOf(shopNumber));
                // Unlike add, the reduce request carries only the item id; false is posted on the
                // EventBus afterward.
                SortMessageCartDao.getInstance().cartReduce(new CartReduceShopBody(item.getId()),"CartShopListAdapter+RESUME");
                EventBus.getDefault().post(false);
            }
        });
    }

    public void setCurrentStatus(CurrentStatus currentStatus) {
        this.currentStatus = currentStatus;
    }

    public interface CurrentStatus{
        void setStatus(boolean isStatus);
    }
}
