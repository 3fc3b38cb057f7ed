/*
 * Writes the three dependencies of an ActivateViewModel into its fields, with one static method
 * per field, so a factory can fill a model after constructing it. Each method runs a loop whose
 * switch key is the state string's hash mixed with a fixed XOR mask. A matched case either assigns
 * the field, swaps in a new state string, or returns. The fields are written directly, so they
 * must be visible to this class from the same package.
 */
package com.belbevio.muse.desktop;

public final class ActivateViewModelInjector {
  public static void injectActivateApi(ActivateViewModel instance, MuseHttpService activateApi) {
    // Each step is picked by the hash of the current state string.
    String state = "\u06ec\u06e6\u06ec\u06e4\u06ec\u06d7\u06e0\u06dc\u06e5\u06d8\u06e4\u06dc\u06dc\u06e5\u06d7\u06e5\u06d8\u06d6\u06d6\u06df\u06d6\u06e6\u06e1\u06d8\u06d6\u06df\u06e2\u06e2\u06eb\u06d8\u06e7\u06d7\u06e0\u06e8\u06db\u06dc\u06d9\u06eb\u06e6\u06ec\u06d6\u06e2\u06e5\u06e7\u06d8";
    while (true) {
      // The four XOR constants fold into one fixed mask, so a given state string yields the same
      // key every time and selects at most one case label; nothing outside the local state affects
      // which case runs.
      switch (state.hashCode() ^ 0x103 ^ 0x100 ^ 0xdb ^ 0x80297040) {
        case -2136243552:
          return;
        case -1530960005:
          state = "\u06e5\u06eb\u06d8\u06d8\u06e7\u06d9\u06e2\u06e6\u06ec\u06e1\u06d6\u06d9\u06e1\u06df\u06e0\u06d8\u06d8\u06e7\u06d8\u06e5\u06eb\u06eb\u06e8\u06d8\u06e6\u06e6\u06d6\u06d8\u06e6\u06d7\u06ec\u06df\u06e7\u06d6\u06da\u06d7\u06db\u06e5\u06da";
          continue;
        case -557444286:
          state = "\u06dc\u06db\u06e2\u06e0\u06da\u06e8\u06e7\u06d9\u06d6\u06d8\u06eb\u06dc\u06da\u06df\u06e4\u06e1\u06e8\u06e2\u06e5\u06d8\u06df\u06e1\u06e6\u06d8\u06d6\u06ec\u06e5\u06e5\u06dc\u06dc\u06d6\u06eb\u06e8\u06d8\u06e8\u06e6\u06df\u06e2\u06d6\u06e4\u06d6\u06e2\u06d6\u06d8\u06d8\u06e2\u06d6\u06e8\u06e7\u06e6\u06d8\u06da\u06eb";
          continue;
        case 1480711056:
          // This assignment is the write the method exists for: it replaces any earlier value and
          // stores whatever reference was passed, null included.
          instance.activateApi = activateApi;
          state = "\u06e0\u06e1\u06e1\u06d8\u06d8\u06dc\u06d8\u06da\u06d8\u06e8\u06df\u06db\u06d8\u06d8\u06dc\u06e0\u06d7\u06d8\u06e4\u06e0\u06e7\u06e6\u06e7\u06da\u06ec\u06d7\u06e6\u06e6\u06d6\u06d6\u06df\u06e5\u06e4\u06d9\u06d8\u06d8\u06df\u06e8\u06e7\u06d8\u06e7\u06eb\u06e7\u06ec\u06d6\u06e8";
          continue;
        // An unmatched key leaves the state unchanged and re-enters the switch, so progress relies
        // on every assigned state string hashing to one of the listed labels.
        default:
          continue;
      }
    }
  }

  public static void injectDeviceInfo(ActivateViewModel instance, DeviceRepository deviceInfo) {
    // Each step is picked by the hash of the current state string.
    String state = "\u06e0\u06d6\u06e1\u06d7\u06df\u06e8\u06ec\u06ec\u06eb\u06da\u06db\u06eb\u06d8\u06d9\u06d6\u06e1\u06e1\u06eb\u06dc\u06e8\u06ec\u06e1\u06da\u06d7\u06e1\u06d7\u06e7\u06e8\u06df\u06dc\u06d8";
    while (true) {
      // Same scheme as injectActivateApi, with its own mask and labels; the deviceInfo assignment
      // is the only statement here with an effect beyond the local state.
      switch (state.hashCode() ^ 0x86 ^ 0x2ac ^ 0x1f2 ^ 0x5f920ef) {
        case -502570951:
          return;
        case 361183650:
          state = "\u06e5\u06d8\u06df\u06e0\u06db\u06e5\u06d8\u06df\u06e2\u06d6\u06d8\u06d7\u06e1\u06ec\u06e6\u06e7\u06d7\u06d6\u06da\u06e6\u06e4\u06d8\u06df\u06e7\u06dc\u06dc\u06d9\u06da\u06d9\u06ec\u06e6";
          continue;
        case 566023824:
          instance.deviceInfo = deviceInfo;
          state = "\u06e4\u06e6\u06ec\u06e2\u06e4\u06e5\u06d8\u06d7\u06e5\u06dc\u06ec\u06d9\u06e7\u06dc\u06e6\u06e6\u06e0\u06e7\u06d8\u06d7\u06db\u06e1\u06d6\u06d6\u06e6\u06e6\u06dc\u06d8\u06eb\u06e4\u06e0";
          continue;
        case 973374571:
          state = "\u06e5\u06e2\u06dc\u06d8\u06d9\u06e2\u06e5\u06d8\u06e5\u06da\u06d8\u06d8\u06d9\u06d8\u06d7\u06db\u06df\u06dc\u06d8\u06e1\u06d7\u06e5\u06d8\u06e6\u06e0\u06e6\u06d8\u06ec\u06e1\u06d9\u06e7\u06ec\u06df\u06d8\u06d7\u06df\u06e5\u06db\u06d8\u06ec\u06e5\u06d8\u06ec\u06d9\u06d6\u06e6\u06d7\u06da\u06e6\u06d8\u06e4\u06df\u06e6";
          continue;
        default:
          continue;
      }
    }
  }

  public static void injectRequestSigner(ActivateViewModel instance, JsonParser requestSigner) {
    // Each step is picked by the hash of the current state string.
    String state = "\u06df\u06eb\u06e0\u06d9\u06dc\u06d8\u06d8\u06e5\u06dc\u06dc\u06d6\u06e0\u06eb\u06e5\u06e4\u06e8\u06da\u06e1\u06e4\u06e5\u06e0\u06df\u06d8\u06da\u06e6\u06d8\u06d8\u06db\u06d9\u06d9\u06d9\u06e0\u06eb\u06e6\u06e6\u06d8\u06da\u06d8\u06e8\u06d7\u06dc\u06e4\u06eb\u06e5\u06d8\u06d7\u06da\u06d8\u06d8\u06dc\u06ec\u06e0\u06e1\u06e7\u06e2\u06e2\u06e2\u06e1\u06d8";
    while (true) {
      // Here too only the requestSigner assignment touches the model; the other labels just
      // advance the state string or end the loop.
      switch (state.hashCode() ^ 0x189 ^ 0x236 ^ 0x1e1 ^ 0xaa55e7a6) {
        case 7453868:
          state = "\u06ec\u06e8\u06e7\u06e4\u06e6\u06e1\u06db\u06df\u06d7\u06db\u06e0\u06e8\u06d8\u06d7\u06e4\u06e5\u06e7\u06d6\u06d9\u06e8\u06eb\u06e5\u06d8\u06db\u06e4\u06dc\u06e0\u06e5\u06e7\u06da\u06e4\u06e8";
          continue;
        case 8339679:
          state = "\u06ec\u06d9\u06e0\u06e5\u06df\u06e4\u06e7\u06e1\u06e6\u06d9\u06d8\u06e6\u06d8\u06e5\u06ec\u06d8\u06d8\u06ec\u06dc\u06d8\u06e0\u06e5\u06da\u06d7\u06d6\u06d8\u06e1\u06dc\u06e6\u06eb\u06e0\u06d8\u06d7\u06da\u06d7\u06e5\u06d7\u06e0\u06db\u06e4\u06d8\u06d8\u06d9\u06e1\u06e6\u06d8";
          continue;
        case 623389035:
          instance.requestSigner = requestSigner;
          state = "\u06d6\u06d7\u06db\u06d6\u06e8\u06d8\u06d8\u06e4\u06df\u06e5\u06d8\u06d7\u06e0\u06e1\u06e2\u06d7\u06e7\u06e8\u06df\u06e8\u06da\u06df\u06e6\u06d8\u06e5\u06ec\u06d8\u06e7\u06e8\u06e5\u06e1\u06da";
          continue;
        case 665244472:
          return;
        default:
          continue;
      }
    }
  }
}
