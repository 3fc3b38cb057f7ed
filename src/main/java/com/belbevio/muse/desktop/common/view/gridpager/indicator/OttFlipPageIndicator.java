/*
 * Page-flipping indicator view that inflates one of two layouts based on
 * AppConfig2.isTabletOrWide(). One is a traditional layout whose previous/next buttons and images
 * are wired through ClickBinder. The other is an OTT layout whose two buttons feed a click stream
 * throttled to one click per 200 ms. Every scroll action moves the inherited recyclerView by
 * exactly its own height, up or down. setTotalCount and setCurrent only write the two text views,
 * and nothing in this class calls them on scroll. turnPrevPage and turnNextPage do the same scroll
 * under a shared 200 ms gap, and hand focus to the first child when the list held focus.
 */
package com.belbevio.muse.desktop.common.view.gridpager.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.ClickBinder;
import com.belbevio.muse.desktop.ClickEvent;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.belbevio.muse.desktop.ViewClickObservable;
import com.huiaichang.sdm.desktoq.R;

import java.util.concurrent.TimeUnit;

/**
 * 翻页指示器，分别适配OTT布局和传统布局
 */
public class OttFlipPageIndicator extends RecyclerPageIndicator implements PageIndicator {
    /**
     * Looked up after either layout is inflated; setTotalCount and setCurrent dereference these
     * without a null check, so both layouts need views with these ids.
     */
    private TextView currentText;
    private TextView totalText;
    /**
     * Kept apart from the inherited currentPage: set only by setCurrent and read by getCurrent,
     * while the base class's scroll tracking updates currentPage instead.
     */
    private int currentPage2;
    private int totalCount;
    private View preButton;
    private View nextButton;
    /**
     * Shared by turnPrevPage and turnNextPage, so a next turn within 200 ms of a previous turn is
     * dropped too; starting at 0 lets the first call through.
     */
    private long lastTurnTime = 0;

    public OttFlipPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OttFlipPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after the LinearLayout constructor, so getContext() is ready and the inflated
        // children attach directly to this view.
        initLayout(attrs);
    }


    private void initLayout(AttributeSet attrs) {
        if(AppConfig2.isTabletOrWide()){
            setupTraditionLayout();
        }else {
            setupOttLayout();
        }

        // Both layouts inflate into this view, so one lookup after the branch serves either case.
        currentText=findViewById(R.id.text_current);
        totalText=findViewById(R.id.text_total);
    }

    /**
     * Ott布局，按钮点击200毫秒内只响应一次
     */
    private void setupOttLayout(){
        LayoutInflater.from(getContext()).inflate(R.layout.ott_view_flip_page, this, true);

        preButton=findViewById(R.id.button_pre);
        // throttleFirst passes the first click and drops any further clicks in the next 200 ms, so
        // rapid taps flip at most one page per window.
        ViewClickObservable.clicks(preButton)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<ClickEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(ClickEvent value) {
                        scrollPrevious(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void scrollPrevious(ClickEvent event){
                        // Uses the recyclerView bound by setRecyclerView; a list must be bound
                        // before the first click, since the field starts null.
                        recyclerView.scrollBy(0,-recyclerView.getHeight());
                    }
                });

        nextButton=findViewById(R.id.button_next);
        ViewClickObservable.clicks(nextButton)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<ClickEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(ClickEvent value) {
                        scrollNext(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void scrollNext(ClickEvent event){
                        recyclerView.scrollBy(0,recyclerView.getHeight());
                    }
                });
    }

    private void setupTraditionLayout(){
        LayoutInflater.from(getContext()).inflate(R.layout.tradition_view_flip_page, this, true);

        preButton=findViewById(R.id.button_pre);
        // Button and image on each side run the same scroll, so either hit area flips a page; this
        // path has no click throttling.
        ClickBinder.bind(preButton, this::scrollPreButton);

        View preImage=findViewById(R.id.image_pre);
        ClickBinder.bind(preImage, this::scrollPreImage);

        nextButton=findViewById(R.id.button_next);
        ClickBinder.bind(nextButton, this::scrollNextButton);

        View nextImage=findViewById(R.id.image_next);
        ClickBinder.bind(nextImage, this::scrollNextImage);
    }

    private void scrollPreButton(){
        recyclerView.scrollBy(0,-recyclerView.getHeight());
    }

    private void scrollPreImage(){
        recyclerView.scrollBy(0,-recyclerView.getHeight());
    }


    private void scrollNextButton(){
        recyclerView.scrollBy(0,recyclerView.getHeight());
    }

    private void scrollNextImage(){
        recyclerView.scrollBy(0,recyclerView.getHeight());
    }

    /**
     * 设置总数
     */
    public void setTotalCount(int totalCount){
        this.totalCount=totalCount;
        // A zero total is shown as 1, but the field keeps the raw value: setTotalCount(0) stores 0
        // and displays "1".
        totalText.setText(String.valueOf(totalCount==0?1:totalCount));
    }
    /**
     * 设置当前页
     */
    public void setCurrent(int currentPage){
        this.currentPage2 =currentPage;
        // The number is shown as given, with no offset added.
        currentText.setText(String.valueOf(currentPage));
    }
    public int getCurrent(){
        return currentPage2;
    }

    /**
     * 翻到上一页 - 从下往上滚动一页
     */
    public void turnPrevPage() {
        long currentTime = System.currentTimeMillis();
        // The gap must be strictly over 200 ms: with lastTurnTime 1000, a call at 1200 is ignored
        // and one at 1201 scrolls. The time is stored only for accepted calls, and an unbound list
        // makes the call a no-op.
        if (currentTime - lastTurnTime > 200 && recyclerView != null) {
            lastTurnTime = currentTime;

            // 检查当前焦点是否在RecyclerView上
            boolean recyclerHasFocus = recyclerView.hasFocus();
            
            // 滚动RecyclerView一页
            recyclerView.scrollBy(0, -recyclerView.getHeight());
            
            // 如果原来有焦点，延迟设置焦点到第一个子项
            if (recyclerHasFocus) {
                // Focus moves only if the list had focus before the scroll; the move is deferred
                // 50 ms through this view's post queue.
                postDelayed(this::focusFirstChildAfterPrev, 50);
            }
        }
    }
    
    /**
     * 向前翻页后自动设置焦点到第一个子项
     */
    private void focusFirstChildAfterPrev() {
        if (recyclerView.getLayoutManager() != null) {
            // Child 0 is the topmost attached child view, not adapter position 0; it is null when
            // the list has no children, and then nothing is focused.
            View firstChild = recyclerView.getChildAt(0);
            if (firstChild != null) {
                firstChild.requestFocus();
            }
        }
    }
    
    /**
     * 翻到下一页 - 从上往下翻页一页
     */
    public void turnNextPage() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTurnTime > 200 && recyclerView != null) {
            lastTurnTime = currentTime;
            
            // 检查当前焦点是否在RecyclerView上
            boolean recyclerHasFocus = recyclerView.hasFocus();
            
            // 滚动RecyclerView一页
            recyclerView.scrollBy(0, recyclerView.getHeight());
            
            // 如果原来有焦点，延迟设置焦点到第一个子项
            if (recyclerHasFocus) {
                postDelayed(this::focusFirstChildAfterNext, 50);
            }
        }
    }
    
    /**
     * 向后翻页后自动设置焦点到第一个子项
     */
    private void focusFirstChildAfterNext() {
        // Same steps as focusFirstChildAfterPrev: topmost attached child, skipped when absent.
        if (recyclerView.getLayoutManager() != null) {
            View firstChild = recyclerView.getChildAt(0);
            if (firstChild != null) {
                firstChild.requestFocus();
            }
        }
    }
}
