package com.belbevio.muse.desktop;

/**
 * EventBus event posted by MuseHttpService when the song server (MLS) could not be reached: a
 * timeout or a refused connection.
 */
public class NetworkErrorEvent {
}
