/*
 * Shows a newspaper site in a WebView with a load progress bar, text zoom, sharing and a pop-up
 * dictionary, and ends the screen through an interstitial ad. onCreate preloads the ad, builds the
 * dictionary dialog behind the floating button and configures the WebView. It then loads the
 * "newsUrl" extra or, when offline, exits the process after four seconds. GeoWebChromeClient feeds
 * progress and geolocation prompts, while myWebViewClient shows and hides the bar, records each
 * navigated URL in the static webUrl that shareIt sends, and hands share, market, whatsapp and
 * mailto links to other apps. Typing in the dialog's search box fills a DropDownAdapter from
 * WordDatabase suggestions, and tapping one looks up its meanings off the UI thread.
 */
package com.dortatra.englishstudy.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dortatra.englishstudy.database.WordDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 Displays WebView that shows newspaper website
 */

public class NewsWebActivity extends AppCompatActivity {

    //FAB
    private Dialog dialog;
    /**
     * Search box inside the dictionary dialog; the FAB and text listeners set in onCreate can only
     * run after it has been assigned there.
     */
    AutoCompleteTextView textView;
    TextView dicResult;
    private TextToSpeech tts;
    private WordDatabase databaseUtil;

    ConnectivityManager connectivityManager;
    /**
     * Static, so one value is shared by every instance; it starts as the intent's URL and is
     * replaced on each link navigation, and shareIt sends whatever it holds.
     */
    public static String webUrl;

    private static String newsSourceName;
    private TextView newsSourceTextView;
    private ImageView backButton;
    private ImageView closeButton;
    private ImageView fontSizeDecrease;
    private ImageView fontSizeIncrease;
    private WebView webView;
    private WebSettings webSettings;
    private ProgressBar progress;

    private InterstitialAd mInterstitialAd;
    /**
     * Text zoom steps in percentage points of WebSettings text zoom: the two step fields move it
     * per menu press, and INITIAL_FONT_ZOOM_INC is added once at setup.
     */
    private Integer FONT_ZOOM_DEC_STEP = 10;
    private Integer FONT_ZOOM_INC_STEP = 10;
    private Integer INITIAL_FONT_ZOOM_INC = 10;

    private boolean enablePopup = true;


    /**
     * Posted with a 4000 ms delay when no network is found; System.exit(0) ends the whole process,
     * not just this activity.
     */
    Runnable exitAppTask = new ExitRunnable();
    class ExitRunnable implements Runnable{
        @Override
        public void run() {
            System.exit(0);
        }
    }

    //-----------------------------------------------------------


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout0007);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //Interstitial AD


        mInterstitialAd = new InterstitialAd(this);
        // The ad is requested at creation so it can be ready by the time the user backs out; its
        // close handler finishes this activity.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ads_interstitial));
        AdRequest adrequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adrequest);
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                super.onAdClosed();
                finish();
            }

        });

        //------------------------------------------------------------

        //progress bar
        progress = findViewById(R.id.progressBar);
        // Matches WebChromeClient progress, which runs from 0 to 100.
        progress.setMax(100);
        //set progress to zero when page starts and finishes loading

        //FAB

        FloatingActionButton myFab = findViewById(R.id.fab);

        // The dialog is built once and reused; the FAB only clears and shows it, so its views keep
        // their listeners between openings.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout00016);
        dialog.setCancelable(true);

        Button button = dialog.findViewById(R.id.app_dialog_ok);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        myFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the box also fires onTextChanged, which asks suggestWords for an empty
                // query.
                textView.setText("");
                dicResult.setText("");
                dialog.setTitle("Dictionary");
                dialog.show();
            }
        });


        dicResult = dialog.findViewById(R.id.dic_result);

        // Speech is set to US English only when initialisation did not report an error; the engine
        // is released in onDestroy.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status!= TextToSpeech.ERROR){
                    tts.setLanguage(Locale.US);
                }
            }
        });

        //AutoComplete TextView
        databaseUtil = new WordDatabase(this);
        textView = dialog.findViewById(R.id.search_box);
        // Threshold 1 lets the drop-down open from the first typed character.
        textView.setThreshold(1);//will start working from first character
        textView.selectAll();
        textView.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Keeps the soft keyboard hidden when the window takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change queries suggestWords with the whole current text and replaces the
                // drop-down's adapter with a new one.
                textView.setAdapter(new DropDownAdapter(NewsWebActivity.this, databaseUtil,databaseUtil.suggestWords(s )));
                enablePopup = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        //FAB ends
        webView = findViewById(R.id.webView);

        //disable long click in webview
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // The listener consumes long presses and long clicks are also switched off, so a long
        // press on the page starts no action.
        webView.setLongClickable(false);


        SetWebViewSettings();


        // The extras must hold "newsUrl" and "newsSource", as the editorial fragments put them.
        Bundle bundle = this.getIntent().getExtras();
        webUrl = bundle.getString("newsUrl");

        newsSourceName = bundle.getString("newsSource");

        setTitle(newsSourceName);

        // Offline, nothing is loaded: a toast is shown and exitAppTask ends the process four
        // seconds later.
        if(isOnline()){
            webView.loadUrl(webUrl);
            progress.setProgress(0);

        }else{
            Toast.makeText(this, "INTERNET NOT CONNECTED", Toast.LENGTH_LONG).show();
            Handler handler = new Handler();
            handler.postDelayed(exitAppTask,4000);
        }

    }

    /**
     * Configures the WebView once, before the first loadUrl: JavaScript and geolocation on, pinch
     * zoom without on-screen buttons, wide viewport with narrow-column layout, an 8 MB app cache
     * (1024 * 1024 * 8 = 8,388,608 bytes), and the two client classes that drive progress and link
     * handling.
     */
    private void SetWebViewSettings(){
        webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);

        webSettings.setAllowContentAccess(true);
        webView.setWebViewClient(new myWebViewClient());
        webView.setWebChromeClient(new GeoWebChromeClient());
        // Adds INITIAL_FONT_ZOOM_INC to the current zoom, so the WebView default of 100 percent
        // becomes 110.
        webSettings.setTextZoom(webSettings.getTextZoom() + INITIAL_FONT_ZOOM_INC);
        webSettings.setGeolocationEnabled(true);

        webSettings.setBuiltInZoomControls(true);

        webSettings.setDisplayZoomControls(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);

        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setAppCacheEnabled(true);

        webSettings.setEnableSmoothTransition(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_web, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; any other item returns the superclass result.
        boolean result=true;

        switch (item.getItemId()) {
            case R.id.menu_web_back:
                // The menu back item only steps through page history and does nothing when there
                // is none, unlike the hardware back key.
                if(webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.menu_web_close:
                // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity2 forward and removes
                // the activities above it, this one included, instead of stacking a new copy.
                Intent intent = new Intent(this, HomeActivity2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            case R.id.menu_web_zoom_in:
                // Each press adds 10 points, e.g. 110 to 120; zoom out subtracts the same step.
                webSettings.setTextZoom(webSettings.getTextZoom() + FONT_ZOOM_INC_STEP);
                Toast.makeText(getApplicationContext(), getResources()
                        .getString(R.string.TOAST_ZOOM_IN), Toast.LENGTH_SHORT)
                        .show();
                break;
            case R.id.menu_web_zoom_out:
                webSettings.setTextZoom(webSettings.getTextZoom() - FONT_ZOOM_DEC_STEP);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.TOAST_ZOOM_OUT), Toast.LENGTH_SHORT).show();
                break;
            case R.id.menu_web_share:
                shareIt();
                break;
            default:
                result =  super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine and the database connection before the superclass teardown.
        tts.shutdown();
        databaseUtil.closeDbConnection();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // showInterstitial either shows a loaded ad, whose close finishes the activity, or
        // finishes at once; the page-history step after it still runs.
        showInterstitial();
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * True only when an active network exists and reports connected or connecting; with no active
     * network the info is null and the result false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Shares the address now in webUrl, then the share text and a Play Store link ending in this
     * app's package name, through a chooser titled "Share via".
     */
    private void shareIt() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.SHARESUBJECT));
        String shareContent = webUrl+" "+getResources().getString(R.string.SHARETEXT)+" https://play.google.com/store/apps/details?id="+getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }


    /**
     * Suggestion list for the search box; each row is a TextView whose tap looks up the word's
     * meanings and writes them into the dialog.
     */
    class DropDownAdapter extends ArrayAdapter<String> {
        WordDatabase databaseUtil;
        Context context;
        ArrayList<String> data;

        public DropDownAdapter(Context context, WordDatabase databaseUtil, ArrayList<String> data) {
            // The list goes to the superclass so AutoCompleteTextView can count rows, and getView
            // reads the same list by position.
            super(context, R.layout.layout00013, data);
            this.databaseUtil = databaseUtil;
            this.context = context;
            this.data = data;

        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.layout00013, parent, false);

            TextView textView = rowView.findViewById(R.id.item_text);

            textView.setText(data.get(position));

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);

                    //fetching correspondent NOTE(meaning of word)

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // The database lookup runs on a new thread, and the result is applied
                            // back on the UI thread through runOnUiThread, since views may only be
                            // touched there.
                            final List<String> wordMean = databaseUtil.findHindiMeanings(data.get(position));


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Joins the meanings with ", " after the first, e.g. [a, b, c]
                                    // gives "a, b, c"; an empty list leaves an empty result.
                                    boolean flage = true;
                                    String meaning = "";

                                    for (String word : wordMean) {
                                        if (flage) {
                                            meaning = word;
                                        } else {
                                            meaning += ", " + word;
                                        }
                                        flage = false;

                                    }
                                    // setText fires onTextChanged, which rebuilds the suggestions,
                                    // so dismissDropDown comes last to close them; selectAll lets
                                    // the next typing replace the word.
                                    NewsWebActivity.this.textView.setText(data.get(position));
                                    NewsWebActivity.this.textView.selectAll();
                                    dicResult.setText(meaning);
                                    enablePopup = false;
                                    NewsWebActivity.this.textView.dismissDropDown();
                                }

                            });
                        }
                    }).start();
                }
            });
            return rowView;
        }
    }
    //WebChromeClient:GeoWebChromeClient
    public class GeoWebChromeClient extends WebChromeClient  {

        /**
         * Asks the user about each origin's location request; Allow grants, Deny or cancelling
         * refuse, and the final false means the choice is not retained, so the site may ask again.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(NewsWebActivity.this)
                    .setMessage(origin + " wants to use your location.")
                    .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface d) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // Forwards WebView progress, 0 to 100, to the top bar.
            setValue(newProgress);
            super.onProgressChanged(view, newProgress);
        }


    }
    //WebViewClient:myWebViewClient
    public class myWebViewClient extends WebViewClient{

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start shows the bar again from 0; onPageFinished fills it and hides it.
            progress.setVisibility(View.VISIBLE);
            progress.setProgress(0);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progress.setProgress(100);
            progress.setVisibility(View.INVISIBLE);
            super.onPageFinished(view, url);
        }

        /**
         * Returning true tells the WebView not to load the URL because another app was started for
         * it; false lets the WebView load it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Records every requested URL, whether loaded here or handed off, so shareIt sends the
            // latest one.
            webUrl = url;
            boolean b = false;
            // Social share endpoints are opened with ACTION_VIEW in whatever app or browser
            // handles them.
            if (containsIgnoreCase(url, "facebook.com/sharer/sharer") || containsIgnoreCase(url, "twitter.com/intent/tweet")
                    || containsIgnoreCase(url,"plus.google.com/up") || containsIgnoreCase(url,"linkedin.com/countserv/count/share")
                    || containsIgnoreCase(url,"linkedin.com/shareArticle")) {

                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(url));
                ((Activity)view.getContext()).startActivity(browserIntent);
                b = true;

            } else if	(Uri.parse(url).getScheme().equals("market"))	{
                // market links go to a store app; if none handles them, the Play Store web page is
                // loaded here instead, so host details with query id=x gives a path ending in
                // store/apps/details?id=x.
                try	{

                    Intent intent =	new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    ((Activity)view.getContext()).startActivity(intent);
                    b = true;
                }
                catch(ActivityNotFoundException e)	{

                    Uri uri =	Uri.parse(url);
                    view.loadUrl("http://play.google.com/store/apps/" +	uri.getHost() +	"?" + uri.getQuery());
                    b = false;
                }
            } else if (Uri.parse(url).getScheme().equals("whatsapp") || Uri.parse(url).getScheme().equals("mailto")) {
                // whatsapp and mailto links go to the app that handles them; without one, the host
                // and query are loaded in the WebView instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    ((Activity) view.getContext()).startActivity(intent);
                    b = true;
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse(url);
                    view.loadUrl(uri.getHost() + "?" + uri.getQuery());
                    b = false;
                }
            }
            return b;
        }

        //Regex search of searchStr within str
        public boolean containsIgnoreCase(String str, String searchStr)     {
            // An empty search string always matches; searchStr is compiled as a case-insensitive
            // regular expression, so its characters keep their regex meaning, and find() matches
            // anywhere in str.
            if(searchStr.equals("")){
                return true;
            }
            // A null or empty str gives no match.
            if(str == null || searchStr == null || str.equals("")) return false;

            Pattern pattern = Pattern.compile(searchStr, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(str);
            return matcher.find();
        }
    }
    //TOP PROGRESS BAR

    public void setValue(int i) {
        progress.setProgress(i);
    }

    //interstitial AD

    public void showInterstitial() {
        // Shows the ad only if it has finished loading, otherwise finishes immediately, so each
        // call ends the activity either now or when the ad closes.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else {
            finish();
        }
    }



}
