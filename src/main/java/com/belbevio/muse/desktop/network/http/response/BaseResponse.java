package com.belbevio.muse.desktop.network.http.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Common part of every server answer: an error code, where 0 means success, and the texts that
 * explain a failure. The specific responses extend this class with their own data.
 */
public class BaseResponse {
    /**
     * 0 for success. Any other value is an error, for example an HTTP status copied in by a
     * caller when the request itself failed.
     */
    private int errcode;
    // 错误信息
    private String errmsg = "";
    // 错误详情，只用于日志
    private String errdetail = "";
    // 错误信息的参数，按错误码格式化提示时使用
    private List<String> errmsg_args = new ArrayList<>();

    public boolean isOK() {
        return errcode == 0;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getErrdetail() {
        return errdetail;
    }

    /**
     * Never null: a response that carried no arguments gives an empty list.
     */
    public List<String> getErrmsgArgs() {
        return errmsg_args == null ? new ArrayList<>() : errmsg_args;
    }
}
