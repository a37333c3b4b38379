/*
 * ListView that listens to its own scrolling and calls the registered ILoadListener's onLoad when
 * scrolling stops with the last row in view.
 */
package com.jallaren.erp.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 滑到最后一项时加载更多的 ListView
 */
public class LoadFootListView extends ListView implements AbsListView.OnScrollListener {

    private ILoadListener iLoadListener;

    private boolean noMore;

    public LoadFootListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view registers itself as its own scroll listener; a later setOnScrollListener call
        // replaces it and stops the loading.
        setOnScrollListener(this);
    }

    public void setInterface(ILoadListener iLoadListener) {
        this.iLoadListener = iLoadListener;
    }

    /**
     * 没有更多数据时不再加载
     */
    public void setNoMore(boolean noMore) {
        // Once set to true, loading stays off until the caller sets it back to false, e.g. after a
        // refresh.
        this.noMore = noMore;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // All conditions must hold at once. With 20 rows, stopping with position 19 visible calls
        // onLoad; stopping with 18 last does not, and an empty list never does.
        if (scrollState == SCROLL_STATE_IDLE && !noMore && iLoadListener != null
                && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            iLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface ILoadListener {
        void onLoad();
    }
}
