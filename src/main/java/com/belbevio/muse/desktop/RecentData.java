package com.belbevio.muse.desktop;

import androidx.lifecycle.MutableLiveData;

import com.belbevio.muse.desktop.common.bean.media.Media;

import java.util.List;

/**
 * The songs sung lately on this box, as the main page shows them; observers get each new list.
 */
public class RecentData extends MutableLiveData<List<Media>> {
}
