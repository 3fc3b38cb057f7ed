package com.belbevio.muse.desktop.network.http.request;

/**
 * Reports a file of the box (reportFile).
 */
public class ReportFileRequest {
}
