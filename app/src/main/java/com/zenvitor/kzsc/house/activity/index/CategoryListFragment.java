/*
 * Shows one category's second-level entries in a vertical list, with a header image for the top
 * category above them. newInstance puts the category object and a title into the arguments bundle,
 * and onCreate reads them back, so the fragment must be created through newInstance or with the
 * same keys. onViewCreated builds the adapter from the second-level list and adds the header. The
 * header image loads with rounded corners, and tapping it opens a SecondFragment for the top
 * category. The title is only stored and returned by getTitle.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.adapter.CategorySubProductAdapter;
import com.zenvitor.kzsc.house.base.KzApplication;
import com.zenvitor.kzsc.house.dto.SortShopDto;
import com.zenvitor.kzsc.house.dto.SortShopThirdDto;
import com.zenvitor.kzsc.house.fragment.index.SecondFragment;
import com.zenvitor.kzsc.house.utils.DensityUtil;

 public class CategoryListFragment extends Fragment {
    /**
     * Read from the arguments in onCreate, then used by onViewCreated to build the list and by the
     * header click to find the top category.
     */
    private SortShopDto categorySubEntity;
    private RecyclerView mRc;
    private String title;

    public CategoryListFragment() { }

    /**
     * The keys "content" and "shareTitle" must match the ones onCreate reads. The values go in the
     * arguments bundle because Fragment arguments survive when the system re-creates the fragment,
     * while plain fields do not.
     */
    public static CategoryListFragment newInstance(SortShopDto categorySubEntity, String shareTitle) {
        Bundle bundle = new Bundle();
        CategoryListFragment listFragment = new CategoryListFragment();
        bundle.putParcelable("content", categorySubEntity);
        bundle.putString("shareTitle", shareTitle);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when no arguments were set, so a fragment made only with the
        // no-arg constructor throws a NullPointerException here.
        categorySubEntity = getArguments().getParcelable("content");
        title = getArguments().getString("shareTitle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cateogry_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRc = view.findViewById(R.id.recycler);



        // Set LinearLayoutManager
        mRc.setHasFixedSize(true);
        mRc.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Set Adapter
        CategorySubProductAdapter adapter = new CategorySubProductAdapter(categorySubEntity.getSecondCategorys());
        mRc.setAdapter(adapter);

        // The top category's image becomes the first row, above the second-level items.
        // getTopCategory() must be non-null at this point.
        adapter.addHeaderView(getHeadderView(categorySubEntity.getTopCategory().getImageUrl()));

    }

    /**
     * Inflates the header without a parent and attaches a click handler that reads the top
     * category again at tap time.
     */
    private View getHeadderView(String topImg) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.headview_product, null);
        ImageView mAdvert = view.findViewById(R.id.mAdvert);
        // thumbnail(0.1f) first shows a copy at one tenth the size, then swaps in the full image
        // when it arrives.
        Glide.with(getActivity()).load(topImg).apply(roundRequestOptions()).thumbnail(0.1f).into(mAdvert);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SortShopThirdDto topCategory = categorySubEntity.getTopCategory();
                // Navigation needs both a non-empty id and a non-empty name. If either is missing,
                // the tap does nothing.
                if (topCategory == null) return;
                String categoryId = topCategory.getId();
                String categoryName = topCategory.getName();
                if (!TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(categoryName)) {
                    SecondFragment.openFragment(getActivity(), categoryName, categoryId);
                }
            }
        });
        return view;
    }

    /**
     * Uses the same banner drawable for both the loading placeholder and the error image.
     * DiskCacheStrategy.ALL keeps both the source image and the transformed image on disk. The
     * corner radius of 20 is passed through DensityUtil.dip2px.
     */
    private RequestOptions roundRequestOptions() {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.pic_banner);
        options.error(R.drawable.pic_banner);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.transform(new RoundedCorners(DensityUtil.dip2px(20f)));
        return options;
    }


    /**
     * Divides by the display density and adds 0.5 before the int cast, which rounds to the nearest
     * value. For example, 100 px at density 1.5 gives 66.67 + 0.5 = 67.17, which becomes 67.
     */
    public int px2dip(float pxValue) {
        float scale = KzApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Returns the "shareTitle" argument. It is null before onCreate has run.
     */
    public String getTitle(){
        return title;
    }



}
