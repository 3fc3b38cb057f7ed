package com.belbevio.muse.desktop;

/**
 * Posted after a skin package was applied: pages rebuild their skinned views. It carries no data.
 */
public class SkinChangeEvent {
}
