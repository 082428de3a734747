/*
 * Checks the home screen's pager and Grammar menu: two pages with their titles and fragment types,
 * and a dialog that lists the rule keys from the word database.
 */
package com.dortatra.englishstudy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeActivity2Test {

    @Test
    public void showsBothEditorialListsAndListsGrammarRules() {
        HomeActivity2 activity = Robolectric.setupActivity(HomeActivity2.class);
        ViewPager pager = activity.findViewById(R.id.pager);

        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("National", pager.getAdapter().getPageTitle(0));
        assertEquals("International", pager.getAdapter().getPageTitle(1));
        // Fragment order in the manager matches pager positions, so index 0 must be the national
        // fragment and 1 the international one.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof NationalEditorialFragment);
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof InternationalEditorialFragment);

        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem grammar = menu.getItem(0);
        assertEquals("Grammar", grammar.getTitle());
        ((RoboMenuItem) grammar).click();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog rows must be the rule keys in the order loadRuleKeys returns them from the
        // data in the bundled script.
        assertEquals(Arrays.asList("Articles", "Tenses"), Arrays.asList(shadowOf(dialog).getItems()));
    }
}
