/*
 * Gives a screen a thin layer over injected collaborators: server start and stop go to the
 * DnsHttpServer, device listing to the playlist repository, and key upload to the song repository.
 * It also holds running and enabled flags, and only the running flag is mirrored into LiveData for
 * observers.
 */
package com.belbevio.muse.desktop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.httpserver.DnsHttpServer;
import com.belbevio.muse.desktop.network.httpserver.MlsListener;

import java.util.List;
import io.reactivex.Observable;

public class HttpServerViewModel extends ViewModel {

  /**
   * These three fields are set after construction through HttpServerViewModelInjector and stay
   * null until then.
   */
  SongRepository repository;
  PlaylistRepository playlistRepository;
  DnsHttpServer serverManager;

  private boolean running = false;
  private boolean enabled = false;

  private MutableLiveData<Boolean> runningLiveData = new MutableLiveData<>();

  public void startServer(MlsListener listener) {
    serverManager.startServer(listener);
  }

  public void stopServer(MlsListener listener) {
    serverManager.stopServer(listener);
  }

  public List<DiskInfo> getDevices() {
    return playlistRepository.getDevices();
  }

  public Observable<BaseResponse> uploadKeys(List<String> keys) {
    return repository.addUdiskSongs(keys);
  }

  public boolean isRunning() {
    return running;
  }

  public void setRunning(boolean running) {
    // postValue lets this run off the main thread; observers get only the latest posted value, so
    // quick toggles can merge into one update.
    this.running = running;
    runningLiveData.postValue(running);
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public LiveData<Boolean> getRunningLiveData() {
    return runningLiveData;
  }
}
