/*
 * Base LinearLayout that tracks which page of a bound RecyclerView is showing. setRecyclerView
 * attaches scrollListener. Every scroll, and every idle or settling state change, recomputes the
 * page from the middle visible position divided by pageSize. onPageChanged stores that page and
 * notifies the PageChangeListener only when it differs. setCurrentItem goes the other way,
 * scrolling the list to page × getItemsPerPage() without a callback.
 */
package com.belbevio.muse.desktop.common.view.gridpager.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于RecyclerView的PageIndicator基类
 */
public class RecyclerPageIndicator extends LinearLayout implements PageIndicator {
    /**
     * Written on every state change; not read in this class.
     */
    private int scrollState;
    /**
     * 当前页
     */
    protected int currentPage;
    /**
     * 网格布局的时候每顶有几列
     */
    private int pageColumn=1;
    /**
     * 当前关联RecyclerView
     */
    protected RecyclerView recyclerView;
    /**
     * 当前RecyclerView的布局管理器。
     */
    protected LinearLayoutManager layoutManager;
    /**
     * 每页包含的显示项数目
     */
    public int pageSize =1;

    private PageChangeListener pageChangeListener;
    /**
     * 是否是网格布局，网格布局的时候从0计算，普通布局从 1 计算索引
     */
    protected boolean isGridLayout;

    public RecyclerPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private RecyclerView.OnScrollListener scrollListener=new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState){
            super.onScrollStateChanged(recyclerView, newState);

            onPageScrollStateChanged(newState);

            // The dragging state gets no update here, but onScrolled still recomputes the page
            // during a drag.
            if ((newState == RecyclerView.SCROLL_STATE_IDLE )||(newState == RecyclerView.SCROLL_STATE_SETTLING)) {
                updateCurrentPage();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy){
            super.onScrolled(recyclerView, dx, dy);

            updateCurrentPage();
        }
    };

    protected void updateCurrentPage() {
        // Integer midpoint of the visible range, e.g. first 8 and last 15 give 11; on a linear
        // list it becomes 12 and with pageSize 6 gives page 2, on a grid 11/6 gives page 1.
        int visiblePosition=(layoutManager.findFirstVisibleItemPosition()+layoutManager.findLastVisibleItemPosition())/2;
        visiblePosition =isGridLayout?visiblePosition:visiblePosition+1;
                int position= visiblePosition/ pageSize;
        onPageChanged(position);
    }

    /**
     * 处理页面切换事件。
     * @param position 当前页面索引。
     */
    @Override
    public void onPageChanged(final int position) {
        // Repeated pages are ignored; since currentPage starts at 0, a first computed page of 0
        // fires no callback.
        if (currentPage == position) {
            return;
        }
        currentPage = position;

        invalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * 处理页面滚动状态改变事件。
     * @param state 当前页面滚动状态。
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        this.scrollState = state;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }


    public void setRecyclerView(RecyclerView view) {
        // Rebinding the same instance does nothing; the old list's listener is removed before the
        // adapter check, so a throw below leaves the old list without it.
        if (recyclerView == view) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("RecyclerView does not have adapter instance.");
        }

        recyclerView = view;
        // The cast accepts LinearLayoutManager and subclasses such as GridLayoutManager; the
        // layout manager must be set on the list before binding, as updateCurrentPage dereferences
        // it.
        layoutManager= (LinearLayoutManager) recyclerView.getLayoutManager();
        isGridLayout = layoutManager instanceof GridLayoutManager;
        recyclerView.addOnScrollListener(scrollListener);

        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        if (recyclerView == null) {
            throw new IllegalStateException("RecyclerView has not been bound.");
        }

        // Uses span count × pageColumn rather than pageSize: span 3 and pageColumn 2 give 6 per
        // page, so page 2 scrolls to position 12.
        int target = getItemsPerPage() * currentItem;
        recyclerView.scrollToPosition(target);
        // Set directly, so no PageChangeListener callback fires for this jump.
        currentPage = currentItem;
        invalidate();
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setPageColumn(int pageColumn) {
        if (pageColumn <= 0) {
            throw new IllegalArgumentException("column must be not null");
        }
        this.pageColumn = pageColumn;
    }

    public void setPageSize(int pageSize) {
        if (pageSize <= 0) {
            throw new IllegalArgumentException("pageSize must be not null");
        }
        this.pageSize = pageSize;
    }

    /**
     * 获取每页项目数
     */
    protected int getItemsPerPage() {
        // Returns 0 when no list is bound, which would send any target to position 0.
        if (recyclerView == null) {
            return 0;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int rows = 1;
        // Non-grid managers count as one row, so the result is just pageColumn.
        if (manager != null && manager instanceof GridLayoutManager) {
            rows = ((GridLayoutManager) manager).getSpanCount();
        }
        return rows*pageColumn;
    }
}
