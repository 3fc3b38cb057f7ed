package com.belbevio.muse.common.bean;

/**
 * The layout style of a template, read from its style.json. No field of it is read yet; an
 * unknown name in the file is skipped.
 */
public class GlobalStyleBean {
}
