package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import com.belbevio.muse.desktop.feature.template.TemplateManager;

public final class StoreMaterialManager_Factory implements bvh {
  private final cci<Application> applicationProvider;

  private final cci<MuseHttpService> museHttpServiceProvider;

  private final cci<Database> materialDbProvider;

  private final cci<SystemCtrlManager> systemCommanderProvider;

  private final cci<TemplateManager> templateManagerProvider;

  public StoreMaterialManager_Factory(cci<Application> applicationProvider,
      cci<MuseHttpService> museHttpServiceProvider, cci<Database> materialDbProvider,
      cci<SystemCtrlManager> systemCommanderProvider,
      cci<TemplateManager> templateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.museHttpServiceProvider = museHttpServiceProvider;
    this.materialDbProvider = materialDbProvider;
    this.systemCommanderProvider = systemCommanderProvider;
    this.templateManagerProvider = templateManagerProvider;
  }

  @Override
  public StoreMaterialManager O00000Oo() {
    return provideInstance(applicationProvider, museHttpServiceProvider, materialDbProvider, systemCommanderProvider, templateManagerProvider);
  }

  public static StoreMaterialManager provideInstance(cci<Application> applicationProvider,
      cci<MuseHttpService> museHttpServiceProvider, cci<Database> materialDbProvider,
      cci<SystemCtrlManager> systemCommanderProvider,
      cci<TemplateManager> templateManagerProvider) {
    return new StoreMaterialManager(applicationProvider.O00000Oo(), museHttpServiceProvider.O00000Oo(), materialDbProvider.O00000Oo(), systemCommanderProvider.O00000Oo(), templateManagerProvider.O00000Oo());
  }

  public static StoreMaterialManager_Factory create(cci<Application> applicationProvider,
      cci<MuseHttpService> museHttpServiceProvider, cci<Database> materialDbProvider,
      cci<SystemCtrlManager> systemCommanderProvider,
      cci<TemplateManager> templateManagerProvider) {
    return new StoreMaterialManager_Factory(applicationProvider, museHttpServiceProvider, materialDbProvider, systemCommanderProvider, templateManagerProvider);
  }
}
