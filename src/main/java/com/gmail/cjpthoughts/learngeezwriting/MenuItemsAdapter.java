/*
 * Adapts an array of MenuItem into single-text ListView rows and turns a tap on a row's text into
 * starting another screen. getView inflates each new row once, caches its text view in a
 * ViewHolderSingleLines stored as the row's tag, and registers this adapter as that view's click
 * listener. onClick then compares the tapped text with the Alphabets, Practice and Settings string
 * resources to choose Glossary, DrawingView or Settings. Routing therefore depends on each row
 * label matching one of those resource strings exactly.
 */
package com.gmail.cjpthoughts.learngeezwriting;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gmail.cjpthoughts.learnlibrary.ApplicationPreferences;
import com.gmail.cjpthoughts.learnlibrary.DrawingView;
import com.gmail.cjpthoughts.learnlibrary.Glossary;
import com.gmail.cjpthoughts.learnlibrary.Settings;
import com.gmail.cjpthoughts.learnlibrary.TextViewPlus;

public class MenuItemsAdapter extends ArrayAdapter<MenuItem> implements View.OnClickListener
{

    /**
     * Same array handed to the superclass; getView reads labels from it by position, so its length
     * must cover every position the list asks for.
     */
    private MenuItem[] details;
    /**
     * Kept so onClick can resolve the string resources that the tapped label is compared against.
     */
    Context context;

    @Override
    public void onClick(View v) {
        // The cast holds because only the row text views register this adapter as their listener,
        // in getView.
        TextView textView = (TextView) v;
        if (textView != null) {
            // Alphabets opens Glossary with a start index of 0, an end index of 280, the first
            // entry of the characters array as its icon and the Alphabets string as its title.
            if (!textView.getText().toString().isEmpty() && textView.getText().toString().equals(context.getResources().getString(R.string.Alphabets))) {
                Intent intent = new Intent(getContext(), Glossary.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra(ApplicationPreferences.STARTING_CHARACTER_INDEX, 0);
                intent.putExtra(ApplicationPreferences.ENDING_CHARACTER_INDEX, 280);
                intent.putExtra(ApplicationPreferences.ICON_CHARACTER, context.getResources().getStringArray(R.array.characters)[0]);
                intent.putExtra(ApplicationPreferences.TITLE, context.getResources().getString(R.string.Alphabets));
                getContext().startActivity(intent);
            }
            // Practice opens DrawingView at character index 0.
            if (!textView.getText().toString().isEmpty() && textView.getText().toString().equals(context.getResources().getString(R.string.Practice))) {
                Intent intent = new Intent(getContext(), DrawingView.class);
                intent.putExtra(ApplicationPreferences.INTENT_INDEX, 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                getContext().startActivity(intent);
            }
            // Settings opens the shared Settings screen with no extras.
            if (!textView.getText().toString().isEmpty() && textView.getText().toString().equals(context.getResources().getString(R.string.Settings))) {
                Intent intent = new Intent(getContext(), Settings.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                getContext().startActivity(intent);
            }
        }

    }

    // View lookup cache
    public static class ViewHolderSingleLines
    {
        public TextView menuString;

    }

    /**
     * The resource id goes only to the superclass; getView inflates list_view_menu_item itself and
     * does not read it.
     */
    public MenuItemsAdapter(Context context, int resource, MenuItem[] objects) {
        super(context, resource, objects);
        this.details = objects;
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        try
        {
            // Check if an existing view is being reused, otherwise inflate the view
            View rowView;
            ViewHolderSingleLines viewHolder; // view lookup cache stored in tag
            // New row: inflate without attaching, since the ListView adds the row itself; the
            // custom font and the click listener are set once here, and recycled rows keep them.
            if (convertView == null)
            {
                rowView = LayoutInflater.from(getContext()).inflate(R.layout.list_view_menu_item, parent, false);
                viewHolder = new ViewHolderSingleLines();
                viewHolder.menuString = (TextViewPlus) rowView.findViewById(R.id.list_detail_char1);

                //Setting the custom font for the textview
                if (!ApplicationPreferences.GetInstance(getContext()).getFontName().isEmpty())
                    ((TextViewPlus) viewHolder.menuString).setCustomFont(getContext(), ApplicationPreferences.GetInstance(getContext()).getFontName());

                viewHolder.menuString.setOnClickListener(MenuItemsAdapter.this);
                rowView.setTag(viewHolder);
            }
            else
            {
                // Recycled row: the cached holder from the tag skips the findViewById lookup and
                // the listener setup.
                viewHolder = (ViewHolderSingleLines) convertView.getTag();
                rowView = convertView;
            }

            // The label is set on every call because a recycled row may still show another item's
            // label.
            viewHolder.menuString.setText(this.details[position].label);
            return rowView;
        }
        catch (Exception ex)
        {
            // Any exception is printed, and the incoming convertView is returned unchanged.
            ex.printStackTrace();
            return convertView;
        }
    }
}
