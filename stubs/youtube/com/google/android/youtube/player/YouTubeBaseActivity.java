package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube player library's base activity; the library is served by no registry.
 * A plain Activity: the stand-in player views need nothing from their host.
 */
public class YouTubeBaseActivity extends Activity {
}
