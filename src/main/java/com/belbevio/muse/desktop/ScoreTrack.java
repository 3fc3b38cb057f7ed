/*
 * Holds a tagged list of ScoreNote segments together with a source, and derives summary values
 * from them. computeRange must run after the list changes; otherwise getMaxValue, getMinValue and
 * getRange keep earlier or zero values. getFirst and getLast return a fresh empty note for an
 * empty list, so the first and last values then read as 0.
 */
package com.belbevio.muse.desktop;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScoreTrack {

    /**
     * 评分标记
     */
    private String tag;

    /**
     * 曲线来源
     */
    private TrackSource source;

    /**
     * 取值段列表
     */
    private List<ScoreNote> items = new CopyOnWriteArrayList<>();

    /**
     * 最大值
     */
    private int maxValue;

    /**
     * 最小值
     */
    private int minValue;

    /**
     * 总取值范围
     */
    private int valueRange;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSourceName() {
        if (source == null) {
            return "";
        }
        return source.getName();
    }

    public void setSource(TrackSource source) {
        this.source = source;
    }

    public List<ScoreNote> getItems() {
        return items;
    }

    /**
     * An empty list yields a new zero note rather than null.
     */
    public ScoreNote getFirst() {
        if (items.size() == 0) {
            return new ScoreNote();
        }
        return items.get(0);
    }

    /**
     * Walks the iterator to the final element. Any exception during the walk falls back to a new
     * empty note.
     */
    public ScoreNote getLast() {
        ScoreNote end = new ScoreNote();
        try {
            Iterator<ScoreNote> it = items.iterator();
            while (it.hasNext()) {
                end = it.next();
            }
        } catch (Exception e) {
            end = new ScoreNote();
        }
        return end;
    }

    /**
     * 删除取值段
     */
    public void removeItem(ScoreNote item) {
        // ScoreNote does not override equals, so only that same object instance is removed.
        if (items == null) {
            return;
        }
        if (items.size() == 0) {
            return;
        }
        items.remove(item);
    }

    /**
     * 添加取值段
     */
    public void addItem(ScoreNote item) {
        items.add(item);
    }

    public void setItems(List<ScoreNote> items) {
        this.items = items;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getFirstValue() {
        return getFirst().getEnd();
    }

    public int getLastValue() {
        return getLast().getLimit();
    }

    public int getRange() {
        return valueRange;
    }

    /**
     * 计算取值范围等信息
     */
    public void computeRange() {
        // Max and min are taken from each note's begin, seeded by the first note. An empty list
        // leaves both at their previous values.
        boolean first = true;
        for (ScoreNote item : items) {
            if (first) {
                first = false;
                maxValue = item.getBegin();
                minValue = item.getBegin();
            } else {
                maxValue = Math.max(item.getBegin(), maxValue);
                minValue = Math.min(item.getBegin(), minValue);
            }
        }
        // The range spans from the first note's end to the last note's limit, not max minus min,
        // e.g. first end 10 and last limit 70 give 60.
        valueRange = getLastValue() - getFirstValue();
    }

    public boolean matchesTag(String testTag) {
        // A null or empty own tag never matches, not even an empty testTag.
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        return tag.equals(testTag);
    }

    public boolean isEmpty() {
        return items == null || items.size() == 0;
    }
}
