package com.belbevio.muse.desktop;
public class AudioEqManager { public interface Callback {} }
