/*
 * Shows the home tab: a two-column grid of recommended products with three header views (banner,
 * daily new items, special items) above it, inside a pull-to-refresh layout. A refresh sends a
 * home-index request through IndexDao and fills every section from its callback. A load-more asks
 * SortMessageCartDao for the next recommended page; that result comes back later as a BaseDto on
 * EventBus. The fields page, currPage, loadMore and refresh are shared by both paths, and
 * completedSuccess or completedFailed ends whichever indicator is active and keeps the page
 * numbers consistent.
 */
package com.zenvitor.kzsc.house.fragment.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.activity.index.ShopDetailsActivity;
import com.zenvitor.kzsc.house.activity.index.WebViewActivity;
import com.zenvitor.kzsc.house.adapter.RecommendAdapter;
import com.zenvitor.kzsc.house.base.BaseFragment;
import com.zenvitor.kzsc.house.base.KzApplication;
import com.zenvitor.kzsc.house.body.LoadMoreBody;
import com.zenvitor.kzsc.house.body.ShopListBody;
import com.zenvitor.kzsc.house.dao.IndexDao;
import com.zenvitor.kzsc.house.dao.SortMessageCartDao;
import com.zenvitor.kzsc.house.dto.BannersDto;
import com.zenvitor.kzsc.house.dto.BaseDto;
import com.zenvitor.kzsc.house.dto.IndexDto;
import com.zenvitor.kzsc.house.dto.MainChannelsDto;
import com.zenvitor.kzsc.house.dto.NewProductsDto;
import com.zenvitor.kzsc.house.dto.ResultDto;
import com.zenvitor.kzsc.house.dto.WebContentDto;
import com.zenvitor.kzsc.house.fragment.views.HeaderBannerTabFirst;
import com.zenvitor.kzsc.house.fragment.views.HeaderDayNewsTabFirst;
import com.zenvitor.kzsc.house.fragment.views.HeaderSpecialTabFirst;
import com.zenvitor.kzsc.house.utils.Constants;
import com.zenvitor.kzsc.netcore.core.ResultCallBack;
import com.zenvitor.kzsc.netcore.data.BizErrorMsg;
import com.zenvitor.kzsc.netcore.data.ConnectionErrorMsg;
import com.zenvitor.kzsc.netcore.data.NoDataResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabFirstFragment extends BaseFragment {

    @BindView(R.id.likeRecyclerview)
    RecyclerView recommendRecyclerview;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private RecommendAdapter guessLikeAdapter;
    private HeaderBannerTabFirst headerBannerTabFirst;//////轮播图
    private HeaderDayNewsTabFirst headerDayNewsTabFirst;
    private HeaderSpecialTabFirst headerSpecialTabFirst;//精品

    /**
     * The key is stored under "key_content" and read back into areaId by getIncomingValue.
     */
    public static TabFirstFragment getInstance(String key) {
        TabFirstFragment fragment = new TabFirstFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_content", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * page is the page being requested and currPage is the last page that loaded. refresh starts
     * true so the first request's completion also closes the refresh indicator.
     */
    protected int page = 1;
    protected int currPage = page;//当前请求成功页号，也就是已经加载到第几页
    protected boolean loadMore = false, refresh = true;//是否正在加载更多
    private String areaId;

    @Override
    protected void getIncomingValue() {
        super.getIncomingValue();
        // areaId only decides whether onRequest sends anything. It is not copied into the request
        // body.
        areaId = getArguments().getString("key_content");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_index_first;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUserVisibleHint(true);//告诉页面可以向后台请求数据
    }

    @Override
    protected void onFragmentCreateView(View view, Bundle savedInstanceState) {
        super.onFragmentCreateView(view, savedInstanceState);
        // guestLike must run before the header setup because each init method calls addHeaderView
        // on the adapter it creates.
        guestLike();

        // Headers are added in this order, so they stack above the grid as banner, daily new
        // items, then special items.
        initHeaderBannerView();
        initHeaderDayNewsView();//每日上新
        initHeaderSpecialView();//精品推荐
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore = true;
                // page moves ahead before the request. completedFailed moves it back to currPage
                // if the load fails or returns nothing.
                page++;
                loadMoreRecommend();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh = true;
                // A refresh restarts paging from the first page for both counters.
                page = 1;
                currPage = 1;
                onRequest();
            }
        });
        if (!KzApplication.getInstance().isHomepage_index_requested()) {
            onRequest();
        } else {
            onRequest();
        }
    }

    private void loadMoreRecommend() {
        ShopListBody body = new ShopListBody();
        body.setRecommend("1");//是否推荐 1 是 0 否
        body.setPageNum(page);
        // The tag getClassName() travels with the request, and the result comes back through
        // onMessageEvent(BaseDto), where it is checked with isWantResult.
        SortMessageCartDao.getInstance().indexProductLst(body, getClassName());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (headerBannerTabFirst != null) {
            headerBannerTabFirst.startTurning();
        }
    }

    @Override
    protected void onRequest() {
        super.onRequest();
        LoadMoreBody loadMoreBody = new LoadMoreBody();
        // With a null or empty areaId no request is sent, so neither completion method runs and an
        // active refresh indicator stays open.
        if (!TextUtils.isEmpty(areaId)) {
            loadMoreBody.setPageNum(page);
            IndexDao.getInstance().homepageIndex(loadMoreBody, getClassName(), new ResultCallBack<IndexDto>() {
                @Override
                public void onResultSuccess(IndexDto data) {
                    cancelLoading();
                    processHomeData(data);
                }

                @Override
                public void onResultEmpty(NoDataResponse data) {
                    cancelLoading();
                    completedFailed();
                }

                @Override
                public void onResultFaild(BizErrorMsg data) {
                    cancelLoading();
                    completedFailed();
                }

                @Override
                public void onResultConnectError(ConnectionErrorMsg data) {
                    cancelLoading();
                    completedFailed();
                }
            });
        }
    }

    private void processHomeData(IndexDto indexDto) {
        // The flag is set on the application object, so it outlives this fragment.
        KzApplication.getInstance().setHomepage_index_requested(true);
        List<BannersDto> banners = indexDto.getBanners();
        List<MainChannelsDto> mainChannels = indexDto.getMainChannels();
        List<NewProductsDto> newProducts = indexDto.getNewProducts();
        List<NewProductsDto> recommendProducts = indexDto.getRecommendProducts();
        List<NewProductsDto> specialProducts = indexDto.getSpecialProducts();
        if (headerBannerTabFirst != null) {
            headerBannerTabFirst.setBannerData(banners, getClassName());
        }
        if (headerDayNewsTabFirst != null) {
            headerDayNewsTabFirst.initJewerlry(mainChannels);
            headerDayNewsTabFirst.setDayNewData(newProducts);
        }
        if (headerSpecialTabFirst != null) {
            headerSpecialTabFirst.setSpecialDatas(specialProducts);
        }
        // setNewData replaces all grid items, so a refresh drops pages added by earlier
        // load-mores.
        guessLikeAdapter.setNewData(recommendProducts);
        completedSuccess();
    }

    private void initHeaderBannerView() {
        if (headerBannerTabFirst == null) {
            headerBannerTabFirst = new HeaderBannerTabFirst(getActivity());
        }
        guessLikeAdapter.addHeaderView(headerBannerTabFirst.createView());
    }

    private void initHeaderDayNewsView() {
        if (headerDayNewsTabFirst == null) {
            headerDayNewsTabFirst = new HeaderDayNewsTabFirst(getActivity());
        }
        guessLikeAdapter.addHeaderView(headerDayNewsTabFirst.createView());
    }
    private void initHeaderSpecialView() {
        if (headerSpecialTabFirst == null) {
            headerSpecialTabFirst = new HeaderSpecialTabFirst(getActivity());
        }
        guessLikeAdapter.addHeaderView(headerSpecialTabFirst.createView());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // A successful login reloads the whole home index.
        if (TextUtils.equals(message, Constants.ACTION_LOGIN_SUCCESS)) {
            onRequest();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseDto baseDto) {
        // The loading state is dismissed for every BaseDto event, before the tag check, even for
        // events meant for other screens.
        cancelLoading();
        if (!isWantResult(baseDto.getTag())) {
            return;
        }
        if (baseDto.getObject() instanceof WebContentDto) {
            WebContentDto webContentDto = (WebContentDto) baseDto.getObject();
            WebViewActivity.open(mContext, webContentDto);
        } else {
            // Any object that is not a WebContentDto is cast to ResultDto.
            ResultDto dto = (ResultDto) baseDto.getObject();
            if (loadMore) {
                // An empty or null page counts as a failure. For example, with currPage 2 and page
                // 3, page goes back to 2, so the next pull asks for page 3 again.
                if (dto.results == null || dto.getResults().size() == 0) {
                    completedFailed();
                    return;
                }
                guessLikeAdapter.addData(dto.getResults());
            } else {
                // Outside a load-more, the results replace the grid contents.
                guessLikeAdapter.setNewData(dto.getResults());
            }
            completedSuccess();
            recommendRecyclerview.requestLayout();
        }
        cancelLoading();
    }


    public void guestLike() {
        recommendRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));
        recommendRecyclerview.setHasFixedSize(true);
        guessLikeAdapter = new RecommendAdapter();
        recommendRecyclerview.setAdapter(guessLikeAdapter);
        //添加点击事件
        guessLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are cast to NewProductsDto, so the adapter data is expected to hold only
                // that type.
                NewProductsDto item = (NewProductsDto) adapter.getData().get(position);
                ShopDetailsActivity.openActivity(mContext, item.getId(),item.getImageUrl());
            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
        if (headerBannerTabFirst != null) {
            headerBannerTabFirst.stopTurning();
        }
    }

    /**
     * Both flags are checked on their own, so a call closes whichever of load-more and refresh is
     * pending.
     */
    public void completedFailed() {
        if (loadMore) {
            page = currPage;
            loadMore = false;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore();
            }
        }
        if (refresh) {
            refresh = false;
            page = 1;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
        }
    }

    public void completedSuccess() {
        if (loadMore) {
            // The last loaded page only advances once a load-more succeeds. For example, currPage
            // 2 becomes 3, matching page.
            currPage++;
            loadMore = false;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore();
            }
        }
        if (refresh) {
            refresh = false;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void processRefresh() {
        super.processRefresh();
        // Any refresh handled by the base class is treated as a failed load, which closes open
        // indicators and resets the page counters.
        completedFailed();
    }
}
