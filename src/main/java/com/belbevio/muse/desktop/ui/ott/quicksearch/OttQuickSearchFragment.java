package com.belbevio.muse.desktop.ui.ott.quicksearch;

import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.ComponentProvider;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.InputListener;
import com.belbevio.muse.desktop.PagedData;
import com.belbevio.muse.desktop.SearchKeyHelper;
import com.belbevio.muse.desktop.SongOrderEvent;
import com.belbevio.muse.desktop.common.bean.Singer;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.keyboard.ui.base.kb.RecyclerKeyboard;
import com.belbevio.muse.desktop.ui.base.main.ListParams;
import com.belbevio.muse.desktop.ui.base.main.quicksearch.QuickSearchFragment;
import com.belbevio.muse.desktop.ui.base.main.singerlist.SingerListHelper;
import com.belbevio.muse.desktop.ui.base.main.songlist.SongListAdapter;
import com.huiaichang.sdm.desktoq.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The OTT quick search page: the singers found on the left, the songs on the right. A singer
 * opens that singer's songs; a song is ordered (its menu orders and plays it). The tradition
 * page changes only the sizes, margins and layouts.
 */
public class OttQuickSearchFragment extends QuickSearchFragment {
    /** The page's panels: one singer panel and no extra gap unless a subclass says otherwise. */
    protected ListParams layoutInfo = new ListParams();
    protected RecyclerView singerRecyclerView;
    protected RecyclerView songRecyclerView;
    /** The letter keyboard and the field it types the initials into (in the page's layout). */
    protected RecyclerKeyboard keyboard;
    protected EditText searchInput;
    private List<String> singerLetters;
    private List<String> songLetters;

    @Override
    protected int getLayoutId() {
        return getLayoutRes();
    }

    protected int getLayoutRes() {
        return R.layout.ott_quick_search_fragment;
    }

    public int getLeftPanelWidth() {
        return DensityUtils.dp2px(context, 110f);
    }

    public int getHeaderHeight() {
        return DensityUtils.dp2px(context, 100f);
    }

    public int getItemSpacing() {
        return 2 * DensityUtils.dp2px(context, 3f) + DensityUtils.dp2px(context, 54f);
    }

    public int getContentWidth() {
        return DensityUtils.dp2px(context, 88f) - 2 * DensityUtils.dp2px(context, 4f);
    }

    /** Left, top, right and bottom margins of the lists. */
    protected int[] getMargins() {
        return AppConfig2.isMobile()
                ? new int[]{0, getHeaderHeight() + getLeftPanelWidth() * layoutInfo.getPanelCount() + getItemSpacing() * layoutInfo.getSpacingCount(), DensityUtils.dp2px(context, 20f), 0}
                : new int[]{0, getHeaderHeight(), DensityUtils.dp2px(context, 30f), DensityUtils.dp2px(context, 105f)};
    }

    public int getSingerItemLayout() {
        return R.layout.ott_singer_list_item_view;
    }

    public int getSongItemLayout() {
        return R.layout.ott_song_list_item_view;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
        buildLists((ViewGroup) getView());
        singerList = new SingerListHelper(context, getSingerItemLayout(), getContentWidth(), this::onSingerClick);
        singerRecyclerView.setAdapter(singerList);
        songList = new SongListAdapter(context, getSongItemLayout(), ComponentProvider.get(), new SongListAdapter.SongItemListener() {
            @Override
            public void onItemClick(int index, Song song, View view) {
                order(song, false);
            }

            @Override
            public void onSongPlay(Song song, View view) {
                order(song, false);
            }

            @Override
            public void onSongMenu(Song song, View view) {
                order(song, true);
            }
        });
        songRecyclerView.setAdapter(songList);
        viewModel.getSingers().observe(this, this::onSingersLoaded);
        viewModel.getSongs().observe(this, this::onSongsLoaded);
        initKeyboard((ViewGroup) getView());
    }

    /**
     * The keyboard types into the search field; each change searches the singers and the songs by
     * those initials (an empty field: everything), and the keys of the letters that may follow
     * are shown selected.
     */
    private void initKeyboard(ViewGroup root) {
        if (root == null) {
            return;
        }
        keyboard = root.findViewById(R.id.keyboard_abc);
        searchInput = root.findViewById(R.id.edit_input);
        if (keyboard == null || searchInput == null) {
            return;
        }
        keyboard.setInputListener(new InputListener() {
            @Override
            public void onChanged(int type, String text) {
                onInitialsChanged(text);
            }

            @Override
            public void onChanged(int wordLimit) {
            }
        });
        keyboard.bindEditText(searchInput, 0);
        viewModel.getSingerLetters().observe(this, letters -> {
            singerLetters = letters;
            showLetters();
        });
        viewModel.getSongLetters().observe(this, letters -> {
            songLetters = letters;
            showLetters();
        });
    }

    private void onInitialsChanged(String initials) {
        singerLetters = null;
        songLetters = null;
        // initials are keyword type 1; no name length
        viewModel.ensureSingerPage(initials, SearchKeyHelper.buildKey(1, initials), 0);
        showLetters();
    }

    private void showLetters() {
        if (keyboard == null) {
            return;
        }
        if (searchInput.length() == 0) {
            keyboard.resetCandidates();
            return;
        }
        Set<String> letters = new TreeSet<>();
        if (singerLetters != null) {
            letters.addAll(singerLetters);
        }
        if (songLetters != null) {
            letters.addAll(songLetters);
        }
        keyboard.applyCandidates(new java.util.ArrayList<>(letters));
    }

    /**
     * The layouts carry no lists of their own: the two lists are added to the page's root, side
     * by side, inside getMargins.
     */
    private void buildLists(ViewGroup root) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        singerRecyclerView = new RecyclerView(context);
        singerRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        singerRecyclerView.setItemAnimator(null);
        songRecyclerView = new RecyclerView(context);
        songRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        songRecyclerView.setItemAnimator(null);
        row.addView(singerRecyclerView, new LinearLayout.LayoutParams(getLeftPanelWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        row.addView(songRecyclerView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        int[] margins = getMargins();
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(margins[0], margins[1], margins[2], margins[3]);
        if (root != null) {
            root.addView(row, params);
        }
    }

    private void onSingersLoaded(PagedData<Singer> singers) {
        singerList.submitList(singers == null ? null : singers.getPagedList());
    }

    private void onSongsLoaded(PagedData<Song> songs) {
        songList.submitList(songs == null ? null : songs.getPagedList());
    }

    private void onSingerClick(Singer singer) {
        fragmentWatcher.openSinger(this, singer.getId(), singer.getName());
    }

    private void order(Song song, boolean autoPlay) {
        if (song == null) {
            return;
        }
        EventBus.getDefault().post(new SongOrderEvent.Builder().setSong(song).setAutoPlay(autoPlay).build());
    }

    /**
     * Shows the song's row again after the song changed: at its position, or where a song with
     * that id is found when the position is -1.
     */
    @Override
    public void refreshSongRow(int position, String songId) {
        if (songList == null) {
            return;
        }
        List<Song> songs = songList.getCurrentList();
        if (songs == null) {
            return;
        }
        if (position >= 0 && position < songs.size()) {
            songList.refreshSong(position, songs.get(position));
            return;
        }
        for (int i = 0; i < songs.size(); i++) {
            Song song = songs.get(i);
            if (song != null && songId != null && songId.equals(song.getMediaId())) {
                songList.refreshSong(i, song);
                return;
            }
        }
    }
}
