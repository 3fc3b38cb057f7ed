/*
 * Shows a web page in a BannerWebView inside a dialog and reports two events through
 * SkinBannerRepository: an open event when the dialog is shown, and a page-finished event when the
 * web view's callback fires. Callers use openPage, which stores url, title and the report flag
 * before calling show(). onCreate wires the click, web-view, show and dismiss listeners.
 * handleShow loads the page and reports the open. handleDismiss releases the view, resets the
 * once-per-showing flags, disposes pending report subscriptions and notifies the Listener.
 */
package com.belbevio.muse.desktop.ui.base.main.home.tpl;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.belbevio.muse.desktop.BaseDialog;
import io.reactivex.disposables.Disposable;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.SkinBannerRepository;
import com.belbevio.muse.desktop.common.view.BannerWebView;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.huiaichang.sdm.desktoq.R;

public class WebDialog extends BaseDialog {

    /**
     * Used for both reports: sendBannerAction for the open and dismissBanner for the page finish.
     */
    private final SkinBannerRepository reporter;
    private BannerWebView webView;
    private String url;
    private String title;
    private boolean shouldReport;
    private Disposable openReportSubscription;
    private Disposable pageReportSubscription;
    private Listener listener;
    /**
     * openReported and pageFinishReported keep each report to at most one per showing;
     * handleDismiss clears them so the next showing can report again.
     */
    private boolean openReported = false;
    private boolean pageFinishReported = false;

    public WebDialog(Context context, SkinBannerRepository reporter, Listener listener) {
        super(context);
        this.reporter = reporter;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside does not cancel the dialog, but the full-size background view below
        // still dismisses it on click.
        setCanceledOnTouchOutside(false);
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.web_dialog, null);
        setContentView(layout);

        // Both the background and the close image call dismiss(), so either one runs handleDismiss
        // and its cleanup.
        findViewById(R.id.layout_background).setOnClickListener(this::onBackgroundClick);
        findViewById(R.id.image_close).setOnClickListener(this::onCloseClick);

        webView = (BannerWebView) findViewById(R.id.banner_web_view);
        // onNavigate is forwarded only when a listener was given. onPageFinished can fire more
        // than once, and reportPageFinish ignores the repeats.
        webView.setCallback(new BannerWebView.Callback() {
            @Override
            public void onNavigate(String path) {
                if(listener != null){
                    listener.onNavigate(path);
                }
            }

            @Override
            public void onPageFinished(String path) {
                Logger2.debug("onTargetPageFinished %s",path);
                reportPageFinish();
            }
        });
        // Each showing runs handleShow and each dismissal runs handleDismiss, so the load/release
        // and report/dispose pairs stay balanced.
        setOnShowListener(this::handleShow);
        setOnDismissListener(this::handleDismiss);
    }

    private void onBackgroundClick(View view) {
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void handleShow(DialogInterface dialogInterface) {
        Logger2.debug("onShow: %s",title);
        // loadPage receives the title and the fixed "Main" argument. The stored url is used only
        // in the two reports.
        webView.loadPage(title,"Main");
        reportOpen();
    }

    private void handleDismiss(DialogInterface dialogInterface) {
        Logger2.debug("onDismiss: %s",title);
        webView.release();
        // The flags are reset here rather than on show, so a reopened dialog starts with both
        // reports pending.
        openReported = false;
        pageFinishReported = false;
        // Pending report requests are disposed so their results are not handled after the dialog
        // has closed.
        if(openReportSubscription != null && !openReportSubscription.isDisposed()){
            openReportSubscription.dispose();
        }
        if(pageReportSubscription != null && !pageReportSubscription.isDisposed()){
            pageReportSubscription.dispose();
        }
        if(listener != null){
            listener.onClosed();
        }
    }

    @Override
    public void onBackPressed() {
        Logger2.info("onBackPressed");
        // The web view gets the back key first. Only when handleBack returns false does the
        // dialog's default back handling run.
        boolean back = webView.handleBack();
        if(!back){
            super.onBackPressed();
        }
    }

    /**设置页面参数并显示对话框*/
    public void openPage(String url,String title,boolean shouldReport) {
        // These fields must be set before show(), because handleShow and both reports read them.
        this.url = url;
        this.title = title;
        this.shouldReport = shouldReport;
        show();
    }

    /**上报打开事件*/
    private void reportOpen() {
        if(openReported){
            return;
        }
        // No report is sent while the dialog is hidden. Because the flag is set only inside this
        // branch, a call made while hidden does not block a later report.
        if(isShowing()) {
            openReported = true;
            // Both success and error consumers are supplied, so a failed request is logged instead
            // of reaching RxJava's global error handler. The Disposable is kept so handleDismiss
            // can cancel it.
            openReportSubscription = reporter.sendBannerAction(url, shouldReport)
                    .subscribe((controlType)->{
                        logOpenResponse(controlType);
                    },(e)->{
                        logOpenError(e);
                    });
        }
    }

    private static void logOpenResponse(BaseResponse baseResponse) {
        Logger2.info("WebDialog reportOpen %s",baseResponse.getErrmsg());
    }

    private static void logOpenError(Throwable e) {
        Logger2.error(e,"WebDialog reportOpen: ");
    }

    /**上报页面加载成功事件*/
    private void reportPageFinish() {
        if(pageFinishReported){
            return;
        }
        if(isShowing()){
            pageFinishReported = true;
            // The page-finished event is sent through dismissBanner with the same url as the open
            // report.
            pageReportSubscription = reporter.dismissBanner(url)
                    .subscribe((controlType)->{
                        logPageFinishResponse(controlType);
                    },(e)->{
                        logPageFinishError(e);
                    });
        }
    }

    private static void logPageFinishResponse(BaseResponse baseResponse) {
        Logger2.info("WebDialog reportPageFinish %s",baseResponse.getErrmsg());
    }

    private static void logPageFinishError(Throwable e) {
        Logger2.error(e,"WebDialog reportPageFinish: ");
    }

    public interface Listener {
        void onClosed();

        void onNavigate(String path);
    }

}
