/*
 * Supplies ListView rows for a list of Newspaper objects. ArrayAdapter holds the list and looks up
 * items by position, and getView fills a row layout with the paper's icon resource and title.
 */
package com.dortatra.englishstudy.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of an editorial list: each shows the paper's icon and its name.
 */
public class TitleImageAdapter extends ArrayAdapter<Newspaper> {

    public TitleImageAdapter(Context context, ArrayList<Newspaper> papers) {
        super(context, R.layout.layout00019, papers);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View rowView = convertView;
        // A recycled row from the ListView is reused as it is; a new one is inflated only when
        // none is offered, with attachToRoot false because the ListView attaches it.
        if (rowView == null) {
            rowView = LayoutInflater.from(getContext()).inflate(R.layout.layout00019, parent, false);
        }
        // Both child views are set on every call, so a recycled row always shows the current
        // paper, not the one it held before.
        Newspaper paper = getItem(position);
        ((ImageView) rowView.findViewById(R.id.icon)).setImageResource(paper.icon);
        ((TextView) rowView.findViewById(R.id.title)).setText(paper.title);
        return rowView;
    }
}
