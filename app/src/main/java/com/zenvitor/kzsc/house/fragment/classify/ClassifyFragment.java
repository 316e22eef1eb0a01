package com.zenvitor.kzsc.house.fragment.classify;

import android.os.Bundle;
import android.view.View;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.activity.index.CategoryListFragment;
import com.zenvitor.kzsc.house.adapter.CategoryTabAdapter;
import com.zenvitor.kzsc.house.base.BaseFragment;
import com.zenvitor.kzsc.house.body.NoDataBody;
import com.zenvitor.kzsc.house.dao.SortMessageCartDao;
import com.zenvitor.kzsc.house.dto.BaseDto;
import com.zenvitor.kzsc.house.dto.ResultDto;
import com.zenvitor.kzsc.house.dto.SortShopDto;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * 分类 Tab：左侧一级分类，右侧所选分类的 CategoryListFragment。
 */
public class ClassifyFragment extends BaseFragment {

    private VerticalTabLayout mTabLayout;
    private List<SortShopDto> categorys = new ArrayList<>();

    public static ClassifyFragment newInstance() {
        return new ClassifyFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void onFragmentCreateView(View view, Bundle savedInstanceState) {
        super.onFragmentCreateView(view, savedInstanceState);
        mTabLayout = findViewById(R.id.mTabLayout);
        mTabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                showCategory(position);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        requestData();
    }

    @Override
    protected void onRequest() {
        super.onRequest();
        SortMessageCartDao.getInstance().categoryList(new NoDataBody(), getClassName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseDto baseDto) {
        if (!isWantResult(baseDto.getTag())) return;
        cancelLoading();
        if (baseDto.getObject() instanceof ResultDto) {
            categorys = ((ResultDto<SortShopDto>) baseDto.getObject()).getResults();
            List<String> names = new ArrayList<>();
            for (SortShopDto dto : categorys) {
                names.add(dto.getName());
            }
            mTabLayout.setTabAdapter(new CategoryTabAdapter(names));
            if (!categorys.isEmpty()) {
                showCategory(0);
            }
        }
    }

    private void showCategory(int position) {
        SortShopDto dto = categorys.get(position);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.mContent, CategoryListFragment.newInstance(dto, dto.getName()))
                .commitAllowingStateLoss();
    }
}
