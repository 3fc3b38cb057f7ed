package com.belbevio.muse.desktop.feature.ai;

import android.app.Activity;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.MuseHttpService;
import com.belbevio.muse.desktop.common.bean.MiToken;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.network.http.response.MiTokenResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The Xiaomi AI token of the box: asked from the cloud API for this box (its MAC) and kept in
 * the settings. A token is good for VALID_SECONDS after it was fetched; until then isReady is
 * true and refresh(false) does nothing.
 */
public class MiTokenProvider {
    private static final long VALID_SECONDS = TimeUnit.HOURS.toSeconds(2);

    private final MuseHttpService httpService;
    private final Database database;
    private final JsonParser jsonParser = new JsonParser();
    private int aiType;
    private long fetchedAt;
    private Disposable request;

    @Inject
    public MiTokenProvider(MuseHttpService httpService, Database database) {
        this.httpService = httpService;
        this.database = database;
    }

    /** Remembers the screen and assistant type and fetches a token unless one is still good. */
    public void init(Activity activity, int aiType) {
        this.aiType = aiType;
        refresh(false);
    }

    public boolean isReady() {
        return database.getMiToken() != null
                && System.currentTimeMillis() - fetchedAt < TimeUnit.SECONDS.toMillis(VALID_SECONDS);
    }

    public void requestToken() {
        if (request != null && !request.isDisposed()) {
            Logger2.info("MiTokenProvider request already running");
            return;
        }
        String dates = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        request = httpService.getMiToken(AppConfig2.macAddress, String.valueOf(aiType), dates, String.valueOf(VALID_SECONDS))
                .subscribeOn(Schedulers.io())
                .subscribe(this::onToken, e -> Logger2.error(e, "MiTokenProvider getMiToken error."));
    }

    /** Fetches a new token when forced or when the kept one is no longer good. */
    public void refresh(boolean force) {
        if (force || !isReady()) {
            requestToken();
        }
    }

    /** The kept token as JSON, or "" when there is none. */
    public String getToken() {
        MiToken token = database.getMiToken();
        return token == null ? "" : jsonParser.toJson(token);
    }

    private void onToken(MiTokenResponse response) {
        if (response.isOK()) {
            database.setMiToken(new MiToken());
            fetchedAt = System.currentTimeMillis();
            Logger2.info("MiTokenProvider token ready");
        } else {
            Logger2.error("MiTokenProvider getMiToken fail: %s", response.getErrcode());
        }
    }
}
