package com.belbevio.muse.desktop.common.bean;

/**
 * Parameters of an audio EQ command for the system shell service. Only passed through to it.
 */
public class AudioEQParams {
}
