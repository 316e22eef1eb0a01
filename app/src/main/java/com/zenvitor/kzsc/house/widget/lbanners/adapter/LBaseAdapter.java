package com.zenvitor.kzsc.house.widget.lbanners.adapter;

import android.content.Context;
import android.view.View;

import com.zenvitor.kzsc.house.widget.lbanners.LMBanners;

/**
 * Builds the page of an LMBanners for one item.
 */
public interface LBaseAdapter<T> {
    View getView(LMBanners banner, Context context, int position, T data);
}
