/*
 * Shows the disclaimer screen by setting activity_disclaimer as the content view when the activity
 * is created.
 */
package com.gmail.cjpthoughts.learnlibrary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/*
 This class displays disclaimer message
 */
public class Disclaimer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
    }

}
