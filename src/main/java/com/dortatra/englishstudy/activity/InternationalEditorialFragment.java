/*
 * Lists international newspaper editorial pages with their logos and opens the tapped one in
 * NewsWebActivity. Names and URLs come from two parallel string-array resources and logos from
 * newsIcon. Entry i of each becomes one Newspaper, and the resulting list backs both the
 * TitleImageAdapter and the click handler, so list positions map straight to entries.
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

public class InternationalEditorialFragment extends Fragment {
    View parentHolder;
    ListView listView;
    private TitleImageAdapter customListViewAdapter;

    /**
     * Logos in the same order as the internationalEditorial names; index i must pair with the i-th
     * name and URL.
     */
    Integer[] newsIcon = {R.drawable.usatoday,R.drawable.thewashingtonpost,R.drawable.thenewyorktimes,R.drawable.projectsyndicate,R.drawable.vancouversun,R.drawable.thewallstreetjournal,R.drawable.dailymail,R.drawable.thesydnetmorningherald,
            R.drawable.theguardian,R.drawable.thestar};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentHolder=inflater.inflate(R.layout.layout00017,container,false);
        listView = parentHolder.findViewById(R.id.list);

        Resources recource = getActivity().getResources();
        String[] newspaperArray = recource.getStringArray(R.array.internationalEditorial);
        String[] newsUrlArray = recource.getStringArray(R.array.internationalEditorialUrl);

        final ArrayList<Newspaper> dataHolders = new ArrayList<Newspaper>();

        // The name array sets the loop count, so internationalEditorialUrl and newsIcon must each
        // hold at least as many entries, or the loop throws ArrayIndexOutOfBoundsException.
        for(int i = 0; i < newspaperArray.length; i++) {
            dataHolders.add(new Newspaper(newspaperArray[i],newsUrlArray[i],newsIcon[i]));
        }

        customListViewAdapter = new TitleImageAdapter(getActivity(), dataHolders);
        listView.setAdapter(customListViewAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataHolders directly because the adapter was built from the
                // same list; URL and title go out under the keys NewsWebActivity reads, "newsUrl"
                // and "newsSource".
                String urlToPass = dataHolders.get(position).url;

                Intent intent = new Intent(getActivity(), NewsWebActivity.class);
                intent.putExtra("newsUrl", urlToPass);//String dataType passing...used "putExtra" in it
                intent.putExtra("newsSource",dataHolders.get(position).title);
                Toast.makeText(getActivity(),"Opening " + dataHolders.get(position).title + "...", Toast.LENGTH_SHORT).show();
                startActivity(intent);
            }
        });
        return parentHolder;
    }

}
