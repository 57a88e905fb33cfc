package com.example.bzc.myteacher.reader.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the course player: holds the listener that receives its callbacks.
 */
public abstract class BasePlayer extends FrameLayout {
    protected VideoListener listener;

    public BasePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoListener(VideoListener listener) {
        this.listener = listener;
    }

    public interface VideoListener {
        void onPlay(int duration);

        void onPause(int duration);

        /**
         * Called about once a second while playing, with the position in milliseconds.
         */
        void onTimeUpdate(int duration);

        void onEnd();

        void onError();

        void onBackBtnClick();

        void toggleFullScreen();
    }
}
