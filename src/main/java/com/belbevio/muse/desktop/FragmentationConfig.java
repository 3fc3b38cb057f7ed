package com.belbevio.muse.desktop;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import skin.support.SkinCompatManager;
import skin.support.app.SkinLayoutInflater;

/**
 * Start-up set-up of the skin library (skin.support.SkinCompatManager), done once by App: the
 * layout inflater that makes skinnable views, the listener of the start-up load, the library's
 * debug log and the skin loader strategies. install() hands them to the library, which then
 * follows the app's activities, and loads the skin remembered from the last run.
 */
public final class FragmentationConfig {

    private FragmentationConfig() {
    }

    public static Builder builder(Application application) {
        return new Builder(application);
    }

    public static final class Builder {
        private final Application application;
        private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
        private final List<SkinCompatManager.SkinLoaderStrategy> strategies = new ArrayList<>();
        private SkinCompatManager.SkinLoaderListener listener;
        private boolean debug;

        Builder(Application application) {
            this.application = application;
        }

        /** A layout inflater; inflaters are asked in the order they are added. */
        public Builder animatorFactory(SkinLayoutInflater inflater) {
            inflaters.add(inflater);
            return this;
        }

        /** Told how the start-up load of the remembered skin goes. */
        public Builder exceptionListener(SkinCompatManager.SkinLoaderListener listener) {
            this.listener = listener;
            return this;
        }

        /** Logs each skin load and update when true. */
        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** A skin loader strategy, kept under its type; a later one of the same type replaces it. */
        public Builder resolver(SkinCompatManager.SkinLoaderStrategy strategy) {
            strategies.add(strategy);
            return this;
        }

        public SkinCompatManager install() {
            SkinCompatManager manager = SkinCompatManager.withoutActivity(application).setDebug(debug);
            for (SkinLayoutInflater inflater : inflaters) {
                manager.addInflater(inflater);
            }
            for (SkinCompatManager.SkinLoaderStrategy strategy : strategies) {
                manager.addStrategy(strategy);
            }
            manager.loadSkin(listener);
            return manager;
        }
    }
}
