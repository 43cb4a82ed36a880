package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube player library's initialisation outcome; the library is served by no
 * registry. The stand-in player never fails to initialise, so no outcome is ever handed out.
 */
public enum YouTubeInitializationResult {
}
