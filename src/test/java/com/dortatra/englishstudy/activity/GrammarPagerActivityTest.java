/*
 * Follows a rule from the home menu to its pager. The test clicks Grammar, picks the first rule in
 * the dialog and starts GrammarPagerActivity with the exact intent the home screen sent. It then
 * checks the title and reads the text of each page in turn.
 */
package com.dortatra.englishstudy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GrammarPagerActivityTest {

    @Test
    public void ruleChosenAtHomeShowsItsNameAndTextsPageByPage() {
        HomeActivity2 home = Robolectric.setupActivity(HomeActivity2.class);
        RoboMenu menu = new RoboMenu(home);
        // onCreateOptionsMenu is called by hand on a RoboMenu; item 0 is the one Grammar item that
        // method adds.
        home.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.getItem(0)).click();
        // Row 0 of the rule dialog is the first rule key, which the test then expects as the
        // pager's title.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent intent = shadowOf(home).getNextStartedActivity();

        // Uses the intent captured from home, so the rule name travels through the same extra key
        // as it does in the app.
        GrammarPagerActivity grammar = Robolectric.buildActivity(GrammarPagerActivity.class, intent).setup().get();
        assertEquals("Articles", grammar.getTitle());
        ViewPager pager = grammar.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        List<String> pages = new ArrayList<String>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Jumps without animation, then idles the looper so the pager finishes laying out its
            // pages before they are read.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < pager.getChildCount(); c++) {
                View page = pager.getChildAt(c);
                // The pager keeps neighbouring pages as children too, so the current page is the
                // laid-out child whose left edge equals the scroll offset; with no page margin,
                // page 1 of a pager w pixels wide sits at left w while scrollX is w.
                if (page.getLeft() == pager.getScrollX() && page.getHeight() > 0) {
                    pages.add(((TextView) page).getText().toString());
                }
            }
        }
        assertEquals(Arrays.asList(
                "A and an come before a singular noun that is not specific: a book, an apple.",
                "The comes before a noun that the reader already knows: the book on the table.",
                "No article comes before most plural or uncountable nouns used in general: water is precious."),
                pages);
    }
}
