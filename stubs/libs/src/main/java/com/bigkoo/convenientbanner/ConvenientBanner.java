/* Stand-in for ConvenientBanner 2.1.x (com.bigkoo.convenientbanner), written from the app's calls: a page-snapping
 * horizontal RecyclerView with page indicator points, optional endless looping and timed turning. */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pages in a horizontal RecyclerView that snaps one page at a time. With looping on and
 * more than one page, the adapter repeats the list LOOP_ROUNDS times, starts in the middle and
 * maps each row back to a page by modulo: three pages give 3000 rows starting at row 1500, and row
 * 1501 shows page 1. setPages and setPageIndicator rebuild the indicator points, which are
 * recoloured when scrolling stops. Timed turning posts turnTask, which moves one page on and jumps
 * back to the start row at the end of the list. A touch pauses the turning until the finger lifts.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign { ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL }

    /** With looping on, the list repeats this many times and starts in the middle. */
    private static final int LOOP_ROUNDS = 1000;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final LinearLayout indicatorContainer;
    private final List<ImageView> points = new ArrayList<>();
    private List<T> datas = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    private OnItemClickListener onItemClickListener;
    private int[] indicatorIds;
    private boolean canLoop = true;
    private boolean turning;
    private long autoTurningTime;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            int next = getCurrentAdapterPosition() + 1;
            if (next >= adapter.getItemCount()) {
                recyclerView.scrollToPosition(startPosition());
                updateIndicator(0);
            } else {
                recyclerView.smoothScrollToPosition(next);
            }
            postDelayed(this, autoTurningTime);
        }
    };

    private final RecyclerView.Adapter<Holder> adapter = new RecyclerView.Adapter<Holder>() {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(holderCreator.getLayoutId(), parent, false);
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            return holderCreator.createHolder(view);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull final Holder holder, int position) {
            holder.updateUI(datas.get(position % datas.size()));
            holder.itemView.setOnClickListener(v -> {
                int adapterPosition = holder.getBindingAdapterPosition();
                if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(adapterPosition % datas.size());
                }
            });
        }

        @Override
        public int getItemCount() {
            return holderCreator == null ? 0 : (isLooping() ? datas.size() * LOOP_ROUNDS : datas.size());
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !datas.isEmpty()) {
                    updateIndicator(getCurrentAdapterPosition() % datas.size());
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(ALIGN_PARENT_RIGHT);
        int margin = dp(10);
        lp.setMargins(margin, margin, margin, margin);
        addView(indicatorContainer, lp);
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas;
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(startPosition());
        buildPoints();
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(startPosition());
        updateIndicator(0);
        return this;
    }

    /** page_indicator[0]: the other pages' point, [1]: the current page's point. */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorIds) {
        this.indicatorIds = pageIndicatorIds;
        buildPoints();
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicatorContainer.getLayoutParams();
        lp.removeRule(ALIGN_PARENT_LEFT);
        lp.removeRule(ALIGN_PARENT_RIGHT);
        lp.removeRule(CENTER_HORIZONTAL);
        lp.addRule(align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? ALIGN_PARENT_LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        indicatorContainer.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /** Turns to the next page every autoTurningTime milliseconds while there is more than one page. */
    public ConvenientBanner startTurning(int autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        return startTurning();
    }

    /** Turns again at the last interval given; without one it does nothing. */
    public ConvenientBanner startTurning() {
        stopTurning();
        if (autoTurningTime > 0 && datas.size() > 1) {
            turning = true;
            postDelayed(turnTask, autoTurningTime);
        }
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    /** A finger on the banner holds the turning until it lifts. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && turning) {
            stopTurning();
            turning = true;
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && turning) {
            startTurning();
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isLooping() {
        return canLoop && datas.size() > 1;
    }

    private int startPosition() {
        return isLooping() ? datas.size() * (LOOP_ROUNDS / 2) : 0;
    }

    private int getCurrentAdapterPosition() {
        View snapView = snapHelper.findSnapView(layoutManager);
        return snapView == null ? layoutManager.findFirstVisibleItemPosition() : layoutManager.getPosition(snapView);
    }

    private void buildPoints() {
        indicatorContainer.removeAllViews();
        points.clear();
        if (indicatorIds == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            ImageView point = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(dp(4), 0, dp(4), 0);
            indicatorContainer.addView(point, lp);
            points.add(point);
        }
        updateIndicator(0);
    }

    private void updateIndicator(int current) {
        for (int i = 0; i < points.size(); i++) {
            points.get(i).setImageResource(indicatorIds[i == current ? 1 : 0]);
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
