/*
 * Base for the app's activities. It hands out an injected fragment injector, builds ViewModels
 * from an injected factory, and reapplies AutoSize density whenever resources are requested or the
 * configuration changes. When AppConfig2.isOfflineCapable() is true, BaseContextHelper wraps the
 * base context on attach and refreshes it on configuration changes. ActivityInjectors fills both
 * fields, and they must be set before getFragmentInjector or getViewModel is used.
 */
package com.belbevio.muse.desktop.ui.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import me.yokeyword.fragmentation.SupportActivity;
import dagger.android.AndroidInjector;
import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.AppContextHelper;
import com.belbevio.muse.desktop.BaseContextHelper;
import dagger.android.DispatchingAndroidInjector;
import com.belbevio.muse.desktop.HasFragmentInjector;
import com.belbevio.muse.desktop.Logger2;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;

public class BaseActivity extends SupportActivity implements HasFragmentInjector {
    
    /**
     * Null until ActivityInjectors.setFragmentInjector runs; getFragmentInjector returns it as is,
     * including null.
     */
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    /**
     * Read only by getViewModel. It is null until ActivityInjectors.setViewModelFactory runs.
     */
    ViewModelProvider.Factory viewModelFactory;
    
    @Override
    public AndroidInjector<Fragment> getFragmentInjector() {
        return fragmentInjector;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public Resources getResources() {
        // Density is reconverted on every getResources call. The global conversion runs first, and
        // the conversion on this resource object below then sets the size used for this activity.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        //检查是否为紧凑屏设备
        if (AppConfig2.isCompactLayout()) {
            // Compact layouts use a 540 dp design size. The false argument bases it on height
            // rather than width.
            AutoSizeCompat.autoConvertDensity(super.getResources(), 540f, false);
        } else {
            // Landscape means width greater than height, e.g. 1920x1080. There density is
            // width-based with a 960 dp design size; otherwise it is height-based.
            boolean landscape = AutoSizeConfig.getInstance().getScreenWidth() > AutoSizeConfig.getInstance().getScreenHeight();
            AutoSizeCompat.autoConvertDensity(super.getResources(), 960f, landscape);
        }
        return super.getResources();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.logInfo("onConfigurationChanged %s", newConfig.toString());
        // 0x0002 equals Configuration.ORIENTATION_LANDSCAPE. Only then is density reapplied to
        // this activity, width-based at 960 dp.
        if (newConfig.orientation == 0x0002) {
            AutoSize.autoConvertDensity(this, 960f, true);
        }
        if (AppConfig2.isOfflineCapable()) {
            BaseContextHelper.refresh(getApplicationContext());
        }
    }
    
    @Override
    protected void attachBaseContext(Context newBase) {
        if (AppConfig2.isOfflineCapable()) {
            // attachBaseContext runs before onCreate, so the wrapped context is in place for every
            // later step of the activity.
            super.attachBaseContext(BaseContextHelper.wrap(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }
    
    public <R extends ViewModel> R getViewModel(Class<R> tClass) {
        // The provider is scoped to this activity, so repeated calls for the same class return the
        // same ViewModel while the activity lives. A null viewModelFactory falls back to the
        // provider's default factory.
        return ViewModelProviders.of(this, viewModelFactory).get(tClass);
    }
    
    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public AppCompatDelegate getDelegate() {
        // One delegate per activity (AppCompatDelegate.create(this, this), made once by AppCompatActivity).
        return super.getDelegate();
    }
}
