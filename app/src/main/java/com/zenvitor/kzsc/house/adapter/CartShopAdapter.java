/*
 * Renders the shopping cart grouped by shop: each outer row shows one ShopCartDto with its own
 * nested product list, bound by a fresh CartShopListAdapter. Selection lives in two flags,
 * agentStatus on each shop and agentPeopleStatus on each product. A shop-header tap pushes its
 * flag down to all of that shop's products, while a product tap reports back through CurrentStatus
 * so the shop flag is recomputed. Every selection path ends in shopInterface.setData, which tells
 * the host whether all shops are selected, so setCartShopInterface must be called before any tap.
 */
package com.zenvitor.kzsc.house.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.activity.index.ShopDetailsActivity;
import com.zenvitor.kzsc.house.dto.ShopCartDto;
import com.zenvitor.kzsc.house.dto.ShopCartListDto;
import com.zenvitor.kzsc.house.widget.ImageRecyclerview;

import java.util.List;

public class CartShopAdapter extends BaseQuickAdapter<ShopCartDto, BaseViewHolder> {
    /**
     * Reassigned on every bind, so it refers to the inner adapter of whichever row was bound last,
     * not to any particular shop.
     */
    public CartShopListAdapter adapter;
    /**
     * Receives the all-shops-selected flag and is called with no null check in every selection
     * path.
     */
    public CartShopInterface shopInterface;

    /**
     * Callback to the host; setData(true) means every shop in the list is selected.
     */
    public interface CartShopInterface{
        void setData(boolean isSelect);
    }

    public CartShopAdapter() {
        super(R.layout.item_shop_cart_list_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopCartDto item) {
        // Each bind builds a new layout manager and inner adapter for the nested list, so a
        // recycled row keeps nothing from the shop it showed before.
        ImageRecyclerview imageRecyclerview = helper.getView(R.id.iv_ry);
        helper.setText(R.id.tv_title,item.getAgentName());
        imageRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CartShopListAdapter();
        imageRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a product opens its detail screen with the product's id and image URL.
                ShopCartListDto cartListDto = (ShopCartListDto) adapter.getItem(position);
                ShopDetailsActivity.openActivity(mContext,cartListDto.getId(),cartListDto.getImageUrl());
            }
        });
        adapter.setNewData(item.getProducts());
        // The shop checkbox drawable follows agentStatus at bind time; the click handler below
        // redraws it in place without a rebind.
        if (item.isAgentStatus()){
            helper.setBackgroundRes(R.id.iv_agent_all,R.drawable.order_select);
        }else {
            helper.setBackgroundRes(R.id.iv_agent_all,R.drawable.order_select_no);
        }
        // Tapping the shop header flips the shop flag and cascades the new value to all its
        // products through selectStatus.
        helper.setOnClickListener(R.id.linear_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isAgentStatus()){
                    item.setAgentStatus(false);
                    helper.setBackgroundRes(R.id.iv_agent_all,R.drawable.order_select_no);
                    selectStatus(item,false);
                    // dataSet counts shops still selected. Because it counts within the same list,
                    // it is at most data.size(), so setData(false) is reached on every deselect.
                    int dataSet = 0;
                    List<ShopCartDto> data = getData();
                    for (ShopCartDto shopCartDto : data) {
                        if (shopCartDto.isAgentStatus()){
                            dataSet+=1;
                        }
                    }
                    if (data.size()>=dataSet){
                        shopInterface.setData(false);
                    }
                }else {
                    item.setAgentStatus(true);
                    helper.setBackgroundRes(R.id.iv_agent_all,R.drawable.order_select);
                    selectStatus(item,true);
                    int dataSet = 0;
                    List<ShopCartDto> data = getData();
                    for (ShopCartDto shopCartDto : data) {
                        if (shopCartDto.isAgentStatus()){
                            dataSet+=1;
                        }
                    }
                    // The host gets true only when every shop is selected; for example, 3 shops
                    // with 2 selected gives 2 != 3, and setData(false) is called.
                    if (data.size() == dataSet){
                        shopInterface.setData(true);
                    }else {
                        shopInterface.setData(false);
                    }
                }
            }
        });
        // Product taps in the nested list report here. True checks whether the whole shop, and
        // then the whole cart, is now selected; false clears the shop and host flags.
        adapter.setCurrentStatus(new CartShopListAdapter.CurrentStatus() {
            @Override
            public void setStatus(boolean isAgentStatus) {
                // 为true
                if (isAgentStatus){
                    selectAllStatusTrue(helper,item);
                }else {
                    noSelectAllStatusTrue(helper,item);
                }
            }
        });
    }

    /**
     * Writes the same flag into every product of the shop, then rebinds the whole outer list. The
     * rebind recreates each nested adapter, so product checkboxes redraw from the new flags. The
     * shop's product list must not be null.
     */
    public void selectStatus(ShopCartDto item, boolean b){
        List<ShopCartListDto> products = item.getProducts();
        for (ShopCartListDto product : products) {
            product.setAgentPeopleStatus(b);
        }
        notifyDataSetChanged();
    }

    public void noSelectAllStatusTrue(BaseViewHolder helper,ShopCartDto item){
        // Runs when a product is deselected. The count of selected products never exceeds
        // products.size(), so the condition holds whenever it is reached. A single unselected
        // product therefore clears both the shop flag and the host flag.
        int dataSetView = 0;
        List<ShopCartListDto> products = item.getProducts();
        if (products!=null && !products.isEmpty()) {
            for (ShopCartListDto product : products) {
                if (product.isAgentPeopleStatus()) {
                    dataSetView += 1;
                }
            }
        }
        if (products == null || products.size()>=dataSetView){
            helper.setBackgroundRes(R.id.iv_agent_all,R.drawable.order_select_no);
            item.setAgentStatus(false);
            shopInterface.setData(false);
        }
    }

    public void selectAllStatusTrue(BaseViewHolder helper,ShopCartDto item){
        // Runs when a product is selected. The shop becomes selected only when all its products
        // are, for example 3 of 3; with 2 of 3 the shop flag stays as it was. The product list
        // must not be null for the size check below.
        int dataSetView = 0;
        List<ShopCartListDto> products = item.getProducts();
        if (products!=null && !products.isEmpty()){
            for (ShopCartListDto product : products) {
                if (product.isAgentPeopleStatus()){
                    dataSetView +=1;
                }
            }
        }
        if (products.size() == dataSetView){
            helper.setBackgroundRes(R.id.iv_agent_all,R.drawable.order_select);
            item.setAgentStatus(true);
        }
        // Every shop is then counted, and the host gets true only if all of them are selected.
        int dataSet = 0;
        List<ShopCartDto> data1 = getData();
        if (data1!=null && !data1.isEmpty()){
            for (ShopCartDto shopCartDto : data1) {
                if (shopCartDto.isAgentStatus()){
                    dataSet+=1;
                }
            }
        }
        if (dataSet == data1.size()) {
            shopInterface.setData(true);
        }else {
            shopInterface.setData(false);
        }
    }

    /**
     * Must be called before the first click, because every selection path invokes the interface
     * directly.
     */
    public void setCartShopInterface(CartShopInterface shopInterface){
        this.shopInterface = shopInterface;
    }

}
