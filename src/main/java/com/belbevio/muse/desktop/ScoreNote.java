/*
 * Holds one segment: begin, end and limit values, a delta derived from them and a selection flag.
 */
package com.belbevio.muse.desktop;

public class ScoreNote {
    private int begin;
    private int end;
    private int delta;
    private int limit;
    private boolean selected = false;

    /**
     * Leaves every value at 0.
     */
    public ScoreNote() {
    }

    /**
     * delta = limit - end, e.g. end 40 and limit 55 give 15.
     */
    public ScoreNote(int begin, int end, int limit) {
        this.begin = begin;
        this.end = end;
        this.limit = limit;
        this.delta = limit - end;
    }

    public int getBegin() {
        return begin;
    }

    public void setBegin(int begin) {
        this.begin = begin;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getDelta() {
        return delta;
    }

    public void setDelta(int delta) {
        this.delta = delta;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Call this after setEnd or setLimit, because neither setter updates delta.
     */
    public void recomputeDelta() {
        this.delta = limit - end;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
