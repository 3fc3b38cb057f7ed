package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.SongComment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks the song comments to show from startTime on, in the order of their time.
 */
public class CommentFilter {

    public static List<SongComment> filter(int startTime, List<SongComment> list) {
        List<SongComment> comments = new ArrayList<>();
        if (list == null) {
            return comments;
        }
        for (SongComment comment : list) {
            if (comment != null && comment.getTime() >= startTime) {
                comments.add(comment);
            }
        }
        Collections.sort(comments, (a, b) -> Integer.compare(a.getTime(), b.getTime()));
        return comments;
    }
}
