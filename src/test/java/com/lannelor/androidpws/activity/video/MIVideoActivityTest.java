package com.lannelor.androidpws.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.lannelor.androidpws.AppHost;
import com.lannelor.androidpws.R;
import com.prisavex.network.HttpError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The video player: YouTube when its check answers, the MP4 stream otherwise, and a dialog that
 * closes the player when there is nothing to play or no network. The callers put the paths under
 * other hidden keys than the player reads, so each path is put under the key it reads: the
 * YouTube path (s16020, and s16017 for the video id) and the MP4 path (s16019, and s16015 for
 * its address).
 */
@RunWith(RobolectricTestRunner.class)
public class MIVideoActivityTest {

    private static final String YOUTUBE = "https://youtu.be/abc123";
    private static final String MP4 = "https://videos.example.com/weekly.mp4";

    @Before
    public void setUp() {
        AppHost.prepare();
    }

    private static ActivityController<MIVideoActivity> create(String youtube, String mp4) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MIVideoActivity.class);
        intent.putExtra("s16020", youtube).putExtra("s16017", youtube);
        intent.putExtra("s16019", mp4).putExtra("s16015", mp4);
        return Robolectric.buildActivity(MIVideoActivity.class, intent).create();
    }

    /** Presses the dialog's button, and returns the dialog's message. */
    private static String pressOk(Activity activity) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return message;
    }

    @Test
    public void youtubePlaysWhenItsCheckAnswersAndTheMp4StreamOtherwise() {
        Activity youtube = create(YOUTUBE, MP4).get();
        AppHost.answer("s16016", "");
        assertEquals(View.VISIBLE, youtube.findViewById(R.id.youtubeplayerview).getVisibility());
        assertEquals(View.INVISIBLE, youtube.findViewById(R.id.videoview).getVisibility());

        Activity mp4 = create(YOUTUBE, MP4).get();
        AppHost.failRequest("s16016", HttpError.TIME_OUT);
        VideoView video = (VideoView) mp4.findViewById(R.id.videoview);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.INVISIBLE, mp4.findViewById(R.id.youtubeplayerview).getVisibility());
        assertEquals(MP4, shadowOf(video).getVideoURIString());

        // Without a YouTube path the stream plays at once.
        Activity direct = create(null, MP4).get();
        assertEquals(MP4, shadowOf((VideoView) direct.findViewById(R.id.videoview)).getVideoURIString());
    }

    @Test
    public void withNothingToPlayOrNoNetworkTheDialogClosesThePlayer() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.app_message_playernotavailable), pressOk(create(null, null).get()));

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity offline = create(YOUTUBE, MP4).get();
        assertTrue(AppHost.pending().isEmpty());
        assertEquals(app.getString(R.string.common_dialog_no_network_body), pressOk(offline));
    }

    @Test
    public void showingItsProgressStopsAtTheInflaterFetchedByAHiddenName() {
        ActivityController<MIVideoActivity> controller = create(YOUTUBE, MP4);
        try {
            controller.start().resume();
            fail("the progress overlay was shown");
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("android.content.Context.getSystemService(String)\" is null"));
            assertEquals("com.lannelor.androidpws.common.MIProgressBarHelper", e.getStackTrace()[0].getClassName());
        }
    }
}
