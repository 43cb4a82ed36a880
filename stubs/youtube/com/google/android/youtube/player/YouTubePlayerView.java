package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the YouTube player library's view; the library is served by no registry, and its
 * player is a video service that is not rebuilt here. The view stays empty: initialize reports the
 * player as initialised at once, and that player has nothing to play: it never loads, starts or
 * ends a video.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final Player mPlayer = new Player();

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, mPlayer, false);
    }

    private static class Player implements YouTubePlayer {

        @Override
        public void cueVideo(String videoId) {
        }

        @Override
        public void play() {
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        }
    }
}
