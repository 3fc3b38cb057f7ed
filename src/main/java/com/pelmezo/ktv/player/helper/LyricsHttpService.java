/*
 * Retrofit interface whose loadRules sends a GET to MusicService.aspx and emits LyricRuleInfo.
 */
package com.pelmezo.ktv.player.helper;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface LyricsHttpService {
    @GET(value = "MusicService.aspx")
    Observable<LyricRuleInfo> loadRules();
}
