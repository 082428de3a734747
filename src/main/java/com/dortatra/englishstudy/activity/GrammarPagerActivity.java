/*
 * Shows the grammar rule words for one term as swipeable pages under a banner ad. The term's name
 * arrives as the intent extra "grammar.word.name" and becomes the title. It is also passed to
 * WordRepository.loadRuleWords, whose list feeds the GrammarPagerAdapter behind the ViewPager,
 * which opens on the first page.
 */
package com.dortatra.englishstudy.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dortatra.englishstudy.repository.WordRepository;

public class GrammarPagerActivity extends AppCompatActivity {
    PagerAdapter adapter;
    ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout00023);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // getExtras returns null for an intent without extras, so whoever starts this activity
        // must put "grammar.word.name" in it.
        Bundle recdData = getIntent().getExtras();

        viewPager = findViewById(R.id.pager);

        String grammarWord = recdData.getString("grammar.word.name");
        setTitle(grammarWord);

        adapter = new GrammarPagerAdapter(this, WordRepository.loadRuleWords(this,grammarWord));
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }
}
