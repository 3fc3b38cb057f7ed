/* Stand-in for the box's system API (TS system service): the output rectangle of the screen. */
package com.pelmezo.ktv.tssystemapi.disp;

/**
 * The edges of the picture on the output, in pixels. All four 0 is the service's default (the
 * whole output). DisplayApi hands out copies: a changed copy takes effect only when it is set.
 */
public class DisplayBounds {
    private int left;
    private int top;
    private int right;
    private int bottom;

    public DisplayBounds() {
    }

    public DisplayBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        return "DisplayBounds[" + left + ", " + top + ", " + right + ", " + bottom + "]";
    }
}
