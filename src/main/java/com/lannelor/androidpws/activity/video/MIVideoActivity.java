/*
 * Plays one video from the intent extras, trying the YouTube player first and falling back to an
 * MP4 in a VideoView. onCreate reads the paths and sets up the shared HTTP client, then stops with
 * a dialog when offline or when both paths are empty; otherwise playVideo picks the route. A
 * YouTube path first triggers an HTTP request. On success playYoutube initializes the player view
 * and runs again from onInitializationSuccess to cue the video. A failed request, a failed player
 * initialization and a player error all lead to playMp4, and the end of either player finishes the
 * activity.
 */
package com.lannelor.androidpws.activity.video;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.MIProgressBarHelper;
import com.lannelor.androidpws.dialog.MIDialogBuilder;
import com.prisavex.network.Connectivity;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.network.MHKHttpClient;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;
import com.prisavex.utils.UriUtil;

import app.guard.NativeHelper;

public class MIVideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener
{
    public static final String YOUTUBE_PATH_KEY = null;

    public static final String MP4_PATH_KEY = null;

    private String mMP4Path;

    private String mYoutubePath;

    /**
     * Position in milliseconds saved by onPause; it is restored by seeking when the MP4 is
     * prepared again.
     */
    private int mVideoPosition;

    /**
     * Set by onInitializationSuccess; it switches playYoutube from initializing the player to
     * cueing the video.
     */
    private boolean mIsYoutubeViewInitialized = false;

    /**
     * onResume shows the progress bar only while this is false; playYoutube sets it and playMp4
     * clears it.
     */
    private boolean mIsPlayingYoutube;

    private static final String YOUTUBE_VALIDATION_JS = null;

    private static final String BLANK_URL = null;

    private static final String TAG = null;

    private MHKHttpClient mHttpClient;

    private MediaPlayer mMediaPlayer;

    private MediaController mMediaController;

    private YouTubePlayer mYoutubePlayer;

    private YouTubePlayerView mYoutubePlayerView;

    private VideoView mVideoView;

    // Static fields of this class are filled in at load time.
    static
    {
        NativeHelper.initClass(MIVideoActivity.class);
    }

    public MIVideoActivity()
    {
        mVideoPosition = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        Bundle bundleExtra = getIntent().getExtras();
        mMP4Path = bundleExtra.getString(NativeHelper.getString(16019));
        mYoutubePath = bundleExtra.getString(NativeHelper.getString(16020));

        if (MHKHttpClient.initialized() == false)
        {
            MHKHttpClient.initialize(this.getApplicationContext());
        }
        mHttpClient = MHKHttpClient.getInstance();

        // Returning here leaves the views unlooked-up and nothing playing; the dialog's OK button
        // finishes the activity.
        if (!Connectivity.isConnected(this))
        {
            MIDialogBuilder.createNoNetworkDialog(this, mVideoDialogEventListener, false).show();
            return;
        }

        initViews();

        if (StringUtil.isNullOrEmpty(mMP4Path) && StringUtil.isNullOrEmpty(mYoutubePath))
        {
            MIDialogBuilder.createAlertDialog(this, 0, R.string.app_message_playernotavailable,
                    R.string.common_text_ok, 0, mVideoDialogEventListener, false).show();
        }
        else
        {
            playVideo();
        }
    }

    private void playVideo()
    {
        // mHttpCallback ignores the response body, so only whether the request succeeds or fails
        // decides between YouTube and MP4.
        if (StringUtil.isNullOrEmpty(mYoutubePath))
        {
            playMp4();
        }
        else
        {
            // the YouTube player is tried first; a failed request falls back to MP4
            mHttpClient.get(NativeHelper.getString(16016), mHttpCallback);
        }
    }

    private void initViews()
    {
        mYoutubePlayerView = (YouTubePlayerView)findViewById(R.id.youtubeplayerview);
        mVideoView = (VideoView)findViewById(R.id.videoview);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // On the first resume the spinner covers loading; playYoutube or the MP4 prepared listener
        // hides it.
        if (!mIsPlayingYoutube)
        {
            MIProgressBarHelper.show(this, (ViewGroup)getWindow().getDecorView());
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (mMediaPlayer != null)
        {
            mVideoPosition = mMediaPlayer.getCurrentPosition();
            mMediaPlayer.pause();
        }
    }

    private void playYoutube()
    {
        if (mIsYoutubeViewInitialized)
        {
            if (mYoutubePlayerView == null)
            {
                return;
            }
            MIProgressBarHelper.hide();
            mIsPlayingYoutube = true;
            mYoutubePlayerView.setVisibility(View.VISIBLE);

            // The video reference is read from the extras again and reduced with
            // UriUtil.getLastSegment before it is cued.
            Bundle bundle = getIntent().getExtras();
            String videoId = bundle.getString(NativeHelper.getString(16017));
            videoId = UriUtil.getLastSegment(videoId);
            mYoutubePlayer.cueVideo(videoId);
        }
        else
        {
            // Initialization is asynchronous; the result comes back through
            // onInitializationSuccess or onInitializationFailure on this activity.
            mYoutubePlayerView.initialize(NativeHelper.getString(16018), this);
        }
    }

    private YouTubePlayer.PlayerStateChangeListener mYoutubePlayerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener()
    {
        @Override
        public void onLoading()
        {
            // do nothing
        }

        // cueVideo only loads the video, so playback starts here once loading completes.
        @Override
        public void onLoaded(String videoId)
        {
            mYoutubePlayer.play();
        }

        @Override
        public void onAdStarted()
        {
            // do nothing
        }

        @Override
        public void onVideoStarted()
        {
            // do nothing
        }

        @Override
        public void onVideoEnded()
        {
            finish();
        }

        // A player error switches to the MP4 route instead of ending the screen.
        @Override
        public void onError(YouTubePlayer.ErrorReason errReason)
        {
            Log.error(TAG, NativeHelper.getString(22414) + errReason.name());
            playMp4();
        }
    };

    private MIDialogBuilder.DialogEventListener mVideoDialogEventListener = new MIDialogBuilder.DialogEventListener()
    {
        // Shared by the offline dialog and the no-path dialog; only the positive button closes the
        // activity.
        @Override
        public void onPositiveClick(final DialogInterface dialog)
        {
            finish();
        }

        @Override
        public void onNegativeClick(final DialogInterface dialog)
        {
        }

        @Override
        public void onDialogDismiss(final DialogInterface dialog)
        {
        }
    };

    private MediaPlayer.OnPreparedListener mOnVideoPreparedListener = new MediaPlayer.OnPreparedListener()
    {
        @Override
        public void onPrepared(final MediaPlayer mp)
        {
            MIProgressBarHelper.hide();
            mMediaPlayer = mp;
            mMediaPlayer.setOnCompletionListener(mOnVideoCompleteListener);

            // A position above zero was saved by onPause, so playback continues from there instead
            // of from the start.
            if (mVideoPosition > 0)
            {
                mMediaPlayer.seekTo(mVideoPosition);
            }
            else
            {
                mMediaPlayer.start();
            }
            mMediaController.show();
        }
    };

    private MediaPlayer.OnCompletionListener mOnVideoCompleteListener = new MediaPlayer.OnCompletionListener()
    {
        @Override
        public void onCompletion(final MediaPlayer mp)
        {
            finish();
        }
    };

    private HttpCallback<String> mHttpCallback = new HttpCallback<String>()
    {
        @Override
        public void onResponse(String responseString)
        {
            playYoutube();
        }

        @Override
        public void onFailure(HttpError error)
        {
            Log.debug(TAG, NativeHelper.getString(22453) + error.toString());
            playMp4();
        }
    };

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean isRestored)
    {
        // A restored player is left as it is, with no flag, listener or cue set.
        if (!isRestored)
        {
            mIsYoutubeViewInitialized = true;
            mYoutubePlayer = player;
            mYoutubePlayer.setShowFullscreenButton(false);
            mYoutubePlayer.setPlayerStateChangeListener(mYoutubePlayerStateChangeListener);
            playYoutube();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result)
    {
        Log.error(TAG, NativeHelper.getString(16021));
        playMp4();
    }

    private void playMp4()
    {
        if (mVideoView == null)
        {
            return;
        }
        // The YouTube view becomes INVISIBLE so that the VideoView takes over; the spinner stays
        // until onPrepared hides it.
        mYoutubePlayerView.setVisibility(View.INVISIBLE);
        mVideoView.setVisibility(View.VISIBLE);
        mIsPlayingYoutube = false;
        mMediaController = new MediaController(this)
        {

            @Override
            public boolean dispatchKeyEvent(@NonNull KeyEvent event)
            {
                // Back finishes the activity while the controller has key focus, and the event
                // still passes on to the controller's own handling.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                {
                    finish();
                }
                return super.dispatchKeyEvent(event);
            }
        };
        mVideoView.setMediaController(mMediaController);
        // The MP4 address is read from the extras here and parsed as a URI.
        Uri uri = Uri.parse(getIntent().getExtras().getString(NativeHelper.getString(16015)));
        mVideoView.setVideoURI(uri);
        // Preparation is asynchronous; the prepared listener hides the spinner, keeps the
        // MediaPlayer for onPause, and then starts or seeks.
        mVideoView.setOnPreparedListener(mOnVideoPreparedListener);
    }
}
