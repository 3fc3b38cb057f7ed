/*
 * Keeps a keyword set by the screen and forwards lookup of the saved keyword and filtering of a
 * raw keyword to the injected MobileQrcodeViewModel.
 */
package com.belbevio.muse.desktop;

import androidx.lifecycle.ViewModel;

public class KeywordViewModel extends ViewModel {
  private String       keyword;
  MobileQrcodeViewModel repository;

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  public String getKeyword() {
    return keyword;
  }

  public String getSavedKeyword() {
    return repository.getReady();
  }

  public String filterKeyword(String keywoerd) {
    return repository.resolveUrl(keywoerd);
  }
}
