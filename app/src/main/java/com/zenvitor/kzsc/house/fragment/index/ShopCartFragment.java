/*
 * Shows the signed-in user's shopping cart grouped by shop, and lets the user tick items and then
 * check them out or delete them. Requests go out through SortMessageCartDao and IndexDao with
 * getClassName(), and onMessageEvent handles the BaseDto results that EventBus delivers on the
 * main thread. Those results fill the adapter, set the minimum order amount, open the order screen
 * or reload the cart. The tick state lives on the adapter's DTOs, and calcutate or selectAllItem
 * re-sum those DTOs to set the total and the action button. The action button's label also acts as
 * the mode switch, so calcutate must run after every mode or selection change.
 */
package com.zenvitor.kzsc.house.fragment.index;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.activity.index.IndexTabActivity;
import com.zenvitor.kzsc.house.adapter.CartShopAdapter;
import com.zenvitor.kzsc.house.base.BaseFragment;
import com.zenvitor.kzsc.house.base.KzApplication;
import com.zenvitor.kzsc.house.body.CartUpdateBody;
import com.zenvitor.kzsc.house.body.ConfirmOrderBody;
import com.zenvitor.kzsc.house.body.DeleteCartBody;
import com.zenvitor.kzsc.house.body.NoDataBody;
import com.zenvitor.kzsc.house.body.SysInfoBody;
import com.zenvitor.kzsc.house.dao.IndexDao;
import com.zenvitor.kzsc.house.dao.SortMessageCartDao;
import com.zenvitor.kzsc.house.dialog.CartShopDialog;
import com.zenvitor.kzsc.house.dialog.SkuComposeBottomDialog;
import com.zenvitor.kzsc.house.dto.AddCartDto;
import com.zenvitor.kzsc.house.dto.BaseDto;
import com.zenvitor.kzsc.house.dto.OrderConfirmDto;
import com.zenvitor.kzsc.house.dto.ResultDto;
import com.zenvitor.kzsc.house.dto.ShopCartDto;
import com.zenvitor.kzsc.house.dto.ShopCartListDto;
import com.zenvitor.kzsc.house.dto.ShopDetailDto;
import com.zenvitor.kzsc.house.dto.SysInfoDto;
import com.zenvitor.kzsc.house.dto.local.EventDao;
import com.zenvitor.kzsc.house.fragment.order.AddOrderFragment;
import com.zenvitor.kzsc.house.listener.OnButtonClickListener;
import com.zenvitor.kzsc.house.utils.BissUtil;
import com.zenvitor.kzsc.house.utils.DensityUtil;
import com.zenvitor.kzsc.house.utils.DialogUtils;
import com.zenvitor.kzsc.house.utils.JumpUtil;
import com.zenvitor.kzsc.house.utils.StringUtils;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.house.widget.HeadNormal;
import com.zenvitor.kzsc.house.widget.ImageRecyclerview;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
public class ShopCartFragment extends BaseFragment implements CartShopAdapter.CartShopInterface {



    @BindView(R.id.mHeaderLayout)
    HeadNormal headNormal;

    @BindView(R.id.recyclerView)
    ImageRecyclerview mRecyclerView;

    /**
     * Its text is both display and state: OnClick picks delete or checkout by whether the label
     * contains 删除 or 去结算, and the shortfall label 还差…起送 matches neither.
     */
    @BindView(R.id.tv_accounts)
    TextView tv_accounts;

    @BindView(R.id.tv_all_select)
    TextView tv_all_select;

    @BindView(R.id.tv_total_price)
    TextView tv_total_price;

    @BindView(R.id.layout_empty)
    LinearLayout layout_empty;

    @BindView(R.id.cart_empty_tips)
    TextView cart_empty_tips;

    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;



    /**
     * Mirrors the select-all toggle; it is reset to false whenever a fresh cart list arrives, and
     * setData sets it from the adapter.
     */
    private boolean selectAllStatus = false;
    /**
     * True while in manage mode, where the action button deletes instead of checking out; the
     * header's right title toggles it.
     */
    private boolean status_manager = false;

    /**
     * Holds the ids of ticked items and is shared by accounts and delete; each clears it before
     * refilling, so repeated taps never pile up ids.
     */
    private List<String> ids = new ArrayList<>();

    private CartShopAdapter productAdapter;

    public SkuComposeBottomDialog skuComposeBottomDialog;

    /**
     * Holds the ticked items collected by accounts; it is cleared on each call.
     */
    private List<ShopCartListDto> shopLists = new ArrayList<>();

    /**
     * Minimum order amount taken from SysInfoDto; until that arrives it stays 0, so any
     * non-negative total meets the threshold.
     */
    private double minPrice = 0.0d;

    public static ShopCartFragment newInstance() {
        return new ShopCartFragment();
    }

    /**
     * Read from the arguments bundle; when it is non-empty the header's back button is shown.
     */
    private String fromType;

    public static void openFragment(Context context) {
        context.startActivity(JumpUtil.getIntentSub(context, ShopCartFragment.class));
    }

    /**
     * Passes fromType as the intent extra key_type; getIncomingValue reads the same key from
     * getArguments().
     */
    public static void openFragment(Context context, String fromType) {
        context.startActivity(JumpUtil.getIntentSub(context, ShopCartFragment.class).putExtra("key_type", fromType));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shop_cart_layout;
    }

    @Override
    protected void getIncomingValue() {
        super.getIncomingValue();
        Bundle value = getArguments();
        // Arguments may be absent, in which case fromType stays null and the back button stays
        // hidden.
        if (value != null) {
            fromType = value.getString("key_type");
        }
    }

    @Override
    protected void onFragmentCreateView(View view, Bundle savedInstanceState) {
        super.onFragmentCreateView(view, savedInstanceState);

        if (!TextUtils.isEmpty(fromType)) {
            headNormal.getmBackView().setVisibility(View.VISIBLE);
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter is created here and gets this fragment as its CartShopInterface, so
        // selection changes in rows call back into setData.
        productAdapter = new CartShopAdapter();
        productAdapter.openLoadAnimation();

        mRecyclerView.setAdapter(productAdapter);

        productAdapter.setCartShopInterface(this);

        cart_empty_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty-cart hint opens the index tab with argument "0".
                IndexTabActivity.openIndex(mContext, "0");
            }
        });

        headNormal.getmTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering manage mode forces the button enabled and fully opaque, so deleting
                // works even when the total is under the minimum order amount. Leaving manage mode
                // calls calcutate, which restores the checkout label, the count and any shortfall
                // state.
                if (status_manager == false) {
                    status_manager = true;
                    headNormal.setTitleRight("完成");
                    tv_accounts.setText("删除");
                    tv_accounts.setEnabled(true);
                    tv_accounts.setAlpha(1f);
                } else {
                    status_manager = false;
                    headNormal.setTitleRight("管理");
                    tv_accounts.setText("去结算");
                    calcutate();
                }
            }
        });
        // Loads the cart as soon as the view exists; loadWhenVisible loads it again later.
        netRequest();
    }

    /**
     * When the user is logged out, the list is emptied and the empty layout shown without any
     * request; otherwise requestData is called.
     */
    public void netRequest() {
        if (!UserUtil.checkLogin()) {
            layout_empty.setVisibility(View.VISIBLE);
            productAdapter.getData().clear();
            productAdapter.notifyDataSetChanged();
        } else {
            requestData();
        }
    }


    @Override
    protected void onRequest() {
        super.onRequest();
        // Fetches the cart list and the system info that carries minPrice; onMessageEvent receives
        // their replies as ResultDto and SysInfoDto.
        SortMessageCartDao.getInstance().cartList(new NoDataBody(), getClassName());
        //获取系统参数
        IndexDao.getInstance().getInfoSystem(new SysInfoBody(), getClassName());
    }


    @OnClick({R.id.tv_accounts, R.id.tv_all_select})
    public void OnClick(View v) {

        switch (v.getId()) {
            case R.id.tv_accounts:
                String btn = StringUtils.getViewContent(tv_accounts);
                if (btn.contains("删除")) {
                    DialogUtils.showCommentDialog("确认要删除选中商品吗？", new OnButtonClickListener() {
                        @Override
                        public void onButtonClick(View v) {
                            delete();
                        }
                    }, getFragmentManager());
                } else if (btn.contains("去结算")) {
                    accounts();
                }
                break;
            case R.id.tv_all_select:
                // Select-all flips the local flag, swaps the left icon, and lets selectAllItem
                // write the new flag into every shop and item and recalculate.
                if (selectAllStatus == false) {
                    selectAllStatus = true;
                    selectDrawable(R.drawable.order_select);
                    selectAllItem(true);
                } else {
                    selectAllStatus = false;
                    selectDrawable(R.drawable.order_select_no);
                    selectAllItem(false);
                }
                break;

        }
    }

    /**
     * Builds the checkout request from all ticked items. skuIds, buyNums and skuPrices are
     * parallel lists, with one entry per item in the same order. Example: items 2 × "12.5" and 1 ×
     * "3" give buyNums [2, 1], skuPrices ["12.5", "3"] and totalAmount 2×12.5 + 1×3 = 28.0,
     * formatted by BissUtil.priceFormat. A buyNum that is not an integer string makes
     * Integer.parseInt throw NumberFormatException.
     */
    public void accounts() {
        List<Integer> buyNums = new ArrayList<>();
        List<String> skuPrices = new ArrayList<>();
        Float totalAmount = 0.0f;

        shopLists.clear();
        ids.clear();

        List<ShopCartDto> shopCartDtoList = productAdapter.getData();
        if (shopCartDtoList != null && !shopCartDtoList.isEmpty()) {
            for (int j = 0; j < shopCartDtoList.size(); j++) {
                ShopCartDto shopCartDto = shopCartDtoList.get(j);
                List<ShopCartListDto> shopCartListDtoList = shopCartDto.getProducts();
                if (shopCartListDtoList != null && !shopCartListDtoList.isEmpty()) {
                    for (int i = 0; i < shopCartListDtoList.size(); i++) {
                        ShopCartListDto dto = shopCartListDtoList.get(i);

                        if (dto.isAgentPeopleStatus() == true) {
                            shopLists.add(dto);
                            ids.add(dto.getId());

                            buyNums.add(Integer.parseInt(dto.getBuyNum()));
                            skuPrices.add(dto.getPrice());
                            totalAmount += Integer.parseInt(dto.getBuyNum()) * Float.parseFloat(dto.getPrice());
                        }
                    }
                }
            }
        }

        // With nothing ticked, an error is shown, and neither the request nor the loading
        // indicator starts.
        if (shopLists.isEmpty()) {
            snackyError("请选择商品");
            return;
        }

        showLoading();
        ConfirmOrderBody orderBody = new ConfirmOrderBody();
        orderBody.setSkuIds(ids);
        orderBody.setBuyNums(buyNums);
        orderBody.setSkuPrices(skuPrices);
        orderBody.setTotalPrice(BissUtil.priceFormat(totalAmount));

        // The reply comes back to onMessageEvent as an OrderConfirmDto, which opens the order
        // screen.
        SortMessageCartDao.getInstance().confirmOrder(orderBody, getClassName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseDto result) {

        // Every BaseDto received ends the loading indicator, whichever request it answers.
        cancelLoading();

        // Product detail result for changing a row's variant. spuShowType 1 shows a plain
        // product-list dialog, 2 shows the combined spec picker given minPrice, and any other
        // value shows nothing.
        if (TextUtils.equals("CartShopListAdapter+DETAILS", String.valueOf(result.getTag())) && result.getObject() instanceof ShopDetailDto) {
            final ShopDetailDto shopDetailDto = (ShopDetailDto) result.getObject();
            if (shopDetailDto.getSpuShowType() == 1) {
                CartShopDialog cartShopDialog = new CartShopDialog(mContext, false, true);
                cartShopDialog.showDialog();

                cartShopDialog.setData(shopDetailDto.getProducts());

                // Whichever item is picked replaces the old sku id, shopDetailDto.getId(), with
                // the new one through updateCartShop.
                cartShopDialog.onSetShopIpImp(new CartShopDialog.ShopId() {
                    @Override
                    public void setShopId(String shopId) {
                        CartUpdateBody updateBody = new CartUpdateBody();
                        updateBody.setNewSkuId(shopId);
                        updateBody.setOldSkuId(shopDetailDto.getId());
                        SortMessageCartDao.getInstance().updateCartShop(updateBody, getClassName());
                    }
                });
            } else if (shopDetailDto.getSpuShowType() == 2) {
                SkuComposeBottomDialog skuComposeBottomDialog = new SkuComposeBottomDialog(mContext, (float) minPrice);

                skuComposeBottomDialog.bindInitFirst(true);
                skuComposeBottomDialog.bindTitleData(shopDetailDto.getCurrentProduct(), shopDetailDto.getSpuProduct());
                skuComposeBottomDialog.bindSpuContentData(shopDetailDto.getSpuTitles(), shopDetailDto.getSpuContents(), shopDetailDto.getSpuGroups());

                skuComposeBottomDialog.showDialog();

                skuComposeBottomDialog.setShopIntefac(new SkuComposeBottomDialog.ShopId() {
                    @Override
                    public void setShopId(String shopId) {
                        CartUpdateBody updateBody = new CartUpdateBody();
                        updateBody.setNewSkuId(shopId);
                        updateBody.setOldSkuId(shopDetailDto.getId());
                        SortMessageCartDao.getInstance().updateCartShop(updateBody, getClassName());
                    }
                });
            }
        }

        // The following branches run only for results whose tag the inherited isWantResult
        // accepts.
        if (isWantResult(result.getTag())) {
            if (result.getObject() instanceof SysInfoDto) {
                SysInfoDto sysInfoDto = (SysInfoDto) result.getObject();
                // Double.parseDouble throws on a null or non-numeric min price, and minPrice then
                // keeps its old value.
                minPrice = Double.parseDouble(sysInfoDto.getMinPrice());
            } else if (result.getObject() instanceof OrderConfirmDto) {
                OrderConfirmDto orderConfirmDto = (OrderConfirmDto) result.getObject();
                // Marks the confirmation as coming from the cart before the order screen opens.
                orderConfirmDto.setCart("1");
                AddOrderFragment.Companion.openFragment(mContext, orderConfirmDto);
            } else if (result.getObject() instanceof ResultDto) {

                // A fresh cart list resets the selection display: label, select-all icon and total
                // go back to zero before the new data is shown.
                tv_accounts.setText(status_manager ? "删除" : "去结算(0)");

                selectAllStatus = false;
                selectDrawable(R.drawable.order_select_no);

                tv_total_price.setText("合计：￥0.0");

                ResultDto resultDto = (ResultDto) result.getObject();

                List<ShopCartDto> sortLists = resultDto.getResults();
                productAdapter.setNewData(sortLists);

                // Publishes the item count before the empty check, so a null or empty list reports
                // 0.
                countCartNumber(sortLists);

                // A null or empty list shows the empty layout and hides the bottom bar and the
                // manage button.
                if (sortLists == null || sortLists.size() == 0) {
                    layout_empty.setVisibility(View.VISIBLE);
                    rl_bottom.setVisibility(View.GONE);
                    headNormal.getmTitleRight().setVisibility(View.GONE);
                } else {
                    layout_empty.setVisibility(View.GONE);
                    rl_bottom.setVisibility(View.VISIBLE);
                    headNormal.getmTitleRight().setVisibility(View.VISIBLE);
                }
            } else if (result.getObject() instanceof AddCartDto) {
                // After an add-to-cart result, the whole list is reloaded.
                requestData();
            }
        }
    }

    /**
     * Counts cart lines, not quantities: two shops with 3 and 1 items give 4, whatever each buyNum
     * is. The count is stored in KzApplication and posted on EventBus as an EventDao tagged
     * cart_count.
     */
    public void countCartNumber(List<ShopCartDto> shopCartDtoList) {
        int number = 0;
        if (shopCartDtoList != null && !shopCartDtoList.isEmpty()) {
            for (int j = 0; j < shopCartDtoList.size(); j++) {
                ShopCartDto shopCartDto = shopCartDtoList.get(j);
                List<ShopCartListDto> shopCartListDtoList = shopCartDto.getProducts();
                if (shopCartListDtoList != null && !shopCartListDtoList.isEmpty()) {
                    for (int i = 0; i < shopCartListDtoList.size(); i++) {
                        number++;
                    }
                }
            }
        }

        KzApplication.setShopCartCount(number);
        EventDao eventDao = new EventDao(number, "cart_count");
        EventBus.getDefault().post(eventDao);
    }


    /**
     * 删除
     */
    public void delete() {
        // Gathers the ids of ticked items in the same way accounts does, but without amounts.
        ids.clear();
        List<ShopCartDto> shopCartDtoList = productAdapter.getData();
        if (shopCartDtoList != null && !shopCartDtoList.isEmpty()) {
            for (int j = 0; j < shopCartDtoList.size(); j++) {
                ShopCartDto shopCartDto = shopCartDtoList.get(j);
                List<ShopCartListDto> shopCartListDtoList = shopCartDto.getProducts();
                if (shopCartListDtoList != null && !shopCartListDtoList.isEmpty()) {
                    for (int i = 0; i < shopCartListDtoList.size(); i++) {
                        ShopCartListDto dto = shopCartListDtoList.get(i);
                        if (dto.isAgentPeopleStatus() == true) {
                            ids.add(dto.getId());
                        }
                    }
                }
            }
        }

        if (ids.isEmpty()) {
            snackyError("请选择商品");
            return;
        }

        showLoading();
        DeleteCartBody deleteBody = new DeleteCartBody();
        deleteBody.setIds(ids);
        SortMessageCartDao.getInstance().cartDelete(deleteBody, getClassName());
    }

    /**
     * 选择全部。或者不选
     */
    public void selectAllItem(boolean status) {

        // The adapter is null until onFragmentCreateView creates it, and in that case nothing
        // happens.
        if (productAdapter != null) {

            Float total = 0.0f;
            int number = 0;
            List<ShopCartDto> shopCartDtoList = productAdapter.getData();
            for (ShopCartDto dto : shopCartDtoList) {

                // Sets both the shop-level and the item-level flags so group and row checkboxes
                // agree.
                dto.setAgentStatus(status);

                List<ShopCartListDto> list = dto.getProducts();
                for (ShopCartListDto productListData : list) {
                    productListData.setAgentPeopleStatus(status);

                    // Only a select sums amounts, so deselecting always gives total 0 and number
                    // 0.
                    if (status == true) {
                        total += Integer.parseInt(productListData.getBuyNum()) * Float.parseFloat(productListData.getPrice());
                        number++;
                    }
                }

            }

            // For non-negative values, comparing the raw double bits orders the same as comparing
            // the numbers, so this tests total >= minPrice. Three states follow. At or above the
            // minimum, the button is enabled. A zero total also keeps it enabled, so accounts can
            // report that nothing is ticked. Between zero and the minimum, manage mode still
            // allows deleting, while checkout turns into a disabled, dimmed shortfall label.
            // Example: minPrice 50 and total 25 shows the shortfall Math.abs(25 − 50) = 25,
            // formatted by formatDouble2.
            if (Double.doubleToLongBits(total) >= Double.doubleToLongBits(minPrice)) {
                tv_accounts.setEnabled(true);
                tv_accounts.setAlpha(1f);

                if (status_manager == true) {
                    tv_accounts.setText("删除");
                    tv_total_price.setText("合计：￥" + BissUtil.priceFormat(total));
                } else {
                    tv_accounts.setText("去结算(" + number + ")");
                    tv_accounts.setClickable(true);
                    tv_total_price.setText("合计：￥" + BissUtil.priceFormat(total));
                }
            } else {
                if (total == 0.0) {
                    tv_accounts.setEnabled(true);
                    tv_accounts.setAlpha(1f);

                    if (status_manager == true) {
                        tv_accounts.setText("删除");
                        tv_total_price.setText("合计：￥" + BissUtil.priceFormat(total));
                    } else {
                        tv_accounts.setText("去结算(" + number + ")");
                        tv_total_price.setText("合计：￥" + BissUtil.priceFormat(total));
                    }
                } else {

                    if (status_manager == true) {
                        tv_accounts.setEnabled(true);
                        tv_accounts.setAlpha(1f);
                        tv_accounts.setText("删除");
                        tv_total_price.setText("合计：￥" + BissUtil.priceFormat(total));
                    } else {
                        tv_total_price.setText("合计：￥" + BissUtil.priceFormat(total));
                        tv_accounts.setBackgroundResource(R.drawable.backgroud_cart_button);
                        tv_accounts.setText("还差" + StringUtils.formatDouble2(Math.abs(total - minPrice)) + "起送");
                        tv_accounts.setEnabled(false);
                        tv_accounts.setAlpha(0.7f);
                    }
                }
            }

            // Redraws every row so the new tick flags show.
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 修改图标
     *
     * @param resId
     */
    public void selectDrawable(int resId) {
        // Loads the drawable and puts it at the left of the select-all text.
        Drawable drawable = getResources().getDrawable(resId);
        DensityUtil.setViewDrawableLeft(tv_all_select, drawable);
    }


    /**
     * Any Boolean posted on EventBus triggers a recalculation, whatever its value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvnet(Boolean result) {
        calcutate();
    }

    /**
     * Adapter callback: the flag sets the select-all icon and state, and then the totals are
     * recalculated.
     */
    @Override
    public void setData(boolean result) {
        if (result == true) {
            selectDrawable(R.drawable.order_select);
            selectAllStatus = true;
        } else {
            selectDrawable(R.drawable.order_select_no);
            selectAllStatus = false;
        }
        //  计算
        calcutate();
    }

    /**
     * Recomputes the total and the button state from the tick flags already on the DTOs, without
     * changing them. Unlike selectAllItem, it parses buyNum as a float, so "2" and "2.0" both
     * work. Example: ticked items 3 × "4.5" and 1 × "10" with minPrice 20 give total 23.5 and
     * number 2, so the label reads 去结算(2).
     */
    public void calcutate() {
        if (productAdapter != null) {

            Float total = 0.0f;
            int number = 0;
            List<ShopCartDto> list = productAdapter.getData();
            for (ShopCartDto dto : list) {
                List<ShopCartListDto> productDtos = dto.getProducts();
                for (ShopCartListDto productListData : productDtos) {
                    if (productListData.isAgentPeopleStatus() == true) {
                        total += Float.parseFloat(productListData.getBuyNum()) * Float.parseFloat(productListData.getPrice());
                        number++;
                    }
                }
            }

            // Uses the same three-state threshold as selectAllItem; here the enabled state also
            // sets the button clickable and writes the total once for both modes.
            if (Double.doubleToLongBits(total) >= Double.doubleToLongBits(minPrice)) {
                tv_accounts.setEnabled(true);
                tv_accounts.setAlpha(1f);
                tv_accounts.setClickable(true);

                if (status_manager == true) {
                    tv_accounts.setText("删除");
                } else {
                    tv_accounts.setText("去结算(" + number + ")");
                }

                tv_total_price.setText("合计：￥" + BissUtil.priceFormat(total));
            } else {
                if (total == 0.0) {
                    tv_accounts.setEnabled(true);
                    tv_accounts.setAlpha(1f);

                    if (status_manager == true) {
                        tv_accounts.setText("删除");
                        tv_total_price.setText("合计：￥" + BissUtil.priceFormat(total));
                    } else {
                        tv_accounts.setText("去结算(" + number + ")");
                        tv_total_price.setText("合计：￥" + BissUtil.priceFormat(total));
                    }
                } else {

                    if (status_manager == true) {
                        tv_accounts.setEnabled(true);
                        tv_accounts.setAlpha(1f);
                        tv_accounts.setText("删除");
                        tv_total_price.setText("合计：￥" + BissUtil.priceFormat(total));
                    } else {
                        tv_total_price.setText("合计：￥" + BissUtil.priceFormat(total));
                        tv_accounts.setBackgroundResource(R.drawable.backgroud_cart_button);
                        tv_accounts.setText("还差" + StringUtils.formatDouble2(Math.abs(total - minPrice)) + "起送");
                        tv_accounts.setEnabled(false);
                        tv_accounts.setAlpha(0.7f);
                    }
                }
            }

            // Redraws the rows after the totals change.
            productAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Reloads the cart, or shows the logged-out empty state, each time the fragment becomes
     * visible.
     */
    @Override
    protected void loadWhenVisible() {
        super.loadWhenVisible();
        netRequest();
    }
}
