/*
 * Static setters that write dependencies straight into package-visible fields of an
 * OttOrderListFragment, one field per method. Two of them store Provider handles rather than
 * instances. Each setter only assigns, so it has to run before the fragment reads that field, and
 * a second call replaces the earlier value.
 */
package com.belbevio.muse.desktop.ui.ott.orderlist;

import com.belbevio.muse.desktop.ConfigResponse2;
import javax.inject.Provider;
import com.belbevio.muse.desktop.SettingsStore;
import com.belbevio.muse.desktop.SongRecordCreator;
import com.belbevio.muse.desktop.SongRecordManager;
import com.belbevio.muse.desktop.SongRecordStore;

public final class OttOrderListFragmentInjector {
  public static void setNavProvider(OttOrderListFragment instance, Provider<ConfigResponse2> navProvider) {
    instance.navProvider = navProvider;
  }

  public static void setOpReporter(OttOrderListFragment instance, SettingsStore opReporter) {
    instance.opReporter = opReporter;
  }

  public static void setRecordCreator(OttOrderListFragment instance, SongRecordCreator recordCreator) {
    instance.recordCreator = recordCreator;
  }

  public static void setRecordStoreProvider(OttOrderListFragment instance, Provider<SongRecordStore> recordStoreProvider) {
    instance.recordStoreProvider = recordStoreProvider;
  }

  public static void setRecordRepository(OttOrderListFragment instance, SongRecordManager recordRepository) {
    instance.recordRepository = recordRepository;
  }
}
