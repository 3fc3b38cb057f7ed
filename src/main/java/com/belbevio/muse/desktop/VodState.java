/*
 * A playback state that can report its own name.
 */
package com.belbevio.muse.desktop;

public interface VodState {

    String getStateName();

}
