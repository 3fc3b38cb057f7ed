package com.belbevio.muse.desktop;

/**
 * Posted when a serial number was activated: the launch page logs in again. It carries no data.
 */
public class ActivateSuccessEvent {
}
