package com.gmail.cjpthoughts.learngeezwriting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.gmail.cjpthoughts.learnlibrary.ApplicationPreferences;
import com.gmail.cjpthoughts.learnlibrary.Settings;
import com.gmail.cjpthoughts.learnlibrary.TextViewPlus;

import java.util.ArrayList;

/**
 * Start screen: lists the three top-level menu entries and gives a shortcut icon to Settings.
 */
public class MainActivityFragment extends Fragment {

    public ArrayList<MenuItem> listOfMenu = new ArrayList<MenuItem>();
    ListView listView;

    ApplicationPreferences applicationPreferences;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cached here, although the view setup below looks up the shared instance again.
        applicationPreferences = ApplicationPreferences.GetInstance(getContext());

    }
    /*
    Inflating the xml layout for the fragment
    Adding the list of menu options to a list adapter. And adding the list adapter to list view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main, container, false);

        //Setting the custom font for the icon textview
        TextViewPlus threeIcon = (TextViewPlus) view.findViewById(R.id.textView_ICON);
        // An empty font name means no custom font is configured, so the view keeps its default
        // typeface.
        if (!ApplicationPreferences.GetInstance(getContext()).getFontName().isEmpty())
            threeIcon.setCustomFont(getContext(), ApplicationPreferences.GetInstance(getContext()).getFontName());

        //Setting the custom font for the title textview
        TextViewPlus title = (TextViewPlus) view.findViewById(R.id.textViewTitle);
        if (!ApplicationPreferences.GetInstance(getContext()).getFontName().isEmpty())
            title.setCustomFont(getContext(), ApplicationPreferences.GetInstance(getContext()).getFontName());

        // MenuItemsAdapter routes clicks by comparing the row text to these same string resources,
        // so labels and routing must stay in step.
        listOfMenu.add(new MenuItem(getResources().getString(R.string.Alphabets)));
        listOfMenu.add(new MenuItem(getResources().getString(R.string.Practice)));
        listOfMenu.add(new MenuItem(getResources().getString(R.string.Settings)));


        // Create the adapter to convert the array to views
        listView = (ListView) view.findViewById(R.id.listView_menus);
        // getView is overridden and inflates its own row layout, so the resource value 1 is not
        // used to build rows.
        MenuItemsAdapter adapter = new MenuItemsAdapter(getContext(), 1, listOfMenu.toArray(new MenuItem[0]));
        // Attach the adapter to a ListView
        listView.setAdapter(adapter);

        ImageView setting = (ImageView)view.findViewById(R.id.imageView_Settings);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity().getApplicationContext(), Settings.class);
                // Opens Settings without a window transition, the same way the menu rows start
                // their screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
        return view;
    }
}
