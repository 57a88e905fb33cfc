package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for GuideView's Component (the real library is not served by any registry here): a view
 * shown beside the highlighted target. The anchor says on which side of the target it sits (2 above,
 * 4 below), centred along it (the only fit position the app passes); the offsets (pixels) shift it.
 */
public interface Component {
    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
