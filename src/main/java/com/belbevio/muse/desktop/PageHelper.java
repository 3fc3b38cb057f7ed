package com.belbevio.muse.desktop;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.belbevio.muse.desktop.common.view.RouterView;
import com.belbevio.muse.desktop.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame of a list page: the page path bar (routerView) at the top, the margins the list keeps
 * below it, the titles of the list's groups, and the page keys (page up and down) turned into
 * scroll events for the list. prepareLayout must run after the page's view exists.
 */
public class PageHelper {

    /**
     * A page key was pressed on the list: tag names the list, pageFlag is -1 for the previous and
     * 1 for the next page, position is the list's focused position.
     */
    public interface ScrollListener {
        void onScroll(String tag, int pageFlag, int position);
    }

    public RouterView routerView;

    private BaseFragment page;
    private View root;
    private ScrollListener scrollListener;
    private final List<String> titles = new ArrayList<>();
    private boolean refreshPending;
    private boolean observing;
    private int leftMargin;
    private int topMargin;

    /**
     * Finds the page path bar of the page shown in the root view.
     */
    public void prepareLayout() {
        if (page == null || page.getView() == null) {
            return;
        }
        root = page.getView();
        View view = root.findViewById(com.huiaichang.sdm.desktoq.R.id.router_view);
        if (view instanceof RouterView) {
            routerView = (RouterView) view;
        }
    }

    /**
     * Keeps the page and its paddings (left, top, right, bottom); the list's margins follow the
     * left and top ones.
     */
    public void applyPaddings(BaseFragment page, int[] paddings) {
        this.page = page;
        if (root == null) {
            prepareLayout();
        }
        if (paddings != null && paddings.length >= 4) {
            leftMargin = paddings[0];
            topMargin = paddings[1];
            if (root != null) {
                root.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
            }
        }
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    /**
     * Turns the page keys pressed inside the page into scroll events.
     */
    public void attachListeners() {
        if (root == null) {
            return;
        }
        root.setFocusableInTouchMode(false);
        root.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN || scrollListener == null) {
                return false;
            }
            View focused = v.findFocus();
            int position = focused != null && focused.getParent() instanceof ViewGroup
                    ? ((ViewGroup) focused.getParent()).indexOfChild(focused) : -1;
            if (keyCode == KeyEvent.KEYCODE_PAGE_UP) {
                scrollListener.onScroll(page.getClass().getSimpleName(), -1, position);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_PAGE_DOWN) {
                scrollListener.onScroll(page.getClass().getSimpleName(), 1, position);
                return true;
            }
            return false;
        });
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * From now on, new titles mark the list for a refresh when the page shows again.
     */
    public void startObserving() {
        observing = true;
    }

    public void setTitles(List<String> titles) {
        this.titles.clear();
        if (titles != null) {
            this.titles.addAll(titles);
        }
        if (observing) {
            refreshPending = true;
        }
    }

    public List<String> getTitles() {
        return titles;
    }

    /**
     * True once after titles arrived while observing; the page then lays the list out again.
     */
    public boolean isRefreshPending() {
        boolean pending = refreshPending;
        refreshPending = false;
        return pending;
    }

    /**
     * Lays the page out again with the paddings it has.
     */
    public void refreshLayout() {
        if (root != null) {
            root.requestLayout();
        }
    }
}
