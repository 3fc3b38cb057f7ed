/*
 * Base for playlist screens that differ only in getPlaylistType. initView reads an optional
 * "playlist_drama" flag from the arguments, obtains a PlaylistViewModel2 and asks it to load that
 * type with the SizeSetC page size and multiplier. On a back press the parent gets the first
 * chance; if it declines, the fragment pops itself. True is always returned so the event is
 * consumed.
 */
package com.belbevio.muse.desktop.ui.base.main.playlist;

import android.os.Bundle;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.FragmentPresenter;
import com.belbevio.muse.desktop.PlaylistViewModel2;
import com.belbevio.muse.desktop.ui.base.BaseEventFragment;
import com.huiaichang.sdm.desktoq.R;

@SuppressWarnings("EmptyMethod")
public abstract class PlayListFragment extends BaseEventFragment {

    /**
     * Public fields: component is assigned by PlayListFragmentInjector, and adapter is left for
     * subclasses or callers to set.
     */
    public PlaylistViewModel2 viewModel;
    public PlayListAdapter adapter;
    public FragmentPresenter component;

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // Evaluates to false when there are no arguments, when the key is missing, or when its
        // value is false.
        boolean isDrama = bundle != null && bundle.containsKey("playlist_drama") && bundle.getBoolean("playlist_drama");
        viewModel = getViewModel(PlaylistViewModel2.class);
        viewModel.loadPlaylists(getPlaylistType(), AppConfig2.PageSizes.SizeSetC.size, AppConfig2.PageSizes.SizeSetC.multiplier, isDrama);
    }

    @Override
    public void initLazy() {

    }

    @Override
    protected int getTitleResId() {
        return R.string.page_playlist;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onBackPressed() {
        if (!super.onBackPressed()) {
            pop();
        }
        return true;
    }

    public abstract int getPlaylistType();

}
