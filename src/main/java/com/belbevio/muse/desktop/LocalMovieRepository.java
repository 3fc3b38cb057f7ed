package com.belbevio.muse.desktop;

/**
 * The movies kept on the box's own disks, injected into RoomViewModel; RoomViewModel asks for the
 * local movie info itself (requestLocalMovie), so nothing here is called yet.
 */
public class LocalMovieRepository {
}
