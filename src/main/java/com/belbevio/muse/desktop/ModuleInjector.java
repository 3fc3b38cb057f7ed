/*
 * Stores values into four fields of a Repository instance: context, api, deviceRepository and
 * jsonParser. Each field has its own static method that takes the target and the value. Every
 * method runs the same kind of loop. It keeps a string state and switches on that string's
 * hashCode XORed with fixed constants. Each case either replaces the state, stores the value or
 * returns, and the default branch continues without changing the state. The methods share nothing
 * except the Repository passed in, and each writes only its own field.
 */
package com.belbevio.muse.desktop;

import android.app.Application;

/**
 * Holds only static methods and no fields, so the methods can be called in any order without
 * affecting one another.
 */
public final class ModuleInjector {
  // Each injector walks an encoded state string until the hash selects the return case.
  public static void injectApplication(Repository instance, Application application) {
    String state = "\u06da\u06e2\u06ec\u06ec\u06e2\u06e7\u06e5\u06db\u06d9\u06e4\u06e5\u06d6\u06d6\u06e6\u06e1\u06df\u06da\u06eb\u06dc\u06e7\u06d7\u06e1\u06df\u06dc\u06ec\u06d6\u06eb\u06ec\u06e1\u06d8\u06df\u06e2\u06d7\u06d9\u06ec\u06d6\u06e8\u06d8\u06e1\u06d8\u06d8\u06e7";

    while (true) {
      // The case key is the state's String.hashCode XORed with four constants, so a given state
      // string always selects the same branch on every pass.
      switch (state.hashCode() ^ 0x27f ^ 0x352 ^ 0x2cf ^ 0xf7fc96fb) {
        case -1609048296:
          state = "\u06dc\u06e4\u06e5\u06d8\u06d7\u06db\u06e4\u06d7\u06e2\u06ec\u06d7\u06e5\u06db\u06dc\u06e5\u06e2\u06e4\u06ec\u06d7\u06e7\u06e1\u06dc\u06db\u06dc\u06e1\u06d8\u06ec\u06e5\u06d9\u06ec\u06e5\u06e6\u06d6\u06e1\u06e2\u06e5\u06e1\u06e7\u06e1\u06e1\u06d8\u06da\u06e6\u06e8\u06eb\u06e4\u06e6\u06e7\u06db\u06e8\u06d8\u06e0\u06e2\u06e8\u06d8\u06e5\u06d8\u06e6\u06d8";
          continue;
        case -26132787:
          return;
        case 1197595145:
          // This is the method's only side effect; the other cases only change state or exit.
          instance.context = application;
          state = "\u06d6\u06d6\u06ec\u06ec\u06d6\u06e5\u06d8\u06da\u06df\u06e6\u06d8\u06d9\u06d9\u06e1\u06d7\u06d6\u06e7\u06d8\u06d9\u06db\u06d7\u06da\u06db\u06e1\u06d8\u06e0\u06d7\u06d8\u06d9\u06e0\u06e4\u06d8\u06d7\u06e7\u06d7\u06d6\u06ec\u06eb\u06e2\u06e8";
          continue;
        case 1581699086:
          state = "\u06e4\u06e1\u06da\u06da\u06da\u06e6\u06e2\u06df\u06dc\u06db\u06ec\u06ec\u06e5\u06d9\u06eb\u06db\u06d6\u06e7\u06da\u06d6\u06e2\u06e4\u06d6\u06e0\u06e0\u06d7\u06d9\u06d8\u06d7\u06e0\u06eb\u06d7\u06e2\u06d6\u06d8\u06d8";
          continue;
        default:
          // An unmatched key leaves state as it is and runs the same switch again.
          continue;
      }
    }
  }

  /**
   * Same loop shape as injectApplication with its own constants; instance.api is written only when
   * the loop reaches the storing case.
   */
  public static void injectHttpService(Repository instance, MuseHttpService api) {
    String state = "\u06dc\u06d6\u06e8\u06d8\u06e1\u06db\u06e8\u06d8\u06d7\u06d6\u06db\u06da\u06d7\u06df\u06df\u06ec\u06e5\u06e4\u06d7\u06e7\u06d8\u06d6\u06d6\u06e2\u06e6\u06da\u06e1\u06eb\u06ec\u06eb\u06e4\u06e1\u06d8\u06da\u06e2\u06d9\u06e1\u06d8\u06d8\u06da\u06ec\u06e8\u06d9\u06e6\u06ec\u06db\u06db\u06d8\u06ec\u06d9\u06d8\u06d8\u06df\u06e7\u06e5\u06d8\u06da\u06df\u06e0";

    while (true) {
      switch (state.hashCode() ^ 0x8a ^ 0x2c0 ^ 0xbe ^ 0x443f412f) {
        case -991050007:
          state = "\u06dc\u06d7\u06e0\u06d7\u06e6\u06d8\u06d8\u06dc\u06e0\u06d7\u06e7\u06e5\u06d8\u06e4\u06e5\u06ec\u06e1\u06e2\u06e4\u06da\u06eb\u06ec\u06da\u06e8\u06e0\u06e8\u06eb\u06d8\u06d8\u06ec\u06eb\u06df";
          continue;
        case -450829208:
          state = "\u06e4\u06e1\u06e0\u06da\u06e6\u06d9\u06d8\u06eb\u06dc\u06d9\u06df\u06e6\u06d8\u06e5\u06d9\u06d8\u06e1\u06eb\u06da\u06e0\u06e6\u06d9\u06e2\u06e8\u06e6\u06d8\u06d6\u06e8\u06e4\u06db\u06eb\u06e7\u06dc\u06d6\u06d9\u06d6\u06d8";
          continue;
        case 929842379:
          return;
        case 1663761007:
          // The only write to the Repository in this method.
          instance.api = api;
          state = "\u06e0\u06e5\u06dc\u06d8\u06d9\u06e7\u06e6\u06d6\u06da\u06d6\u06e2\u06e5\u06e2\u06da\u06d9\u06e5\u06ec\u06e8\u06e1\u06e4\u06d8\u06eb\u06e5\u06df\u06e1\u06eb\u06d7\u06e7\u06d7\u06df\u06d8\u06d8";
          continue;
        default:
          continue;
      }
    }
  }

  /**
   * Same loop shape, writing instance.deviceRepository from its own storing case.
   */
  public static void injectDeviceRepository(Repository instance, DeviceRepository deviceRepository) {
    String state = "\u06e7\u06ec\u06e8\u06dc\u06e4\u06e5\u06e7\u06d6\u06db\u06e2\u06d7\u06dc\u06e1\u06df\u06e5\u06e0\u06ec\u06e1\u06e6\u06d8\u06e6\u06e2\u06e8\u06df\u06e8\u06e8\u06e2\u06d8\u06e5\u06d8\u06e8\u06df\u06d9\u06dc\u06db";

    while (true) {
      switch (state.hashCode() ^ 0x37 ^ 0x316 ^ 0x51 ^ 0x51d31a6) {
        case -1203519873:
          state = "\u06df\u06e8\u06dc\u06e5\u06e1\u06e1\u06d7\u06d6\u06e4\u06ec\u06ec\u06e8\u06d8\u06d9\u06e8\u06dc\u06e8\u06da\u06da\u06dc\u06e8\u06e4\u06eb\u06e7\u06e5\u06d8\u06db\u06e2\u06dc\u06e2\u06e7\u06e7\u06eb\u06dc\u06d8\u06df\u06db\u06da\u06e6\u06db\u06e6\u06da\u06ec\u06e8\u06d8";
          continue;
        case -1061740356:
          return;
        case -529659706:
          state = "\u06df\u06eb\u06e5\u06d8\u06e4\u06d8\u06d9\u06e8\u06db\u06e1\u06d8\u06e4\u06ec\u06da\u06e4\u06e4\u06d8\u06d8\u06e1\u06d9\u06dc\u06e2\u06eb\u06e6\u06d8\u06e8\u06d8\u06e6\u06e2\u06df\u06eb\u06d8\u06eb\u06d7\u06e6\u06da\u06e4\u06d8\u06d8\u06e1\u06dc\u06eb\u06db\u06e7\u06e4";
          continue;
        case 1410011824:
          // Store happens once per visit to this case, after which the state moves on to a new
          // string.
          instance.deviceRepository = deviceRepository;
          state = "\u06eb\u06dc\u06d6\u06e5\u06e8\u06d6\u06e7\u06d7\u06e5\u06d8\u06d7\u06e7\u06ec\u06d7\u06e8\u06dc\u06d8\u06d7\u06df\u06eb\u06da\u06e4\u06d8\u06d9\u06db\u06ec\u06eb\u06df\u06e2\u06d9\u06d9\u06d7\u06dc\u06df\u06e5\u06eb\u06d9\u06da\u06e6\u06e6\u06d8\u06d6\u06eb\u06eb\u06ec\u06e5\u06e4\u06da\u06df\u06e4\u06d6\u06da\u06d6\u06e4\u06d8\u06e4";
          continue;
        default:
          continue;
      }
    }
  }

  /**
   * Same loop shape, writing instance.jsonParser; the return case is the only way out of the loop.
   */
  public static void injectJsonParser(Repository instance, JsonParser jsonParser) {
    String state = "\u06eb\u06e8\u06d9\u06db\u06eb\u06db\u06dc\u06db\u06d9\u06db\u06d8\u06ec\u06e8\u06da\u06e6\u06e6\u06e6\u06e1\u06e1\u06e7\u06e5\u06d8\u06d6\u06d6\u06e0\u06d7\u06df\u06e4\u06e1\u06ec\u06d6\u06d8\u06e1\u06d9\u06ec\u06e1\u06ec\u06d8\u06d8\u06ec\u06d7\u06e7\u06e5\u06d9\u06d8";

    while (true) {
      switch (state.hashCode() ^ 0x1b6 ^ 0xa6 ^ 0x2f8 ^ 0xf6d6e69d) {
        case -1473894012:
          return;
        case -654639583:
          state = "\u06e6\u06e1\u06e8\u06df\u06e7\u06e4\u06d6\u06dc\u06df\u06dc\u06e1\u06d6\u06dc\u06da\u06d7\u06d6\u06d7\u06e1\u06d8\u06e2\u06e8\u06d6\u06e5\u06e1\u06d8\u06e4\u06d7\u06d8\u06e7\u06ec\u06e8\u06e5\u06d6\u06e6\u06e1\u06e4\u06e0\u06e0\u06e8\u06e8\u06db\u06d8\u06d8\u06d8";
          continue;
        case 1707822550:
          // The only write in this method; the other non-default cases only move state or return.
          instance.jsonParser = jsonParser;
          state = "\u06e8\u06d8\u06eb\u06d9\u06e2\u06d8\u06e4\u06df\u06e2\u06e1\u06d8\u06d8\u06eb\u06e1\u06e4\u06e4\u06d6\u06e7\u06d8\u06e8\u06da\u06df\u06df\u06e4\u06d6\u06d8\u06eb\u06eb\u06eb\u06d6\u06da\u06d9\u06eb\u06da\u06db\u06d8\u06e8\u06ec\u06da\u06e4\u06dc\u06d8\u06dc\u06dc";
          continue;
        case 2112999540:
          state = "\u06d6\u06e2\u06e1\u06d8\u06db\u06e1\u06d8\u06d6\u06e8\u06e7\u06d8\u06dc\u06e8\u06dc\u06d7\u06e7\u06e7\u06d8\u06df\u06dc\u06e2\u06e0\u06ec\u06e8\u06e1\u06ec\u06db\u06d7\u06d7\u06dc\u06db\u06d6\u06d8\u06e8\u06d9\u06e1\u06d8\u06dc\u06e7\u06e5\u06d8\u06e4\u06d8\u06df\u06e5\u06e2\u06d6\u06d8\u06df\u06d7\u06d6\u06d8\u06d7\u06df\u06dc\u06d9\u06df\u06e2\u06df\u06d7";
          continue;
        default:
          continue;
      }
    }
  }
}
