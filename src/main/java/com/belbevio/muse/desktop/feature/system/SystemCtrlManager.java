/*
 * Forwards system-level requests to a ShellExecutor singleton, which every method fetches again
 * with ShellExecutor.getInstance(context). Requests cover package removal, rotation, display
 * bounds, audio EQ, feature switching, reboot and power-off, and each one is gated on the
 * executor's binding. init must run first: it registers the internal bind callback, starts the
 * connection and, in multi-app mode, starts a periodic check that launches a service until a
 * registered package runs. Listeners added with addBindListener are notified from that callback.
 * When unbound, requests are dropped rather than queued (some guards also start a bind), so
 * callers must retry later.
 */
package com.belbevio.muse.desktop.feature.system;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.text.TextUtils;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.CommandCallback;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.Logger2;
import io.reactivex.Observable;
import com.belbevio.muse.desktop.PkgRegistry;
import com.belbevio.muse.desktop.TsBindListener;
import com.belbevio.muse.desktop.common.bean.AudioEQParams;
import com.belbevio.muse.desktop.common.bean.Pkg;
import com.pelmezo.ktv.tssystemapi.disp.DisplayBounds;
import com.pelmezo.ktv.tssystemapi.disp.DisplayRotation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SystemCtrlManager {

    /**
     * Holds the Application passed to the constructor; it is the only argument ever given to
     * ShellExecutor.getInstance here.
     */
    private Context context;
    /**
     * Receivers of the bind event; addBindListener keeps each instance at most once, so a listener
     * added twice is still notified once per bind event.
     */
    private List<TsBindListener> bindListeners = new ArrayList<>();


    public SystemCtrlManager(Application application) {
        context = application;
    }




    public void init(){
        Logger2.log( "SystemCtrlManager init");
        // The callback is registered before connect so that a bind completing during or right
        // after connect still reaches notifyTsBound and thus every listener.
        ShellExecutor.getInstance(context).addListener(this::notifyTsBound);
        ShellExecutor.getInstance(context).connect();




        if(AppConfig2.songConfig.isMultiApp){
            startMawCheck();
        }
    }





    /**
     * Called by ShellExecutor on each bind; listeners are notified in registration order.
     */
    private void notifyTsBound(){
        Logger2.log( "SystemCtrlManager onTSBind!");
        for(TsBindListener l : bindListeners){
            l.onTSBind();
        }
    }

    public void addBindListener(TsBindListener listener){
        if(!bindListeners.contains(listener)){
            bindListeners.add(listener);
        }
        // A listener added after the bind has already happened gets onTSBind at once instead of
        // waiting for the next bind; this immediate call also happens when the listener was
        // already in the list.
        if(ShellExecutor.getInstance(context).isBound()){
            listener.onTSBind();
        }
    }



    public boolean isTsBound(){
        return ShellExecutor.getInstance(context).isBound();
    }


    /**
     * Returns true only when bound and ready; when unbound it starts a bind and returns false, so
     * the caller must check again later rather than wait on this call.
     */
    public boolean ensureTsBound(){
        if(!ShellExecutor.getInstance(context).isBound()){
            ShellExecutor.getInstance(context).bind();
            return false;
        }
        return ShellExecutor.getInstance(context).isReady();
    }




    public void remountSystem(CommandCallback callback){
        // Both failure paths report -1 to the callback, so a caller cannot tell a missing executor
        // from an unbound one.
        if(ShellExecutor.getInstance(context)==null){
            if(callback!=null) callback.onError(-1);
            return;
        }
        if(!ShellExecutor.getInstance(context).isBound()){
            ShellExecutor.getInstance(context).bind();
            if(callback!=null) callback.onError(-1);
            return;
        }
        ShellExecutor.getInstance(context).remountSystem(callback);
    }

    public void uninstallPackage(String pkgName,CommandCallback listener){
        // When unbound, the removal goes through BoxCenter instead and listener is not called; the
        // bind is started only so later calls can use the shell path.
        if(!ShellExecutor.getInstance(context).isBound()){
            ShellExecutor.getInstance(context).bind();
            BoxCenter.uninstallPackage(pkgName);
            return;
        }
        Logger2.log( "SystemCtrlManager uninstall: %s", pkgName);
        // Reached only when bound: an empty or null name runs no command and reports success with
        // value 0 to the listener.
        if(TextUtils.isEmpty(pkgName)){
            if(listener!=null) listener.onSuccess(Integer.valueOf(0));
            return;
        }

        // The name is appended as given to a shell "pm uninstall" command; runCommand delivers the
        // outcome to listener.
        String cmd = "pm uninstall "+ pkgName;
        ShellExecutor.getInstance(context).runCommand(cmd,listener);
    }

    public void stopTs(){
        // This guard, like the others through setSystemProperty, returns without calling bind and
        // without calling any listener.
        if(!ShellExecutor.getInstance(context).isBound())
            return;
        ShellExecutor.getInstance(context).stop();
    }



    public void setRotation(DisplayRotation displayRotation,CommandCallback listener){
        if(!ShellExecutor.getInstance(context).isBound())
            return;
        ShellExecutor.getInstance(context).setRotation(displayRotation,listener);
    }

    public void queryRotation(CommandCallback listener){
        if(!ShellExecutor.getInstance(context).isBound())
            return;
        ShellExecutor.getInstance(context).queryRotation(listener);
    }

    /**
     * Read-modify-write of the current bounds: queryBounds fetches them, the callback moves every
     * edge by -1 and writes them back, e.g. left 10, top 20, right 30, bottom 40 becomes 9, 19,
     * 29, 39. A query error is ignored and the write passes no callback, so neither outcome is
     * reported.
     */
    public void shiftBoundsUpLeft(){
        if(!ShellExecutor.getInstance(context).isBound())
            return;
        ShellExecutor.getInstance(context).queryBounds(new CommandCallback() {
            @Override
            public void onSuccess(Object object) {
                if(object instanceof DisplayBounds){
                    DisplayBounds bounds = (DisplayBounds)object;
                    bounds.setLeft(bounds.getLeft()-1);
                    bounds.setTop(bounds.getTop()-1);
                    bounds.setRight(bounds.getRight()-1);
                    bounds.setBottom(bounds.getBottom()-1);
                    ShellExecutor.getInstance(context).setDisplayBounds(bounds,null);
                }
            }

            @Override
            public void onError(int resultCode) {

            }
        });
    }

    /**
     * Same round trip as shiftBoundsUpLeft with +1 on every edge, e.g. 10, 20, 30, 40 becomes 11,
     * 21, 31, 41.
     */
    public void shiftBoundsDownRight(){
        if(!ShellExecutor.getInstance(context).isBound())
            return;
        ShellExecutor.getInstance(context).queryBounds(new CommandCallback() {
            @Override
            public void onSuccess(Object object) {
                if(object instanceof DisplayBounds){
                    DisplayBounds bounds = (DisplayBounds)object;
                    bounds.setLeft(bounds.getLeft()+1);
                    bounds.setTop(bounds.getTop()+1);
                    bounds.setRight(bounds.getRight()+1);
                    bounds.setBottom(bounds.getBottom()+1);
                    ShellExecutor.getInstance(context).setDisplayBounds(bounds,null);
                }
            }

            @Override
            public void onError(int resultCode) {

            }
        });
    }


    /**
     * Lowers left and raises right by 2, e.g. left 10, right 30 becomes 8, 32, keeping top and
     * bottom; repeated calls compound because each starts from freshly queried bounds.
     */
    public void expandBoundsHorizontally(){
        if(!ShellExecutor.getInstance(context).isBound())
            return;
        ShellExecutor.getInstance(context).queryBounds(new CommandCallback() {
            @Override
            public void onSuccess(Object object) {
                if(object instanceof DisplayBounds){
                    DisplayBounds bounds = (DisplayBounds)object;
                    bounds.setLeft(bounds.getLeft()-2);
                    bounds.setRight(bounds.getRight()+2);
                    ShellExecutor.getInstance(context).setDisplayBounds(bounds,null);
                }
            }

            @Override
            public void onError(int resultCode) {

            }
        });
    }

    /**
     * Vertical counterpart of expandBoundsHorizontally: top 20, bottom 40 becomes 18, 42.
     */
    public void expandBoundsVertically(){
        if(!ShellExecutor.getInstance(context).isBound())
            return;
        ShellExecutor.getInstance(context).queryBounds(new CommandCallback() {
            @Override
            public void onSuccess(Object object) {
                if(object instanceof DisplayBounds){
                    DisplayBounds bounds = (DisplayBounds)object;
                    bounds.setTop(bounds.getTop()-2);
                    bounds.setBottom(bounds.getBottom()+2);
                    ShellExecutor.getInstance(context).setDisplayBounds(bounds,null);
                }
            }

            @Override
            public void onError(int resultCode) {

            }
        });
    }

    /**
     * Inverse of expandBoundsHorizontally: left 10, right 30 becomes 12, 28, so one expand
     * followed by one shrink restores the values.
     */
    public void shrinkBoundsHorizontally(){
        if(!ShellExecutor.getInstance(context).isBound())
            return;
        ShellExecutor.getInstance(context).queryBounds(new CommandCallback() {
            @Override
            public void onSuccess(Object object) {
                if(object instanceof DisplayBounds){
                    DisplayBounds bounds = (DisplayBounds)object;
                    bounds.setLeft(bounds.getLeft()+2);
                    bounds.setRight(bounds.getRight()-2);
                    ShellExecutor.getInstance(context).setDisplayBounds(bounds,null);
                }
            }

            @Override
            public void onError(int resultCode) {

            }
        });
    }

    /**
     * Inverse of expandBoundsVertically: top 20, bottom 40 becomes 22, 38.
     */
    public void shrinkBoundsVertically(){
        if(!ShellExecutor.getInstance(context).isBound())
            return;
        ShellExecutor.getInstance(context).queryBounds(new CommandCallback() {
            @Override
            public void onSuccess(Object object) {
                if(object instanceof DisplayBounds){
                    DisplayBounds bounds = (DisplayBounds)object;
                    bounds.setTop(bounds.getTop()+2);
                    bounds.setBottom(bounds.getBottom()-2);
                    ShellExecutor.getInstance(context).setDisplayBounds(bounds,null);
                }
            }

            @Override
            public void onError(int resultCode) {

            }
        });
    }


    /**
     * The queried object is reused with all four edges set to zero and written back; this differs
     * from resetDisplayBounds, which calls the executor's own reset and also starts a bind when
     * unbound.
     */
    public void resetBounds(){
        if(!ShellExecutor.getInstance(context).isBound())
            return;
        ShellExecutor.getInstance(context).queryBounds(new CommandCallback() {
            @Override
            public void onSuccess(Object object) {
                if(object instanceof DisplayBounds){
                    DisplayBounds bounds = (DisplayBounds)object;
                    bounds.setLeft(0);
                    bounds.setTop(0);
                    bounds.setRight(0);
                    bounds.setBottom(0);
                    ShellExecutor.getInstance(context).setDisplayBounds(bounds,null);
                }
            }

            @Override
            public void onError(int resultCode) {

            }
        });
    }

    public void setDisplayMode(int mode){
        if(!ShellExecutor.getInstance(context).isBound())
            return;
        ShellExecutor.getInstance(context).setDisplayMode(mode);
    }

    /**
     * -2 marks the unbound case without contacting the executor; otherwise the executor's value is
     * returned unchanged.
     */
    public int getDisplayMode(){
        if(!ShellExecutor.getInstance(context).isBound())
            return -2;
        return ShellExecutor.getInstance(context).getDisplayMode();
    }


    public void setSystemProperty(String key,String value,CommandCallback listener){
        if(!ShellExecutor.getInstance(context).isBound())
            return;
        ShellExecutor.getInstance(context).setSystemProperty(key,value,listener);
    }






    /**
     * From here through setEthernetConfig each guard returns if getInstance yields null and, when
     * unbound, starts a bind and drops the request; void methods report nothing and the query
     * methods return false or an empty string.
     */
    public void applyCommand(String cmd) {
        if(ShellExecutor.getInstance(context)==null) return;
        if(!ShellExecutor.getInstance(context).isBound()){
            ShellExecutor.getInstance(context).bind();
            return;
        }
        // Unlike runCommand, no listener is taken, so the result of cmd is not reported to the
        // caller.
        ShellExecutor.getInstance(context).applyCommand(cmd);
    }



    public void runCommand(String cmd,CommandCallback listener){
        if(ShellExecutor.getInstance(context)==null) return;
        if(!ShellExecutor.getInstance(context).isBound()){
            ShellExecutor.getInstance(context).bind();
            return;
        }
        ShellExecutor.getInstance(context).runCommand(cmd,listener);
    }

    /**
     * Returns false both when unbound and when the executor reports the feature off, so false
     * alone does not show the feature is disabled.
     */
    public boolean isFeatureEnabled(){
        if(ShellExecutor.getInstance(context)==null) return false;
        if(!ShellExecutor.getInstance(context).isBound()){
            ShellExecutor.getInstance(context).bind();
            return false;
        }
        return ShellExecutor.getInstance(context).isFeatureEnabled();
    }

    public void setFeatureEnabled(boolean enabled,CommandCallback listener){
        if(ShellExecutor.getInstance(context)==null) return;
        if(!ShellExecutor.getInstance(context).isBound()){
            ShellExecutor.getInstance(context).bind();
            return;
        }
        ShellExecutor.getInstance(context).setFeatureEnabled(enabled,listener);
    }

    public void setAudioEq(AudioEQParams param, CommandCallback listener){
        if(ShellExecutor.getInstance(context)==null) return;
        if(!ShellExecutor.getInstance(context).isBound()){
            ShellExecutor.getInstance(context).bind();
            return;
        }
        ShellExecutor.getInstance(context).setAudioEq(param,listener);
    }

    public void getPackageInfo(String packageName, CommandCallback listener){
        if(ShellExecutor.getInstance(context)==null) return;
        if(!ShellExecutor.getInstance(context).isBound()){
            ShellExecutor.getInstance(context).bind();
            return;
        }
        ShellExecutor.getInstance(context).getPackageInfo(packageName,listener);
    }


    public void resetAudioEq(){
        if(ShellExecutor.getInstance(context)==null) return;
        if(!ShellExecutor.getInstance(context).isBound()){
            ShellExecutor.getInstance(context).bind();
            return;
        }
        ShellExecutor.getInstance(context).resetAudioEq();
    }

    public void resetDisplayBounds(){
        if(ShellExecutor.getInstance(context)==null) return;
        if(!ShellExecutor.getInstance(context).isBound()){
            ShellExecutor.getInstance(context).bind();
            return;
        }
        ShellExecutor.getInstance(context).resetDisplayBounds();
    }

    public String getTsVersion(){
        if(ShellExecutor.getInstance(context)==null) return "";
        if(!ShellExecutor.getInstance(context).isBound()){
            ShellExecutor.getInstance(context).bind();
            return "";
        }
        return ShellExecutor.getInstance(context).getVersion();
    }

    public void restartService(){
        if(ShellExecutor.getInstance(context)==null) return ;
        if(!ShellExecutor.getInstance(context).isBound()){
            ShellExecutor.getInstance(context).bind();
            return ;
        }
        ShellExecutor.getInstance(context).restart();
    }

    public void setEthernetConfig(DhcpInfo info, String ifName){
        if(ShellExecutor.getInstance(context)==null) return ;
        if(!ShellExecutor.getInstance(context).isBound()){
            ShellExecutor.getInstance(context).bind();
            return ;
        }
        ShellExecutor.getInstance(context).setEthernetConfig( info, ifName);
    }

    public void reboot(){
        // Logged before the bound check, so the log line appears even when the reboot is dropped
        // for lack of binding.
        Logger2.log( "SystemCtrlManager reboot");
        if(!ShellExecutor.getInstance(context).isBound()){
            ShellExecutor.getInstance(context).bind();
            return ;
        }
        ShellExecutor.getInstance(context).reboot();
    }

    public void powerOff(){
        // As in reboot, the log precedes the check and an unbound call only starts a bind.
        Logger2.log( "SystemCtrlManager powerOff");
        if(!ShellExecutor.getInstance(context).isBound()){
            ShellExecutor.getInstance(context).bind();
            return ;
        }
        ShellExecutor.getInstance(context).powerOff();
    }

    /**
     * Tells the system service that this app uses the box's system feature
     * (AppConfig2.isSystemFeatureSupported) by switching it on.
     */
    public void notifySystem(){
        Logger2.log( "SystemCtrlManager notifySystem");
        // Passes a null listener through setFeatureEnabled, so when unbound the switch-on is not
        // retried and no result comes back.
        setFeatureEnabled(true, null);
    }






    /**
     * Subscription of the polling check, kept so cancelMawCheck can stop it from startMawCheck or
     * from a tick.
     */
    private Disposable mawDisposable;
    private void startMawCheck() {
        // Disposes any earlier subscription first so at most one polling stream runs at a time.
        cancelMawCheck();
        Logger2.log( "MawCheck checkMawService");
        // The package is read once here and the same object is used by every tick.
        Pkg mawPkg = PkgRegistry.getPkg(1) ;
        // First tick after 5 seconds, then every 10 seconds (5, 15, 25, ...), handled on a thread
        // from Schedulers.newThread; an error goes to Logger2.log and ends the stream with no
        // restart.
        mawDisposable = Observable.interval(5, 10, TimeUnit.SECONDS)
                .observeOn(Schedulers.newThread())
                .subscribe(i -> onMawCheckTick(mawPkg,i), Logger2::log);

    }

    private void onMawCheckTick(Pkg mawPkg, Long count){
        Boolean isRunning = BoxCenter.isAppRunning(
                "com.belbevio.muse",mawPkg.getPkg()) ;
        Logger2.log( "MawCheck maw isRunning: %s",isRunning);
        // Once running, polling stops for good; otherwise the launch service is started with extra
        // "launch_type" set to 1 and the next tick checks again, so the start repeats every 10
        // seconds until the package is seen running.
        if(isRunning){
            cancelMawCheck();
        }else{

            BoxCenter.startService(mawPkg.getLaunchService(),"launch_type",1);
        }


    }

    /**
     * Can be called repeatedly or before any subscription exists; the field is not cleared, so a
     * disposed subscription stays referenced until startMawCheck replaces it.
     */
    private void cancelMawCheck() {
        if(mawDisposable!=null && !mawDisposable.isDisposed())
            mawDisposable.dispose();
    }


}
