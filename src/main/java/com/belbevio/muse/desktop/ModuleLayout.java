package com.belbevio.muse.desktop;

/**
 * Where a home template module sits on the home page grid, in grid cells.
 */
public class ModuleLayout implements java.io.Serializable {
    private int x;
    private int y;
    private int width;
    private int height;

    public ModuleLayout() {
    }

    public ModuleLayout(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
