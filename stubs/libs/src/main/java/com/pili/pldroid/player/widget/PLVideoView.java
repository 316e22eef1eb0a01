// Stand-in for PLDroidPlayer's PLVideoView (com.pili.pldroid.player.widget), written from the app's calls: a
// player view that hands playback on to Android's own VideoView/MediaPlayer. Android gives no decoded frames,
// so the frame listeners get the play position (data null, size 0) every 200 ms while it plays.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PlayerState;

import java.util.HashMap;

public class PLVideoView extends FrameLayout implements IMediaController.MediaPlayerControl {

    /** Fills the view with the picture, keeping its proportions and clipping what overflows. */
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;

    private static final long FRAME_INTERVAL_MS = 200;
    private static final int RECONNECT_DELAY_MS = 1000;

    private final VideoView video;
    private MediaPlayer player;
    private PlayerState state = PlayerState.IDLE;
    private AVOptions options = new AVOptions();
    private int aspectRatio;
    private boolean looping;
    private boolean playRequested;
    private boolean reconnected;
    private String path;
    private int pendingSeek;
    private long openedAt;
    private long lastPosition;
    private int videoWidth;
    private int videoHeight;
    private View bufferingIndicator;
    private View coverView;
    private IMediaController controller;
    private PLOnPreparedListener onPrepared;
    private PLOnCompletionListener onCompletion;
    private PLOnInfoListener onInfo;
    private PLOnErrorListener onError;
    private PLOnVideoFrameListener onVideoFrame;
    private PLOnAudioFrameListener onAudioFrame;

    private final Runnable frameTick = new Runnable() {
        @Override
        public void run() {
            if (!playRequested) return;
            if (video.isPlaying()) {
                lastPosition = video.getCurrentPosition();
                if (onVideoFrame != null && options.getInteger(AVOptions.KEY_VIDEO_DATA_CALLBACK, 0) == 1) {
                    onVideoFrame.onVideoFrameAvailable(null, 0, videoWidth, videoHeight, 0, lastPosition);
                }
                if (onAudioFrame != null) onAudioFrame.onAudioFrameAvailable(null, 0, 0, 0, 0, lastPosition);
            }
            postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player = mp;
                mp.setLooping(looping);
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        videoWidth = width;
                        videoHeight = height;
                        requestLayout();
                    }
                });
                requestLayout();
                state = playRequested ? PlayerState.PLAYING : PlayerState.PREPARED;
                show(bufferingIndicator, false);
                if (controller != null) controller.setEnabled(true);
                if (pendingSeek > 0) video.seekTo(pendingSeek);
                if (onPrepared != null) onPrepared.onPrepared((int) (SystemClock.elapsedRealtime() - openedAt));
            }
        });
        video.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) show(bufferingIndicator, true);
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) show(bufferingIndicator, false);
                if (what == PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START) show(coverView, false);
                if (onInfo != null) onInfo.onInfo(what, extra, null);
                return true;
            }
        });
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = PlayerState.COMPLETED;
                playRequested = false;
                if (controller != null) controller.show();
                if (onCompletion != null) onCompletion.onCompletion();
            }
        });
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                int code = extra == MediaPlayer.MEDIA_ERROR_IO || extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT
                        ? PLOnErrorListener.ERROR_CODE_IO_ERROR
                        : state == PlayerState.PREPARING ? PLOnErrorListener.ERROR_CODE_OPEN_FAILED : what;
                state = PlayerState.ERROR;
                player = null;
                show(bufferingIndicator, false);
                boolean handled = onError != null && onError.onError(code, null);
                if (!handled && code == PLOnErrorListener.ERROR_CODE_IO_ERROR && !reconnected && path != null) {
                    reconnected = true;
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            open((int) lastPosition);
                        }
                    }, RECONNECT_DELAY_MS);
                } else {
                    playRequested = false;
                }
                return true; // VideoView shows its own error dialog otherwise
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only ASPECT_RATIO_PAVED_PARENT changes the picture size here; any other value keeps
        // VideoView's own measurement, which fits the picture inside the view with its
        // proportions, while the library also has original-size, 16:9 and 4:3 modes.
        if (aspectRatio == ASPECT_RATIO_PAVED_PARENT && videoWidth > 0 && videoHeight > 0) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            if ((long) videoWidth * height > (long) width * videoHeight) {
                width = (int) ((long) height * videoWidth / videoHeight);
            } else {
                height = (int) ((long) width * videoHeight / videoWidth);
            }
            video.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playRequested) postDelayed(frameTick, FRAME_INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frameTick);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (controller == null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (controller.isShowing()) controller.hide();
            else controller.show();
        }
        return true;
    }

    public void setDisplayAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setAVOptions(AVOptions options) {
        this.options = options == null ? new AVOptions() : options;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) player.setLooping(looping);
    }

    /** A null or empty path opens nothing. */
    public void setVideoPath(String path) {
        if (path == null || path.isEmpty()) return;
        this.path = path;
        reconnected = false;
        open(options.getInteger("start-position", 0));
    }

    private void open(int seekTo) {
        pendingSeek = seekTo;
        state = PlayerState.PREPARING;
        openedAt = SystemClock.elapsedRealtime();
        show(bufferingIndicator, true);
        if (controller != null) controller.setEnabled(false);
        video.setVideoPath(path);
        if (playRequested) video.start();
    }

    @Override
    public void start() {
        playRequested = true;
        removeCallbacks(frameTick);
        postDelayed(frameTick, FRAME_INTERVAL_MS);
        video.start();
        if (state == PlayerState.PREPARED || state == PlayerState.PAUSED || state == PlayerState.COMPLETED) {
            state = PlayerState.PLAYING;
            show(coverView, false);
        }
    }

    @Override
    public void pause() {
        playRequested = false;
        video.pause();
        if (state == PlayerState.PLAYING) state = PlayerState.PAUSED;
    }

    @Override
    public void seekTo(long position) {
        video.seekTo((int) position);
    }

    public void stopPlayback() {
        playRequested = false;
        video.stopPlayback();
        player = null;
        state = PlayerState.IDLE;
    }

    @Override
    public boolean isPlaying() {
        return video.isPlaying();
    }

    @Override
    public long getDuration() {
        return video.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return video.getCurrentPosition();
    }

    public PlayerState getPlayerState() {
        return state;
    }

    /** The server's response to the last request: none is seen through Android's player. */
    public String getResponseInfo() {
        return null;
    }

    /** What is known of the source: its picture size and duration once it is prepared. */
    public HashMap<String, String> getMetadata() {
        HashMap<String, String> metadata = new HashMap<>();
        if (player != null) {
            metadata.put("width", String.valueOf(videoWidth));
            metadata.put("height", String.valueOf(videoHeight));
            metadata.put("duration", String.valueOf(getDuration()));
        }
        return metadata;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
        show(view, state == PlayerState.PREPARING);
    }

    /** Shown until the picture starts. */
    public void setCoverView(View view) {
        coverView = view;
    }

    public void setMediaController(IMediaController controller) {
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
            controller.setEnabled(player != null);
        }
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfo = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        onError = listener;
    }

    public void setOnVideoFrameListener(PLOnVideoFrameListener listener) {
        onVideoFrame = listener;
    }

    public void setOnAudioFrameListener(PLOnAudioFrameListener listener) {
        onAudioFrame = listener;
    }

    private static void show(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? VISIBLE : GONE);
    }
}
