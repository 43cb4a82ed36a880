package com.prisavex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.lannelor.androidpws.AppHost;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MIUpdateType;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push notice choices sent to the server with the device's token.
 */
@RunWith(RobolectricTestRunner.class)
public class PNStatusUpdateTest {

    private static final List<Boolean> STATES = Arrays.asList(true, false, true, false);

    private Application app;
    private NetworkJobsTest.Heard<String> heard;

    @Before
    public void setUp() {
        AppHost.prepare();
        app = RuntimeEnvironment.getApplication();
        heard = new NetworkJobsTest.Heard<>();
        // As the app's start does.
        MILanguageManager.getInstance().getSavedLanguage(app);
    }

    @Test
    public void nothingIsSentWithoutATokenOrANetwork() {
        new PNStatusUpdate(MIUpdateType.UPDATE_ALL, STATES, null, app, heard).excute();
        assertEquals(Arrays.<Object>asList(HttpError.NO_FCM_TOKEN), heard.calls);

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        heard.calls.clear();
        new PNStatusUpdate(MIUpdateType.UPDATE_ALL, STATES, "token", app, heard).excute();
        // The token's charset is a hidden name: the encoding fails first (see the next test).
        assertEquals(Arrays.<Object>asList(HttpError.SERVER_ERROR, HttpError.NO_NETWORK), heard.calls);
        assertTrue(AppHost.pending().isEmpty());
    }

    @Test
    public void aProductChoiceIsSentAlthoughTheTokenCouldNotBeEncoded() throws Exception {
        new PNStatusUpdate(MIUpdateType.UPDATE_PRODUCT, STATES, 1, "token", app, heard).excute();
        // The token is encoded under a hidden charset name (s15190), which fails: the caller hears
        // a server error at once, and the request still goes, without the token.
        assertEquals(Arrays.<Object>asList(HttpError.SERVER_ERROR), heard.calls);
        JSONObject body = new JSONObject(AppHost.request("s15167").getRequestBody());
        assertEquals("s15176", body.getString("s15192"));
        // Only the chosen product's state is sent: the second one, which is off.
        assertEquals("s15179s15171", body.getString("s15196"));
        assertFalse(body.has("s15193"));

        // The server's success reaches the caller; then the first update's time is read back
        // as a number from a setting whose default is a hidden string, which is not one.
        String success = "{\"s2699\":{\"s2700\":\"s2704\"}}";
        try {
            AppHost.answer("s15167", success);
            fail("the update time was read");
        } catch (NumberFormatException e) {
            assertEquals("For input string: \"s23528\"", e.getMessage());
            assertTrue(Arrays.toString(e.getStackTrace()).contains("MIDataManager.getPNTokenUpdateTimeMillis"));
        }
        assertEquals(Arrays.<Object>asList(HttpError.SERVER_ERROR, success), heard.calls);
    }

    @Test
    public void aReplyThatIsNoJsonIsHeardAsOneServerError() throws Exception {
        new PNStatusUpdate(MIUpdateType.UPDATE_PRODUCT, STATES, 1, "token", app, heard).excute();
        AppHost.answer("s15167", "<html>Service unavailable</html>");
        // One server error for the token's encoding, as above, and one for the reply.
        assertEquals(Arrays.<Object>asList(HttpError.SERVER_ERROR, HttpError.SERVER_ERROR), heard.calls);
    }
}
