package com.example.bzc.myteacher.reader.player.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.player.model.VideoParam;

import java.io.IOException;

/**
 * Video player: a SurfaceView drawn by a MediaPlayer, with play/pause, back and full-screen buttons,
 * the played time and a tip over the video. A new source starts playing once it is prepared; while
 * it plays, the listener gets onTimeUpdate about once a second.
 */
public class VideoPlayer extends BasePlayer implements SurfaceHolder.Callback {
    private SurfaceView surfaceView;
    private TextView playBtn;
    private TextView timeTv;
    private TextView tipTv;
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private boolean prepared = false;
    private boolean pause = true;
    private int total = 0;

    private Runnable timeUpdate = new Runnable() {
        @Override
        public void run() {
            int position = mediaPlayer.getCurrentPosition();
            setDuration(position);
            listener.onTimeUpdate(position);
            if (!pause) {
                postDelayed(this, 1000);
            }
        }
    };

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_video_player, this);
        surfaceView = findViewById(R.id.player_surface);
        playBtn = findViewById(R.id.player_play_tv);
        timeTv = findViewById(R.id.player_time_tv);
        tipTv = findViewById(R.id.player_tip_tv);
        surfaceView.getHolder().addCallback(this);
        playBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pause) {
                    play();
                } else {
                    pause();
                }
            }
        });
        findViewById(R.id.player_back_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackBtnClick();
                }
            }
        });
        findViewById(R.id.player_full_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.toggleFullScreen();
                }
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                total = mp.getDuration();
                if (!pause) {
                    play();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                pause = true;
                removeCallbacks(timeUpdate);
                playBtn.setText("播放");
                listener.onEnd();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                listener.onError();
                return true;
            }
        });
    }

    /**
     * Loads the video and plays it once prepared; the tip is hidden and the play button may show.
     */
    public void setParams(VideoParam param) {
        stop();
        pause = false;
        tipTv.setVisibility(GONE);
        setPlayBtnCanShow(true);
        try {
            mediaPlayer.setDataSource(param.getVideoUrl());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void swichVideo(VideoParam param) {
        setParams(param);
    }

    public void play() {
        pause = false;
        playBtn.setText("暂停");
        tipTv.setVisibility(GONE);
        if (prepared) {
            mediaPlayer.start();
            removeCallbacks(timeUpdate);
            postDelayed(timeUpdate, 1000);
            listener.onPlay(mediaPlayer.getCurrentPosition());
        }
    }

    public void pause() {
        pause = true;
        playBtn.setText("播放");
        removeCallbacks(timeUpdate);
        if (prepared) {
            mediaPlayer.pause();
            listener.onPause(mediaPlayer.getCurrentPosition());
        }
    }

    public boolean isPause() {
        return pause;
    }

    public void stop() {
        pause = true;
        prepared = false;
        removeCallbacks(timeUpdate);
        mediaPlayer.reset();
    }

    public void setPlayBtnCanShow(boolean canShow) {
        playBtn.setVisibility(canShow ? VISIBLE : GONE);
    }

    public void showTimeTip() {
        tipTv.setVisibility(VISIBLE);
    }

    /**
     * Shows ms as the played time, e.g. "05:00 / 12:30".
     */
    public void setDuration(int ms) {
        timeTv.setText(time(ms) + " / " + time(total));
    }

    private String time(int ms) {
        return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    public void setSurfaceViewSize(int w, int h) {
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(w, h));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mediaPlayer.setDisplay(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(timeUpdate);
        mediaPlayer.release();
    }
}
