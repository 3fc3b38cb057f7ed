package com.belbevio.muse.desktop;

/**
 * Posted when the AI light device must be bound again. It carries no data.
 */
public class AiLightRebindEvent {
}
