package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer to the box login. isOK() tells whether the session was opened.
 * Callers read only the common part (error code and texts).
 */
public class LoginResponse extends BaseResponse {
}
