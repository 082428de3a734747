/*
 * Lists national newspaper editorial pages with their logos and opens the tapped one in
 * NewsWebActivity, in the same way as the international list but from the nationalEditorials and
 * nationalEditorialUrl arrays. Entry i of the two string arrays and of newsIcon is zipped into one
 * Newspaper. The same list backs the TitleImageAdapter and the click handler, so a row's position
 * is also its index into the data.
 */
package com.dortatra.englishstudy.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class NationalEditorialFragment extends Fragment {
    View parentHolder;
    ListView listView;
    private TitleImageAdapter customListViewAdapter;

    /**
     * Thirteen logos, ordered to match the nationalEditorials names; index i must pair with the
     * i-th name and URL.
     */
    Integer[] newsIcon = {R.drawable.thehindu,R.drawable.theindianexpress,R.drawable.hindustantimes,R.drawable.businessline,R.drawable.thetimesofindia,R.drawable.deccanchronicle,R.drawable.livemint, R.drawable.businessstandard,R.drawable.thefinancialexpress,R.drawable.theeconomictimes,R.drawable.theasianage,R.drawable.thetelegraph,R.drawable.thetribune};

    /**
     * Returns a new fragment with no arguments bundle set.
     */
    public static NationalEditorialFragment createInstance(int itemsCount) {

        return new NationalEditorialFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentHolder=inflater.inflate(R.layout.layout00017,container,false);
        listView = parentHolder.findViewById(R.id.list);

        // Fragment.getResources needs the fragment to be attached to an activity, which holds
        // while onCreateView runs.
        Resources recource = getResources();
        String[] newspaperArray = recource.getStringArray(R.array.nationalEditorials);
        String[] newsUrlArray = recource.getStringArray(R.array.nationalEditorialUrl);

        final ArrayList<Newspaper> dataHolders = new ArrayList<Newspaper>();

        // The name array sets the count, so with thirteen logos the name array may hold at most
        // thirteen entries, and the URL array at least as many as the names.
        for(int i = 0; i < newspaperArray.length; i++)
        {
            dataHolders.add(new Newspaper(newspaperArray[i],newsUrlArray[i],newsIcon[i]));
        }


        customListViewAdapter = new TitleImageAdapter(getActivity(), dataHolders);
        listView.setAdapter(customListViewAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position maps directly into dataHolders; the URL and title are handed to
                // NewsWebActivity as "newsUrl" and "newsSource".
                String urlToPass = dataHolders.get(position).url;




                Intent intent = new Intent(getActivity(), NewsWebActivity.class);
                intent.putExtra("newsUrl", urlToPass);//String dataType passing...used "putExtra" in it
                intent.putExtra("newsSource",dataHolders.get(position).title);
//********************Toast for specific items pressed by user****************************
                // Display a toast to the user
                Toast.makeText(getContext(),"Opening " + dataHolders.get(position).title + "...", Toast.LENGTH_SHORT).show();
                startActivity(intent);
            }

        });

        return parentHolder;
    }
}
