/*
 * Base for all screen tests under Robolectric. Before each test it clears the stored preferences
 * singleton and gives every MediaPlayer source a length. The static helpers launch the app, tap
 * menu rows, take the intent that a tap sent from Robolectric's queue, and start it only after
 * resolving it through the manifest, so a missing manifest entry fails the test.
 */
package com.gmail.cjpthoughts.learnlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts screens the way Android does: each intent is resolved through the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    // The settings singleton outlives a test in Robolectric; each test starts from the defaults.
    @Before
    public void resetPreferences() {
        // Depends on the static field being named applicationPreferences; renaming it in
        // ApplicationPreferences breaks every test at this line.
        ReflectionHelpers.setStaticField(ApplicationPreferences.class, "applicationPreferences", null);
        // Robolectric's MediaPlayer plays a source only once it is told how long the media is
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /**
     * Uses the package manager's launcher intent, so the manifest must mark MainActivity as the
     * launch screen.
     */
    public static AppCompatActivity launch() throws Exception {
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /**
     * getChildAt counts laid-out rows only, so position must be a row that is visible on screen.
     */
    public static TextView menuRow(AppCompatActivity main, int position) {
        return (TextView) ((ListView) main.findViewById(R.id.listView_menus)).getChildAt(position);
    }

    // Starts the app and taps the start screen's menu row at position; returns the screen it opens
    public static AppCompatActivity fromMenu(int position) throws Exception {
        menuRow(launch(), position).performClick();
        return open();
    }

    public static AppCompatActivity start(Intent intent) throws Exception {
        // An intent that matches no manifest entry gives null here, and the next line fails with a
        // NullPointerException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so fragments and their views
        // exist when this returns.
        return (AppCompatActivity) Robolectric.buildActivity(screen, intent).setup().get();
    }

    // The intent that the last tap sent, or null when it sent none
    public static Intent sent() {
        // Each call removes the intent it returns from the queue, so two calls after one tap give
        // the intent and then null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Fails, as start(null) does, when the last tap sent no intent.
     */
    public static AppCompatActivity open() throws Exception {
        return start(sent());
    }
}
