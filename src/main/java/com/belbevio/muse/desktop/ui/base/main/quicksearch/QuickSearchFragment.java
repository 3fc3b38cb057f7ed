/*
 * Abstract search page that, during view setup, gets a SingerListViewModel and asks it to load
 * both singers and songs for the subclass's type, each with its own page-size set from AppConfig2.
 * Song-change and item-select events from the bus arrive on the main thread and both end in
 * refreshSongRow. Every back press is reported as handled: if the base class declines it, the page
 * pops itself.
 */
package com.belbevio.muse.desktop.ui.base.main.quicksearch;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.FragmentPresenter;
import com.belbevio.muse.desktop.ItemSelectEvent;
import com.belbevio.muse.desktop.SingerListViewModel;
import com.belbevio.muse.desktop.SongChangedEvent;
import com.belbevio.muse.desktop.ui.base.BaseEventFragment;
import com.belbevio.muse.desktop.ui.base.main.singerlist.SingerListHelper;
import com.belbevio.muse.desktop.ui.base.main.songlist.SongListAdapter;
import com.huiaichang.sdm.desktoq.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class QuickSearchFragment extends BaseEventFragment implements QuickSearchView {

    /**
     * Assigned from outside through QuickSearchFragmentHelper.setPresenter; this class never sets
     * it.
     */
    public FragmentPresenter presenter;

    public SingerListViewModel viewModel;
    public SongListAdapter songList;
    public SingerListHelper singerList;

    @Override
    protected int getTitleResId() {
        return R.string.page_search;
    }

    @Override
    public void initView() {
        // The view model has to be fetched first because both load calls below go through it.
        viewModel = getViewModel(SingerListViewModel.class);
        // Singers are loaded with page set G and songs with page set L, and both use the same
        // getType() value.
        viewModel.loadSingers(getType(), AppConfig2.PageSizes.SizeSetG.size, AppConfig2.PageSizes.SizeSetG.multiplier);
        viewModel.loadSongs(getType(), AppConfig2.PageSizes.SizeSetL.size, AppConfig2.PageSizes.SizeSetL.multiplier);
    }

    @Override
    public boolean onBackPressed() {
        // This method returns true even after pop(), so the host never treats a back press on this
        // page as unhandled.
        if(!super.onBackPressed()) {
            pop();
        }
        return true;
    }

    @Override
    public void initLazy() {
    }

    @Override
    public void initData() {

    }

    /**
     * This is the category passed to both loads in initView, and each concrete subclass fixes it.
     */
    public abstract int getType();

    /**
     * Delivered on the main thread, so the row refresh can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SongChangedEvent event) {
        refreshSongRow(event.getPosition(), event.getSongId());
    }

    /**
     * Passes -1 as the first argument and the event's song id as the second, unlike
     * SongChangedEvent, which passes its position and song id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemSelectEvent event) {
        refreshSongRow(-1, event.getSongId());
    }
}
