package com.belbevio.muse.desktop.common.bean;

/**
 * A display language the user can pick, kept in the settings as JSON. lang is the language code,
 * such as "cn".
 */
public class LanguageItem {
    public String lang;
    public String name;
}
