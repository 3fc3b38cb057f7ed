package com.belbevio.keyboard.ui.handwrite;

import com.belbevio.muse.desktop.StrokeListener;

/**
 * A view the user writes on (DrawingBoardView, PaintBoardView): it reports finished strokes to
 * its StrokeListener and can be cleared.
 */
public interface StrokeBoard {

    void setOnDrawingListener(StrokeListener listener);

    void clear();

    boolean hasStrokes();
}
