/*
 * Callback that receives the key list carried by the response for a playlist search's first page.
 */
package com.belbevio.muse.desktop;

import java.util.List;

public interface RemainKeysListener {
  void onRemainKeys(List<String> keys);
}
