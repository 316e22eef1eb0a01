/*
 * Wires up its children only once inflation is done: onFinishInflate looks them up by id and
 * attaches click and editor listeners, and every path ends in report, which reads the query at
 * that moment and passes it with the triggering view to the listener. The listener may be set
 * before or after inflation, since report reads the field only when called.
 */
package com.zenvitor.kzsc.house.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.listener.OnCustomClickListener;

/**
 * 搜索页的 Header. Its children come from the page layout: the query field R.id.mSearchTv, the
 * search buttons R.id.mSearchRightTv and/or R.id.tv_search_button, and an optional back view
 * R.id.mBackView that closes the page. A tap on a search button, or the keyboard's search key,
 * reports the button and the typed query (trimmed) to the listener.
 */
public class SearchIndex extends LinearLayout {

    private OnCustomClickListener onCustomClickListener;
    /**
     * Null when the layout has no mSearchTv; report then sends an empty query.
     */
    private TextView searchView;

    public SearchIndex(Context context) {
        this(context, null);
    }

    public SearchIndex(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnCustomClickListener getOnCustomClickListener() {
        return onCustomClickListener;
    }

    public void setOnCustomClickListener(OnCustomClickListener onCustomClickListener) {
        this.onCustomClickListener = onCustomClickListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        searchView = findViewById(R.id.mSearchTv);
        OnClickListener search = new OnClickListener() {
            @Override
            public void onClick(View v) {
                report(v);
            }
        };
        View searchButton = null;
        // Order matters: with both buttons present, mSearchRightTv is visited last and becomes the
        // view reported for the keyboard's search key.
        for (int id : new int[]{R.id.tv_search_button, R.id.mSearchRightTv}) {
            View button = findViewById(id);
            if (button == null) continue;
            button.setOnClickListener(search);
            searchButton = button;
        }
        final View keyboardButton = searchButton;
        // The keyboard key is wired only when both the field and a button exist.
        if (searchView != null && keyboardButton != null) {
            searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Other editor actions return false so their default handling goes on.
                    if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
                    report(keyboardButton);
                    return true;
                }
            });
        }
        View back = findViewById(R.id.mBackView);
        // The back view is wired only when the context is itself an Activity, as finish needs one.
        if (back != null && getContext() instanceof Activity) {
            back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            });
        }
    }

    private void report(View v) {
        if (onCustomClickListener != null) {
            // The query is trimmed, e.g. "  sofa " is sent as "sofa".
            String msg = searchView == null ? "" : searchView.getText().toString().trim();
            onCustomClickListener.onCustomClick(v, msg);
        }
    }
}
