package com.belbevio.muse.desktop;

/**
 * The caches of the main page (images, lists). The main page only holds it; it calls nothing on it.
 */
public class CacheManager {
}
