/*
 * Inflates activity_settings only; the font rows and check boxes that SettingsTest drives belong
 * to the fragment in that layout.
 */
package com.gmail.cjpthoughts.learnlibrary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/*
 This class displays the font selection, FontSelectionFragment; the fragment reads this activity's intent
 */
public class Settings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }

}
