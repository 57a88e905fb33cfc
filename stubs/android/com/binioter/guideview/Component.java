package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for GuideView's Component (the real library is not served by any registry here): a view
 * shown beside the highlighted target. The anchor says on which side of the target it sits, the
 * fit position how it lines up along that side, and the offsets (pixels) shift it further.
 */
public interface Component {
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    int FIT_START = 32;
    int FIT_END = 48;
    int FIT_CENTER = 16;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
