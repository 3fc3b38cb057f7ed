/*
 * Searches run through songRepository on an io thread and deliver their results on the main
 * thread. There show fills songs, resets page and calls showPage, which sends one page to the
 * listener and restarts the timeout. prevPage, nextPage and selectItem act on the page and songs
 * fields. closePage, a pick or the timeout empties songs and fires onClose. An empty songs list
 * means no list is open, which is what nextPage, prevPage, closePage and onTimeout test.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.SongSearchParams;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.Song;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The song list of the voice assistant: finds songs (by name and singer, by search filters, the
 * sung or the ordered ones), shows them a page at a time, lets the user turn pages and pick one by
 * its number on the page, and closes by itself when no choice comes. What happens is told to the
 * AiSongListener.
 */
public class AiSongHelper {
    /**
     * Both the page slicing and the 1-based numbers in the spoken list text depend on this size.
     */
    private static final int PAGE_SIZE = 5;
    /** The most songs fetched for one list. */
    private static final int MAX_SONGS = 50;
    /**
     * Restarted on every page shown, so a list closes 30 seconds after it opens or after its last
     * page turn.
     */
    private static final long TIMEOUT_MS = 30_000;

    private final SongRepository songRepository;
    private final SongRecordStore songRecordStore;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can cancel the timeout that was posted.
     */
    private final Runnable timeout = this::onTimeout;

    private AiSongListener songListener;
    private List<Song> songs = new ArrayList<>();
    private int page;
    /** The list is the ordered songs: a pick moves the song to the top. */
    private boolean orderedList;
    /**
     * The search in flight, disposed when a new search starts or the list closes, so a late result
     * cannot reopen a list.
     */
    private Disposable searching;

    public AiSongHelper(SongRepository songRepository, SongRecordStore songRecordStore) {
        this.songRepository = songRepository;
        this.songRecordStore = songRecordStore;
    }

    /**
     * How a song is named when spoken: "singer的《song》", "《song》" without a singer, the singer
     * alone without a song.
     */
    public static String formatSongName(Context context, String singer, String song) {
        // For example, singer A and song B give "A的《B》"; a null singer with no song gives an empty
        // string.
        if (TextUtils.isEmpty(song)) {
            return singer == null ? "" : singer;
        }
        String name = "《" + song + "》";
        return TextUtils.isEmpty(singer) ? name : singer + "的" + name;
    }

    public void setSongListener(AiSongListener songListener) {
        this.songListener = songListener;
    }

    /** Finds the song by name (and singer); one exact match is chosen at once, else listed. */
    public void searchSong(String singer, String song) {
        SongSearchParams params = new SongSearchParams();
        params.search_type = 0;
        // With no song name, the singer becomes the search keyword.
        params.setKeyword(TextUtils.isEmpty(song) ? singer : song);
        params.setKeywordType(0);
        search(params, found -> {
            List<Song> matches = new ArrayList<>();
            for (Song s : found) {
                // Matching is exact, and an empty song or singer matches anything. Example: three
                // songs found, two with that name and singer, lists those two; none matching lists
                // all three.
                boolean nameMatches = TextUtils.isEmpty(song) || TextUtils.equals(s.name, song);
                boolean singerMatches = TextUtils.isEmpty(singer) || TextUtils.equals(s.getSingerName(), singer);
                if (nameMatches && singerMatches) {
                    matches.add(s);
                }
            }
            if (matches.size() == 1) {
                choose(matches.get(0));
            } else {
                // When nothing matched, the whole result is listed; an empty result leads to
                // onEmptySong with the spoken song name.
                show(matches.isEmpty() ? found : matches, false, formatSongName(null, singer, song));
            }
        });
    }

    public void openSearch(SongSearchParams params) {
        search(params, found -> show(found, false, params.getKeyword()));
    }

    public void openSang() {
        // The sang and ordered lists come from the record store rather than a search, and pass an
        // empty wanted name.
        show(songsOf(songRecordStore.getSangMedias()), false, "");
    }

    public void openOrdered() {
        show(songsOf(songRecordStore.getOrderedMedias()), true, "");
    }

    public void prevPage() {
        if (songs.isEmpty() || page == 0) {
            return;
        }
        page--;
        // left is true for a backward turn and false for every other page shown.
        showPage(true);
    }

    public void nextPage() {
        // With 12 songs, pages 0 to 2 exist; on page 2, (2+1)*5 = 15 >= 12, so nothing happens.
        if (songs.isEmpty() || (page + 1) * PAGE_SIZE >= songs.size()) {
            return;
        }
        page++;
        showPage(false);
    }

    /** Picks the song numbered index (from 1) on the page shown. */
    public void selectItem(int index) {
        // Page 1, index 3 gives position 1*5+3-1 = 7. The index tests run before the list is read,
        // so a negative position is never used.
        int position = page * PAGE_SIZE + index - 1;
        if (index < 1 || index > PAGE_SIZE || position >= songs.size()) {
            Logger2.w("AiSongHelper selectItem %s out of the page", index);
            return;
        }
        Song song = songs.get(position);
        // Captured before closePage, which resets orderedList to false.
        boolean top = orderedList;
        // The list closes, with onClose, before the pick is reported.
        closePage();
        if (songListener == null) {
            return;
        }
        if (top) {
            songListener.onTopSong(song);
        } else {
            choose(song);
        }
    }

    public void closePage() {
        // Cancels the pending timeout and any search in flight, so neither can act on the closed
        // list.
        handler.removeCallbacks(timeout);
        if (searching != null) {
            searching.dispose();
            searching = null;
        }
        // onClose fires only when a list was showing, so repeated calls report it once.
        boolean wasOpen = !songs.isEmpty();
        songs = new ArrayList<>();
        page = 0;
        orderedList = false;
        if (wasOpen && songListener != null) {
            songListener.onClose();
        }
    }

    private interface Found {
        void onFound(List<Song> songs);
    }

    private void search(SongSearchParams params, Found found) {
        if (searching != null) {
            searching.dispose();
        }
        // Fetches page 1 with up to MAX_SONGS songs. A null list or an error becomes an empty
        // list, so unless the search is disposed the callback runs and an empty result is
        // reported.
        searching = songRepository.searchSongs(params, 1, MAX_SONGS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> found.onFound(response.getList() == null ? new ArrayList<>() : response.getList()),
                        error -> {
                            Logger2.e("AiSongHelper search failed: %s", error.getMessage());
                            found.onFound(new ArrayList<>());
                        });
    }

    private void choose(Song song) {
        if (songListener == null) {
            return;
        }
        if (song.isInCloud()) {
            songListener.onDownloadSong(song);
        } else {
            songListener.onAddSong(song);
        }
    }

    private static List<Song> songsOf(List<Media> medias) {
        List<Song> list = new ArrayList<>();
        if (medias != null) {
            for (Media media : medias) {
                // Medias that are not Song are dropped, and a null list gives an empty one.
                if (media instanceof Song) {
                    list.add((Song) media);
                }
            }
        }
        return list;
    }

    private void show(List<Song> found, boolean ordered, String wanted) {
        handler.removeCallbacks(timeout);
        // An empty result clears songs without onClose and starts no timeout.
        if (found.isEmpty()) {
            songs = new ArrayList<>();
            if (songListener != null) {
                songListener.onEmptySong(wanted);
            }
            return;
        }
        // Copied, so later changes to the caller's list do not affect paging.
        songs = new ArrayList<>(found);
        orderedList = ordered;
        page = 0;
        showPage(false);
    }

    private void showPage(boolean left) {
        handler.removeCallbacks(timeout);
        // Posted even without a listener, so the list still times out.
        handler.postDelayed(timeout, TIMEOUT_MS);
        int from = page * PAGE_SIZE;
        // Page 2 of 12 songs gives from 10 and to 12: two items.
        int to = Math.min(songs.size(), from + PAGE_SIZE);
        // A copy, since subList is a view of songs, which closePage replaces.
        List<Song> items = new ArrayList<>(songs.subList(from, to));
        if (songListener == null) {
            return;
        }
        // The page number is 1-based, and total counts songs, not pages.
        songListener.onUpdate(items, page + 1, songs.size(), left);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            Song song = items.get(i);
            if (i > 0) {
                text.append('\n');
            }
            // Numbers restart at 1 on each page, matching the index selectItem expects; a line
            // reads like "1. A的《B》".
            text.append(i + 1).append(". ").append(formatSongName(null, song.getSingerName(), song.name));
        }
        songListener.onShow(text.toString());
    }

    private void onTimeout() {
        if (songs.isEmpty()) {
            return;
        }
        if (songListener != null) {
            // The listener hears onTimeout first, then onClose through closePage.
            songListener.onTimeout();
        }
        closePage();
    }
}
