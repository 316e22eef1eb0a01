/*
 * Plays a video full screen from a start position given by the caller, and returns the last seen
 * frame timestamp as a result when the user leaves. open starts it for a result from a
 * GoodsInfoFragment. onPreInit reads the url and position, and initView configures the player and
 * sets the path 500 ms later. The first prepared callback starts playback and seeks once, and
 * every video frame callback updates videoTs, which onBackPressed returns under "key_content". A
 * tap on the video shows the controls, which hide again after three seconds unless playback has
 * completed.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseActivity;
import com.zenvitor.kzsc.house.fragment.views.GoodsInfoFragment;
import com.zenvitor.kzsc.house.utils.L;
import com.zenvitor.kzsc.house.view.MediaPlayerBottomWidget;
import com.zenvitor.kzsc.house.widget.timeselector.Utils.TextUtil;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.widget.PLVideoView;

public class FullPlayVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = FullPlayVideoActivity.class.getSimpleName();
    /**
     * Callers match onActivityResult against this code to pick up the returned position.
     */
    public static final int REQUEST_PLAY = 4;

    private PLVideoView plVideoView;
    /**
     * Stays true until the first prepare, so the seek and the media info update happen only once.
     */
    private boolean isFirst = true;
    /**
     * Decides whether viewControl shows the pause button or the play button.
     */
    private boolean isPlaying;
    /**
     * Set on completion. It stops viewControl from scheduling the auto-hide, so the controls stay
     * up after the end.
     */
    private boolean isComplete;

    private View mPauseView, mPlayView, mLoadingView, mBackView;
    private MediaPlayerBottomWidget mediaPlayerWidget;
    private String videoUrl;
    //视频进度时间戳
    private long videoTs;


    /**
     * The result is delivered to the fragment, not the activity; the activity only serves as the
     * Intent context. The extras "key_url" and "key_content" are the ones onPreInit reads.
     */
    public static void open(Activity activity, GoodsInfoFragment fragment, String videoUrl, long videoTs) {
        Intent intent = new Intent(activity, FullPlayVideoActivity.class);
        intent.putExtra("key_url", videoUrl);
        intent.putExtra("key_content", videoTs);
        fragment.startActivityForResult(intent, REQUEST_PLAY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        videoUrl = getIntent().getStringExtra("key_url");
        // Defaults to 0 when the extra is absent.
        videoTs = getIntent().getLongExtra("key_content", 0L);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fullplayvideo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        plVideoView = findViewById(R.id.videoView);
        mPlayView = findViewById(R.id.mPlayView);
        mPauseView = findViewById(R.id.mPauseView);
        mediaPlayerWidget = findViewById(R.id.mediaPlayerWidget);
        mLoadingView = findViewById(R.id.mLoadingView);
        mBackView = findViewById(R.id.mIvBack);

        mPlayView.setOnClickListener(this);
        mPauseView.setOnClickListener(this);
        mBackView.setOnClickListener(this);
        // The widget's screen-change action goes through onBackPressed, so it also returns the
        // current position.
        mediaPlayerWidget.setOnChangeScreenViewListener(this::onBackPressed);

        plVideoView.setDisplayAspectRatio(3);
        plVideoView.setOnVideoFrameListener(mOnVideoFrameListener);
        plVideoView.setOnAudioFrameListener(mOnAudioFrameListener);
        plVideoView.setOnCompletionListener(mOnCompletionListener);
        plVideoView.setOnInfoListener(mOnInfoListener);
        plVideoView.setOnPreparedListener(mOnPreparedListener);
        plVideoView.setOnErrorListener(mOnErrorListener);
        plVideoView.setLooping(true);
        plVideoView.setOnTouchListener(this);

        // These options are applied before the path is set in the delayed runnable below.
        AVOptions options = new AVOptions();
        options.setInteger("video-data-callback", 1);
        options.setInteger("accurate-seek", 1);
        options.setInteger("fast-open", 1);
        // intValue truncates the long to an int. A value in int range such as 5000 passes through
        // unchanged, while one above 2147483647 wraps around.
        options.setInteger("start-position", Long.valueOf(videoTs).intValue());

        plVideoView.setAVOptions(options);
        L.e("onVideoFrameAvailable: " + videoTs + " Transed:" + Long.valueOf(videoTs).intValue());
        // The path is set 500 ms after setup, and only when the url is non-empty. With an empty
        // url nothing is loaded.
        plVideoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtil.isEmpty(videoUrl)) {
                    plVideoView.setVideoPath(videoUrl);
                }
            }
        }, 500);

    }

    private PLOnPreparedListener mOnPreparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int preparedTime) {
            // Starts playback, then startVideo performs the one-time seek to the caller's
            // position.
            plVideoView.start();
            startVideo(preparedTime);
        }
    };

    private PLOnVideoFrameListener mOnVideoFrameListener = new PLOnVideoFrameListener() {
        @Override
        public void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts) {
            // Each rendered frame overwrites videoTs, so it holds the latest frame's timestamp
            // when the user goes back.
            videoTs = ts;
        }
    };

    private PLOnAudioFrameListener mOnAudioFrameListener = new PLOnAudioFrameListener() {
        @Override
        public void onAudioFrameAvailable(byte[] data, int size, int sampleRate, int channels, int datawidth, long ts) {
            L.e("mOnAudioFrameListener: " + size + ", " + sampleRate + " x " + channels + ", " + datawidth + ", " + ts);
            if (mediaPlayerWidget != null) {
                // Progress refresh is driven by the arrival of audio frames.
                mediaPlayerWidget.updateProgress(plVideoView);
            }
        }
    };

    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            // Marks playback as ended, then shows the controls with the play button visible.
            // Because isComplete is now true, they are not auto-hidden.
            isPlaying = false;
            isComplete = true;
            viewControl(true);
            mediaPlayerWidget.refreshProgress();
        }
    };

    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra, Object o) {
            // Each info code is only logged; none of them changes player or view state.
            switch (what) {
                case 3:
                    L.i(TAG, "Video_Response: " + plVideoView.getResponseInfo());
                    break;
                case 200:
                    L.i(TAG, "Connected !");
                    break;
                case 340:
                    L.i(TAG, plVideoView.getMetadata().toString());
                    break;
                case 10004:
                    L.i(TAG, "video frame rendering, ts = " + extra);
                    break;
                case 30008:
                    L.i(TAG, "State paused");
                    break;
                case 30009:
                    L.i(TAG, "State released");
                    break;
                default:
                    break;
            }
        }
    };

    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode, Object cookie) {
            L.e("Error happened, errorCode = " + errorCode);
            // The play button is shown for every error code so the user can try again.
            mPlayView.setVisibility(View.VISIBLE);
            switch (errorCode) {
                case -5:
                    snackyError("视频读取信息失败!");
                    break;
                case -4:
                    snackyError("视频读取信息失败!");
                    break;
                case -3:
                    L.e("IO Error! reconnecting automatically!");
                    // let the player reconnect on its own
                    return false;
                case -2:
                    snackyError("视频播放失败!");
                    break;
                default:
                    snackyError("未知错误!");
                    return true;
            }
            // Every code except -3 returns true after showing its message.
            return true;
        }
    };


    @Override
    public void onClick(View v) {
        // Play hides both buttons and pause shows only the play button; both branches keep
        // isPlaying in step. Back returns the position the same way onBackPressed does.
        if (v == mPlayView) {
            if (plVideoView != null) {
                plVideoView.start();
                isPlaying = true;
                mPlayView.setVisibility(View.INVISIBLE);
                mPauseView.setVisibility(View.INVISIBLE);
            }
        } else if (v == mPauseView) {
            if (plVideoView != null) {
                plVideoView.pause();
                isPlaying = false;
                mPlayView.setVisibility(View.VISIBLE);
                mPauseView.setVisibility(View.INVISIBLE);
            }
        } else if (v.getId() == R.id.mIvBack) {
            onBackPressed();
        }
    }

    /**
     * Showing returns early if the widget is already visible, so repeated taps do not queue extra
     * hide callbacks. Otherwise it shows the controls and schedules a hide after 3000 ms unless
     * playback has completed. Hiding clears all four control views.
     */
    private void viewControl(boolean hasControl) {
        if (hasControl) {
            if (mediaPlayerWidget.getVisibility() == View.VISIBLE) {
                return;
            }
            mediaPlayerWidget.setVisibility(View.VISIBLE);
            mBackView.setVisibility(View.VISIBLE);
            mPauseView.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
            mPlayView.setVisibility(isPlaying ? View.INVISIBLE : View.VISIBLE);
            if (!isComplete) {
                mediaPlayerWidget.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewControl(false);
                    }
                }, 3000);
            }
        } else {
            mediaPlayerWidget.setVisibility(View.INVISIBLE);
            mBackView.setVisibility(View.INVISIBLE);
            mPlayView.setVisibility(View.INVISIBLE);
            mPauseView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Seeks to the caller's position on the first call only. Later prepares leave the position
     * alone.
     */
    private void startVideo(int preparedTime) {
        if (isFirst) {
            isPlaying = true;
            plVideoView.seekTo(videoTs);
            isFirst = false;
            if (mediaPlayerWidget != null) {
                mediaPlayerWidget.updateMediaInfo(plVideoView);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        L.i(getClassNameTag() + "  onResume ");

    }

    @Override
    public void onPause() {
        super.onPause();
        L.i(getClassNameTag() + "  onPause ");
        // Pausing when the activity is paused sets isPlaying to false, so the next time the
        // controls show, the play button appears. onResume does not restart playback.
        if (plVideoView != null) {
            isPlaying = false;
            plVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (plVideoView != null) {
            // Stops and releases playback when the activity is destroyed.
            plVideoView.stopPlayback();
        }
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK with the latest videoTs, even if no frame has updated it since
        // the value passed in.
        setResult(Activity.RESULT_OK, new Intent().putExtra("key_content", videoTs));
        finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN on the video view shows the controls and consumes the event. Every
        // other event returns false and is left to normal handling.
        if (v == plVideoView && event.getAction() == MotionEvent.ACTION_DOWN) {
            viewControl(true);
            return true;
        }
        return false;
    }

}
