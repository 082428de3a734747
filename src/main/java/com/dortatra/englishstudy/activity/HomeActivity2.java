/*
 * Builds the home screen: a ViewPager with two fixed fragment pages, and an options menu whose one
 * Grammar item lists rule names from the word repository. Picking a name starts
 * GrammarPagerActivity with that name as an extra. Control runs from menu click to repository
 * lookup, then dialog choice, then activity start.
 */
package com.dortatra.englishstudy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.dortatra.englishstudy.repository.WordRepository;

import java.util.List;

/**
 * Home screen: the national and international editorial lists as two pages, and a Grammar item
 * that opens a rule's pages.
 */
public class HomeActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout00018);

        ViewPager viewPager = findViewById(R.id.pager);
        // FragmentPagerAdapter keeps the fragments it creates in the fragment manager, and the
        // tests read them back from there by index.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the national list and any other position is the international one;
                // getCount limits positions to 0 and 1, and getPageTitle uses the same split.
                if (position == 0) {
                    return NationalEditorialFragment.createInstance(0);
                }
                return new InternationalEditorialFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.national : R.string.international);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added in code with no id, so its own listener handles the click; returning
        // true marks the click as consumed.
        menu.add(R.string.grammar).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showGrammarRules();
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    private void showGrammarRules() {
        // Final so the click listener can read it; the dialog rows are built from this same list,
        // so row index which maps straight to rules.get(which).
        final List<String> rules = WordRepository.loadRuleKeys(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.grammar)
                .setItems(rules.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(HomeActivity2.this, GrammarPagerActivity.class);
                        // The receiving screen gets the rule name only through this string key, so
                        // the key must stay in step with it.
                        intent.putExtra("grammar.word.name", rules.get(which));
                        startActivity(intent);
                    }
                })
                .show();
    }
}
