/*
 * Checks the start screen that the manifest's launcher entry opens: three menu rows, the icon and
 * title, and the font used before any setting is changed. It also checks which screen, with which
 * extras, each row and the settings icon open; each sent intent is started through the manifest.
 */
package com.gmail.cjpthoughts.learngeezwriting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.gmail.cjpthoughts.learnlibrary.DrawingView;
import com.gmail.cjpthoughts.learnlibrary.Glossary;
import com.gmail.cjpthoughts.learnlibrary.ScreenTest;
import com.gmail.cjpthoughts.learnlibrary.Settings;

import org.junit.Test;

public class StartTest extends ScreenTest {

    @Test
    public void startShowsIconTitleAndMenuInTheChosenFont() throws Exception {
        AppCompatActivity main = launch();
        assertEquals(MainActivity.class, main.getClass());
        // getChildCount counts only the rows that are laid out, so all three must fit on
        // Robolectric's screen.
        assertEquals(3, ((ListView) main.findViewById(R.id.listView_menus)).getChildCount());
        assertEquals("Alphabets", menuRow(main, 0).getText().toString());
        assertEquals("Practice", menuRow(main, 1).getText().toString());
        assertEquals("Settings", menuRow(main, 2).getText().toString());
        assertEquals("ሀ", ((TextView) main.findViewById(R.id.textView_ICON)).getText().toString());
        // The default font applies here because ScreenTest drops the preferences singleton before
        // each test.
        for (TextView text : new TextView[]{main.findViewById(R.id.textView_ICON), main.findViewById(R.id.textViewTitle), menuRow(main, 0)})
            assertEquals("AbyssinicaSIL-Regular.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void menuRowsAndSettingsIconOpenTheirScreens() throws Exception {
        AppCompatActivity main = launch();
        menuRow(main, 0).performClick();
        Intent alphabets = sent();
        assertEquals(0, alphabets.getIntExtra("StartingIndex", -1));
        // The glossary treats EndingIndex as exclusive (EndingIndex 3 fills cells 0 to 2), so 280
        // covers indexes 0 to 279, and 280 cells at five a row gives 56 rows.
        assertEquals(280, alphabets.getIntExtra("EndingIndex", -1));
        assertEquals("ሀ", alphabets.getStringExtra("Icon"));
        assertEquals("Alphabets", alphabets.getStringExtra("Title"));
        // Because start resolves the intent through the manifest, this also checks that Glossary
        // is declared there.
        assertEquals(Glossary.class, start(alphabets).getClass());

        menuRow(main, 1).performClick();
        Intent practice = sent();
        assertEquals(0, practice.getIntExtra("Index", -1));
        assertEquals(DrawingView.class, start(practice).getClass());

        menuRow(main, 2).performClick();
        // sent takes intents from a queue in order, so each tap is followed by exactly one read
        // before the next tap.
        assertEquals(Settings.class, open().getClass());
        main.findViewById(R.id.imageView_Settings).performClick();
        assertEquals(Settings.class, open().getClass());
    }
}
