/*
 * Shows a two-column grid of products for one category id, with a sort, price and filter bar above
 * it. Each list request goes through SortMessageCartDao.productLst, tagged with the class name
 * plus shopid. The reply comes back as an EventBus BaseDto, and onMessageEvent matches its tag
 * before filling or extending GuessLikeAdapter. Picks from three popups, each built on first tap,
 * are stored in the shopListBody field and then trigger autoRefresh; requstNetNormal, run from
 * onRequest, copies those picks into a fresh body along with the current page. A second request,
 * tagged "device_id" plus shopid, loads the data the more-filter popup is built from.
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

public class IndexSecondFragment extends BaseRefrshFragment implements DropDownShopMenu.OnFreePriceListener, PopupWindow.OnDismissListener {
    @BindView(R.id.head_shop_title)
    HeadNormal headNormal;

    /**
     * Null when the fragment comes from getInstance, which passes no key_name, so
     * onFragmentCreateView never makes the header visible.
     */
    private String titleName;//标题名称
    private GuessLikeAdapter guessLikeAdapter;
    /**
     * The generated binding fills this field from R.id.radioButton, the view that opens the
     * 综合 sort menu, so its text shows the chosen sort.
     */
    @BindView(R.id.radioButton)
    RadioButton radioButton;
    @BindView(R.id.rg_group)
    RadioGroup radioGroup;
    /**
     * menu1 holds the 综合 sort options and menu2 the price order. Both are built on the first tap
     * and reused afterwards, so their option lists are filled only once.
     */
    private DropDownShopMenu menu1, menu2;

    private DropDownMoreMenu menu3;
    @BindView(R.id.tv_saleCount)
    RadioButton tv_saleCount;
    @BindView(R.id.tv_filter)
    RadioButton tv_filter;


    /**
     * These lists back menu1 and menu2. A popup position indexes straight into them to get the
     * type code "0", "1" or "2".
     */
    ArrayList<SelectBaseDto> menu1Datas = new ArrayList<>();
    ArrayList<SelectBaseDto> menu2Datas = new ArrayList<>();

    /**
     * Set only from the "device_id"+shopid reply. While it is null, tapping tv_filter does
     * nothing.
     */
    private CategoryTotalDto categoryTotalDto;
    /**
     * Both event tags are built from this id, so a reply sent under a different value is ignored.
     */
    private String shopid;
    private boolean normal = true;//是否是在默认状态
    private boolean moreFilter, orderFilter, priceFilter;//是否是在更多过滤状态
    private boolean first_status;//第一次加载数据
    /**
     * Keeps the current sort, price and filter picks between refreshes. It is never sent itself;
     * requstNetNormal copies its fields into a new body.
     */
    private ShopListBody shopListBody = new ShopListBody();
    @BindView(R.id.tv_linear)
    View tv_linear;

    /**
     * Only the category id goes in under key_id, so a fragment built here has no title and gets no
     * new or special flag.
     */
    public static IndexSecondFragment getInstance(HomeListNavDto homeListNavDto) {
        IndexSecondFragment indexSecondFragment = new IndexSecondFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", homeListNavDto.getId());
        indexSecondFragment.setArguments(bundle);
        return indexSecondFragment;

    }

    /**
     * Starts the activity that JumpUtil returns for this fragment, with key_name and key_id
     * extras. getIncomingValue reads the same two keys from the arguments.
     */
    public static void openFragment(Context context, String name, String id) {
        context.startActivity(JumpUtil.getIntentSub(context, IndexSecondFragment.class).putExtra("key_name", name).putExtra("key_id", id));
    }

    @Override
    protected void getIncomingValue() {
        super.getIncomingValue();
        if (getArguments() != null) {
            titleName = getArguments().getString("key_name");
            shopid = getArguments().getString("key_id");
        }
        // Empties the spec and category lists held on the KzApplication instance, so requestNet
        // starts from no more-filter picks.
        KzApplication.getInstance().categoryIds.clear();
        KzApplication.getInstance().spuNames.clear();
    }

    @Override
    protected void onFragmentCreateView(View view, Bundle savedInstanceState) {
        super.onFragmentCreateView(view, savedInstanceState);
        if (!TextUtils.isEmpty(titleName)) {
            headNormal.setVisibility(View.VISIBLE);
            headNormal.setTitle(titleName);
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new MediaGridInset(2, 50, true));
        guessLikeAdapter = new GuessLikeAdapter();
        // adapterVar is the base class's adapter reference. The result handler works through
        // guessLikeAdapter, which is the same object.
        adapterVar = guessLikeAdapter;
        mRecyclerView.setAdapter(adapterVar);
        // The tapped item is read back from the adapter's data as a ShopListDto, and its id and
        // image URL open the detail screen.
        guessLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopListDto item = (ShopListDto) adapter.getData().get(position);
                ShopDetailsActivity.openActivity(mContext, item.getId(), item.getImageUrl());
            }
        });

    }

    @Override
    protected void onRequest() {
        super.onRequest();
        // Builds each list request from the current page and the picks saved in shopListBody.
        requstNetNormal();
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        requestData();
    }

    /**
     * 默认状态请求网络
     */

    private void requstNetNormal() {
        // This local body shadows the field: the field keeps the picks and this one is what gets
        // sent. Example: titleName "今日特卖", shopid "7" and page 2 give special "1", categoryId "7"
        // and pageNum 2, plus whatever sort and price the field holds.
        ShopListBody shopListBody = new ShopListBody();
        if (TextUtils.equals("新品上市", titleName)) {
            shopListBody.setNew("1");//新品上市
        } else if (TextUtils.equals("今日特卖", titleName)) {
            shopListBody.setSpecial("1");//今日特卖
        }
        if (!TextUtils.isEmpty(shopid)) {
            shopListBody.setCategoryId(shopid);
        }
        shopListBody.setPageNum(page);

        shopListBody.setMaxPrice(this.shopListBody.getMaxPrice());//最大价格
        shopListBody.setMinPrice(this.shopListBody.getMinPrice());//最小价格
        shopListBody.setOrderBy(this.shopListBody.getOrderBy());//排序方式
        shopListBody.setOrderPrice(this.shopListBody.getOrderPrice());//排序方式
        shopListBody.setSpuNames(this.shopListBody.getSpuNames());//规格
        shopListBody.setCategoryIds(this.shopListBody.getCategoryIds());//分类
        // Tag example: shopid "7" gives getClassName()+"7". With a null shopid, string
        // concatenation produces a tag ending in "null", and onMessageEvent builds its tag the
        // same way, so the reply still matches.
        SortMessageCartDao.getInstance().productLst(shopListBody, getClassName() + shopid);
        // With no category id, no more-filter data is requested and the sort and filter bar is
        // hidden, so categoryTotalDto stays null.
        if (!TextUtils.isEmpty(shopid)) {
            //请求更多筛选分类
            IndexDao.getInstance().moreShop(new MoreBody(shopid), "device_id" + shopid);
        } else {
            radioGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 网络请求
     *
     * @param orderBy  0 综合；1好评优先；2.销量优先
     * @param orderStr 0 价格；1由低到高；2由高到低
     */
    private void requestNet(String orderBy, String orderStr) {
        ShopListBody shopListBody = new ShopListBody();
        shopListBody.setCategoryId(shopid);
        // orderBy wins when both are given: ("1", "2") sets only orderBy "1", while ("", "2") sets
        // orderPrice "2".
        if (!TextUtils.isEmpty(orderBy)) {
            shopListBody.setOrderBy(orderBy);
        } else if (!TextUtils.isEmpty(orderStr)) {
            shopListBody.setOrderPrice(orderStr);
        }
        // cancelLoading at the top of either event handler clears this loading state.
        showLoading();
        SortMessageCartDao.getInstance().productLst(shopListBody, getClassName() + shopid);
    }


    /**
     * 价格以请求网络
     *
     * @param minPrice
     * @param maxPrice
     */
    private void requestNet(int minPrice, String maxPrice) {
        ShopListBody shopListBody = new ShopListBody();
        shopListBody.setCategoryId(shopid);
        // The int minimum is sent as text, so 50 becomes "50". maxPrice is passed on as given.
        shopListBody.setMinPrice(String.valueOf(minPrice));
        shopListBody.setMaxPrice(maxPrice);
        showLoading();
        SortMessageCartDao.getInstance().productLst(shopListBody, getClassName() + shopid);
    }

    /**
     * 更多分类请求网络
     *
     */
    private void requestNet() {
        List<String> spuNames = KzApplication.getInstance().spuNames;//规格
        List<String> categoryIds = KzApplication.getInstance().categoryIds;//分类
        // If either list on KzApplication has entries, both are handed to shopListBody. Otherwise
        // both are set to empty lists. The list is refreshed in either case.
        if (!spuNames.isEmpty() || !categoryIds.isEmpty()) {
            shopListBody.setSpuNames(spuNames);//规格
            shopListBody.setCategoryIds(categoryIds);//分类
        } else {
            shopListBody.setSpuNames(Collections.EMPTY_LIST);//规格
            shopListBody.setCategoryIds(Collections.EMPTY_LIST);//分类
            autoRefresh();
        }
        autoRefresh();

    }

    /**
     * Both subscribers receive every BaseDto posted, so each one filters by tag. This one keeps
     * only the "device_id"+shopid reply as the more-filter data, and cancelLoading runs for any
     * event before the check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvents(BaseDto baseDto) {
        cancelLoading();
        if (!TextUtils.isEmpty(shopid)) {
            if (TextUtils.equals("device_id" + shopid, baseDto.getTag())) {
                categoryTotalDto = (CategoryTotalDto) baseDto.getObject();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseDto baseDto) {
        cancelLoading();
        if (TextUtils.equals(baseDto.getTag(), getClassName() + shopid)) {
            ResultDto dto = (ResultDto) baseDto.getObject();
            // On a page load, a null or empty result ends through completedFailed and returns
            // before showEmpty. Otherwise the results are appended, or on a refresh they replace
            // the list.
            if (loadMore) {
                if (dto.results == null || dto.getResults().size() == 0) {
                    completedFailed();
                    return;
                }
                guessLikeAdapter.addData(dto.getResults());
            } else {
                guessLikeAdapter.setNewData(dto.getResults());
            }
            showEmpty();
            completedSuccess();
        }
    }

    @OnClick({R.id.radioButton, R.id.tv_saleCount, R.id.tv_filter})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_filter:
                // menu3 is built once from the first categoryTotalDto and then reused, so later
                // replies do not change its content. Closing it calls onDismiss.
                if (categoryTotalDto != null) {
                    if (menu3 == null) {
                        menu3 = new DropDownMoreMenu(getActivity(), categoryTotalDto);
                        menu3.setOnDismissListener(this);
                    }
                    menu3.showPopup(mContext, menu3, radioGroup, 0, 0);
                }
                break;
            case R.id.tv_saleCount:
                // The first tap builds the price menu with types "0", "1" and "2" and shows it.
                // Later taps only show it again.
                if (menu2 == null) {
                    SelectBaseDto price = new SelectBaseDto("0", "价格", false);
                    SelectBaseDto lowToHigh = new SelectBaseDto("1", "由低到高", false);
                    SelectBaseDto highToLow = new SelectBaseDto("2", "由高到低", false);

                    menu2Datas.add(price);
                    menu2Datas.add(lowToHigh);
                    menu2Datas.add(highToLow);
                    menu2 = new DropDownShopMenu(getActivity(), menu2Datas);
                    menu2.showPopup(mContext, menu2, radioGroup, 0, 0);
                    menu2.setOnSelectListener(new OnSelectListener() {
                        @Override
                        public void onSelectClick(String str, int poistion) {
                            tv_saleCount.setText(str);
                            // The position indexes menu2Datas, so position 1 gives type "1".
                            String type = menu2Datas.get(poistion).getType();
                            shopListBody.setOrderPrice(type);
                            // Price low-to-high and 好评优先 are kept exclusive. If type "1" is picked
                            // while orderBy is "1", orderBy falls back to "0", the label reads 综合,
                            // and menu1 is reset.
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
                            menu2.dismiss();


                        }
                    });
                    // A free price range entered in this menu arrives in onFreePrice.
                    menu2.setOnFreePriceListener(this);
                } else {
                    menu2.showPopup(mContext, menu2, radioGroup, 0, 0);
                }
                break;
            case R.id.radioButton:
                // The first tap builds the sort menu with types "0", "1" and "2" and shows it.
                // Later taps only show it again.
                if (menu1 == null) {
                    SelectBaseDto item1 = new SelectBaseDto("0", "综合", false);
                    SelectBaseDto item2 = new SelectBaseDto("1", "好评优先", false);
                    SelectBaseDto item3 = new SelectBaseDto("2", "销量优先", false);
                    menu1Datas.add(item1);
                    menu1Datas.add(item2);
                    menu1Datas.add(item3);
                    menu1 = new DropDownShopMenu(getActivity(), menu1Datas);
                    menu1.dismissLayout();
                    menu1.showPopup(mContext, menu1, radioGroup, 0, 0);
                    menu1.setOnSelectListener(new OnSelectListener() {
                        @Override
                        public void onSelectClick(String str, int poistion) {
                            radioButton.setText(str);
                            String type = menu1Datas.get(poistion).getType();
                            shopListBody.setOrderBy(type);

                            shopListBody.setOrderBy(type);
                            // This mirrors the price rule. Picking 好评优先 (type "1") while
                            // orderPrice is "1" resets the price order to "0", its label to 价格,
                            // and menu2's selection.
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
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_index_second_layout;
    }

    @Override
    public void onFreePrice(int minPrice, String maxPrice) {
        // Stores the range from menu2's free-price input, so (10, "99") gives minPrice "10" and
        // maxPrice "99". requstNetNormal copies both into the next request.
        shopListBody.setMinPrice(String.valueOf(minPrice));
        shopListBody.setMaxPrice(maxPrice);
        autoRefresh();
    }

    /**
     * Every pick handler stores its choice in shopListBody before calling this.
     */
    private void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDismiss() {
        requestNet();
    }
}
