/*
 * Plays one shop video in a PLVideoView, with a cover image, a buffering view and a custom
 * MediaController. getInstance stores a ShopDetailDto in the arguments, getIncomingValue reads it
 * back, and onFragmentCreateView finds the views, configures the player and then sets the video
 * path and cover from that DTO. Playback follows the host: paused in onPause and when hidden,
 * started when visible, stopped when the view is destroyed. The full-screen button flips the
 * screen orientation, and onConfigurationChanged hands the player and controller to the hosting
 * ShopDetailsActivity for landscape or portrait layout; addPlayerView moves them back into this
 * fragment's containers.
 */
package com.zenvitor.kzsc.house.fragment.views;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.activity.index.ShopDetailsActivity;
import com.zenvitor.kzsc.house.base.BaseFragment;
import com.zenvitor.kzsc.house.base.KzApplication;
import com.zenvitor.kzsc.house.dto.ShopDetailDto;
import com.zenvitor.kzsc.house.impl.VideoViewLifceCall;
import com.zenvitor.kzsc.house.utils.L;
import com.zenvitor.kzsc.house.widget.MediaController;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoView;
import com.sdsmdg.tastytoast.TastyToast;

/**
 * 播放视频
 */
public class PlayVideoFragment extends BaseFragment implements MediaController.OnFullScreenClickListener {
    /**
     * Containers that addPlayerView empties and refills with the player and its controller.
     */
    private FrameLayout mVideoParentView, mMediaControllerParent;
    //封面
    private SimpleDraweeView mCoverView;
    //缓冲加载视图
    private View mLoadingView;
    private PLVideoView plVideoView;
    private AVOptions options;
    private MediaController mMediaController;
    private ShopDetailDto dto;

    private VideoViewLifceCall viewLifceCall;

    //播放地址
    private String videoUrl;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be a ShopDetailsActivity; attaching to any other activity throws
        // ClassCastException here.
        activity = (ShopDetailsActivity) context;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Marks the fragment as visible to the user once its activity exists.
        setUserVisibleHint(true);
    }

    /**
     * Null until onAttach; the full-screen and configuration handlers return early while it is
     * null.
     */
    private ShopDetailsActivity activity;

    /**
     * The DTO goes in under "key_content", the same key getIncomingValue reads, so the two must
     * stay in step.
     */
    public static PlayVideoFragment getInstance(ShopDetailDto dto) {
        PlayVideoFragment playVideoFragment = new PlayVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_content", dto);
        playVideoFragment.setArguments(bundle);
        return playVideoFragment;
    }

    @Override
    protected void getIncomingValue() {
        super.getIncomingValue();

        // Without arguments dto stays null and adapterData later sets no video path or cover.
        if (getArguments() != null) {
            dto = getArguments().getParcelable("key_content");
        }
    }

    public void setViewLifceCall(VideoViewLifceCall lifceCall) {
        this.viewLifceCall = lifceCall;
    }

    @Override
    protected void onFragmentCreateView(View view, Bundle savedInstanceState) {
        super.onFragmentCreateView(view, savedInstanceState);
        mLoadingView = findViewById(R.id.mLoadingView);
        mCoverView = findViewById(R.id.mCoverView);
        plVideoView = findViewById(R.id.videoView);
        mMediaController = findViewById(R.id.mMediaController);
        mVideoParentView = findViewById(R.id.mVideoParentView);
        mMediaControllerParent = findViewById(R.id.mMediaControllerParent);
        initMediaConfig();
        adapterData();
    }

    private void initMediaConfig() {
        //设置显示模式,这里使用自适应窗口和裁剪画面
        plVideoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);

        // All three flags are turned on by setting them to 1.
        options = new AVOptions();
        //视频数据回调
        options.setInteger(AVOptions.KEY_VIDEO_DATA_CALLBACK, 1);
        //设置精确定位
        options.setInteger(AVOptions.KEY_SEEK_MODE, 1);
        //设置快速打开
        options.setInteger(AVOptions.KEY_FAST_OPEN, 1);
        plVideoView.setAVOptions(options);
        plVideoView.setBufferingIndicator(mLoadingView);
        plVideoView.setCoverView(mCoverView);
        //添加回调监听
        plVideoView.setOnCompletionListener(mOnCompletionListener);
        plVideoView.setOnVideoFrameListener(mOnVideoFrameListener);
        plVideoView.setOnAudioFrameListener(mOnAudioFrameListener);
        plVideoView.setOnErrorListener(mOnErrorListener);
        plVideoView.setOnInfoListener(mOnInfoListener);

        plVideoView.setMediaController(mMediaController);
        // With looping on, playback restarts at the end, and the completion listener above does
        // nothing.
        plVideoView.setLooping(true);
        //全屏按钮点击监听
        mMediaController.setFullScreenListener(this);
    }

    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
        }
    };

    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode, Object extra) {
            L.e("Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case PLOnErrorListener.ERROR_CODE_IO_ERROR:
                    /**
                     * SDK will do reconnecting automatically
                     */
                    L.e("IO Error! reconnecting automatically!");
                    return false;
                case PLOnErrorListener.ERROR_CODE_OPEN_FAILED:
                    TastyToast.makeText(KzApplication.getContext(), "视频播放失败!", Toast.LENGTH_LONG, TastyToast.ERROR);
                    break;
                case PLOnErrorListener.ERROR_CODE_SEEK_FAILED:
                    TastyToast.makeText(KzApplication.getContext(), "视频读取信息失败!", Toast.LENGTH_LONG, TastyToast.ERROR);
                    break;
                // Cache failures show the same message as seek failures.
                case PLOnErrorListener.ERROR_CODE_CACHE_FAILED:
                    TastyToast.makeText(KzApplication.getContext(), "视频读取信息失败!", Toast.LENGTH_LONG, TastyToast.ERROR);
                    break;
                default:
                    TastyToast.makeText(KzApplication.getContext(), "未知错误!", Toast.LENGTH_LONG, TastyToast.ERROR);
                    break;
            }
            return true;
        }
    };

    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        // Only logs; codes not listed here are ignored, and the two raw numbers are the pause and
        // release states named in the comments.
        @Override
        public void onInfo(int what, int extra, Object o) {
            switch (what) {
                case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                    L.i(TAG, "Video_Response: " + plVideoView.getResponseInfo());
                    break;
                case PLOnInfoListener.MEDIA_INFO_CONNECTED:
                    L.i(TAG, "Connected !");
                    break;
                case PLOnInfoListener.MEDIA_INFO_METADATA:
                    L.i(TAG, plVideoView.getMetadata().toString());
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_FRAME_RENDERING:
                    L.i(TAG, "video frame rendering, ts = " + extra);
                    break;
                //播放暂停
                case 30008:
                    L.i(TAG, "State paused");
                    break;
                //播放器释放
                case 30009:
                    L.i(TAG, "State released");
                    break;
            }
        }
    };


    //视频帧监听
    private PLOnVideoFrameListener mOnVideoFrameListener = new PLOnVideoFrameListener() {
        @Override
        public void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts) {
            L.e("mOnVideoFrameListener: " + size + ", " + width + " x " + height + ", " + format + ", " + ts);
        }
    };
    //音频帧监听
    private PLOnAudioFrameListener mOnAudioFrameListener = new PLOnAudioFrameListener() {

        @Override
        public void onAudioFrameAvailable(byte[] data, int size, int samplerate, int channel, int datawidth, long ts) {
            L.e("mOnAudioFrameListener: " + size + ", " + samplerate + " x " + channel + ", " + datawidth + ", " + ts);
        }
    };

    @Override
    protected int getLayoutResource() {
        // This layout must contain every id looked up in onFragmentCreateView.
        return R.layout.fragment_play_video;
    }

    /**
     * 适配视频数据
     */
    private void adapterData() {
        if (dto == null) {
            return;
        }
        //赋值视频播放地址
        videoUrl = dto.getVideoUrl();
        //设置视频播放链接
        plVideoView.setVideoPath(videoUrl);
        //设置封面
        mCoverView.setImageURI(Uri.parse(dto.getVideoCover()));
    }


    /**
     * 暂停视频
     */
    public void pauseVideo() {
        // Guarded so it can be called before the view exists.
        if (plVideoView != null) {
            plVideoView.pause();
        }
    }

    /**
     * 添加视频播放布局
     */
    public void addPlayerView(PLVideoView plVideoView, MediaController mMediaController) {
        // The player may still sit in another container, such as the activity's landscape layout,
        // so it is detached first; its parent must be a FrameLayout for the cast to hold.
        if (null != mVideoParentView) {
            //移除视频布局
            if (plVideoView.getParent() != null) {
                ((FrameLayout) plVideoView.getParent()).removeView(plVideoView);
            }
            mVideoParentView.removeAllViews();
            mVideoParentView.addView(plVideoView);
        }

        if (null != mMediaControllerParent) {
            if (mMediaController.getParent() != null) {
                ((FrameLayout) mMediaController.getParent()).removeView(mMediaController);
            }
            mMediaControllerParent.removeAllViews();
            mMediaControllerParent.addView(mMediaController);
        }
        // Starting only when not already PLAYING avoids restarting a video that kept running while
        // it was moved.
        if (plVideoView.getPlayerState() != PlayerState.PLAYING) {
            plVideoView.start();
        }
    }


    public MediaController getmMediaController() {
        return mMediaController;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (plVideoView != null) {
            plVideoView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (plVideoView != null) {
            // Stops playback when the views go away, so the player does not outlive its layout.
            plVideoView.stopPlayback();
        }
    }

    @Override
    protected void loadWhenVisible() {
        super.loadWhenVisible();
        if (null != plVideoView) {
            plVideoView.start();
        }
    }

    @Override
    protected void loadWhenInvisible() {
        super.loadWhenInvisible();
        if (null != plVideoView) {
            plVideoView.pause();
        }
    }

    @Override
    public void oFullScreen() {
        if (activity == null) {
            return;
        }
        if (plVideoView != null) {
            plVideoView.pause();
        }
        if (Configuration.ORIENTATION_PORTRAIT == getActivity().getResources().getConfiguration().orientation) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (Configuration.ORIENTATION_LANDSCAPE == getActivity().getResources().getConfiguration().orientation) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the paved-parent aspect ratio, then lets the activity lay out the player for
        // the new orientation, passing the player and controller only for landscape, and starts
        // playback again afterwards.
        super.onConfigurationChanged(newConfig);
        if (activity == null) {
            L.i("onConfigurationChanged ShopDetailsActivity is null");
            return;
        }
        plVideoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);
        int currentOrientation = newConfig.orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setViewByLandscape(plVideoView, mMediaController);
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.setViewByPortrait();
        }
        if (plVideoView != null) {
            plVideoView.start();
        }
    }
}
