/*
 * Builds an MIViewPagerWithDots around an MITutorialPagerAdapter in a Robolectric activity and
 * checks the row of dots it draws from the adapter's page count. Each test fills the adapter
 * through setPages, which also hands the adapter to the pager, and then reads the dots back as the
 * drawable resource each ImageView was made from. Page changes made on the inner ViewPager are
 * checked in the dots and in a listener that the outer view holds.
 */
package com.lannelor.androidpws.view.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.tutorial.MITutorialPagerAdapter;

import app.guard.GuardInitializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The tutorial's pager: one dot per page, the dot of the page shown is the selected one.
 */
@RunWith(RobolectricTestRunner.class)
public class MIViewPagerWithDotsTest {

    private MIViewPagerWithDots pager;
    private MITutorialPagerAdapter adapter;

    @Before
    public void setUp() {
        GuardInitializer.startDefault();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty attribute set from Robolectric is enough for the constructor that layout
        // inflation would call.
        pager = new MIViewPagerWithDots(activity, Robolectric.buildAttributeSet().build());
        adapter = new MITutorialPagerAdapter(activity);
    }

    /**
     * Every page gets the same pair of drawables, because only the count matters to the dots. A
     * second call replaces the adapter's data and sets the adapter again, which
     * anotherTabsPagesReplaceTheDots relies on.
     */
    private void setPages(int count) {
        List<int[]> pages = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            pages.add(new int[]{R.drawable.day_tutorial_home_1_hant, R.drawable.day_tutorial_home_1_hans});
        }
        adapter.setDataList(pages);
        pager.setAdapter(adapter);
    }

    /** The drawable resource of each dot, in order. */
    private List<Integer> dots() {
        // Every child of dotsContainer is cast to ImageView, so a child of any other kind would
        // fail here.
        LinearLayout container = pager.findViewById(R.id.dotsContainer);
        List<Integer> dots = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            // Robolectric's shadow records the resource id a drawable was loaded from, so the dots
            // compare as resource ids rather than as drawable objects.
            dots.add(shadowOf(((ImageView) container.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
        return dots;
    }

    @Test
    public void theDotOfThePageShownIsSelected() {
        final List<Integer> selected = new ArrayList<>();
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        setPages(3);
        int dot = R.drawable.ic_page_dot;
        int on = R.drawable.ic_page_dot_selected;
        // As soon as the adapter is set the first page shows, so only dot 0 is on.
        assertEquals(Arrays.asList(on, dot, dot), dots());

        ((ViewPager) pager.findViewById(R.id.view_pager)).setCurrentItem(2);

        // The change made on the inner ViewPager reaches the outer view: its current item, its
        // dots and its listener all follow page 2. The listener hears only that one change, not
        // the first page shown at setup.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Arrays.asList(dot, dot, on), dots());
        assertEquals(Arrays.asList(2), selected);
    }

    @Test
    public void anotherTabsPagesReplaceTheDots() {
        // Six pages and then two: the second call has to drop the four extra dots rather than add
        // two more.
        setPages(6);
        setPages(2);

        assertEquals(2, dots().size());
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void thePagerLooksItsPagesUpUnderAnotherHiddenTagThanTheAdapterGivesThem() {
        setPages(3);
        ((Activity) pager.getContext()).setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager viewPager = pager.findViewById(R.id.view_pager);

        // The tutorial starts the shown page's animation through this lookup, so none starts.
        assertEquals("s13886" + 0, viewPager.getChildAt(0).getTag());
        // The lookup finds nothing because the tag it searches for differs from the one the
        // adapter gave page 0.
        assertNull(pager.getPageAtPosition(0));
    }
}
