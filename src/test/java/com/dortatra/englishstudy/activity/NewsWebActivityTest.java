/*
 * Exercises the news reader activity in Robolectric: page loading, the offline case, menu actions,
 * link routing to other apps, geolocation prompts, the dictionary dialog, shutdown of speech and
 * database, and back navigation. Every test starts the activity with the same URL and source name
 * through open, which runs the full setup lifecycle. Shadows stand in for network state, web view
 * history, toasts, dialogs and close guards, so the checks read what the activity asked for, not
 * real network or screen output.
 */
package com.dortatra.englishstudy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsWebActivityTest {
    /**
     * Serves as the page to load, as the base for the history entries below and as the start of
     * the share text.
     */
    private static final String URL = "https://www.thehindu.com/opinion/editorial/";

    private NewsWebActivity start() {
        return open().get();
    }

    /**
     * Static, and returns the controller so a test can drive later lifecycle steps itself; start
     * just takes the activity from it.
     */
    private static ActivityController<NewsWebActivity> open() {
        // The same two extras the editorial lists put on their intents: newsUrl carries the page
        // address and newsSource the name shown as the title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsWebActivity.class)
                .putExtra("newsUrl", URL).putExtra("newsSource", "The Hindu");
        return Robolectric.buildActivity(NewsWebActivity.class, intent).setup();
    }

    private static WebView webView(NewsWebActivity activity) {
        return activity.findViewById(R.id.webView);
    }

    @Test
    public void onlineLoadsThePaperUnderItsName() {
        NewsWebActivity activity = start();
        // The shadow records the last URL passed to loadUrl; no network request is made.
        assertEquals(URL, shadowOf(webView(activity)).getLastLoadedUrl());
        assertEquals("The Hindu", activity.getTitle());
    }

    @Test
    public void offlineToastsAndLoadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity must treat the device as offline before it loads
        // anything.
        shadowOf(cm).setActiveNetworkInfo(null);
        NewsWebActivity activity = start();
        assertEquals("INTERNET NOT CONNECTED", ShadowToast.getTextOfLatestToast());
        // Null means loadUrl was never called.
        assertNull(shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void menuStepsBackClosesZoomsAndShares() {
        NewsWebActivity activity = start();
        WebView webView = webView(activity);
        // Two pushed entries give a history that can go back; after one back step the shadow holds
        // one entry, so canGoBack turns false.
        shadowOf(webView).pushEntryToHistory(URL);
        shadowOf(webView).pushEntryToHistory(URL + "lead/");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_web_back));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(webView.canGoBack());

        // Text zoom starts at 110 and each zoom action moves it by 10: in to 120, then out twice
        // to 100.
        assertEquals(110, webView.getSettings().getTextZoom());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_web_zoom_in));
        assertEquals(120, webView.getSettings().getTextZoom());
        assertEquals("Text size increased", ShadowToast.getTextOfLatestToast());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_web_zoom_out));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_web_zoom_out));
        assertEquals(100, webView.getSettings().getTextZoom());
        assertEquals("Text size decreased", ShadowToast.getTextOfLatestToast());

        // Close must start the home activity, as the next started intent shows.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_web_close));
        assertEquals(HomeActivity2.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Share wraps an ACTION_SEND intent in a chooser; the shared text starts with the page URL
        // and a space, so more text follows it.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_web_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(URL + " "));
    }

    @Test
    public void shareAndAppLinksGoToOtherAppsAndOtherLinksLoadHere() {
        NewsWebActivity activity = start();
        WebView webView = webView(activity);
        // Calls the activity's WebViewClient directly, so no page has to load to check the
        // routing.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Share, store, messaging and mail links must return true and go to an ACTION_VIEW intent
        // with the link unchanged as its data; an ordinary web link returns false, so the web view
        // loads it itself and no activity starts.
        for (String link : Arrays.asList("https://www.facebook.com/sharer/sharer.php?u=x",
                "https://twitter.com/intent/tweet?text=x", "https://plus.google.com/up/?continue=x",
                "https://www.linkedin.com/shareArticle?url=x", "market://details?id=x",
                "whatsapp://send?text=x", "mailto:editor@example.com")) {
            // The link is the assertion message, so a failure names the link that was not routed.
            assertTrue(link, client.shouldOverrideUrlLoading(webView, link));
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link, view.getDataString());
        }
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.thehindu.com/opinion/lead/"));
        // Null proves the plain link started nothing, because each earlier intent was already
        // taken off the queue by getNextStartedActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void geolocationPromptAnswersAllowDenyAndCancel() {
        NewsWebActivity activity = start();
        final List<Boolean> answers = new ArrayList<Boolean>();
        GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                answers.add(allow);
            }
        };
        // 0 is not a dialog button id, so it marks the cancel case; the three rounds expect allow,
        // deny and deny, so cancelling counts as a refusal.
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, 0};
        for (int button : buttons) {
            // Each round raises a new prompt and reads it back as the latest alert dialog.
            shadowOf(webView(activity)).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://maps.example", callback);
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            if (button == 0) {
                prompt.cancel();
            } else {
                prompt.getButton(button).performClick();
            }
            // Idling lets posted dialog callbacks run, so each answer is recorded before the next
            // prompt.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList(true, false, false), answers);
    }

    /** Types into the dictionary box, taps the suggestion at row and waits for the lookup. */
    private static List<String> pick(AutoCompleteTextView box, String typed, int row) throws InterruptedException {
        // Setting the text runs the box's filter; the adapter is read straight after, and its
        // items are the suggestions in the order shown.
        box.setText(typed);
        ListAdapter suggestions = box.getAdapter();
        List<String> words = new ArrayList<String>();
        for (int i = 0; i < suggestions.getCount(); i++) {
            words.add((String) suggestions.getItem(i));
        }
        String word = words.get(row);
        // Clicks the item_text view of the chosen row, built with a null convertView and the box's
        // parent; the box must then come to hold that word.
        suggestions.getView(row, null, (ViewGroup) box.getParent()).findViewById(R.id.item_text).performClick();
        // The lookup completes asynchronously, so the loop polls up to 250 times at 20 ms, about
        // five seconds, and idles the main looper each time until the box holds the word.
        for (int i = 0; i < 250 && !word.equals(box.getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(word, box.getText().toString());
        return words;
    }

    @Test
    public void closingTheReaderShutsDownSpeechAndClosesTheDatabase() {
        // Takes the close-guard error count first, so only resources left open by this activity's
        // lifecycle would raise it.
        int open = ShadowCloseGuard.getErrors().size();
        // Runs the lifecycle through destroy; the last TextToSpeech instance created must be shut
        // down by then.
        open().pause().stop().destroy();
        ShadowTextToSpeech speech = Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertTrue(speech.isShutdown());
        assertEquals(open, ShadowCloseGuard.getErrors().size());
    }

    @Test
    public void dictionarySuggestsWordsAndShowsTheirMeanings() throws InterruptedException {
        NewsWebActivity activity = start();
        activity.findViewById(R.id.fab).performClick();
        // The count is taken after the dialog opens, so only suggestions and lookups made from
        // here on are measured.
        int open = ShadowCloseGuard.getErrors().size();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        AutoCompleteTextView box = dialog.findViewById(R.id.search_box);
        TextView result = dialog.findViewById(R.id.dic_result);

        box.setText("a");
        // A single letter gives no suggestions, while two letters give three.
        assertEquals(0, box.getAdapter().getCount());
        // Typing ap offers three words in order, and row 1 picks the second; its meaning then
        // fills the result view.
        assertEquals(Arrays.asList("apple", "apply", "approve"), pick(box, "ap", 1));
        assertEquals("लागू करना, आवेदन करना", result.getText().toString());

        // The box and result fetched earlier are read again after reopening, so the dialog keeps
        // these views and clears both when it opens anew.
        dialog.dismiss();
        activity.findViewById(R.id.fab).performClick();
        assertEquals("", box.getText().toString());
        assertEquals("", result.getText().toString());

        // Even when the pick leaves nothing to show, the count check below still needs every
        // cursor it opened to be closed.
        pick(box, "ho", 0);
        assertEquals("", result.getText().toString());
        assertEquals("every suggestion and lookup closes its cursor", open, ShadowCloseGuard.getErrors().size());
    }

    @Test
    public void backLeavesAtOnceWithNoAdLoaded() {
        NewsWebActivity activity = start();
        activity.onBackPressed();
        // Back must finish the activity at once, with no ad shown first.
        assertTrue(activity.isFinishing());
    }
}
