/*
 * Abstract ranking page. Its view setup gets a PlaylistViewModel and starts two loads for the
 * subclass's type: playlists with page set E and songs with page set J. Song-change and
 * item-select events are handled on the main thread, and both go to refreshSongRow. Back presses
 * are always reported as handled, and the page pops itself when the base class declines one.
 */
package com.belbevio.muse.desktop.ui.base.main.rank;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.FragmentPresenter;
import com.belbevio.muse.desktop.ItemSelectEvent;
import com.belbevio.muse.desktop.PlaylistViewModel;
import com.belbevio.muse.desktop.SongChangedEvent;
import com.belbevio.muse.desktop.ui.base.BaseEventFragment;
import com.belbevio.muse.desktop.ui.base.main.songlist.SongListAdapter;
import com.huiaichang.sdm.desktoq.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排行
 */
public abstract class RankFragment extends BaseEventFragment implements RankView {

    /**
     * Filled in by RankFragmentHelper.setPresenter; nothing in this class assigns it.
     */
    public FragmentPresenter presenter;

    public PlaylistViewModel viewModel;
    public RankAdapter adapter;
    public SongListAdapter songList;

    @Override
    protected int getTitleResId() {
        return R.string.page_rank;
    }

    @Override
    public void initView() {
        viewModel = getViewModel(PlaylistViewModel.class);
        // Both loads share getType(), so a subclass chooses its ranking category in one place.
        viewModel.loadPlaylists(getType(), AppConfig2.PageSizes.SizeSetE.size, AppConfig2.PageSizes.SizeSetE.multiplier);
        viewModel.loadSongs(getType(), AppConfig2.PageSizes.SizeSetJ.size, AppConfig2.PageSizes.SizeSetJ.multiplier);
    }

    @Override
    public boolean onBackPressed() {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SongChangedEvent event) {
        // Runs on the main thread, so refreshSongRow can update views directly, and it forwards
        // both the event's position and its song id.
        refreshSongRow(event.getPosition(), event.getSongId());
    }

    /**
     * The first argument is -1 and the song id goes in the second argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemSelectEvent event) {
        refreshSongRow(-1, event.getSongId());
    }

    /**
     * The category key for both loads in initView, supplied by each concrete page.
     */
    public abstract int getType();
}
