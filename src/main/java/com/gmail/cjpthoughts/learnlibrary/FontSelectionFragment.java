/*
 * Font picker: eight checkbox/label pairs act as a single-choice group, and only as many pairs as
 * fontList has entries are shown and labelled from fontDisplay. Clicking a box or its label clears
 * every box, checks the one whose slot comes from the clicked view's tag, and stores that slot as
 * the font index.
 */
package com.gmail.cjpthoughts.learnlibrary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

public class FontSelectionFragment extends Fragment implements View.OnClickListener {

    ApplicationPreferences applicationPreferences;

    /**
     * Fixed at eight slots to match the eight checkbox and label ids in the layout; slot c in both
     * arrays is one pair.
     */
    CheckBox[] checkBoxList = new CheckBox[8];
    TextViewPlus[] textViewList = new TextViewPlus[8];



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_font_selection, container, false);

        applicationPreferences = ApplicationPreferences.GetInstance(getContext());

        checkBoxList[0] = (CheckBox)view.findViewById(R.id.checkbox_1);
        checkBoxList[1] = (CheckBox)view.findViewById(R.id.checkbox_2);
        checkBoxList[2] = (CheckBox)view.findViewById(R.id.checkbox_3);
        checkBoxList[3] = (CheckBox)view.findViewById(R.id.checkbox_4);
        checkBoxList[4] = (CheckBox)view.findViewById(R.id.checkbox_5);
        checkBoxList[5] = (CheckBox)view.findViewById(R.id.checkbox_6);
        checkBoxList[6] = (CheckBox)view.findViewById(R.id.checkbox_7);
        checkBoxList[7] = (CheckBox)view.findViewById(R.id.checkbox_8);

        textViewList[0] = (TextViewPlus)view.findViewById(R.id.textView_1);
        textViewList[1] = (TextViewPlus)view.findViewById(R.id.textView_2);
        textViewList[2] = (TextViewPlus)view.findViewById(R.id.textView_3);
        textViewList[3] = (TextViewPlus)view.findViewById(R.id.textView_4);
        textViewList[4] = (TextViewPlus)view.findViewById(R.id.textView_5);
        textViewList[5] = (TextViewPlus)view.findViewById(R.id.textView_6);
        textViewList[6] = (TextViewPlus)view.findViewById(R.id.textView_7);
        textViewList[7] = (TextViewPlus)view.findViewById(R.id.textView_8);

        // All boxes start hidden; the loop below reveals one per configured font, counting up from
        // slot 0.
        for(int c=0; c< 8; c++)
        {
            checkBoxList[c].setVisibility(View.GONE);
            checkBoxList[c].setOnClickListener(this);
            textViewList[c].setOnClickListener(this);
        }

        int index = 0;
        int len;
        len = applicationPreferences.fontList.length;

        // len counts down while index counts up, so with three fonts slots 0 to 2 get labels and
        // visible boxes and slots 3 to 7 stay hidden.
        while(len!=0)
        {
            textViewList[index].setText(applicationPreferences.fontDisplay[index]);
            checkBoxList[index].setVisibility(View.VISIBLE);

            index++;
            len--;
        }

        UnCheckAll();

        // The stored index picks the box checked on open.
        int selected = applicationPreferences.getFontIndex();
        checkBoxList[selected].setChecked(true);

        return view;
    }

    private void UnCheckAll()
    {
        for(int c=0; c<8; c++)
            checkBoxList[c].setChecked(false);
    }

    @Override
    public void onClick(View v) {
        UnCheckAll();
        // The clicked view's tag is read as its slot number, e.g. "2" for the third pair.
        int index = Integer.valueOf(v.getTag().toString());
        checkBoxList[index].setChecked(true);
        applicationPreferences.setFontIndex(index);
    }
}
