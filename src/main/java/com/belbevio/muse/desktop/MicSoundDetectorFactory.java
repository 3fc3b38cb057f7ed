/*
 * Dagger factory handing out a fresh MicSoundDetector on each get call; the detector needs no
 * dependencies, so one static factory instance is shared.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;

public final class MicSoundDetectorFactory implements Factory {

  private static final MicSoundDetectorFactory INSTANCE = new MicSoundDetectorFactory();

  @Override
  public Object get() {
    return createDetector();
  }
  
  public MicSoundDetector createDetector() {
    return newDetector();
  }

  public static MicSoundDetector newDetector() {
    MicSoundDetector instance = new MicSoundDetector();
    return instance;
  }

  public static MicSoundDetectorFactory getInstance(){
      return INSTANCE;
    }
}
