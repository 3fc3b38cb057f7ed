package com.belbevio.muse.desktop.network.http.request;

/**
 * Reports the signatures of the installed apps (reportSigns).
 */
public class ReportSignaturesRequest {
}
