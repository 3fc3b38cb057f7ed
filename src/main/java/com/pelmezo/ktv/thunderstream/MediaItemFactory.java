/*
 * Builds MediaItem objects and picks their stream-type code from the url's file extension. The
 * codes are 0 for ts or mpg and as the fallback, 1 for audio formats, 2, 3, 6 and 8 for the
 * ls-family extensions, 7 for downloaded items, and -1 when nothing usable is given.
 */
package com.pelmezo.ktv.thunderstream;

import android.text.TextUtils;

import com.pelmezo.android.stb.util.http.UrlParse;
import com.pelmezo.android.stb.util.model.DownloadBean;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaItemFactory {

    // file extension -> stream type
    private static HashMap<String, Integer> extensionTypes = new HashMap<String, Integer>() {{
        put("TS", 0);
        put("ts", 0);
        put("MPG", 0);
        put("mpg", 0);


        put("MLS", 3);
        put("mls", 3);

        put("uls", 8);

        put("LS", 2);
        put("ls", 2);

        put("KLS", 6);
        put("kls", 6);
        put("MP3", 1);
        put("mp3", 1);

        put("WAV", 1);
        put("wav", 1);
        put("OGG", 1);
        put("ogg", 1);
        put("FLAC", 1);
        put("flac", 1);
        put("AAC", 1);
        put("aac", 1);

    }};

    public static int detectMediaType(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        String urlString = UrlParse.getUrlHostAndPath(url);
        if (TextUtils.isEmpty(urlString)) {
            return -1;

        }
        int pos = urlString.lastIndexOf('.');
        if (pos < 0) {
            return extensionTypes.get("ts");
        }
        String extension = urlString.substring(pos + 1);
        if (TextUtils.isEmpty(extension)) {
            return -1;
        }
        Integer ret = extensionTypes.get(extension.toLowerCase());
        if (ret == null) {
            return extensionTypes.get("ts");
        } else {
            return ret;
        }
    }

    private String defaultUrl = "http://192.168.1.201/video/disk-07/music_28/7020128.ts";


    public MediaItem createFromUrl(String url) {
        int mediaType = detectMediaType(url);
        return new MediaItem(url, mediaType);
    }

    public MediaItem createWithBackups(ArrayList<String> urls, ArrayList<String> backupUrls) {
        MediaItem ret = this.createFromList(urls);
        // A list whose first url resolves to 0 becomes type 1 once backups exist. backupUrls must
        // not be null, since size() is called on it.
        if (backupUrls.size() > 0 && ret.type == 0) {
            ret.type = 1;
        }
        ret.setBackupUrls(backupUrls);
        return ret;
    }

    public MediaItem createFromList(ArrayList<String> urls) {
        // The type comes from the first url only, and an empty list gives -1.
        int mediaType = urls.size() > 0 ? detectMediaType(urls.get(0)) : -1;
        return new MediaItem(urls, mediaType);
    }

    public MediaItem createDefault(int width, String url) {
        // width and url are ignored. The item always points at defaultUrl with type 0.
        return new MediaItem(this.defaultUrl, 0);
    }

    public MediaItem createFromDownload(String localPath, DownloadBean bean) {
        MediaItem item = null;

        // localPath is stored as the item's name, not as a url, and no mainUrl is set.
        item = new MediaItem(localPath, bean, 7);

        return item;
    }


}
