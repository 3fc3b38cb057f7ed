package com.belbevio.muse.desktop.network.http.request;

/**
 * Updates the rating of a song (updateSongRating).
 */
public class UpdateSongRatingRequest {
}
