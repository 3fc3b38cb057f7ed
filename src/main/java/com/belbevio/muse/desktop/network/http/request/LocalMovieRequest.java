package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks the song server for a local movie.
 */
public class LocalMovieRequest {
    public String local_movie_id;
}
