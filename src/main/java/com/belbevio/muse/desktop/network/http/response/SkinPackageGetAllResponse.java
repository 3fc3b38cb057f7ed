package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.db.entity.SkinPackage;
import java.util.ArrayList;
import java.util.List;

/**
 * All skin packages the song server offers.
 */
public class SkinPackageGetAllResponse extends BaseResponse {
    public List<SkinPackage> list = new ArrayList<>();
}
