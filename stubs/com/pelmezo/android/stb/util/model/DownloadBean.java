/* Stand-in for the STB util library's download bean (the vendor library is not rebuilt). */
package com.pelmezo.android.stb.util.model;

/**
 * One download: its id (the key DownloadController's stop flags use), the song name and the
 * folder the file goes to.
 */
public class DownloadBean {

    public long id;
    public String songName;
    public String downloadDir;
}
