package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (the real library is not served by any registry here).
 * Holds one scrolling child: a pull down while the child is at its top calls onRefresh, a pull up
 * while it is at its end calls onLoadMore. The child follows the finger by half the distance and
 * springs back on release. No header or footer is drawn.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        }, delayed);
        return this;
    }

    private boolean canPullDown() {
        View child = getChildAt(0);
        return child != null && !child.canScrollVertically(-1) && !refreshing;
    }

    private boolean canPullUp() {
        View child = getChildAt(0);
        return child != null && !child.canScrollVertically(1) && enableLoadMore && !loading;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (child != null) child.setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
                // A release past the touch slop is enough here to start a refresh or a load;
                // SmartRefreshLayout starts one only once its header or footer has been pulled
                // past the trigger height, and a shorter pull just springs back.
                if (dy > touchSlop && canPullDown()) {
                    refreshing = true;
                    if (refreshListener != null) refreshListener.onRefresh(this);
                } else if (dy < -touchSlop && canPullUp()) {
                    loading = true;
                    if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
                }
                // falls through: the child springs back either way
            case MotionEvent.ACTION_CANCEL:
                if (child != null) child.animate().translationY(0).start();
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
