package com.belbevio.muse.desktop;

import java.util.List;

/**
 * Told by a handwriting board when drawing starts and when the strokes are finished. The strokes
 * are flat x,y pairs, -1,0 after each stroke and -1,-1 at the end.
 */
public interface StrokeListener {

    void onStrokesFinished(List<Integer> strokes);

    void onDrawingStarted();
}
