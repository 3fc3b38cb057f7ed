package com.belbevio.muse.desktop.common.bean.media;

import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.Singer;

import java.util.ArrayList;
import java.util.List;

/**
 * Anything that can be ordered and played: a song, a movie, a user recording or a user MV. The
 * kind is told by media_type. The download fields describe the local copy while the box fetches
 * the file, and the order fields are filled while the media sits in the ordered list.
 */
public class Media implements Cloneable {
    // 媒体类型
    public static final int TYPE_SONG = 1;// 歌曲
    public static final int TYPE_MOVIE = 2;// 电影
    public static final int TYPE_USER_AUDIO = 3;// 用户录音
    public static final int TYPE_USER_VIDEO = 4;// 用户视频
    public static final int TYPE_USER_MV = 5;// 用户MV

    // 下载状态: 0-无 1-下载中 2-下载失败 3-暂停
    public static final int DOWNLOAD_NONE = 0;
    public static final int DOWNLOAD_RUNNING = 1;
    public static final int DOWNLOAD_FAILED = 2;
    public static final int DOWNLOAD_PAUSED = 3;

    public String id;
    public String name;
    public List<Singer> singers = new ArrayList<>();
    /**
     * One of the TYPE_ values. The subclasses set their own kind in their constructors.
     */
    public int media_type;
    public String tid;
    // 音轨: 伴唱/原唱所在的音轨序号，0表示未知
    public int accomp;
    public int origin;
    // 歌曲音量
    public int volume;
    public String codec;
    /**
     * 1 for media a user ordered; anything else is played by the box itself (public play).
     */
    public int order_type;

    // 本地文件路径，为空表示文件还在云端
    private String path = "";
    // 流水影(背景视频)路径
    private String liu_shui_ying_path = "";
    private String filename = "";
    private String download_url = "";

    // 下载进度
    private int downloadStatus = DOWNLOAD_NONE;
    private int downloadProgress;
    private String fullSize = "";
    private String downloadSpeed = "";
    private int downloadErrcode;

    // 已点列表
    public String tableNo;// 桌号
    public String qrcode;// 录音分享二维码
    public String deviceRecordId;
    public long orderDate;

    public String getMediaId() {
        return id;
    }

    public String getMediaName() {
        return name;
    }

    public int getMediaType() {
        return media_type;
    }

    public boolean isSong() {
        return media_type == TYPE_SONG;
    }

    public boolean isMovie() {
        return media_type == TYPE_MOVIE;
    }

    public boolean isUserAudio() {
        return media_type == TYPE_USER_AUDIO;
    }

    public boolean isUserVideo() {
        return media_type == TYPE_USER_VIDEO;
    }

    public boolean isUserMv() {
        return media_type == TYPE_USER_MV;
    }

    public boolean isUserOrdered() {
        return order_type == 1;
    }

    /**
     * Never null: a media without singers gives an empty list.
     */
    public List<Singer> getSingers() {
        if (singers == null) {
            singers = new ArrayList<>();
        }
        return singers;
    }

    /**
     * The singer names joined with "/", for example "A/B". Empty when there are no singers.
     */
    public String getSingerName() {
        return joinSingerNames(singers, "/");
    }

    /**
     * Same kind and same id. Two media without ids count as the same only when their kinds match.
     */
    public boolean isSame(Media other) {
        return other != null && media_type == other.media_type && TextUtils.equals(id, other.id);
    }

    /**
     * True while there is no local file, so the media must be downloaded (or streamed) first.
     */
    public boolean isInCloud() {
        return TextUtils.isEmpty(path);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBgPath() {
        return liu_shui_ying_path;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getDownloadUrl() {
        return download_url;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.download_url = downloadUrl;
    }

    public int getVolume() {
        return volume;
    }

    public int getAccomp() {
        return accomp;
    }

    public int getOrigin() {
        return origin;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    /**
     * Percent, 0 to 100.
     */
    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    /**
     * Display text of the file size, such as "120.5M".
     */
    public String getFullSize() {
        return fullSize;
    }

    public void setFullSize(String fullSize) {
        this.fullSize = fullSize;
    }

    /**
     * Display text of the download speed, such as "1.2M/s".
     */
    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(String downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public int getDownloadErrcode() {
        return downloadErrcode;
    }

    public void setDownloadErrcode(int downloadErrcode) {
        this.downloadErrcode = downloadErrcode;
    }

    /**
     * A copy that can be changed without touching this media. The singer list is copied; the
     * singers in it are shared.
     */
    @Override
    public Media clone() {
        try {
            Media copy = (Media) super.clone();
            if (singers != null) {
                copy.singers = new ArrayList<>(singers);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    static String joinSingerNames(List<Singer> singers, String separator) {
        StringBuilder names = new StringBuilder();
        if (singers != null) {
            for (Singer singer : singers) {
                if (singer == null || TextUtils.isEmpty(singer.getName())) {
                    continue;
                }
                if (names.length() > 0) {
                    names.append(separator);
                }
                names.append(singer.getName());
            }
        }
        return names.toString();
    }
}
