package com.belbevio.muse.desktop;
public class MediaProvider { public interface Listener {} public interface PlaybackListener {} }
