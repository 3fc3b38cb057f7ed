/*
 * Collects Rx subscriptions handed to addDisposable into one CompositeDisposable and disposes them
 * together when the ViewModel is cleared.
 */
package com.belbevio.muse.desktop;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposableViewModel extends AndroidViewModel {
  private CompositeDisposable disposables = new CompositeDisposable();
  public DisposableViewModel(Application application) {
    super(application);
  }

  public void addDisposable(Disposable disposable){
    disposables.add(disposable);
  }

  @Override
  protected void onCleared() {
    // Once disposed, the composite disposes any disposable added later at once instead of holding
    // it.
    disposables.dispose();
  }
}
