package com.lannelor.androidpws.fragment.dialogfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.lannelor.androidpws.AppHost;
import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.app.MIAppManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The end-user agreement as the app shows it, through MIAppManager.showEULA: accept is taken only
 * once the page has been shown to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class MIAgreementDialogFragmentTest {

    private FragmentManager fragments;
    private final List<Integer> completed = new ArrayList<>();

    @Before
    public void setUp() {
        AppHost.prepare();
        // An app screen as host: the detail activity with no section in it.
        Activity activity = AppHost.openSection(0).get();
        fragments = activity.getFragmentManager();
        MIAppManager.getInstance().setActivity(activity);
    }

    private MIAgreementDialogFragment showEULA() {
        MIAppManager.getInstance().showEULA(fragments, completed::add);
        fragments.executePendingTransactions();
        return (MIAgreementDialogFragment) fragments.findFragmentByTag("s19297");
    }

    private static View view(MIAgreementDialogFragment dialog, int id) {
        return dialog.getView().findViewById(id);
    }

    @Test
    public void acceptIsTakenOnlyOnceThePageHasBeenShown() {
        MIAgreementDialogFragment dialog = showEULA();
        View accept = view(dialog, R.id.buttonCopy);
        accept.performClick();
        assertEquals(0.5f, accept.getAlpha(), 0f);
        assertEquals(0, completed.size());

        // A page that fits the view cannot be scrolled to its end, so it counts as read.
        WebView page = (WebView) view(dialog, R.id.webView);
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://example.com/eula");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1f, accept.getAlpha(), 0f);
        accept.performClick();
        fragments.executePendingTransactions();
        assertEquals(1, completed.size());
        assertNull(fragments.findFragmentByTag("s19297"));

        // The acceptance is saved under another hidden key (s22008) than the one read (s19287),
        // so the agreement is shown again.
        assertNotSame(dialog, showEULA());
        assertEquals(1, completed.size());
    }

    @Test
    public void itsArgumentsAreReadUnderOtherHiddenKeysThanTheyAreWritten() {
        MIAgreementDialogFragment dialog = showEULA();
        // The agreement flag (s23763, read as s23764): the dialog offers decline as well.
        assertEquals(View.VISIBLE, view(dialog, R.id.button1).getVisibility());
        // The title (s23761, read as s24940) is hidden.
        assertEquals(View.GONE, view(dialog, R.id.mTitle).getVisibility());
        // The page's address (s23762, read as s13901) is null.
        assertNull(shadowOf((WebView) view(dialog, R.id.webView)).getLastLoadedUrl());

        view(dialog, R.id.button1).performClick();
        fragments.executePendingTransactions();
        assertNull(fragments.findFragmentByTag("s19297"));
        assertEquals(0, completed.size());
    }
}
