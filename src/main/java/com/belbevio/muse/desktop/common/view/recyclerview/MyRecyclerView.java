package com.belbevio.muse.desktop.common.view.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.common.view.LoadingView;

/**
 * A list screen's list: the RecyclerView (the public recyclerView field, for the adapter and
 * layout manager), a loading view and an empty tip above it. The tip reads "empty" unless the
 * layout gives android:text. hidePage hides the list until its adapter reports new data, so a
 * page flip shows no stale rows.
 */
public class MyRecyclerView extends FrameLayout {

    public final RecyclerView recyclerView;
    private final LoadingView loadingView;
    private final TextView emptyView;
    private boolean pageHidden = false;

    private final RecyclerView.AdapterDataObserver pageObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onPageData();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onPageData();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onPageData();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onPageData();
        }
    };

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new SmoothRecyclerView(context);
        recyclerView.setClipToPadding(false);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        emptyView = new TextView(context);
        emptyView.setTextColor(Color.WHITE);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        emptyView.setGravity(Gravity.CENTER);
        CharSequence emptyText = null;
        if (attrs != null) {
            int textRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            emptyText = textRes != 0 ? context.getText(textRes)
                    : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        }
        emptyView.setText(emptyText != null ? emptyText : "empty");
        emptyView.setVisibility(View.GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadingView = new LoadingView(context);
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showLoading() {
        loadingView.show();
    }

    public void hideLoading() {
        loadingView.hide();
    }

    /** Shows the empty tip over the list. */
    public void showEmptyTip() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    public void hideEmptyTip() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(pageHidden ? View.INVISIBLE : View.VISIBLE);
    }

    public void showEmpty() {
        showEmptyTip();
    }

    public void hideEmpty() {
        hideEmptyTip();
    }

    public void showEmptyView() {
        showEmptyTip();
    }

    /** Hides the empty tip and the loading view: the list is shown. */
    public void showContentView() {
        hideLoading();
        hideEmptyTip();
    }

    public boolean hasFocusableItems() {
        return recyclerView.getChildCount() > 0 && recyclerView.getVisibility() == View.VISIBLE;
    }

    /** Focus to the first row on screen; false when there is none. */
    public boolean requestFirstFocus() {
        View first = recyclerView.getChildAt(0);
        return first != null && first.requestFocus();
    }

    public void showPage() {
        if (pageHidden) {
            pageHidden = false;
            unregisterPageObserver();
        }
        if (emptyView.getVisibility() != View.VISIBLE) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /** Hides the list until its adapter reports a change (or showPage). */
    public void hidePage() {
        recyclerView.setVisibility(View.INVISIBLE);
        if (!pageHidden && recyclerView.getAdapter() != null) {
            pageHidden = true;
            recyclerView.getAdapter().registerAdapterDataObserver(pageObserver);
        }
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /** Stops any fling and goes back to the first row. */
    public void resetScroll() {
        recyclerView.stopScroll();
        recyclerView.scrollToPosition(0);
    }

    private void onPageData() {
        // Shown once the new rows are laid out.
        recyclerView.post(this::showPage);
    }

    private void unregisterPageObserver() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            try {
                adapter.unregisterAdapterDataObserver(pageObserver);
            } catch (IllegalStateException e) {
                // The observer was registered on an adapter that has since been swapped out.
            }
        }
    }
}
