package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GuideView's GuideBuilder (the real library is not served by any registry here):
 * collects the target view, the dimming, the corner radius, the components and the listener for
 * one Guide.
 */
public class GuideBuilder {
    View targetView;
    int alpha = 150;
    int corner;
    List<Component> components = new ArrayList<>();
    OnVisibilityChangedListener listener;

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    /** 0 (clear) to 255 (black). */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Corner radius of the cleared target area, in pixels. */
    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
