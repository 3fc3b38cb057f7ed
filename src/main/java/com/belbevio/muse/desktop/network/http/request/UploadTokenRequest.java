package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for a token to upload a recording. The call carries no parameters.
 */
public class UploadTokenRequest {
}
