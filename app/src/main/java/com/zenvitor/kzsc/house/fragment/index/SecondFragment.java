/*
 * Lists products of one category, keyword or promotion in a two-column grid, under a sort bar with
 * a general sort menu, a price menu with a custom range and a filter panel. The field shopListBody
 * keeps the chosen sort, price range and filters. Each load in requstNetNormal builds a new
 * request for the current page and copies that state into it, and every menu choice updates the
 * state and then triggers the refresh layout. Replies arrive as BaseDto events: product pages
 * tagged with the class name plus the category id, and filter data tagged "device_id" plus that
 * id.
 */
package com.zenvitor.kzsc.house.fragment.index;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.activity.index.ShopDetailsActivity;
import com.zenvitor.kzsc.house.adapter.GuessLikeAdapter;
import com.zenvitor.kzsc.house.base.BaseRefrshFragment;
import com.zenvitor.kzsc.house.base.KzApplication;
import com.zenvitor.kzsc.house.body.MoreBody;
import com.zenvitor.kzsc.house.body.ShopListBody;
import com.zenvitor.kzsc.house.dao.IndexDao;
import com.zenvitor.kzsc.house.dao.SortMessageCartDao;
import com.zenvitor.kzsc.house.dto.BaseDto;
import com.zenvitor.kzsc.house.dto.CategoryTotalDto;
import com.zenvitor.kzsc.house.dto.HomeListNavDto;
import com.zenvitor.kzsc.house.dto.ResultDto;
import com.zenvitor.kzsc.house.dto.SelectBaseDto;
import com.zenvitor.kzsc.house.dto.ShopListDto;
import com.zenvitor.kzsc.house.listener.OnSelectListener;
import com.zenvitor.kzsc.house.utils.JumpUtil;
import com.zenvitor.kzsc.house.widget.HeadNormal;
import com.zenvitor.kzsc.house.widget.MediaGridInset;
import com.zenvitor.kzsc.house.widget.dropdownmenu.DropDownMoreMenu;
import com.zenvitor.kzsc.house.widget.dropdownmenu.DropDownShopMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 二级分类共用
 */
public class SecondFragment extends BaseRefrshFragment implements DropDownShopMenu.OnFreePriceListener, PopupWindow.OnDismissListener {
    @BindView(R.id.head_shop_title)
    HeadNormal headNormal;
    @BindView(R.id.rg_group)
    RadioGroup radioGroup;
    @BindView(R.id.tv_saleCount)
    RadioButton tv_saleCount;
    @BindView(R.id.tv_filter)
    RadioButton tv_filter;
    @BindView(R.id.tv_linear)
    View tv_linear;
    @BindView(R.id.radioButton)
    RadioButton radioButton;

    /**
     * Each menu is built on its first tap and reused afterwards, so its option list is filled only
     * once.
     */
    private DropDownShopMenu menu1, menu2;
    private DropDownMoreMenu menu3;
    ArrayList<SelectBaseDto> menu1Datas = new ArrayList<>();
    ArrayList<SelectBaseDto> menu2Datas = new ArrayList<>();

    /**
     * shopid is the category id; when it is empty no filter data is requested and the sort bar is
     * hidden.
     */
    private String shopid, titleName, keyWords;
    private GuessLikeAdapter guessLikeAdapter;
    private CategoryTotalDto categoryTotalDto;
    private boolean first_status;
    private boolean orderFilter, priceFilter, moreFilter;
    private boolean normal = true;
    /**
     * Holds the user's sort, price and filter choices across pages and refreshes; in the code here
     * it is only copied from, never sent itself.
     */
    private ShopListBody shopListBody = new ShopListBody();

    /**
     * Used when embedded as a page: only the category id goes into the arguments, so no header
     * title and no keyword are set.
     */
    public static SecondFragment getInstance(HomeListNavDto dto) {
        SecondFragment sf = new SecondFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", dto.getId());
        sf.setArguments(bundle);
        return sf;
    }

    public static void openFragment(Context context, String name, String id) {
        context.startActivity(JumpUtil.getIntentSub(context, SecondFragment.class)
                .putExtra("key_name", name).putExtra("key_id", id));
    }

    /**
     * Adds a search keyword under "key_content", which getIncomingValue reads into keyWords.
     */
    public static void openFragment(Context context, String name, String id, String key_content) {
        context.startActivity(JumpUtil.getIntentSub(context, SecondFragment.class)
                .putExtra("key_name", name).putExtra("key_content", key_content).putExtra("key_id", id));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_index_second_layout;
    }

    @Override
    protected void getIncomingValue() {
        super.getIncomingValue();
        if (getArguments() != null) {
            titleName = getArguments().getString("key_name");
            shopid = getArguments().getString("key_id");
            keyWords = getArguments().getString("key_content");
        }
        // The category and name selections live on the application object and are shared, so they
        // are emptied whenever arguments are read; otherwise an earlier screen's filter choices
        // would apply here.
        KzApplication.getInstance().categoryIds.clear();
        KzApplication.getInstance().spuNames.clear();
    }

    @Override
    protected void onFragmentCreateView(View mView, Bundle savedInstanceState) {
        super.onFragmentCreateView(mView, savedInstanceState);
        requestData();
        // The header appears only when a title was passed.
        if (!TextUtils.isEmpty(titleName)) {
            headNormal.setVisibility(View.VISIBLE);
            headNormal.setTitle(titleName);
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new MediaGridInset(2, 50, true));
        guessLikeAdapter = new GuessLikeAdapter();
        adapterVar = guessLikeAdapter;
        mRecyclerView.setAdapter(adapterVar);
        guessLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopListDto dto = (ShopListDto) adapter.getData().get(position);
                ShopDetailsActivity.openActivity(mContext, dto.getId(), dto.getImageUrl());
            }
        });
    }

    @Override
    protected void onRequest() {
        super.onRequest();
        requstNetNormal();
    }

    private void requstNetNormal() {
        ShopListBody shopListBody = new ShopListBody();
        // The title text itself picks the promotion flag: "新品上市" sets the new-product flag and
        // "今日特卖" the special-offer flag; any other title sets neither.
        if (TextUtils.equals("新品上市", titleName)) {
            shopListBody.setNew("1");
        } else if (TextUtils.equals("今日特卖", titleName)) {
            shopListBody.setSpecial("1");
        }
        if (!TextUtils.isEmpty(shopid)) {
            shopListBody.setCategoryId(shopid);
        }
        if (!TextUtils.isEmpty(keyWords)) {
            shopListBody.setKeyword(keyWords);
        }
        // For example, after choosing 由低到高 and a custom range, every page carries orderPrice "1"
        // and the same min and max.
        shopListBody.setPageNum(page);
        shopListBody.setMaxPrice(this.shopListBody.getMaxPrice());
        shopListBody.setMinPrice(this.shopListBody.getMinPrice());

        shopListBody.setOrderBy(this.shopListBody.getOrderBy());
        shopListBody.setOrderPrice(this.shopListBody.getOrderPrice());

        shopListBody.setSpuNames(this.shopListBody.getSpuNames());
        shopListBody.setCategoryIds(this.shopListBody.getCategoryIds());


        // With shopid "12" the tag is the class name followed by "12". With a null shopid, string
        // concatenation appends "null", and onMessageEvent builds the same string, so the replies
        // still match.
        SortMessageCartDao.getInstance().productLst(shopListBody, getClassName() + shopid);

        if (!TextUtils.isEmpty(shopid)) {
            // The filter data is requested again on every load, and each reply replaces
            // categoryTotalDto.
            IndexDao.getInstance().moreShop(new MoreBody(shopid), "device_id" + shopid);
        } else {
            // Without a category the whole sort bar is hidden.
            radioGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 请求数据
     */
    private void requestNet(String orderBy, String orderPrice) {
        // Sends a first-page query for the category with the order-by value, or with the price
        // order only when order-by is empty; it does not use shopListBody or the page counter.
        ShopListBody shopListBody = new ShopListBody();
        shopListBody.setCategoryId(shopid);
        if (!TextUtils.isEmpty(orderBy)) {
            shopListBody.setOrderBy(orderBy);
        } else if (!TextUtils.isEmpty(orderPrice)) {
            shopListBody.setOrderPrice(orderPrice);
        }
        showLoading();
        SortMessageCartDao.getInstance().productLst(shopListBody, getClassName() + shopid);
    }

    /**
     * 自定义价格监听
     */
    private void requestNet(int startDatas, String lastDatas) {
        // Same kind of query with a price range; the minimum is turned from an int into text and
        // the maximum is passed as given.
        ShopListBody shopListBody = new ShopListBody();
        shopListBody.setCategoryId(shopid);
        shopListBody.setMinPrice(String.valueOf(startDatas));
        shopListBody.setMaxPrice(lastDatas);
        showLoading();
        SortMessageCartDao.getInstance().productLst(shopListBody, getClassName() + shopid);
    }

    /**
     * 监听筛选请求的数据
     */
    private void requestNet() {
        List<String> spuNames = KzApplication.getInstance().spuNames;
        List<String> categoryIds = KzApplication.getInstance().categoryIds;
        // When both shared selections are empty, the stored filters are reset to empty lists;
        // otherwise the current selections are stored for the next requests.
        if (spuNames.isEmpty() && categoryIds.isEmpty()) {
            shopListBody.setSpuNames(Collections.<String>emptyList());
            shopListBody.setCategoryIds(Collections.<String>emptyList());
            autoRefresh();
        } else {
            shopListBody.setSpuNames(spuNames);
            shopListBody.setCategoryIds(categoryIds);
        }
        autoRefresh();

    }

    /**
     * 更多分类数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvents(BaseDto baseDto) {
        // Loading is cancelled before the tag check, so any BaseDto event, including product
        // pages, dismisses the loader.
        cancelLoading();
        if (TextUtils.isEmpty(shopid)) {
            return;
        }
        if (!TextUtils.equals("device_id" + shopid, baseDto.getTag())) {
            return;
        }

        // The tv_filter tap does nothing until this has arrived.
        categoryTotalDto = (CategoryTotalDto) baseDto.getObject();

    }

    /**
     * 监听eventbus响应刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseDto baseDto) {
        // As above, every BaseDto event cancels loading before the tag is compared.
        cancelLoading();
        if (!TextUtils.equals(baseDto.getTag(), getClassName() + shopid)) {
            return;
        }
        ResultDto resultDto = (ResultDto) baseDto.getObject();

        // On a load-more, a null or empty page marks paging as failed and returns early; otherwise
        // the page is appended, or on a refresh the list is replaced.
        if (loadMore) {
            if (resultDto.getResults() == null || resultDto.getResults().size() == 0) {
                completedFailed();
                return;
            }

            guessLikeAdapter.addData(resultDto.getResults());
        } else {

            guessLikeAdapter.setNewData(resultDto.getResults());
        }
        showEmpty();
        completedSuccess();
    }

    @OnClick({R.id.radioButton, R.id.tv_saleCount, R.id.tv_filter})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radioButton://综合
                // The options have types "0", "1" and "2"; the selected position indexes
                // menu1Datas to get the type.
                if (menu1 == null) {
                    SelectBaseDto s1 = new SelectBaseDto("0", "综合", false);
                    SelectBaseDto s2 = new SelectBaseDto("1", "好评优先", false);
                    SelectBaseDto s3 = new SelectBaseDto("2", "销量优先", false);

                    menu1Datas.add(s1);
                    menu1Datas.add(s2);
                    menu1Datas.add(s3);
                    menu1 = new DropDownShopMenu(getActivity(), menu1Datas);
                    menu1.dismissLayout();
                    menu1.showPopup(mContext, menu1, radioGroup, 0, 0);

                    menu1.setOnSelectListener(new OnSelectListener() {
                        @Override
                        public void onSelectClick(String string, int position) {
                            radioButton.setText(string);
                            String type = menu1Datas.get(position).getType();
                            shopListBody.setOrderBy(type);
                            // Order-by "1" and price order "1" are not kept together: choosing
                            // 好评优先 while 由低到高 is active leaves orderBy "1" and orderPrice "0", and
                            // it resets the price button and the price menu.
                            if (type.equals("1") && shopListBody.getOrderPrice().equals("1")) {
                                shopListBody.setOrderPrice("0");
                                if (tv_saleCount != null) {
                                    tv_saleCount.setText("价格");
                                }
                                if (menu2 != null) {
                                    menu2.restoreFilter();
                                }
                            }
                            autoRefresh();
                        }
                    });
                } else {
                    menu1.showPopup(mContext, menu1, radioGroup, 0, 0);
                }
                break;

            case R.id.tv_saleCount://价格
                if (menu2 == null) {
                    SelectBaseDto s1 = new SelectBaseDto("0", "价格", false);
                    SelectBaseDto s2 = new SelectBaseDto("1", "由低到高", false);
                    SelectBaseDto s3 = new SelectBaseDto("2", "由高到低", false);
                    menu2Datas.add(s1);
                    menu2Datas.add(s2);
                    menu2Datas.add(s3);
                    menu2 = new DropDownShopMenu(getActivity(), menu2Datas);
                    menu2.showPopup(mContext, menu2, radioGroup, 0, 0);
                    menu2.setOnSelectListener(new OnSelectListener() {
                        @Override
                        public void onSelectClick(String string, int position) {
                            tv_saleCount.setText(string);
                            String type = menu2Datas.get(position).getType();
                            shopListBody.setOrderPrice(type);

                            // Mirror of the rule in the sort menu: choosing 由低到高 while 好评优先 is
                            // active leaves orderPrice "1" and orderBy "0", and it resets the sort
                            // button and the sort menu.
                            if (type.equals("1") && shopListBody.getOrderBy().equals("1")) {
                                shopListBody.setOrderBy("0");
                                if (radioButton != null) {
                                    radioButton.setText("综合");
                                }
                                if (menu1 != null) {
                                    menu1.restoreFilter();
                                }
                            }
                            autoRefresh();
                            // Unlike the sort menu's listener, this one closes its own popup after
                            // starting the refresh.
                            menu2.dismiss();
                        }
                    });
                    // A custom price range entered in this popup arrives in onFreePrice.
                    menu2.setOnFreePriceListener(this);
                } else {
                    menu2.showPopup(mContext, menu2, radioGroup, 0, 0);
                }
                break;
            case R.id.tv_filter:
                // The panel is built once, from whatever filter data is present at the first tap;
                // dismissing it calls onDismiss, which applies the selections.
                if (categoryTotalDto != null) {
                    if (menu3 == null) {
                        menu3 = new DropDownMoreMenu(getActivity(), categoryTotalDto);
                        menu3.setOnDismissListener(this);
                    }
                    menu3.showPopup(mContext, menu3, radioGroup, 0, 0);
                }
                break;
        }
    }

    /**
     * 自定义底部显示请求数据
     */
    @Override
    public void onFreePrice(int startDatas, String lastDatas) {
        // For example, 10 and "50" store "10" and "50" as min and max, and they stay for every
        // later page until replaced.
        shopListBody.setMinPrice(String.valueOf(startDatas));
        shopListBody.setMaxPrice(lastDatas);
        autoRefresh();
    }

    private void autoRefresh() {
        // Every choice reloads through the refresh layout rather than by calling requstNetNormal
        // directly.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDismiss() {
        // Closing the filter panel always re-reads the shared selections and refreshes, even when
        // nothing changed.
        requestNet();
    }

}
