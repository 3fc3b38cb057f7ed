package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.db.entity.License;

/**
 * Answer to the licence query of the cloud API. license is null when the box holds none.
 */
public class LicenseResponse extends BaseResponse {
    public License license;
}
