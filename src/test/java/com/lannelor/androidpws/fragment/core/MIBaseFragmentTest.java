/*
 * Tests how an MIBaseFragment subclass sets the hosting activity's requested orientation and
 * reports device turns to fragments that implement OnOrientationChangeListener. The open helper
 * starts a detail activity and stores its controller. The show and requested helpers then use that
 * controller, so each test calls open before them. The show helper sets a screen's supported
 * orientation before replacing the fragment, so that orientation is in place when the screen comes
 * up. Settings changes and configuration changes reach the shown screen only after the main looper
 * is idled or the controller is driven.
 */
package com.lannelor.androidpws.fragment.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lannelor.androidpws.AppHost;
import com.lannelor.androidpws.activity.MIDetailActivity;
import com.lannelor.androidpws.activity.core.MIBaseActivity.MIOrientation;
import com.lannelor.androidpws.listener.OnOrientationChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

/**
 * How a screen's fragment holds the activity in the orientation it supports, and tells a listening
 * fragment which way the device is turned.
 */
@RunWith(RobolectricTestRunner.class)
public class MIBaseFragmentTest {

    /** The setting that the rotation observer watches, and the one it reads (hidden names). */
    private static final String OBSERVED_SETTING = "s16359";
    private static final String ROTATION_SETTING = "s16363";

    public static class Screen extends MIBaseFragment {
        /**
         * Portrait is only the default, because show overwrites it before the screen is displayed.
         */
        MIOrientation supported = MIOrientation.Portrait;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A bare FrameLayout gives the fragment a view without inflating any layout.
            return new FrameLayout(getActivity());
        }

        @Override
        public MIOrientation getSupportedOrientation() {
            return supported;
        }
    }

    public static class ListeningScreen extends Screen implements OnOrientationChangeListener {
        /**
         * Holds the callbacks in the order they arrived, so a test can compare the whole sequence.
         */
        final List<String> heard = new ArrayList<>();

        @Override
        public void onLandscape() {
            heard.add("landscape");
        }

        @Override
        public void onPortrait() {
            heard.add("portrait");
        }
    }

    /**
     * Set by open; every other helper reads it, so a test must call open first.
     */
    private ActivityController<MIDetailActivity> controller;

    private MIDetailActivity open() {
        AppHost.prepare();
        controller = AppHost.openSection(0);
        return controller.get();
    }

    private <T extends Screen> T show(T screen, MIOrientation supported) {
        screen.supported = supported;
        controller.get().replaceFragment(screen);
        // Runs the work that replaceFragment posted to the main looper, so the following
        // assertions see the new screen's effect.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private int requested() {
        return controller.get().getRequestedOrientation();
    }

    @Test
    public void eachScreenHoldsTheOrientationItSupportsWhereItMay() {
        open();
        show(new Screen(), MIOrientation.Landscape);
        // A Landscape screen maps to SCREEN_ORIENTATION_LANDSCAPE.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, requested());

        // No supported orientation, a screen that may not change it, and Sensor while the
        // system's rotation is off all keep the current one.
        show(new Screen(), null);
        Screen fixed = new Screen();
        // Marks the screen as one that may not change orientation, so its Portrait request is not
        // applied.
        fixed.mOrientationChangeEnabled = false;
        show(fixed, MIOrientation.Portrait);
        show(new Screen(), MIOrientation.Sensor);
        // All three screens above leave the request at the Landscape set by the first screen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, requested());

        show(new Screen(), MIOrientation.Portrait);
        // Portrait does take effect here, so the earlier holds were not caused by the request
        // never changing.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, requested());
    }

    @Test
    public void turningTheSystemRotationOnAppliesSensorAndTurningItOffHoldsPortrait() {
        MIDetailActivity activity = open();
        show(new Screen(), MIOrientation.Sensor);
        ContentResolver resolver = activity.getContentResolver();

        Settings.System.putInt(resolver, ROTATION_SETTING, 1);
        // Writing the setting alone notifies no one. Announcing a change on the observed setting's
        // URI makes the observer run, and it then reads ROTATION_SETTING: 1 applies Sensor, and 0
        // falls back to Portrait.
        resolver.notifyChange(Settings.System.getUriFor(OBSERVED_SETTING), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, requested());

        Settings.System.putInt(resolver, ROTATION_SETTING, 0);
        resolver.notifyChange(Settings.System.getUriFor(OBSERVED_SETTING), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, requested());
    }

    @Test
    public void aListeningScreenHearsWhichWayTheDeviceIsTurnedWhileItIsShown() {
        RuntimeEnvironment.setQualifiers("+land");
        // Landscape qualifiers together with a display rotated 270 degrees give a current
        // orientation of REVERSE_LANDSCAPE.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_270);
        MIDetailActivity activity = open();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getCurrentOrientation());
        ListeningScreen screen = show(new ListeningScreen(), MIOrientation.Sensor);
        // A listening screen shown while the device is on its side hears onLandscape once, when it
        // appears.
        assertEquals(Arrays.asList("landscape"), screen.heard);

        RuntimeEnvironment.setQualifiers("+port");
        // The new portrait configuration delivers onPortrait, which is appended after the earlier
        // landscape entry.
        controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
        assertEquals(Arrays.asList("landscape", "portrait"), screen.heard);

        // Upside down is neither: a screen shown then hears nothing.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_180);
        // Rotating the display 180 degrees alone, with no configuration change, turns the current
        // orientation to REVERSE_PORTRAIT.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, activity.getCurrentOrientation());
        ListeningScreen upsideDown = show(new ListeningScreen(), MIOrientation.Sensor);
        assertEquals(Arrays.asList(), upsideDown.heard);

        // Once another screen replaces it, the device's turns are no longer told to it.
        show(new Screen(), MIOrientation.Sensor);
        RuntimeEnvironment.setQualifiers("+land");
        // This landscape change is what upsideDown would hear if it were still the shown screen.
        controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
        assertEquals(Arrays.asList(), upsideDown.heard);
    }
}
