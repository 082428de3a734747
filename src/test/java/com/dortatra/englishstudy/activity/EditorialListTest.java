/*
 * Checks the two editorial lists on the home screen: the names and icons each list shows, and that
 * tapping a row starts the reader with that paper's page and name and shows a toast. Each list is
 * reached through the fragment the pager placed in the fragment manager, looked up by position.
 */
package com.dortatra.englishstudy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorialListTest {
    /**
     * A fresh home activity for each test, created in startHome before each one runs.
     */
    private HomeActivity2 activity;

    @Before
    public void startHome() {
        activity = Robolectric.setupActivity(HomeActivity2.class);
    }

    private ListView list(int page) {
        // Relies on the fragment manager listing the pager's fragments in page order, so index 0
        // is the national list and 1 the international one.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(page);
        // The fragment's view exists only after setupActivity has run the lifecycle, which
        // startHome does first.
        return fragment.getView().findViewById(R.id.list);
    }

    private void assertPapers(ListView list, String names, String icons) {
        List<String> titles = new ArrayList<String>();
        List<String> iconNames = new ArrayList<String>();
        // Reads through the adapter rather than the visible children, so rows below the screen are
        // checked as well.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((Newspaper) list.getAdapter().getItem(i)).title);
            // Each row is built fresh with a null convertView; the icon's drawable is then traced
            // back to the resource id it was created from and turned into its entry name.
            ImageView icon = list.getAdapter().getView(i, null, list).findViewById(R.id.icon);
            iconNames.add(activity.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId()));
        }
        // The expected names are one string split on comma plus space, and the icons one string
        // split on single spaces, so both must match the adapter's order and count.
        assertEquals(Arrays.asList(names.split(", ")), titles);
        assertEquals(Arrays.asList(icons.split(" ")), iconNames);
    }

    @Test
    public void nationalListShowsItsPapersWithIcons() {
        // Thirteen names and thirteen icon names, in adapter order.
        assertPapers(list(0), "The Hindu, The Indian Express, Hindustan Times, Business Line, The Times of India, "
                        + "Deccan Chronicle, Livemint, Business Standard, The Financial Express, The Economic Times, "
                        + "The Asian Age, The Telegraph, The Tribune",
                "thehindu theindianexpress hindustantimes businessline thetimesofindia deccanchronicle livemint "
                        + "businessstandard thefinancialexpress theeconomictimes theasianage thetelegraph thetribune");
    }

    @Test
    public void internationalListShowsItsPapersWithIcons() {
        // Ten papers on the second page, again with one icon name for each name.
        assertPapers(list(1), "USA Today, The Washington Post, The New York Times, Project Syndicate, Vancouver Sun, "
                        + "The Wall Street Journal, Daily Mail, The Sydney Morning Herald, The Guardian, The Star",
                "usatoday thewashingtonpost thenewyorktimes projectsyndicate vancouversun thewallstreetjournal "
                        + "dailymail thesydnetmorningherald theguardian thestar");
    }

    private void assertTapOpensReader(int page, int row, String name, String url) {
        ListView list = list(page);
        // Child index equals position because the list has not scrolled, so row 2 is the third
        // paper; the row number is also passed as the id.
        list.performItemClick(list.getChildAt(row), row, row);

        // getNextStartedActivity takes the recorded intent off the shadow's queue, so each call
        // sees only the activity started by this tap.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("newsUrl"));
        assertEquals(name, intent.getStringExtra("newsSource"));
        // The toast text is built from the paper's name: the word Opening, the name, then three
        // dots.
        assertEquals("Opening " + name + "...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOnPaperOpensReaderWithItsPage() {
        // Row 2 of each page, so one test covers both the national and the international lists.
        assertTapOpensReader(0, 2, "Hindustan Times", "https://www.hindustantimes.com/editorials");
        assertTapOpensReader(1, 2, "The New York Times", "https://www.nytimes.com/section/opinion/editorials");
    }
}
