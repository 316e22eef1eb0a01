/*
 * Shows a two-column product grid for one search keyword. The keyword comes from the arguments,
 * onRequest posts a product-list query tagged with the class name, and onMessageEvent takes the
 * reply on the main thread and fills or extends the adapter. The shared layout's header is shown
 * with a fixed title, while its sort bar and divider are hidden. Tapping a tile opens the product
 * details screen with that product's id and image.
 */
package com.zenvitor.kzsc.house.fragment.index;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.activity.index.ShopDetailsActivity;
import com.zenvitor.kzsc.house.adapter.GuessLikeAdapter;
import com.zenvitor.kzsc.house.base.BaseRefrshFragment;
import com.zenvitor.kzsc.house.body.ShopListBody;
import com.zenvitor.kzsc.house.dao.SortMessageCartDao;
import com.zenvitor.kzsc.house.dto.BaseDto;
import com.zenvitor.kzsc.house.dto.ResultDto;
import com.zenvitor.kzsc.house.dto.SelectBaseDto;
import com.zenvitor.kzsc.house.dto.ShopListDto;
import com.zenvitor.kzsc.house.utils.JumpUtil;
import com.zenvitor.kzsc.house.widget.HeadNormal;
import com.zenvitor.kzsc.house.widget.MediaGridInset;
import com.zenvitor.kzsc.house.widget.dropdownmenu.DropDownMoreMenu;
import com.zenvitor.kzsc.house.widget.dropdownmenu.DropDownShopMenu;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索详情列表
 */
public class SearchDetailsFragment extends BaseRefrshFragment {
    @BindView(R.id.head_shop_title)
    HeadNormal headNormal;
    @BindView(R.id.rg_group)
    RadioGroup rg_group;
    @BindView(R.id.tv_linear)
    View tv_linear;

    private String keywords;
    private DropDownShopMenu menu1, menu2;
    ArrayList<SelectBaseDto> menu1Datas = new ArrayList<>();
    ArrayList<SelectBaseDto> menu2Datas = new ArrayList<>();
    private DropDownMoreMenu menu3;
    private GuessLikeAdapter guessLikeAdapter;

    /**
     * Starts the hosting screen through JumpUtil with the keyword under "key_name", the same key
     * getIncomingValue reads back.
     */
    public static void openFragment(Context context, String name) {
        context.startActivity(JumpUtil.getIntentSub(context, SearchDetailsFragment.class)
                .putExtra("key_name", name));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_index_second_layout;
    }

    @Override
    protected void getIncomingValue() {
        super.getIncomingValue();
        // Without arguments keywords stays null, and onMessageEvent then ignores every reply.
        if (getArguments() != null) {
            keywords = getArguments().getString("key_name");
        }

    }

    @Override
    protected void onFragmentCreateView(View mView, Bundle savedInstanceState) {
        super.onFragmentCreateView(mView, savedInstanceState);

        headNormal.setVisibility(View.VISIBLE);
        rg_group.setVisibility(View.GONE);
        tv_linear.setVisibility(View.GONE);
        headNormal.setTitle("搜索详情");
        requestData();

        // Two columns with an inset of 50 between tiles; the adapter is also assigned to
        // adapterVar so the base class works with the same instance as the list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new MediaGridInset(2, 50, true));
        guessLikeAdapter = new GuessLikeAdapter();
        adapterVar = guessLikeAdapter;
        mRecyclerView.setAdapter(adapterVar);
        guessLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which holds the ShopListDto items
                // from the replies.
                ShopListDto dto = (ShopListDto) adapter.getData().get(position);
                ShopDetailsActivity.openActivity(mContext, dto.getId(), dto.getImageUrl());
            }
        });
    }

    @Override
    protected void onRequest() {
        super.onRequest();
        ShopListBody shopListBody = new ShopListBody();
        shopListBody.setKeyword(keywords);
        // page comes from the base class, so each page is a separate request carrying the same
        // keyword.
        shopListBody.setPageNum(page);
        // The reply comes back as a BaseDto event tagged with this class name, which
        // onMessageEvent checks before touching it.
        SortMessageCartDao.getInstance().productLst(shopListBody, getClassName());
    }

    /**
     * 监听eventbus响应刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseDto baseDto) {
        if (TextUtils.isEmpty(keywords)) {
            return;
        }
        // Other screens' product replies come as the same event type, so only those tagged with
        // this class name are handled.
        if (!TextUtils.equals(baseDto.getTag(), getClassName())) {
            return;
        }
        cancelLoading();
        ResultDto resultDto = (ResultDto) baseDto.getObject();

        // On a load-more, a null or empty page marks paging as failed and returns before
        // showEmpty; a non-empty page is appended, while a normal refresh replaces the whole list.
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
}
