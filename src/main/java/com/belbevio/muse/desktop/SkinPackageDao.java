/*
 * Declares data-access operations for stored skin packages: listing, saving, deleting and clearing
 * them, updating one package's state and end time by id, and fetching single packages by role.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.entity.SkinPackage;

import java.util.List;

public interface SkinPackageDao {
    List<SkinPackage> getSkinPackages();

    void saveSkinPackage(SkinPackage skinPackage);

    void deleteSkinPackage(String skinId);

    void updateSkinPackageState(String skinId, int state, int endTime);

    void clearSkinPackages();

    SkinPackage getDefaultSkin();

    SkinPackage getCurrentSkin();

    SkinPackage getSelectedSkin();

    SkinPackage getLocalSkin();

    SkinPackage getPendingSkin();

    SkinPackage getDownloadedSkin();
}
