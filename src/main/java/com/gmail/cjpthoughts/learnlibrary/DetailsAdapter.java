/*
 * Lays out an array of Detail entries five to a ListView row, each slot showing a large character
 * above a small caption, and opens DrawingView for the character that is tapped. getCount reports
 * rows rather than entries, and getView maps a row position to the slice of details that starts at
 * position times five. Slots are filled until the array runs out. Each large text view carries its
 * entry's index as a tag, which onClick reads and passes as the INTENT_INDEX extra. Whole rows are
 * disabled, so only the individual character views respond to taps.
 */
package com.gmail.cjpthoughts.learnlibrary;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class DetailsAdapter extends ArrayAdapter<Detail> implements View.OnClickListener
{

    /**
     * Source entries; getView reads the character, smallCharacter and index fields of each one.
     */
    private Detail[] details;

    ApplicationPreferences applicationPreferences;

    @Override
    public void onClick(View v) {
        // Only the five large character views register this listener, so the cast holds.
        TextView textView = (TextView) v;
        // The empty-text check stops slots cleared in getView from launching, because their tags
        // are never cleared and may hold a previous row's index.
        if (textView != null && !textView.getText().toString().isEmpty())
        {
            Intent intent = new Intent(getContext(), DrawingView.class);

            // Falls back to index 0 when the tag is missing or its text does not parse as an
            // integer.
            int position = 0;
            try {
                position = Integer.valueOf(textView.getTag().toString());
            }
            catch (Exception ex)
            {}

            intent.putExtra(ApplicationPreferences.INTENT_INDEX, position);

            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            getContext().startActivity(intent);
        }

    }

    // View lookup cache
    public static class ViewHolderFiveLines {

        public TextViewPlus char1;
        public TextViewPlus char2;
        public TextViewPlus char3;
        public TextViewPlus char4;
        public TextViewPlus char5;
        public TextView charSmall1;
        public TextView charSmall2;
        public TextView charSmall3;
        public TextView charSmall4;
        public TextView charSmall5;
    }

    public DetailsAdapter(Context context, int resource, Detail[] objects) {
        super(context, resource, objects);
        this.details = objects;
        applicationPreferences = ApplicationPreferences.GetInstance(context);
    }

    @Override
    public int getCount()
    {
        // Rounds up so a partly filled last row is still shown: 12 entries give 12 / 5.0 = 2.4,
        // which becomes 3 rows, and 0 entries give 0 rows.
        return (int) Math.ceil(details.length / 5.0);
    }

    @Override
    public boolean isEnabled(int position) {
        // No row is enabled as a whole; taps reach only the per-character listeners attached in
        // getView.
        return false;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolderFiveLines viewHolder; // view lookup cache stored in tag

        // New row: look up all ten views once, attach this adapter to the five large ones, and
        // cache them in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_five_chars, parent, false);
            viewHolder = new ViewHolderFiveLines();
            viewHolder.char1 = (TextViewPlus) convertView.findViewById(R.id.list_detail_char1);
            viewHolder.char1.setOnClickListener(DetailsAdapter.this);
            viewHolder.char2 = (TextViewPlus) convertView.findViewById(R.id.list_detail_char2);
            viewHolder.char2.setOnClickListener(DetailsAdapter.this);
            viewHolder.char3 = (TextViewPlus) convertView.findViewById(R.id.list_detail_char3);
            viewHolder.char3.setOnClickListener(DetailsAdapter.this);
            viewHolder.char4 = (TextViewPlus) convertView.findViewById(R.id.list_detail_char4);
            viewHolder.char4.setOnClickListener(DetailsAdapter.this);
            viewHolder.char5 = (TextViewPlus) convertView.findViewById(R.id.list_detail_char5);
            viewHolder.char5.setOnClickListener(DetailsAdapter.this);

            viewHolder.charSmall1 = (TextView) convertView.findViewById(R.id.list_detail_Smallchar1);
            viewHolder.charSmall2 = (TextView) convertView.findViewById(R.id.list_detail_Smallchar2);
            viewHolder.charSmall3 = (TextView) convertView.findViewById(R.id.list_detail_Smallchar3);
            viewHolder.charSmall4 = (TextView) convertView.findViewById(R.id.list_detail_Smallchar4);
            viewHolder.charSmall5 = (TextView) convertView.findViewById(R.id.list_detail_Smallchar5);

            //Setting the custom font for all textviews
            if (!applicationPreferences.getFontName().isEmpty()) {
                viewHolder.char1.setCustomFont(getContext(), applicationPreferences.getFontName());
                viewHolder.char2.setCustomFont(getContext(), applicationPreferences.getFontName());
                viewHolder.char3.setCustomFont(getContext(), applicationPreferences.getFontName());
                viewHolder.char4.setCustomFont(getContext(), applicationPreferences.getFontName());
                viewHolder.char5.setCustomFont(getContext(), applicationPreferences.getFontName());
            }

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderFiveLines) convertView.getTag();
        }

        // With 12 entries, row 2 starts at 10. Slots 1 and 2 get entries 10 and 11, and slots 3 to
        // 5 stay blank.
        int characterPosition = position * 5;
        int length = details.length;

        // Every slot is blanked first because a recycled row may still show text from the row it
        // last displayed.
        viewHolder.char1.setText("");
        viewHolder.char2.setText("");
        viewHolder.char3.setText("");
        viewHolder.char4.setText("");
        viewHolder.char5.setText("");
        viewHolder.charSmall1.setText("");
        viewHolder.charSmall2.setText("");
        viewHolder.charSmall3.setText("");
        viewHolder.charSmall4.setText("");
        viewHolder.charSmall5.setText("");



        // Each filled slot advances characterPosition so the next slot takes the next entry; the
        // fifth slot has no successor and does not advance it.
        if(characterPosition < length) {
            viewHolder.char1.setText(details[characterPosition].character);
            viewHolder.charSmall1.setText(details[characterPosition].smallCharacter);
            viewHolder.char1.setTag(Integer.valueOf(details[characterPosition].index));
            characterPosition++;
        }
        if(characterPosition < length) {
            viewHolder.char2.setText(details[characterPosition].character);
            viewHolder.charSmall2.setText(details[characterPosition].smallCharacter);
            viewHolder.char2.setTag(Integer.valueOf(details[characterPosition].index));
            characterPosition++;
        }
        if(characterPosition < length) {
            viewHolder.char3.setText(details[characterPosition].character);
            viewHolder.charSmall3.setText(details[characterPosition].smallCharacter);
            viewHolder.char3.setTag(Integer.valueOf(details[characterPosition].index));
            characterPosition++;
        }
        if(characterPosition < length) {
            viewHolder.char4.setText(details[characterPosition].character);
            viewHolder.charSmall4.setText(details[characterPosition].smallCharacter);
            viewHolder.char4.setTag(Integer.valueOf(details[characterPosition].index));
            characterPosition++;
        }
        if(characterPosition < length) {
            viewHolder.char5.setText(details[characterPosition].character);
            viewHolder.charSmall5.setText(details[characterPosition].smallCharacter);
            viewHolder.char5.setTag(Integer.valueOf(details[characterPosition].index));
        }



        // Return the completed view to render on screen
        return convertView;
    }
}
