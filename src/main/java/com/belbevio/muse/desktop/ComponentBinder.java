/*
 * Assigns a web service and a database to a MpckInfoPresenter's package-visible fields, with one
 * static setter for each dependency and no null checks.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;

public final class ComponentBinder {

    public static void bindService(MpckInfoPresenter presenter, MuseHttpService apiService) {
        presenter.apiService = apiService;
    }

    public static void bindDatabase(MpckInfoPresenter presenter, Database database) {
        presenter.pageDatabase = database;
    }
}
