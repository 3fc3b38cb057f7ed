/*
 * Shows recommended songs in a dialog and orders all of them on one press. show creates the page
 * and keeps the caller's list. getViewModel supplies the view model once the view exists, and
 * initView sets up the list and the focused order button. initData points the adapter at the view
 * model's songs, then fills them with the given list or loadRecommendations. A press records the
 * click, calls scheduleOrder and closes the dialog.
 */
package com.belbevio.muse.desktop.ui.ott.recommend;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.SongRecommendViewModel;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.belbevio.muse.desktop.ui.ott.setting.pubplay.SongAdapter;
import com.huiaichang.sdm.desktoq.R;

import java.util.List;

/**
 * 猜你想唱: the recommended songs, the ones given or else the song server's, and a button that
 * orders them all (SongRecommendViewModel.scheduleOrder).
 */
public class OttSongRecommendFragment extends BaseDialogFragment {

    private SongRecommendViewModel viewModel;
    private SongAdapter songAdapter;
    /**
     * Set only by show and kept on the instance, not in the arguments, so a page the system
     * recreates starts with it null and loads recommendations.
     */
    private List<Song> givenSongs;

    public static void show(FragmentManager manager, List<Song> songs) {
        OttSongRecommendFragment page = new OttSongRecommendFragment();
        page.givenSongs = songs;
        page.show(manager, OttSongRecommendFragment.class.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.ott_dialog_fragment_song_recommend;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = getViewModel(SongRecommendViewModel.class);
    }

    @Override
    public void initView() {
        RecyclerView songList = (RecyclerView) findViewById(R.id.song_list);
        songList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; its songs arrive through setSongs from the view model's live
        // data.
        songList.setAdapter(songAdapter = new SongAdapter(null));
        View orderButton = findViewById(R.id.button_confirm);
        orderButton.setOnClickListener(this::onOrderClick);
        orderButton.requestFocus();
    }

    @Override
    public void initData() {
        viewModel.getSongsLiveData().observe(this, songAdapter::setSongs);
        // A null list and an empty list both fall through to the server's recommendations.
        if (givenSongs != null && !givenSongs.isEmpty()) {
            viewModel.setSongs(givenSongs);
        } else {
            viewModel.loadRecommendations();
        }
    }

    private void onOrderClick(View view) {
        viewModel.trackClick("click_button", "order_song");
        viewModel.scheduleOrder();
        // dismiss runs as soon as scheduleOrder returns.
        dismiss();
    }
}
