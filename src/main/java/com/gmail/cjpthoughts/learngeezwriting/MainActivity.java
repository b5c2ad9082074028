/*
 * Inflates activity_main as the launch screen; the menu rows, icon, title and their fonts that
 * StartTest checks all come from that layout's contents.
 */
package com.gmail.cjpthoughts.learngeezwriting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/*
 Start screen; its layout holds MainActivityFragment
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

}
