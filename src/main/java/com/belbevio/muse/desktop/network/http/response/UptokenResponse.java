package com.belbevio.muse.desktop.network.http.response;

/**
 * A token for uploading a file, and the address to upload it to.
 */
public class UptokenResponse extends BaseResponse {
    private String uptoken;
    // 文件上传地址
    private String upload_url;

    public String getUptoken() {
        return uptoken;
    }

    public String getUploadUrl() {
        return upload_url;
    }
}
