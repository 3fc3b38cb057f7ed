/*
 * Backs a license screen: license LiveData and refresh go to the settings store, gift-code support
 * combines two switches, and operation reports carry an OpData stamped with the gift-code dialog
 * flag.
 */
package com.belbevio.muse.desktop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.db.entity.License;

public class LicenseViewModel extends ViewModel {

  SettingsStore licenseRepository;
  AppSettingsManager opRepository;

  private OpData opData;

  private boolean dialogGiftCode;

  public LiveData<License> getLicense() {
    return licenseRepository.getLicense();
  }

  public void refreshLicense(){
    licenseRepository.refreshLicense();
  }

  public boolean isGiftCodeSupported() {
    return opRepository.isOptionActive() && AppConfig2.songConfig.license.supportGiftCode;
  }

  public void setDialogGiftCode(boolean b){
    dialogGiftCode = b;
  }

  public boolean isDialogGiftCode(){
    return dialogGiftCode;
  }

  public void setOpData(OpData opData){
    // setDialogGiftCode must be called first, because the flag is copied into opData only here:
    // true gives dialog state 1 and false gives 2, and later flag changes do not update it.
    this.opData = opData;
    this.opData.setDialogSt(dialogGiftCode ? 1 : 2);
  }

  public void reportOp(String o,String s){
    OperationTracker.getInstance()
            .track(o,s,opData);
  }
}
