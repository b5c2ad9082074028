/*
 * Checks the font settings screen: which rows show a box, that only one box is checked at a time,
 * and that the chosen font reaches the start and practice screens opened after the choice and is
 * still checked when settings opens again. It also checks that a row with no font stores an empty
 * name and leaves the default typeface, and that the disclaimer screen shows its string.
 */
package com.gmail.cjpthoughts.learnlibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingsTest extends ScreenTest {

    /**
     * Indexed by row, so BOXES[row] is the box for row number row in checked.
     */
    static final int[] BOXES = {R.id.checkbox_1, R.id.checkbox_2, R.id.checkbox_3, R.id.checkbox_4,
            R.id.checkbox_5, R.id.checkbox_6, R.id.checkbox_7, R.id.checkbox_8};

    // The rows whose boxes are checked, as "0".."7"
    static String checked(AppCompatActivity settings) {
        // For example, only the third box checked gives "2", and none checked gives "".
        StringBuilder rows = new StringBuilder();
        for (int row = 0; row < 8; row++)
            if (((CheckBox) settings.findViewById(BOXES[row])).isChecked())
                rows.append(row);
        return rows.toString();
    }

    /**
     * Reads the family name Robolectric records for the typeface, which is the asset file name
     * when it came from an asset.
     */
    static String font(AppCompatActivity screen, int id) {
        return shadowOf(((TextView) screen.findViewById(id)).getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void fontChosenInSettingsShowsOnScreensOpenedAfterAndStaysChosen() throws Exception {
        AppCompatActivity settings = fromMenu(2);
        assertEquals(Settings.class, settings.getClass());
        assertEquals("Jiret", ((TextView) settings.findViewById(R.id.textView_2)).getText().toString());
        // Row 3's box is shown and row 4's is hidden, as this test fixes it.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.checkbox_3).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.checkbox_4).getVisibility());
        assertEquals("0", checked(settings));

        // Tapping a row's text checks its box and unchecks the one that was checked before.
        settings.findViewById(R.id.textView_2).performClick();
        assertEquals("1", checked(settings));
        // Tapping the box itself also moves the single check, here to row index 2.
        settings.findViewById(R.id.checkbox_3).performClick();
        assertEquals("2", checked(settings));

        // Row index 2 stands for washrasb.ttf, and screens opened after the choice use it.
        assertEquals("washrasb.ttf", font(launch(), R.id.textViewTitle));
        assertEquals("washrasb.ttf", font(fromMenu(1), R.id.textView_Test));
        assertEquals("2", checked(fromMenu(2)));
    }

    @Test
    public void aRowWithoutAFontLeavesTheDefaultTypeface() throws Exception {
        AppCompatActivity settings = fromMenu(2);
        settings.findViewById(R.id.textView_5).performClick();
        assertEquals("4", checked(settings));
        // The empty name is stored as it is, and screens opened later keep Android's default
        // sans-serif face.
        assertEquals("", ApplicationPreferences.GetInstance(settings).getFontName());
        assertEquals("sans-serif", font(launch(), R.id.textViewTitle));
    }

    @Test
    public void disclaimerShowsItsText() throws Exception {
        AppCompatActivity disclaimer = start(new Intent(RuntimeEnvironment.getApplication(), Disclaimer.class));
        // The fragment's root view is itself the TextView that holds the disclaimer text.
        TextView text = (TextView) disclaimer.getSupportFragmentManager().findFragmentById(R.id.fragment).getView();
        assertEquals(disclaimer.getString(R.string.disclaimer), text.getText().toString());
    }
}
