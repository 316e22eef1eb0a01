/* Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout), written from the app's calls (CategoryTabAdapter). */
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.TabView;

import java.util.ArrayList;
import java.util.List;

/** A scrolling column of tabs made from a TabAdapter; one tab is selected at a time. */
public class VerticalTabLayout extends ScrollView {
    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int selectedPosition;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Replaces the tabs by the adapter's; the first one is selected (no listener is told). */
    public void setTabAdapter(TabAdapter adapter) {
        // Each tab here shows only its title, because the adapter's badge and icon are never read.
        // VerticalTabLayout's own setTabAdapter instead passes them on to each tab it builds.
        tabStrip.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TabView tab = new TabView(getContext(), adapter.getTitle(i));
            if (adapter.getBackground(i) > 0) {
                tab.setBackgroundResource(adapter.getBackground(i));
            }
            tab.setOnClickListener(v -> setTabSelected(position));
            tabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        selectedPosition = 0;
        markSelected();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public int getSelectedTabPosition() {
        return selectedPosition;
    }

    private TabView getTabAt(int position) {
        return (TabView) tabStrip.getChildAt(position);
    }

    /** Selects the tab and tells the listeners (onTabReselected if it was already selected). */
    public void setTabSelected(int position) {
        boolean reselected = position == selectedPosition;
        selectedPosition = position;
        markSelected();
        TabView tab = getTabAt(position);
        smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }

    private void markSelected() {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            getTabAt(i).setSelectedTab(i == selectedPosition);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
