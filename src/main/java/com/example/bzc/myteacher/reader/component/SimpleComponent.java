package com.example.bzc.myteacher.reader.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.binioter.guideview.Component;

/**
 * A guide overlay's hint: the image set with setImageRes, placed by the highlighted view at the
 * anchor side and fit position given, shifted by the offsets (pixels).
 */
public class SimpleComponent implements Component {
    private int anchor;
    private int fitPosition;
    private int xOffset;
    private int yOffset;
    private int imageRes;

    @Override
    public View getView(LayoutInflater inflater) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setImageResource(imageRes);
        return imageView;
    }

    @Override
    public int getAnchor() {
        return anchor;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    @Override
    public int getFitPosition() {
        return fitPosition;
    }

    public void setFitPosition(int fitPosition) {
        this.fitPosition = fitPosition;
    }

    @Override
    public int getXOffset() {
        return xOffset;
    }

    public void setxOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    @Override
    public int getYOffset() {
        return yOffset;
    }

    public void setyOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }
}
