package com.zenvitor.kzsc.house.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.widget.PLVideoView;
import com.zenvitor.kzsc.R;

import java.util.Locale;

/**
 * Bottom bar of the full-screen player: elapsed time, a seek bar, total time and a button that
 * leaves full screen. The screen drives it: updateMediaInfo once the video is ready,
 * updateProgress while it plays, refreshProgress when it ends. Dragging the bar seeks the video.
 */
public class MediaPlayerBottomWidget extends FrameLayout {

    public interface OnChangeScreenViewListener {
        void onChangeScreenView();
    }

    private final TextView currentView;
    private final TextView totalView;
    private final SeekBar seekBar;
    private PLVideoView videoView;
    private OnChangeScreenViewListener onChangeScreenViewListener;
    private boolean seeking;

    public MediaPlayerBottomWidget(Context context) {
        this(context, null);
    }

    public MediaPlayerBottomWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_media_controller, this);
        findViewById(R.id.widget_video_play).setVisibility(GONE);
        currentView = findViewById(R.id.widget_video_current);
        totalView = findViewById(R.id.widget_video_total);
        seekBar = findViewById(R.id.widget_video_seek);
        seekBar.setMax(1000);
        TextView screenView = findViewById(R.id.widget_video_screen);
        screenView.setText(R.string.widget_video_exit_full_screen);
        screenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChangeScreenViewListener != null) onChangeScreenViewListener.onChangeScreenView();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                if (videoView != null) videoView.seekTo(videoView.getDuration() * seekBar.getProgress() / 1000);
            }
        });
    }

    public void setOnChangeScreenViewListener(OnChangeScreenViewListener onChangeScreenViewListener) {
        this.onChangeScreenViewListener = onChangeScreenViewListener;
    }

    /**
     * Takes the video's length; later drags seek in this video.
     */
    public void updateMediaInfo(PLVideoView videoView) {
        this.videoView = videoView;
        totalView.setText(formatTime(videoView.getDuration()));
        showPosition(videoView.getCurrentPosition(), videoView.getDuration());
    }

    /**
     * May be called from the player's frame thread; the views are updated on the UI thread.
     */
    public void updateProgress(PLVideoView videoView) {
        final long position = videoView.getCurrentPosition();
        final long duration = videoView.getDuration();
        post(new Runnable() {
            @Override
            public void run() {
                if (!seeking) showPosition(position, duration);
            }
        });
    }

    /**
     * Back to the start, as after the video has ended.
     */
    public void refreshProgress() {
        showPosition(0, 0);
    }

    private void showPosition(long position, long duration) {
        seekBar.setProgress(duration > 0 ? (int) (position * 1000 / duration) : 0);
        currentView.setText(formatTime(position));
    }

    private static String formatTime(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
