/*
 * Implements the player library's IMediaController as a bar inside the layout: the player hands
 * itself over through setMediaPlayer, and show and hide toggle the bar while starting or stopping
 * two posted runnables, one that hides after SHOW_TIME and one that refreshes progress every
 * REFRESH_TIME while showing. User input goes back to the player through MediaPlayerControl calls,
 * with the seek bar working in thousandths of the duration.
 */
package com.zenvitor.kzsc.house.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;
import com.zenvitor.kzsc.R;

import java.util.Locale;

/**
 * Control bar of the goods video: play/pause, elapsed time, a seek bar, total time and a
 * full-screen button. A tap on the video (or on the controller) shows the bar, which hides itself
 * after a few seconds without use; a second tap hides it at once.
 */
public class MediaController extends FrameLayout implements IMediaController {

    public interface OnFullScreenClickListener {
        /**
         * Called on a tap of the full-screen button; switching screens is left to the listener.
         */
        void oFullScreen();
    }

    /**
     * Milliseconds without use before the bar hides; each show restarts the count.
     */
    private static final int SHOW_TIME = 3000;
    private static final int REFRESH_TIME = 500;

    /**
     * The first child of the inflated layout; only it is hidden, so the controller itself keeps
     * receiving taps that bring it back.
     */
    private final View bar;
    private final TextView playView;
    private final TextView currentView;
    private final TextView totalView;
    private final SeekBar seekBar;
    private MediaPlayerControl player;
    private OnFullScreenClickListener fullScreenListener;
    private boolean showing;
    /**
     * True while the thumb is dragged, so updateProgress does not pull the thumb back to the
     * playing position.
     */
    private boolean seeking;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // Reposts only while showing; hide removes any pending run.
            if (showing) postDelayed(this, REFRESH_TIME);
        }
    };

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_media_controller, this);
        bar = getChildAt(0);
        playView = findViewById(R.id.widget_video_play);
        currentView = findViewById(R.id.widget_video_current);
        totalView = findViewById(R.id.widget_video_total);
        seekBar = findViewById(R.id.widget_video_seek);
        // Progress is in thousandths of the duration.
        seekBar.setMax(1000);
        playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) return;
                if (player.isPlaying()) player.pause();
                else player.start();
                updatePlayView();
                // Restarts the hide countdown after play or pause.
                show();
            }
        });
        findViewById(R.id.widget_video_screen).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreenListener != null) fullScreenListener.oFullScreen();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    // Previews the target time, e.g. duration 120000 ms at progress 250 shows
                    // "00:30".
                    currentView.setText(formatTime(player.getDuration() * progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
                // Auto-hide is cancelled for the drag; onStopTrackingTouch reschedules it through
                // show.
                removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                // Seeks to the same fraction of the duration the thumb marks.
                if (player != null) player.seekTo(player.getDuration() * seekBar.getProgress() / 1000);
                show();
            }
        });
        // The bar starts hidden until the first show.
        bar.setVisibility(GONE);
    }

    public void setFullScreenListener(OnFullScreenClickListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        // Brings the play label in line with the new player's state.
        updatePlayView();
    }

    @Override
    public void show() {
        showing = true;
        bar.setVisibility(VISIBLE);
        updatePlayView();
        // Removing before posting keeps a single progress loop running; the first refresh comes at
        // once.
        removeCallbacks(progressRunnable);
        post(progressRunnable);
        // Restarts the hide countdown from zero.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, SHOW_TIME);
    }

    @Override
    public void hide() {
        showing = false;
        bar.setVisibility(GONE);
        // Stops both loops so nothing runs while hidden.
        removeCallbacks(progressRunnable);
        removeCallbacks(hideRunnable);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only play and seek follow; the full-screen button keeps its state.
        playView.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }

    /**
     * The bar lives in the layout, so it does not follow an anchor.
     */
    @Override
    public void setAnchorView(View view) {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Toggles on the lift; returning true for every action is what lets this view receive the
        // lift after the down.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (showing) hide();
            else show();
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops pending runnables so neither fires after the view leaves the window.
        removeCallbacks(progressRunnable);
        removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
    }

    private void updatePlayView() {
        // The label names the action a tap will take: pause while playing, play otherwise.
        playView.setText(player != null && player.isPlaying() ? R.string.widget_video_pause : R.string.widget_video_play);
    }

    private void updateProgress() {
        if (player == null || seeking) return;
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        // E.g. position 30000 of 120000 ms gives 250; a zero or unknown duration gives 0 and
        // avoids dividing by zero.
        seekBar.setProgress(duration > 0 ? (int) (position * 1000 / duration) : 0);
        currentView.setText(formatTime(position));
        totalView.setText(formatTime(duration));
    }

    private static String formatTime(long millis) {
        // Negative times show as zero, and minutes do not roll into hours: 3725000 ms gives
        // "62:05".
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
