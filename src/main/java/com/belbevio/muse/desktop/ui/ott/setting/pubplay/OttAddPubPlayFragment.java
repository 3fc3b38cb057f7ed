/*
 * Runs a search-and-add dialog for the custom public-play list. initView builds an InputDialog and
 * shows it at once, and a submitted query goes to viewModel.search. Each song list the view
 * model's songs LiveData emits is drawn by showSongs, which hides the confirm button again.
 * Picking a song stores it as the view model's current song and reveals confirm. Confirm sends
 * addCustomPlay off the main thread and, on a response, reloads the custom list, closes this
 * dialog and starts downloadCurrentSong. viewModel is set in onViewCreated and read by initView
 * and every handler.
 */
package com.belbevio.muse.desktop.ui.ott.setting.pubplay;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.FragmentLauncher;
import com.belbevio.muse.desktop.FragmentPresenter;
import com.belbevio.muse.desktop.InputDialog;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.KeyboardUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.belbevio.muse.desktop.PlayerViewModel;
import com.belbevio.muse.desktop.ToastUtils;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.huiaichang.sdm.desktoq.R;

import java.util.List;

public class OttAddPubPlayFragment extends BaseDialogFragment {
    PlayerViewModel viewModel;
    FragmentPresenter repository;

    private View confirmButton;
    private SongAdapter songAdapter;
    private View emptyView;
    private InputDialog searchBar;
    /**
     * The last query that was searched; a query equal to it is not sent again.
     */
    private String lastQuery = "";
    private EditText searchEdit;
    private View cancelButton;

    public static void launch(FragmentManager manager) {
        FragmentLauncher.show(manager, OttAddPubPlayFragment.class);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = getViewModel(PlayerViewModel.class);
        setCancelable(true);
    }

    @Override
    public void initView() {
        emptyView = findViewById(R.id.text_empty);

        searchEdit = (EditText) findViewById(R.id.edittext_search);
        // TYPE_NULL keeps the soft keyboard from opening on this field. Text only arrives through
        // the search InputDialog, which a tap on the field reopens.
        searchEdit.setInputType(InputType.TYPE_NULL);

        searchEdit.setOnClickListener(this::onSearchClick);

        // Must run before updateSearchTitle below and before any search click, since it creates
        // searchBar.
        setupKeyListener();

        cancelButton = findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(this::onCancelClick);
        cancelButton.requestFocus();

        confirmButton = findViewById(R.id.button_confirm);
        // Confirm is wired to onBackgroundClick, which does the actual add.
        confirmButton.setOnClickListener(this::onBackgroundClick);

        RecyclerView songList = (RecyclerView) findViewById(R.id.song_list);
        songList.setLayoutManager(new LinearLayoutManager(getContext()));
        songList.setHasFixedSize(true);
        songList.setItemAnimator(null);
        // Row clicks call addSong with the tapped Song.
        songList.setAdapter(songAdapter = new SongAdapter(this::addSong));

        viewModel.getSongs().observe(this, this::showSongs);

        // Opens the search dialog right away with lastQuery prefilled, so a query is entered
        // before any list shows.
        updateSearchTitle();
    }

    private void onSearchClick(View view) {
        updateSearchTitle();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Refused with a hint when isInCustomPlays() is true. Otherwise addCustomPlay runs on the IO
     * scheduler. Each response reloads the custom list, closes the dialog, then calls downloadCurrentSong.
     * On error nothing happens and the dialog stays open.
     */
    private void onBackgroundClick(View v) {
        if (viewModel.isInCustomPlays()) {
            ToastUtils.show(getContext(),
                    R.string.pub_play_song_repeat_hint);
            return;
        }

        viewModel.addCustomPlay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        onSaved(response);
                    }

                    public void onSaved(BaseResponse result) {
                        viewModel.loadCustomPlays();
                        OttAddPubPlayFragment.this.dismiss();

                        viewModel.downloadCurrentSong();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Highlights the row by song id, shows confirm and moves focus onto it, then hides any soft
     * keyboard tied to searchEdit.
     */
    private void addSong(Song song) {
        viewModel.setCurrentSong(song);
        songAdapter.updateSelection(song.id);

        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.requestFocus();
        KeyboardUtils.hideSoftInput(getContext(), searchEdit);
    }

    /**
     * A new list clears the previous pick by hiding confirm. An empty list, such as a search with
     * no hits, shows the empty text.
     */
    private void showSongs(List<Song> songs) {
        emptyView.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
        confirmButton.setVisibility(View.GONE);
        songAdapter.setSongs(songs);
    }

    /**
     * The search InputDialog is not cancelable; it is closed in onQueryChanged once a query is
     * submitted.
     */
    private void setupKeyListener() {
        searchBar = new InputDialog(getActivity());
        searchBar.setCancelable(false);
        searchBar.setSearchMode(true);
        searchBar.setPasswordMode(false);
        searchBar.setHint(getString(R.string.pub_play_custom_search_hint));
        searchBar.setOnInputListener(this::onQueryChanged);
    }

    /**
     * The dialog is closed and focus returned to cancel even when the query is unchanged; only the
     * search is skipped then, so submitting "abc" twice searches once. TextUtils.equals also
     * treats two nulls as equal.
     */
    private void onQueryChanged(String query) {
        searchBar.dismiss();
        cancelButton.requestFocus();

        if (TextUtils.equals(query, lastQuery)) return;
        searchEdit.setText(query);
        lastQuery = query;

        viewModel.search(lastQuery);
    }

    private void updateSearchTitle() {
        // Reopens the search dialog with the add title and the last query as its starting text.
        searchBar.show(getString(R.string.pub_play_custom_add_title), lastQuery);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ott_dialog_fragment_add_pub_play;
    }
}
