package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube player library's player; the library is served by no registry. Only
 * the members that the app calls. The stand-in player has nothing to play: see YouTubePlayerView.
 */
public interface YouTubePlayer {

    void cueVideo(String videoId);

    void play();

    void setShowFullscreenButton(boolean show);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    /** No error is ever reported by the stand-in player. */
    enum ErrorReason {
    }
}
