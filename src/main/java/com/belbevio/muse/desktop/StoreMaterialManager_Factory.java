/*
 * Builds StoreMaterialManager instances for Dagger from five providers, one per constructor
 * argument.
 */
package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import com.belbevio.muse.desktop.feature.template.TemplateManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The providers are stored as given; none is resolved until get is called.
 */
public final class StoreMaterialManager_Factory implements Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<MuseHttpService> museHttpServiceProvider;

  private final Provider<Database> materialDbProvider;

  private final Provider<SystemCtrlManager> systemCommanderProvider;

  private final Provider<TemplateManager> templateManagerProvider;

  public StoreMaterialManager_Factory(Provider<Application> applicationProvider,
      Provider<MuseHttpService> museHttpServiceProvider, Provider<Database> materialDbProvider,
      Provider<SystemCtrlManager> systemCommanderProvider,
      Provider<TemplateManager> templateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.museHttpServiceProvider = museHttpServiceProvider;
    this.materialDbProvider = materialDbProvider;
    this.systemCommanderProvider = systemCommanderProvider;
    this.templateManagerProvider = templateManagerProvider;
  }

  @Override
  public StoreMaterialManager get() {
    // Each call produces a fresh manager, so any single-instance behavior has to come from how
    // this factory is bound.
    return provideInstance(applicationProvider, museHttpServiceProvider, materialDbProvider, systemCommanderProvider, templateManagerProvider);
  }

  public static StoreMaterialManager provideInstance(Provider<Application> applicationProvider,
      Provider<MuseHttpService> museHttpServiceProvider, Provider<Database> materialDbProvider,
      Provider<SystemCtrlManager> systemCommanderProvider,
      Provider<TemplateManager> templateManagerProvider) {
    // Resolves every provider at call time and passes the values in the constructor's parameter
    // order.
    return new StoreMaterialManager(applicationProvider.get(), museHttpServiceProvider.get(), materialDbProvider.get(), systemCommanderProvider.get(), templateManagerProvider.get());
  }

  public static StoreMaterialManager_Factory create(Provider<Application> applicationProvider,
      Provider<MuseHttpService> museHttpServiceProvider, Provider<Database> materialDbProvider,
      Provider<SystemCtrlManager> systemCommanderProvider,
      Provider<TemplateManager> templateManagerProvider) {
    // Only wraps the providers; no manager is built until get or provideInstance runs.
    return new StoreMaterialManager_Factory(applicationProvider, museHttpServiceProvider, materialDbProvider, systemCommanderProvider, templateManagerProvider);
  }
}
