/*
 * Describes one playable source in whichever form its four constructors take: a single main
 * MediaUrl, optionally over an InputStream; a list of candidate urls; or a downloaded file's name
 * with its DownloadBean. A list of backup urls can be added separately. The public type is a
 * stream-type code supplied by the caller. For list-built items, needsMainUrl reports that a main
 * url still has to be chosen, and one of the setters then fills mainUrl.
 */
package com.pelmezo.ktv.thunderstream;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.model.DownloadBean;
import com.pelmezo.ktv.MediaCallback;

import java.io.InputStream;
import java.util.ArrayList;

public class MediaItem {

    public int type = 0;

    private MediaUrl backupUrl = null;

    private MediaUrl mainUrl = null;

    private ArrayList<String> urlList = null;

    private ArrayList<String> backupUrls = null;

    /**
     * Only setMainUrl reads this, so setOptions must run before setMainUrl for the options to
     * reach the MediaUrl.
     */
    private int[] options = null;

    private String name = null;

    private DownloadBean downloadBean = null;

    public MediaItem(String url, int type) {
        this.type = type;
        this.mainUrl = new MediaUrl(url);
    }

    public MediaItem(String url, int type, InputStream is) {
        this.type = type;
        this.mainUrl = new MediaUrl(url, is);
    }

    public MediaItem(ArrayList<String> urls, int type) {
        this.type = type;
        this.urlList = urls;
    }

    public MediaItem(String name, DownloadBean bean, int type) {
        this.type = type;
        this.downloadBean = bean;
        this.name = name;
    }

    public void setBackupUrl(String url) {
        this.backupUrl = new MediaUrl(url);
    }

    public void setMainUrl(String url) {
        this.mainUrl = new MediaUrl(url, options);
    }

    public String getName() {
        return name;
    }

    public MediaUrl getBackupUrl() {
        return backupUrl;
    }

    public MediaUrl getMainUrl() {
        return mainUrl;
    }

    public ArrayList<String> getUrlList() {
        return this.urlList;
    }

    /**
     * True when the backup list has entries but no single backup url was set, for example three
     * backups with a null backupUrl.
     */
    public boolean isBackupOnly() {
        return this.backupUrls != null && this.backupUrls.size() > 0 && this.backupUrl == null;
    }

    /**
     * True only while mainUrl is null and the url list or backup list has entries. An item made
     * from two urls returns true until a setter assigns mainUrl.
     */
    public boolean needsMainUrl(){
        return  ((this.urlList != null && this.urlList.size() > 0) ||
                (this.backupUrls != null && this.backupUrls.size() > 0)) && this.mainUrl == null;
    }

    public void refreshMainUrl(){
        Logger.info("");
        // Rebuilds with the one-argument MediaUrl constructor, so options, an InputStream or
        // download settings given to the old MediaUrl are not passed on.
        if (this.mainUrl != null){
            String url = this.mainUrl.getUrl();
            this.mainUrl = new MediaUrl(url);
        }
    }

    public void setBackupUrls(ArrayList<String> backupUrls) {
        this.backupUrls = backupUrls;
    }

    public ArrayList<String> getBackupUrls() {
        return this.backupUrls;
    }

    public void setMainUrlWithDownload(String url, DownloadBean downloadBean, MediaCallback callback) {
        this.mainUrl = new MediaUrl(url, true, downloadBean, callback);
    }

    public void setOptions(int[] options) {
        this.options = options;
    }

    public DownloadBean getDownloadBean() {
        return this.downloadBean;
    }
}
