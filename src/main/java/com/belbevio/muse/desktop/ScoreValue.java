/*
 * Holds an immutable count and total pair; hasCount is true only for a positive count.
 */
package com.belbevio.muse.desktop;

public class ScoreValue {
    private int count;
    private int total;

    public ScoreValue(int count, int total) {
        this.count = count;
        this.total = total;
    }

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }

    public boolean hasCount() {
        return count > 0;
    }
}
