/*
 * Checks the glossary screen: the alphabet range from the start menu laid out five characters a
 * row, with each transliteration under its character. A tap on a filled cell must open practice at
 * that cell's index, and a blank cell past the range end must send nothing.
 */
package com.gmail.cjpthoughts.learnlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GlossaryTest extends ScreenTest {

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Asks the adapter for a fresh row with no view to reuse, so rows that are off screen can be
     * checked too.
     */
    static View row(AppCompatActivity glossary, int position) {
        ListView list = glossary.findViewById(R.id.listView_details);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void alphabetsShowsAllCharactersInRowsOfFiveAndATapOpensPractice() throws Exception {
        AppCompatActivity glossary = fromMenu(0);
        assertEquals(Glossary.class, glossary.getClass());
        assertEquals("ሀ", text(glossary.getWindow().getDecorView(), R.id.textView_ICON));
        assertEquals("Alphabets", text(glossary.getWindow().getDecorView(), R.id.textView_Title));
        // 280 characters at five a row gives 56 rows, positions 0 to 55.
        assertEquals(56, ((ListView) glossary.findViewById(R.id.listView_details)).getAdapter().getCount());
        assertEquals("ሀ", text(row(glossary, 0), R.id.list_detail_char1));
        assertEquals("ha", text(row(glossary, 0), R.id.list_detail_Smallchar1));
        assertEquals("ጬ", text(row(glossary, 55), R.id.list_detail_char5));
        assertEquals("chee", text(row(glossary, 55), R.id.list_detail_Smallchar5));

        View second = row(glossary, 1);
        second.findViewById(R.id.list_detail_char3).performClick();
        Intent practice = sent();
        // Row 1 starts at index 5, so its third cell is 5 + 2 = 7.
        assertEquals(7, practice.getIntExtra("Index", -1));
        AppCompatActivity drawing = start(practice);
        // The practice screen opened from the cell must preview that same cell's transliteration.
        assertEquals(text(second, R.id.list_detail_Smallchar3), text(drawing.getWindow().getDecorView(), R.id.textView_Preview));
    }

    @Test
    public void blankCellOpensNothingAndSettingsIconOpensSettings() throws Exception {
        // EndingIndex is exclusive, so 3 fills only cells 0, 1 and 2; cells 4 and 5 of the row
        // stay blank.
        AppCompatActivity glossary = start(new Intent(RuntimeEnvironment.getApplication(), Glossary.class)
                .putExtra("StartingIndex", 0).putExtra("EndingIndex", 3));
        View row = row(glossary, 0);
        assertEquals("ሂ", text(row, R.id.list_detail_char3));
        assertEquals("", text(row, R.id.list_detail_char4));
        row.findViewById(R.id.list_detail_char4).performClick();
        // A blank cell starts no activity, so the queue of started intents is empty.
        assertNull(sent());

        glossary.findViewById(R.id.imageView_Settings).performClick();
        assertEquals(Settings.class, open().getClass());
    }
}
