/*
 * Builds MuseVolumeManager for Dagger from twelve providers. Six values go to the constructor, and
 * eight values are then passed with the new instance to MuseVolumeBinder.bind overloads. get and
 * the static newInstance both produce a fresh instance on each call. The static create only stores
 * the providers and calls none of them.
 */
package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.ui.ott.dialog.volume.AudioSyncViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provider field names do not always match their types: askStateProvider yields MediaProvider and
 * orderSongStateProvider yields AskState.
 */
public final class MuseVolumeManager_Factory implements Factory<MuseVolumeManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppSettingsManager> audioConfigProvider;

  private final Provider<PlayerManager> sysVolumeReaderProvider;

  private final Provider<DeviceManager> audioControllerProvider;

  private final Provider<HardwareMuteController> volumeSettingsProvider;

  private final Provider<VolumeHost> volumeHostProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<AiOptions> micStateProvider;

  private final Provider<MediaProvider> askStateProvider;

  private final Provider<AskState> orderSongStateProvider;

  private final Provider<DialogState> dialogStateProvider;

  private final Provider<AudioSyncViewModel> volumeDialogProvider;

  public MuseVolumeManager_Factory(Provider<Application> applicationProvider,
      Provider<AppSettingsManager> audioConfigProvider,
      Provider<PlayerManager> sysVolumeReaderProvider,
      Provider<DeviceManager> audioControllerProvider,
      Provider<HardwareMuteController> volumeSettingsProvider,
      Provider<VolumeHost> volumeHostProvider, Provider<Database> databaseProvider,
      Provider<AiOptions> micStateProvider, Provider<MediaProvider> askStateProvider,
      Provider<AskState> orderSongStateProvider, Provider<DialogState> dialogStateProvider,
      Provider<AudioSyncViewModel> volumeDialogProvider) {
    this.applicationProvider = applicationProvider;
    this.audioConfigProvider = audioConfigProvider;
    this.sysVolumeReaderProvider = sysVolumeReaderProvider;
    this.audioControllerProvider = audioControllerProvider;
    this.volumeSettingsProvider = volumeSettingsProvider;
    this.volumeHostProvider = volumeHostProvider;
    this.databaseProvider = databaseProvider;
    this.micStateProvider = micStateProvider;
    this.askStateProvider = askStateProvider;
    this.orderSongStateProvider = orderSongStateProvider;
    this.dialogStateProvider = dialogStateProvider;
    this.volumeDialogProvider = volumeDialogProvider;
  }

  @Override
  public MuseVolumeManager get() {
    return newInstance(applicationProvider, audioConfigProvider, sysVolumeReaderProvider, audioControllerProvider, volumeSettingsProvider, volumeHostProvider, databaseProvider, micStateProvider, askStateProvider, orderSongStateProvider, dialogStateProvider, volumeDialogProvider);
  }

  /**
   * Only wraps the providers; no dependency is obtained until get is called.
   */
  public static MuseVolumeManager_Factory create(Provider<Application> applicationProvider,
      Provider<AppSettingsManager> audioConfigProvider,
      Provider<PlayerManager> sysVolumeReaderProvider,
      Provider<DeviceManager> audioControllerProvider,
      Provider<HardwareMuteController> volumeSettingsProvider,
      Provider<VolumeHost> volumeHostProvider, Provider<Database> databaseProvider,
      Provider<AiOptions> micStateProvider, Provider<MediaProvider> askStateProvider,
      Provider<AskState> orderSongStateProvider, Provider<DialogState> dialogStateProvider,
      Provider<AudioSyncViewModel> volumeDialogProvider) {
    return new MuseVolumeManager_Factory(applicationProvider, audioConfigProvider, sysVolumeReaderProvider, audioControllerProvider, volumeSettingsProvider, volumeHostProvider, databaseProvider, micStateProvider, askStateProvider, orderSongStateProvider, dialogStateProvider, volumeDialogProvider);
  }

  public static MuseVolumeManager newInstance(Provider<Application> applicationProvider,
      Provider<AppSettingsManager> audioConfigProvider,
      Provider<PlayerManager> sysVolumeReaderProvider,
      Provider<DeviceManager> audioControllerProvider,
      Provider<HardwareMuteController> volumeSettingsProvider,
      Provider<VolumeHost> volumeHostProvider, Provider<Database> databaseProvider,
      Provider<AiOptions> micStateProvider, Provider<MediaProvider> askStateProvider,
      Provider<AskState> orderSongStateProvider, Provider<DialogState> dialogStateProvider,
      Provider<AudioSyncViewModel> volumeDialogProvider) {
    // volumeHostProvider, audioConfigProvider, audioControllerProvider and volumeSettingsProvider
    // are read only here. applicationProvider and sysVolumeReaderProvider are read again below, so
    // each of those two has its get called twice.
    MuseVolumeManager instance = new MuseVolumeManager(applicationProvider.get(), audioConfigProvider.get(), sysVolumeReaderProvider.get(), audioControllerProvider.get(), volumeSettingsProvider.get(), volumeHostProvider.get());
    // All eight bind calls run in this order before the instance is returned, each taking a
    // separate get from its provider.
    MuseVolumeBinder.bind(instance, applicationProvider.get());
    MuseVolumeBinder.bind(instance, databaseProvider.get());
    MuseVolumeBinder.bind(instance, sysVolumeReaderProvider.get());
    MuseVolumeBinder.bind(instance, micStateProvider.get());
    MuseVolumeBinder.bind(instance, askStateProvider.get());
    MuseVolumeBinder.bind(instance, orderSongStateProvider.get());
    MuseVolumeBinder.bind(instance, dialogStateProvider.get());
    MuseVolumeBinder.bind(instance, volumeDialogProvider.get());
    return instance;
  }
}
