package com.belbevio.muse.desktop.network.http.request;

/**
 * Reports the scene the box is in (reportBoxScene).
 */
public class ReportBoxSceneRequest {
}
