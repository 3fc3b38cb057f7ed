package com.belbevio.muse.desktop;
public class Repository {}
