package com.belbevio.muse.desktop;

import androidx.lifecycle.MutableLiveData;

import com.belbevio.muse.desktop.feature.template.bean.TemplateBean;

import java.util.List;

/**
 * The channels (home templates) the box can switch between; observers get each new list.
 */
public class ChannelData extends MutableLiveData<List<TemplateBean>> {
}
