/*
 * Shows a product's SKUs in a three-column grid inside a bottom sheet. A header shows the selected
 * SKU's image, cost price and number. setData marks the preselected SKU and fills the grid;
 * tapping another cell moves the selection, refreshes the header and stores that SKU's id in
 * newShopId. Confirm passes the id to the ShopId callback only when the selection actually
 * changed, then dismisses. Views and the adapter are created in onCreate, so setData works only
 * after the dialog has been shown.
 */
package com.zenvitor.kzsc.house.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.adapter.CartShopBottomDialogAdapter;
import com.zenvitor.kzsc.house.dto.SkuDto;
import com.zenvitor.kzsc.house.utils.GlideUtil;
import com.zenvitor.kzsc.house.widget.ImageRecyclerview;

import java.util.List;

/**
 * 购物车底部选项
 */

public class CartShopDialog extends Dialog implements View.OnClickListener {
    /**
     * iscancelable goes to setCancelable, and isBackCancelable goes to setCanceledOnTouchOutside.
     */
    private boolean iscancelable, isBackCancelable;
    private Context context;
    private TextView tv_current_price, tv_shop_number;
    private ImageView iv_shop_ava;
    private ImageRecyclerview imageRecyclerview;
    public CartShopBottomDialogAdapter adapter;
    public ShopId shopIntefac;
    /**
     * Stays empty until the user taps a cell other than the current one. Confirm uses its
     * emptiness to decide whether to notify the callback.
     */
    private String newShopId = "";
    /**
     * Index of the selected SKU in the adapter data. It is used to clear that item's flag and
     * rebind its cell when the selection moves.
     */
    private int lastPosition = 0;

    public CartShopDialog(@NonNull Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.isBackCancelable = isBackCancelable;
        this.iscancelable = iscancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_shop_dialog);
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        initLayout();

        initListener();

    }

    public void initLayout() {
        iv_shop_ava = findViewById(R.id.iv_icon);
        tv_current_price = findViewById(R.id.tv_current_price);
        tv_shop_number = findViewById(R.id.tv_shop_number);
        imageRecyclerview = findViewById(R.id.shop_recyclerView);
        imageRecyclerview.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        imageRecyclerview.setLayoutManager(gridLayoutManager);
        adapter = new CartShopBottomDialogAdapter();
        imageRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // Tapping the already selected cell does nothing. Example: with lastPosition 0, a
                // tap on 2 clears item 0, sets item 2, rebinds rows 0 and 2, and lastPosition
                // becomes 2.
                if (position == lastPosition) {
                    return;
                }
                SkuDto skuDto = (SkuDto) adapter1.getData().get(lastPosition);
                skuDto.setSelect(false);
                SkuDto skuDtoCurrent = (SkuDto) adapter1.getData().get(position);
                skuDtoCurrent.setSelect(true);

                newShopId = skuDtoCurrent.getId();

                GlideUtil.displayImage(context, skuDtoCurrent.getImageUrl(), iv_shop_ava);
                tv_current_price.setText(skuDtoCurrent.getCostPriceDesc());
                tv_shop_number.setText("商品编号：" + skuDtoCurrent.getNumber());

                adapter1.notifyItemChanged(lastPosition);
                adapter1.notifyItemChanged(position);
                lastPosition = position;
            }
        });
    }

    public void initListener() {
        ImageView iv_cart_close = findViewById(R.id.iv_cart_close);
        iv_cart_close.setOnClickListener(this);

        TextView tv_define_confirm = findViewById(R.id.tv_define_confirm);
        tv_define_confirm.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cart_close:
                dismiss();
                break;
            case R.id.tv_define_confirm://确认
                // No callback is made when the selection never changed, but the sheet closes
                // either way.
                if (!TextUtils.isEmpty(newShopId)) {
                    shopIntefac.setShopId(newShopId);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Must run after onCreate, because it writes to the header views and the adapter created
     * there. A null list is ignored.
     */
    public void setData(List<SkuDto> skuDtoList) {
        if (skuDtoList == null) return;
        for (int i = 0; i < skuDtoList.size(); i++) {
            SkuDto skuDto = skuDtoList.get(i);
            // Each item is cleared first. Any item whose isSelect() then returns 1 is marked
            // selected and sets both the header and lastPosition. If several match, the last one
            // wins; if none match, lastPosition keeps its previous value.
            skuDto.setSelect(false);
            if (skuDto.isSelect() == 1) {
                skuDto.setSelect(true);
                lastPosition = i;
                GlideUtil.displayImage(context, skuDto.getImageUrl(), iv_shop_ava);
                tv_current_price.setText(skuDto.getCostPriceDesc());
                tv_shop_number.setText("商品编号：" + skuDto.getNumber());
            }
        }
        adapter.setNewData(skuDtoList);
    }

    /**
     * Toggles visibility: hides the sheet if it is showing, otherwise shows it.
     */
    public void showDialog() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    public interface ShopId {
        /**
         * Receives the id of the newly chosen SKU when confirm is pressed.
         */
        void setShopId(String shopId);
    }

    public void onSetShopIpImp(CartShopDialog.ShopId shopIntefac) {
        this.shopIntefac = shopIntefac;
    }
}
