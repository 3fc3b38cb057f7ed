package com.belbevio.muse.desktop;

/**
 * Posted when the voice assistant settings are asked for from the home page. It carries no data.
 */
public class AiSettingsEvent {
}
