/*
 * Builds a glossary list for a range of characters given by the launching intent, pairing each
 * entry of the characters array with the same entry of charactersEnglish and showing them through
 * DetailsAdapter. The header icon and title also come from the intent, defaulting to "A" and
 * "Alphabets", and use the stored font when one is set. A settings button opens the Settings
 * activity.
 */
package com.gmail.cjpthoughts.learnlibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

public class GlossaryFragment extends Fragment {

    ListView listView;

    /**
     * Filled in onCreateView; the adapter gets an array copy made after filling, so later
     * additions to this list do not reach it.
     */
    public ArrayList<Detail> listOfDetails = new ArrayList<>();



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_glossary, container, false);

        // Both bounds default to 0, so without the extras the loop adds nothing and the list is
        // empty.
        int startingIndex = 0;
        int endingIndex = 0;

        listView = (ListView)view.findViewById(R.id.listView_details);

        Intent intent = getActivity().getIntent();
        if(intent.hasExtra(ApplicationPreferences.STARTING_CHARACTER_INDEX)) {
            startingIndex = intent.getIntExtra(ApplicationPreferences.STARTING_CHARACTER_INDEX, 0);
        }

        if(intent.hasExtra(ApplicationPreferences.ENDING_CHARACTER_INDEX)) {
            endingIndex = intent.getIntExtra(ApplicationPreferences.ENDING_CHARACTER_INDEX, 0);
        }

        String strIcon = "A";
        if(intent.hasExtra(ApplicationPreferences.ICON_CHARACTER)) {
            strIcon = intent.getStringExtra(ApplicationPreferences.ICON_CHARACTER);
        }

        TextViewPlus textViewPlusIcon = (TextViewPlus)view.findViewById(R.id.textView_ICON);
        // An empty stored font name keeps the default font for the icon, and likewise for the
        // title below.
        if(!ApplicationPreferences.GetInstance(getContext()).getFontName().isEmpty())
            textViewPlusIcon.setCustomFont(getContext(), ApplicationPreferences.GetInstance(getContext()).getFontName());
        textViewPlusIcon.setText(strIcon);

        String strTitle = "Alphabets";
        if(intent.hasExtra(ApplicationPreferences.TITLE)) {
            strTitle = intent.getStringExtra(ApplicationPreferences.TITLE);
        }
        TextViewPlus textViewPlusTitle = (TextViewPlus)view.findViewById(R.id.textView_Title);
        if(!ApplicationPreferences.GetInstance(getContext()).getFontName().isEmpty())
            textViewPlusTitle.setCustomFont(getContext(), ApplicationPreferences.GetInstance(getContext()).getFontName());
        textViewPlusTitle.setText(strTitle);

        // Half-open range: start 5 and end 8 add entries 5, 6 and 7, each keeping its own index in
        // the Detail.
        while(startingIndex < endingIndex)
        {
            listOfDetails.add(new Detail(getResources().getStringArray(R.array.characters)[startingIndex],
                                        getResources().getStringArray(R.array.charactersEnglish)[startingIndex],
                                        startingIndex));
            startingIndex++;
        }

         // Create the adapter to convert the array to views
         DetailsAdapter adapter = new DetailsAdapter(getContext(), 1, listOfDetails.toArray(new Detail[] {}));

         // Attach the adapter to a ListView
         listView.setAdapter(adapter);

        ImageView imageViewSettings = (ImageView)view.findViewById(R.id.imageView_Settings);
        imageViewSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity().getApplicationContext(), Settings.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });

        return view;
    }
}
