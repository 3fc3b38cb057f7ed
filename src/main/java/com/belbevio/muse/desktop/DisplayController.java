package com.belbevio.muse.desktop;

/**
 * What the main page asks of the box when the fire alarm goes on and off: while it is on, nothing
 * may keep the alarm from being heard or seen.
 */
public interface DisplayController {

    void alarmOn();

    void alarmOff();
}
