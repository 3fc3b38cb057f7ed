package com.belbevio.muse.desktop;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class DisposableViewModel extends AndroidViewModel {
  private bwm disposables = new bwm();
  public DisposableViewModel(Application application) {
    super(application);
  }

  public void addDisposable(bwn disposable){
    disposables.O000000o(disposable);
  }

  /**
   * Runs when the view model is cleared. Every disposable added earlier goes through this single
   * bwm.
   */
  @Override
  protected void onCleared() {
    disposables.O000000o();
  }
}
