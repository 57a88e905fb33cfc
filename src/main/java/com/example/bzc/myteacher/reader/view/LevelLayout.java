package com.example.bzc.myteacher.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.util.DensityUtil;

/**
 * The rank ladder. Items are added with ids 1..N (item i has id i+1); setRankPosition and
 * setReadWord put a mark with the user's read words beside the item of the user's rank, on the
 * side away from the edge the item keeps to.
 */
public class LevelLayout extends RelativeLayout {
    private int rankPosition;

    public LevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRankPosition(int rankPosition) {
        this.rankPosition = rankPosition;
    }

    public void setReadWord(double readWord) {
        TextView mark = new TextView(getContext());
        mark.setText("我在这里\n已读" + readWord + "万字");
        mark.setTextColor(getResources().getColor(R.color.white));
        mark.setBackgroundColor(getResources().getColor(R.color.green_tv));
        int padding = DensityUtil.dip2px(getContext(), 6);
        mark.setPadding(padding, padding, padding, padding);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Even items keep to the left edge, so the mark goes to their right, and the other way round.
        params.addRule(rankPosition % 2 == 0 ? RIGHT_OF : LEFT_OF, rankPosition + 1);
        params.addRule(ALIGN_TOP, rankPosition + 1);
        params.leftMargin = params.rightMargin = DensityUtil.dip2px(getContext(), 20);
        params.topMargin = DensityUtil.dip2px(getContext(), 35);
        addView(mark, params);
    }
}
