package com.belbevio.muse.desktop.feature.log.log4j;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.ConfigurationFactory;
import org.apache.logging.log4j.core.config.ConfigurationSource;

/**
 * Configures log4j2 from an XML configuration shipped as a raw resource. The log file path is
 * handed to the configuration as the system property "mad.log.file", so the configuration names
 * its file as ${sys:mad.log.file}. A second call replaces the running configuration.
 */
public class Log4jConfigurator {
    public static final String LOG_FILE_PROPERTY = "mad.log.file";

    public static void configure(Context context, int configResId, String logFilePath) {
        System.setProperty(LOG_FILE_PROPERTY, logFilePath);
        try (InputStream in = context.getResources().openRawResource(configResId)) {
            ConfigurationSource source = new ConfigurationSource(in);
            LoggerContext loggerContext = LoggerContext.getContext(false);
            Configuration configuration =
                    ConfigurationFactory.getInstance().getConfiguration(loggerContext, source);
            loggerContext.reconfigure(configuration);
        } catch (IOException e) {
            throw new IllegalStateException("log4j2 configuration " + configResId + " unreadable", e);
        }
    }
}
