/*
 * Turns a list of rule texts into ViewPager pages, one inflated TextView per text. The pager calls
 * getCount for the page total, instantiateItem to build and attach a page, isViewFromObject to
 * match pages to keys, and destroyItem to detach pages it drops. The page view itself serves as
 * the key.
 */
package com.dortatra.englishstudy.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * One page for each text of a grammar rule, in the order given.
 */
public class GrammarPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> ruleTexts;

    public GrammarPagerAdapter(Context context, List<String> ruleTexts) {
        this.context = context;
        this.ruleTexts = ruleTexts;
    }

    @Override
    public int getCount() {
        return ruleTexts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so identity is the whole match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the container gets the page on the next lines; the
        // layout's root must be a TextView or the cast fails.
        TextView page = (TextView) LayoutInflater.from(context).inflate(R.layout.layout00020, container, false);
        page.setText(ruleTexts.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
