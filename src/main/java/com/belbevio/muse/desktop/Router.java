package com.belbevio.muse.desktop;

/**
 * The main page's router between its pages. The main page only holds it; it calls nothing on it.
 */
public class Router {
}
