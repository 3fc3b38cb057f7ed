/*
 * Receives a DiskInfo list on success, or failure or warning text.
 */
package com.belbevio.muse.desktop;

import java.util.List;

public interface AppListListener {

    void onSuccess(List<DiskInfo> diskList);

    void onFailure(String message);

    void onWarning(String message);

}
