/*
 * Shows the 常购清单 as a two-column product grid, and tapping a product opens its detail screen. Each
 * request sends the current page through CenterDao.fuserBuyList, tagged with the class name. The
 * reply arrives as an EventBus BaseDto, which onMessageEvent checks with isWantResult before it
 * fills or extends the adapter.
 */
package com.zenvitor.kzsc.house.fragment.index;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.activity.index.ShopDetailsActivity;
import com.zenvitor.kzsc.house.adapter.GuessLikeAdapter;
import com.zenvitor.kzsc.house.base.BaseRefrshFragment;
import com.zenvitor.kzsc.house.body.LoadMoreBody;
import com.zenvitor.kzsc.house.dao.CenterDao;
import com.zenvitor.kzsc.house.dto.BaseDto;
import com.zenvitor.kzsc.house.dto.ResultDto;
import com.zenvitor.kzsc.house.dto.ShopListDto;
import com.zenvitor.kzsc.house.utils.JumpUtil;
import com.zenvitor.kzsc.house.widget.HeadNormal;
import com.zenvitor.kzsc.house.widget.MediaGridInset;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 常购清单
 */

public class LongShopListFragment extends BaseRefrshFragment {
    @BindView(R.id.head_shop_title)
    HeadNormal headNormal;
    private GuessLikeAdapter guessLikeAdapter;


    public static SecondFragment getInstance() {
        return new SecondFragment();
    }

    /**
     * Opens the intent JumpUtil builds for this fragment with no extras. The page sets its own
     * title in onFragmentCreateView.
     */
    public static void openFragment(Context context) {
        context.startActivity(JumpUtil.getIntentSub(context, LongShopListFragment.class));
    }


    @Override
    protected void onFragmentCreateView(View view, Bundle savedInstanceState) {
        super.onFragmentCreateView(view, savedInstanceState);
        requestData();
        headNormal.setTitle("常购清单");
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new MediaGridInset(2, 50, true));
        guessLikeAdapter = new GuessLikeAdapter();
        adapterVar = guessLikeAdapter;
        mRecyclerView.setAdapter(adapterVar);

        guessLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem(position), cast to ShopListDto, gives the id and image URL for the
                // detail screen.
                ShopListDto shopListDto = (ShopListDto) adapter.getItem(position);
                ShopDetailsActivity.openActivity(mContext, shopListDto.getId(),shopListDto.getImageUrl());
            }
        });

    }

    @Override
    protected void onRequest() {
        super.onRequest();
        // Only the page number is sent. The tag is the bare class name, which onMessageEvent
        // passes to isWantResult.
        CenterDao.getInstance().fuserBuyList(new LoadMoreBody(page), getClassName());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseDto baseDto) {
        cancelLoading();
        // Events whose tag isWantResult rejects are ignored, but cancelLoading has already run for
        // them.
        if (!isWantResult(baseDto.getTag())) return;
        ResultDto dto = (ResultDto) baseDto.getObject();
        // On a page load, a null or empty result ends with completedFailed and skips showEmpty.
        // Otherwise the results are appended, or on a refresh they replace the list.
        if (loadMore) {
            if (dto.results == null || dto.getResults().size() == 0) {
                completedFailed();
                return;
            }
            adapterVar.addData(dto.getResults());
        } else {
            adapterVar.setNewData(dto.getResults());
        }
        completedSuccess();
        showEmpty();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_long_shop;
    }
}
