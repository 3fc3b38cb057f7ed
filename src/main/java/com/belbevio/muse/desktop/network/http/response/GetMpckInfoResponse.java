package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer of the local service to the MPCK info query.
 * Callers read only the common part (error code and texts).
 */
public class GetMpckInfoResponse extends BaseResponse {
}
