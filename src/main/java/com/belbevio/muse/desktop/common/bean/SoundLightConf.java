package com.belbevio.muse.desktop.common.bean;

/**
 * The automatic sound-and-light configuration that comes with a play-control update. It is only
 * stored and passed on; none of its fields are read here.
 */
public class SoundLightConf {
}
