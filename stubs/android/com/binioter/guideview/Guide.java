package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for GuideView's Guide (the real library is not served by any registry here). show()
 * lays a full-screen overlay on the activity's decor view that dims everything but the target's
 * bounds, with each component's view placed by the target. A tap anywhere removes it.
 */
public class Guide {
    private final GuideBuilder builder;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] target = new int[2];
        int[] origin = new int[2];
        builder.targetView.getLocationInWindow(target);
        decor.getLocationInWindow(origin);
        RectF rect = new RectF(target[0] - origin[0], target[1] - origin[1],
                target[0] - origin[0] + builder.targetView.getWidth(),
                target[1] - origin[1] + builder.targetView.getHeight());

        final MaskView mask = new MaskView(activity, rect);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Every component is centred on the target and getFitPosition is never read here,
            // unlike GuideView, which aligns the component to the start, centre or end as that
            // value says.
            params.leftMargin = (int) rect.centerX() - view.getMeasuredWidth() / 2 + component.getXOffset();
            params.topMargin = top(component, rect, view.getMeasuredHeight()) + component.getYOffset();
            mask.addView(view, params);
        }
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(mask);
                if (builder.listener != null) builder.listener.onDismiss();
            }
        });
        decor.addView(mask, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) builder.listener.onShown();
    }

    /** Above the target for anchor 2, below it otherwise. */
    private static int top(Component c, RectF rect, int height) {
        // Any anchor other than 2 goes below the target here, whereas GuideView also places
        // components left of, right of or over the target.
        return c.getAnchor() == 2 ? (int) rect.top - height : (int) rect.bottom;
    }

    /** Draws the dimming with a rounded hole over the target. */
    private class MaskView extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF hole;

        MaskView(Context context, RectF hole) {
            super(context);
            this.hole = hole;
            paint.setColor(Color.argb(builder.alpha, 0, 0, 0));
            path.setFillType(Path.FillType.EVEN_ODD);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRoundRect(hole, builder.corner, builder.corner, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
    }
}
