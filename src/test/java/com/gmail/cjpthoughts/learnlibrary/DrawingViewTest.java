/*
 * Drives the practice screen through its fragment: the hint and preview, finger strokes on the
 * canvas, erase, stepping between characters, back and settings, sound and mute, and the
 * interstitial ad counter. Each test starts DrawingView with an Index extra, either directly or
 * from the start menu, then clicks views and reads the fragment's fields and the stored
 * preferences. The ad and sound checks rely on the InterstitialAd stub and on Robolectric's
 * MediaPlayer shadow set up in ScreenTest.
 */
package com.gmail.cjpthoughts.learnlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gmail.cjpthoughts.learngeezwriting.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DrawingViewTest extends ScreenTest {

    /**
     * Set by show; every helper below reads its views through it, so show or practice must run
     * first.
     */
    DrawingViewFragment fragment;

    /**
     * The practice screen's fragment sits at R.id.fragment in activity_drawing_view.
     */
    void show(AppCompatActivity drawingView) {
        fragment = (DrawingViewFragment) drawingView.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /**
     * Skips the start menu and opens the practice screen at one character's index in the
     * characters array.
     */
    void practice(int index) throws Exception {
        show(start(new Intent(RuntimeEnvironment.getApplication(), DrawingView.class).putExtra("Index", index)));
    }

    View view(int id) {
        return fragment.getView().findViewById(id);
    }

    String preview() {
        return ((TextView) view(R.id.textView_Preview)).getText().toString();
    }

    /**
     * Gives the resource id that the ImageView's current drawable was made from, so that icon
     * toggles can be compared with R.drawable ids.
     */
    int image(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The arguments are downTime 0, eventTime 0, the action, x, y and metaState 0; dispatching the
     * event runs CanvasView.onTouchEvent as a finger would.
     */
    void touch(int action, float x, float y) {
        view(R.id.drawingView_DrawingCanvas).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void practiceFromMenuShowsTheHintInTheChosenFontAndThePreview() throws Exception {
        show(fromMenu(1));
        assertEquals("ha", preview());
        // A width above 10 shows that the hint was drawn as a real bitmap and not left as an empty
        // image.
        assertTrue(((BitmapDrawable) ((ImageView) view(R.id.imageView_Hint)).getDrawable()).getBitmap().getWidth() > 10);
        TextView hintSource = (TextView) view(R.id.textView_Test);
        // textView_Test is never shown itself, but it carries the chosen font that the hint is
        // drawn with.
        assertEquals(View.GONE, hintSource.getVisibility());
        assertEquals("AbyssinicaSIL-Regular.ttf", shadowOf(hintSource.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void strokeFollowsTheFingerInTheStoredColourAndEraseOrAnotherCharacterClearsIt() throws Exception {
        // Set before practice, because CanvasView reads the colour only in its constructor.
        ApplicationPreferences.GetInstance(RuntimeEnvironment.getApplication()).setBlue(255);
        practice(0);
        CanvasView canvas = (CanvasView) view(R.id.drawingView_DrawingCanvas);
        // Alpha 255, red 255, green 192 and the blue of 255 set above; all but blue come from the
        // stored values after the reset.
        assertEquals(Color.argb(255, 255, 192, 255), canvas.paint.getColor());
        assertEquals(40f, canvas.paint.getStrokeWidth(), 0f);

        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 50, 60);
        touch(MotionEvent.ACTION_UP, 80, 90);
        // DOWN adds a MOVE_TO, while both MOVE and UP add a LINE_TO to the finger's point, just as
        // onTouchEvent does.
        assertEquals("[Point(10.0,10.0,MOVE_TO), Point(50.0,60.0,LINE_TO), Point(80.0,90.0,LINE_TO)]",
                shadowOf(canvas.path).getPoints().toString());
        view(R.id.imageView_Erase).performClick();
        assertTrue(shadowOf(canvas.path).getPoints().isEmpty());

        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 50, 60);
        // Moving to the next character must also clear the canvas, so the old stroke does not
        // carry over.
        view(R.id.imageView_n).performClick();
        assertTrue(shadowOf(canvas.path).getPoints().isEmpty());
    }

    @Test
    public void hintButtonHidesAndShowsTheHint() throws Exception {
        practice(0);
        // Each click flips the hint between hidden and shown and swaps the button icon to match.
        view(R.id.imageView_HintSetting).performClick();
        assertEquals(View.GONE, view(R.id.imageView_Hint).getVisibility());
        assertEquals(R.drawable.ic_hint_false, image(R.id.imageView_HintSetting));
        view(R.id.imageView_HintSetting).performClick();
        assertEquals(View.VISIBLE, view(R.id.imageView_Hint).getVisibility());
        assertEquals(R.drawable.ic_hint_true, image(R.id.imageView_HintSetting));
    }

    @Test
    public void previousAndNextStepThroughTheCharactersAndStopAtEitherEnd() throws Exception {
        practice(0);
        view(R.id.imageView_p).performClick();
        // At index 0 the previous button only shows a toast, and the character stays at ha.
        assertEquals("This is first character to practice!!!", ShadowToast.getTextOfLatestToast());
        assertEquals("ha", preview());
        view(R.id.imageView_n).performClick();
        assertEquals("hu", preview());

        // 279 is the last index, since the alphabet range ends at 280.
        practice(279);
        view(R.id.imageView_n).performClick();
        assertEquals("No more characters to practice!!!", ShadowToast.getTextOfLatestToast());
        // Next at the last index leaves index and preview unchanged; previous still works, giving
        // 279 - 1 = 278.
        assertEquals(279, fragment.index);
        assertEquals("chee", preview());
        view(R.id.imageView_p).performClick();
        assertEquals(278, fragment.index);
    }

    @Test
    public void backReturnsToTheStartScreenThroughTheManifestAndSettingsIconOpensSettings() throws Exception {
        practice(3);
        view(R.id.imageView_Back).performClick();
        Intent back = sent();
        // Back sends an implicit intent with this custom action and category, and only the
        // manifest maps it to MainActivity.
        assertEquals("com.gmail.cjpthoughts.LAUNCH_MAIN_ACTIVITY", back.getAction());
        assertTrue(back.hasCategory("com.gmail.cjpthoughts.learngeezwriting"));
        assertEquals(MainActivity.class, start(back).getClass());

        view(R.id.imageView_Settings).performClick();
        assertEquals(Settings.class, open().getClass());
    }

    @Test
    public void soundPlaysTheCharactersAssetUntilMuted() throws Exception {
        // Every MediaPlayer the fragment creates adds its shadow here in creation order, so
        // players.size() counts the sounds started.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        List<FileDescriptor> descriptors = new ArrayList<>();
        // Records every descriptor that becomes a DataSource and keys the source by its offset, so
        // that the fragment's own openFd of the same asset gives a source equal to expected.
        DataSource.setFileDescriptorTransform((descriptor, offset) -> descriptors.add(descriptor) ? "asset at " + offset : null);
        // practice(1) is expected to play 2.wav.
        AssetFileDescriptor sound = RuntimeEnvironment.getApplication().getAssets().openFd("2.wav");
        // This call records the test's own descriptor first, at position 0 in descriptors.
        DataSource expected = DataSource.toDataSource(sound.getFileDescriptor(), sound.getStartOffset(), sound.getLength());

        practice(1);
        assertEquals(1, players.size());
        assertEquals(expected, players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // Position 1 is the fragment's descriptor, which must be closed once the player has been
        // given its source.
        assertFalse(descriptors.get(1).valid());
        view(R.id.imageView_Sound).performClick();
        assertEquals(2, players.size());
        assertEquals(expected, players.get(1).getDataSource());
        // From now on, setting this source throws; the player ending in END shows that the
        // fragment released it after the failure.
        ShadowMediaPlayer.addException(expected, new IOException("unreadable"));
        view(R.id.imageView_Sound).performClick();
        assertEquals(ShadowMediaPlayer.State.END, players.get(2).getState());

        // Muting stores 0 and swaps the icon; the sound click that follows only shows a toast, so
        // no fourth player is created.
        view(R.id.imageView_Mute).performClick();
        assertEquals(R.drawable.ic_sound_off, image(R.id.imageView_Mute));
        assertEquals(0, ApplicationPreferences.GetInstance(RuntimeEnvironment.getApplication()).getSound());
        view(R.id.imageView_Sound).performClick();
        assertEquals("Sound is muted, please unmute at top menu!", ShadowToast.getTextOfLatestToast());
        assertEquals(3, players.size());

        // Unmuting stores 1 again.
        view(R.id.imageView_Mute).performClick();
        assertEquals(R.drawable.ic_sound_on, image(R.id.imageView_Mute));
        assertEquals(1, ApplicationPreferences.GetInstance(RuntimeEnvironment.getApplication()).getSound());
    }

    @Test
    public void adShowsOnceMoreThanEightClicksAreCountedAndTheNextIsLoaded() throws Exception {
        ApplicationPreferences preferences = ApplicationPreferences.GetInstance(RuntimeEnvironment.getApplication());
        practice(0);
        assertTrue(fragment.mInterstitialAd.isLoaded());
        // 7 plus one click from next gives 8, which is not yet over eight; the click from previous
        // makes it 9, so the ad shows and the count is reset to 0.
        preferences.setClicks(7);
        view(R.id.imageView_n).performClick();
        assertEquals(8, preferences.getClicks());
        view(R.id.imageView_p).performClick();
        assertEquals(0, preferences.getClicks());
        // Loaded again, so the ad's close listener must have requested the next ad.
        assertTrue(fragment.mInterstitialAd.isLoaded());
    }

    /**
     * With ads off, no InterstitialAd is ever built, but clicks are still counted, 8 to 9, and
     * stepping to the next character still works.
     */
    @Test
    public void withAdsOffNoAdIsMadeOrShown() throws Exception {
        ApplicationPreferences preferences = ApplicationPreferences.GetInstance(RuntimeEnvironment.getApplication());
        preferences.setShowAds(false);
        practice(0);
        assertNull(fragment.mInterstitialAd);
        preferences.setClicks(8);
        view(R.id.imageView_n).performClick();
        assertEquals(9, preferences.getClicks());
        assertEquals("hu", preview());
    }
}
