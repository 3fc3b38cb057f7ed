package com.belbevio.muse.desktop.common.bean.media;

/**
 * Stands for "nothing to play", for example when the public-play queue is empty. It has no id, no
 * name and no kind.
 */
public class EmptyMedia extends Media {
}
