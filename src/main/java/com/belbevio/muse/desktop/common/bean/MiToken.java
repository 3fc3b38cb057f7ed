package com.belbevio.muse.desktop.common.bean;

/**
 * The Xiaomi AI (米AI) token, kept in the settings as JSON. The code only stores and passes it on;
 * none of its fields are read here.
 */
public class MiToken {
}
