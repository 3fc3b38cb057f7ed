package com.pelmezo.ktv.player.helper;

import io.reactivex.Observable;
import com.belbevio.muse.desktop.ServiceRoute;

public interface LyricsHttpService {
    @ServiceRoute(value = "MusicService.aspx")
    Observable<LyricRuleInfo> loadRules();
}
