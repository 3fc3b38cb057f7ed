package com.belbevio.muse.desktop;

import android.app.Application;

import javax.inject.Inject;

/**
 * The room's service calls as the main screen and the store service are given them: calling and
 * cancelling the waiter service, on top of RoomServiceController.
 */
public class AccountManager extends RoomServiceController {

    @Inject
    public AccountManager(Application application) {
        super(application);
    }
}
