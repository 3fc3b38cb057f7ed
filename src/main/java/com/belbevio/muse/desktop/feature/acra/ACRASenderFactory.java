package com.belbevio.muse.desktop.feature.acra;

import android.content.Context;

import com.belbevio.muse.desktop.CrashLogReporter;
import com.belbevio.muse.desktop.network.http.request.LogRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;

import org.acra.collector.CrashReportData;
import org.acra.config.ACRAConfiguration;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;
import org.acra.sender.ReportSenderFactory;

/**
 * Named in App's @ReportsCrashes: ACRA creates its senders through this factory, by reflection,
 * in its report-sender process. Each report goes, as JSON, to the cloud's crash-log upload.
 */
public class ACRASenderFactory implements ReportSenderFactory {

    public ACRASenderFactory() {
    }

    @Override
    public ReportSender create(Context context, ACRAConfiguration config) {
        return new CrashLogSender();
    }

    /**
     * Sends one report per call. A failed upload throws ReportSenderException, so ACRA keeps the
     * report and tries again on a later start.
     */
    static class CrashLogSender implements ReportSender {

        @Override
        public void send(Context context, CrashReportData report) throws ReportSenderException {
            String json = report.toJSON().toString();
            BaseResponse response = new CrashLogReporter(context).uploadCrashLog(new LogRequest(json));
            if (response == null || !response.isOK()) {
                throw new ReportSenderException("crash log upload failed: "
                        + (response != null ? response.getErrcode() + " " + response.getErrmsg() : "no response"));
            }
        }
    }
}
