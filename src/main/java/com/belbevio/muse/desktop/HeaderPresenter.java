package com.belbevio.muse.desktop;

/**
 * The presenter of the main page's header (title bar row). The main page only holds it; it calls nothing on it.
 */
public class HeaderPresenter {
}
