package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for the comments of songs (getSongComments).
 */
public class GetSongCommentsRequest {
}
