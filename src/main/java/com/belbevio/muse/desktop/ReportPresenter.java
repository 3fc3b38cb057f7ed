package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.http.request.OpReportRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;

import io.reactivex.Observable;

/**
 * Uploads the recorded operations of this box to the cloud API (reportOp).
 */
public class ReportPresenter {

    private final MuseHttpService reportService;
    private final PlaylistRepository playlistRepository;
    private final DeviceRepository deviceRepository;
    private final LoadingView2 loadingView;

    public ReportPresenter(MuseHttpService reportService, PlaylistRepository playlistRepository,
                           DeviceRepository deviceRepository, LoadingView2 loadingView) {
        this.reportService = reportService;
        this.playlistRepository = playlistRepository;
        this.deviceRepository = deviceRepository;
        this.loadingView = loadingView;
    }

    /**
     * Sends the records' text; a failed answer is logged with the device it came from.
     */
    public Observable<BaseResponse> report(String records) {
        return reportService.reportOp(new OpReportRequest(records)).map(response -> {
            if (!response.isOK()) {
                Logger2.error("reportOp failed %s on %s", response.getErrcode(), deviceRepository.getDeviceId());
            }
            return response;
        });
    }
}
