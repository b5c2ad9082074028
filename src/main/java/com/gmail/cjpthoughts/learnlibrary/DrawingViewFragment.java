/*
 * Hosts a character-practice screen: a drawing canvas with a faded hint of the current character
 * behind it, previous/next buttons that step an index through the characters string array, and
 * toggles for sound, hint visibility and erasing. The index comes first from the launching
 * activity's intent and is shared by every handler. Each move ends in update(), which redraws the
 * hint through render(), refreshes the preview and on/kun texts, clears the canvas and plays the
 * character's audio when sound is on. A stored click counter, raised on every navigation click,
 * decides when a preloaded interstitial ad is shown.
 */
package com.gmail.cjpthoughts.learnlibrary;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class DrawingViewFragment extends Fragment {

    Context _context;
    ImageView imageViewHint;
    ImageView imageViewHintSetting;
    CanvasView drawingView;
    /**
     * Whether the hint image is shown; starts true and is flipped only by the hint-setting button,
     * so a newly created fragment always shows the hint again.
     */
    Boolean bHint=true;

    /**
     * Position of the character being practised; update, render and playSound all use this one
     * value to index the characters, charactersEnglish, on and kun arrays and the numbered sound
     * and drawable resources.
     */
    int index=0;

    /**
     * Kept hidden; render() only reads its text size, and it carries the chosen font.
     */
    TextViewPlus textViewPlusTest;

    TextView textViewPreview;
    TextView textViewOn;
    TextView textViewKun;
    TextView textViewOnLabel;
    TextView textViewKunLabel;

    ApplicationPreferences applicationPreferences;

    /**
     * Created in onCreate only when ads are enabled and left null otherwise, so each use sits
     * behind a getShowAds() check.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Starts an asynchronous load of the next interstitial, passing an extras bundle that caps the
     * ad content rating at G; isLoaded() turns true only later, and any exception is printed and
     * swallowed, leaving no ad loaded.
     */
    private void requestNewInterstitial() {

        try {
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "G");
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            mInterstitialAd.loadAd(adRequest);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the ad only when the stored count exceeds 8, that is from the ninth navigation click
     * on, and only if an ad has finished loading; with clicks at 9 and nothing loaded nothing
     * happens and the count keeps rising until one is ready.
     */
    public void showInterestrial()
    {
        if(applicationPreferences.getClicks()>8)
        {
            if(mInterstitialAd.isLoaded())
            {
                mInterstitialAd.show();
                applicationPreferences.setClicks(0);
            }
        }
    }

    /**
     * Loads the shared preferences before any view exists; onCreateView and all click handlers
     * read applicationPreferences, and the fragment lifecycle runs this method first.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applicationPreferences = ApplicationPreferences.GetInstance(getContext());
        if(applicationPreferences.getShowAds()) {
            mInterstitialAd = new InterstitialAd(getContext());
            mInterstitialAd.setAdUnitId(applicationPreferences.interstitialID);

            // When an ad is dismissed the counter restarts and a fresh ad starts loading for the
            // next threshold.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    applicationPreferences.setClicks(0);
                    requestNewInterstitial();
                }
            });

            requestNewInterstitial();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_drawing_view, container, false);

        // Without the extra the index stays 0, the first character.
        Intent intent = getActivity().getIntent();
        if(intent.hasExtra(ApplicationPreferences.INTENT_INDEX)) {
            index = intent.getIntExtra(ApplicationPreferences.INTENT_INDEX, 0);
        }

        drawingView = (CanvasView)view.findViewById(R.id.drawingView_DrawingCanvas);

        imageViewHint = (ImageView)view.findViewById(R.id.imageView_Hint);
        textViewPlusTest = (TextViewPlus)view.findViewById(R.id.textView_Test);
        // An empty font name means the default font is kept.
        if(!applicationPreferences.getFontName().isEmpty())
            textViewPlusTest.setCustomFont(getContext(), applicationPreferences.getFontName());
        textViewPlusTest.setVisibility(View.GONE);

        textViewPreview = (TextView) view.findViewById(R.id.textView_Preview);
        textViewOn= (TextView) view.findViewById(R.id.textView_On);
        textViewKun = (TextView) view.findViewById(R.id.textView_Kun);
        textViewOnLabel= (TextView) view.findViewById(R.id.textView_OnLabel);
        textViewKunLabel = (TextView) view.findViewById(R.id.textView_KunLabel);

        // The on/kun rows appear only for the Japanese variant; update() likewise fills them only
        // then.
        if(!applicationPreferences.isJapanese)
        {
            textViewOn.setVisibility(View.GONE);
            textViewKun.setVisibility(View.GONE);
            textViewOnLabel.setVisibility(View.GONE);
            textViewKunLabel.setVisibility(View.GONE);
        }

        ImageView imageViewBack = (ImageView)view.findViewById(R.id.imageView_Back);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try{

                    // Returns to the main screen through an implicit action; adding the package
                    // name as a category means only activities declaring that category can match.
                    Intent intent = new Intent("com.gmail.cjpthoughts.LAUNCH_MAIN_ACTIVITY");
                    intent.addCategory(getContext().getPackageName());

                    startActivity(intent);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        });

        final ImageView imageViewMute = (ImageView)view.findViewById(R.id.imageView_Mute);
        if(!applicationPreferences.isSoundSupported)
            imageViewMute.setVisibility(View.GONE);

        // Sound is stored as an int: 1 means on and any other value counts as off, the same test
        // update() and the play button use.
        if(applicationPreferences.getSound() == 1)
            imageViewMute.setImageResource(R.drawable.ic_sound_on);
        else
            imageViewMute.setImageResource(R.drawable.ic_sound_off);

        imageViewMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try{
                    if(applicationPreferences.getSound() == 1)
                    {
                        applicationPreferences.setSound(0);
                        imageViewMute.setImageResource(R.drawable.ic_sound_off);
                    }
                    else
                    {
                        applicationPreferences.setSound(1);
                        imageViewMute.setImageResource(R.drawable.ic_sound_on);
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

            }
        });

        ImageView imageViewErase = (ImageView)view.findViewById(R.id.imageView_Erase);
        imageViewErase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.Erase();
            }
        });

        imageViewHintSetting = (ImageView)view.findViewById(R.id.imageView_HintSetting);
        imageViewHintSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // Only hides or shows the view; render() keeps setting the image while it is
                    // hidden, so turning the hint back on shows the current character.
                    if(bHint) {
                        bHint = false;
                        imageViewHintSetting.setImageResource(R.drawable.ic_hint_false);
                        imageViewHint.setVisibility(View.GONE);
                    }
                    else {
                        bHint = true;
                        imageViewHintSetting.setImageResource(R.drawable.ic_hint_true);
                        imageViewHint.setVisibility(View.VISIBLE);
                    }
                }

                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

            }
        });

        ImageView imageViewSettings = (ImageView)view.findViewById(R.id.imageView_Settings);
        imageViewSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent i = new Intent(getActivity().getApplicationContext(), Settings.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

            }
        });

        ImageView imageViewPrevious = (ImageView) view.findViewById(R.id.imageView_p);
        imageViewPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // Every navigation click counts toward the ad threshold, even one that cannot
                    // move the index.
                    int clicks = applicationPreferences.getClicks();
                    clicks++;
                    applicationPreferences.setClicks(clicks);

                    if(applicationPreferences.getShowAds())
                        showInterestrial();

                    // At the first entry the index goes 0 → -1, is clamped back to 0 with a toast,
                    // and update() redraws the same character.
                    index--;
                    if(index < 0)
                    {
                        Toast.makeText(getContext(), "This is first character to practice!!!", Toast.LENGTH_LONG).show();
                        index = 0;
                    }

                    // Skips empty entries backwards so the screen never shows a blank slot; e.g.
                    // from 5 with entry 4 empty, index goes 4 then 3.
                    while(getResources().getStringArray(R.array.characters)[index].isEmpty())
                        index--;

                    update();
                }

                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        });

        ImageView imageViewNext = (ImageView) view.findViewById(R.id.imageView_n);
        imageViewNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    int clicks = applicationPreferences.getClicks();
                    clicks++;
                    applicationPreferences.setClicks(clicks);

                    if(applicationPreferences.getShowAds())
                        showInterestrial();

                    // Past the end the index is pulled back to the last entry with a toast; with
                    // 46 entries, 45 → 46 → 45.
                    index++;
                    if(index >= getContext().getResources().getStringArray(R.array.characters).length)
                    {
                        Toast.makeText(getContext(), "No more characters to practice!!!", Toast.LENGTH_LONG).show();
                        index--;
                    }

                    // Skips empty entries forwards, the mirror of the previous button.
                    while(getResources().getStringArray(R.array.characters)[index].isEmpty())
                        index++;

                    update();
                }

                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

            }
        });

        ImageView imageViewSound = (ImageView) view.findViewById(R.id.imageView_Sound);
        if(!applicationPreferences.isSoundSupported)
            imageViewSound.setVisibility(View.GONE);

        imageViewSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // When muted, a toast points the user to the top-menu toggle instead of
                    // playing.
                    if(applicationPreferences.getSound()==1) {
                        if (applicationPreferences.isSoundSupported)
                            playSound();
                    }
                    else
                    {
                        Toast.makeText(getContext(), "Sound is muted, please unmute at top menu!", Toast.LENGTH_LONG).show();
                    }
                }

                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

            }
        });

        // First fill for the index read from the intent; every view above must already be bound
        // because update() and render() write to them.
        update();

        return view;
    }

    // Play audio file
    public void playSound() {

        // A new player for each call, released when playback completes or in the catch on any
        // failure; the asset is named by the one-based position, so index 0 plays 1.wav.
        MediaPlayer mediaPlayer = new MediaPlayer();

        try
        {
            String sound = (index + 1) + ".wav";
            AssetFileDescriptor afd = getContext().getAssets().openFd(sound);

            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                // The descriptor is closed in finally once setDataSource has returned, whether or
                // not that call succeeded.
                afd.close();
            }

            mediaPlayer.prepare();
            mediaPlayer.start();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        }
        catch (Exception ex)
        {
            mediaPlayer.release();
            ex.printStackTrace();
        }
    }

    /**
     * Refreshes everything tied to index: hint image, English preview, on/kun texts, a cleared
     * canvas, and audio when sound is 1; runs on first display and after each previous/next click.
     */
    public void update()
    {
        try {

            render();

            textViewPreview.setText(getResources().getStringArray(R.array.charactersEnglish)[index]);

            // The inner catch blanks the on/kun texts if those arrays are missing or shorter than
            // index, so erasing and sound below still run.
            try
            {
                if(applicationPreferences.isJapanese) {
                    textViewOn.setText(" " + getContext().getResources().getStringArray(R.array.on)[index]);
                    textViewKun.setText(" " + getContext().getResources().getStringArray(R.array.kun)[index]);
                }
            }
            catch (Exception ex)
            {
                textViewOn.setText("");
                textViewKun.setText("");
            }

            // The canvas is cleared after the hint is redrawn so drawing starts fresh on the new
            // character.
            drawingView.Erase();

            if(applicationPreferences.getSound()==1)
                playSound();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Copies source into a new ARGB_8888 bitmap through an int array of width*height pixels, e.g.
     * 60×80 uses 4800 ints, with every pixel value including alpha carried over unchanged; on
     * failure it returns null, which the caller passes on to setImageBitmap.
     */
    private Bitmap getTransparentBitmapCopy(Bitmap source)
    {
        try {
            int width = source.getWidth();
            int height = source.getHeight();

            Bitmap transparentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            int[] pixels = new int[width * height];

            source.getPixels(pixels, 0, width, 0, 0, width, height);

            transparentBitmap.setPixels(pixels,0 , width, 0, 0, width, height);

            return transparentBitmap;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }

    }

    /**
     * For the cursive variant the hint is the drawable named from the one-based index, so index 2
     * loads ic_h3 by name at run time; otherwise the character is drawn as text into a bitmap
     * sized to fit it.
     */
    private void render()
    {
        try {

            if(applicationPreferences.isCursive)
            {
                String image = "ic_h" + (index + 1);
                int imageId = getContext().getResources().getIdentifier(image, "drawable", getContext().getPackageName());

                imageViewHint.setImageResource(imageId);
            }
            else
            {
                Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

                // Names containing System keep the default typeface; any other name is loaded from
                // assets, and the hidden view gets the same font.
                if(!applicationPreferences.getFontName().isEmpty() && !applicationPreferences.getFontName().contains("System")) {
                    textViewPlusTest.setCustomFont(getContext(), applicationPreferences.getFontName());

                    mTextPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), applicationPreferences.getFontName()));
                }

                // Text size comes from the hidden view, so the hint follows that view's layout
                // size.
                mTextPaint.setTextSize(textViewPlusTest.getTextSize());
                mTextPaint.setColor(Color.parseColor("#e0e0e0"));
                mTextPaint.setTextAlign(Paint.Align.CENTER);

                // Because ascent() is negative, baseline is the height above the baseline; e.g.
                // ascent -80 and descent 20 give baseline 80 and a bitmap height of 80 + 20 + 10 =
                // 110, with the text width plus 10 as its width.
                float baseline = -mTextPaint.ascent(); // ascent() is negative
                int widthMap = (int)(mTextPaint.measureText(getResources().getStringArray(R.array.characters)[index]) + 10);
                int height = (int) (baseline + mTextPaint.descent() + 10);

                Bitmap imageIcon = Bitmap.createBitmap(widthMap, height, Bitmap.Config.ARGB_8888);
                Canvas canvasIconImage = new Canvas(imageIcon);
                // Drawing at widthMap/2 with CENTER alignment centres the glyph across the
                // bitmap's width.
                canvasIconImage.drawText(getResources().getStringArray(R.array.characters)[index], widthMap/2, baseline, mTextPaint);

                imageViewHint.setImageBitmap(getTransparentBitmapCopy(imageIcon));
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

}
