/*
 * Keeps the app's settings in one SharedPreferences file and exposes typed getters and setters for
 * a click count, the four pen color channels, line width, sound level, ad display and the selected
 * font. GetInstance builds one shared object on its first call and returns that object afterwards.
 * The Context from that first call therefore supplies both the preferences file and the fonts and
 * fontsDisplay arrays. Every setter writes through a single shared editor and saves at once, and
 * every getter falls back to a fixed default. The public keys also serve as Intent extra names
 * that the adapters use to pass indices, an icon and a title between screens.
 */
package com.gmail.cjpthoughts.learnlibrary;

import android.content.Context;
import android.content.SharedPreferences;

public class ApplicationPreferences
{
    public static final String MyPREFERENCES = "MyPrefs" ;

    public static final String INTENT_INDEX = "Index";

    public static final String STARTING_CHARACTER_INDEX = "StartingIndex";
    public static final String ENDING_CHARACTER_INDEX = "EndingIndex";
    public static final String ICON_CHARACTER = "Icon";
    public static final String TITLE = "Title";

    /**
     * Private keys, reachable only through the matching getters and setters below.
     */
    private static final String CLICKS = "Clicks";

    private static final String BLUE = "Blue";
    private static final String RED = "Red";
    private static final String GREEN = "Green";
    private static final String ALPHA = "Alpha";

    private static final String LINE_WIDTH = "LineWidth";

    private static final String SOUND = "Sound";

    private static final String SHOW_ADS = "ShowAds";

    public static final String SELECTED_FONT_INDEX = "FontIndex";

    private SharedPreferences sharedPreferences;
    /**
     * Created once in the constructor and reused by every setter.
     */
    SharedPreferences.Editor editor;

    // single shared instance
    private static ApplicationPreferences applicationPreferences = null;

    public boolean isSoundSupported = true;

    public boolean isCursive = false;
    public boolean isJapanese = false;

    public String[] fontList = new String[]{};
    public String[] fontDisplay = new String[]{};

    public String interstitialID;

    private ApplicationPreferences(Context context)
    {
        sharedPreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        fontList = context.getResources().getStringArray(R.array.fonts);
        fontDisplay = context.getResources().getStringArray(R.array.fontsDisplay);
    }

    // returns the shared instance, creating it on first use
    public static ApplicationPreferences GetInstance(Context context)
    {
        // Created lazily; a Context passed on any later call is ignored.
        if (applicationPreferences == null)
            applicationPreferences = new ApplicationPreferences(context);

        return applicationPreferences;
    }


    public int getClicks() {
    return sharedPreferences.getInt(CLICKS, 0);
    }

    public void setClicks(int clicks) {
        editor.putInt(CLICKS, clicks);
        editor.commit();
        editor.apply();
    }

    /**
     * Until a color is saved, the pen defaults to red 255, green 192, blue 0 and alpha 255.
     */
    public int getRed() {
    return sharedPreferences.getInt(RED, 255);
    }

    public void setRed(int red) {
        editor.putInt(RED, red);
        editor.commit();
        editor.apply();
    }

    public int getBlue() {
    return sharedPreferences.getInt(BLUE, 0);
    }

    public void setBlue(int blue) {
        editor.putInt(BLUE, blue);
        editor.commit();
        editor.apply();
    }

    public int getGreen() {
    return sharedPreferences.getInt(GREEN, 192);
    }

    public void setGreen(int green) {
        editor.putInt(GREEN, green);
        editor.commit();
        editor.apply();
    }

    public int getAlpha() {
    return sharedPreferences.getInt(ALPHA, 255);
    }

    public void setAlpha(int alpha) {
        editor.putInt(ALPHA, alpha);
        editor.commit();
        editor.apply();
    }

    public int getWidth() {
    // The line width defaults to 40 until one is saved.
    return sharedPreferences.getInt(LINE_WIDTH, 40);
    }

    public void setWidth(int width) {
        editor.putInt(LINE_WIDTH, width);
        editor.commit();
        editor.apply();
    }


    public int getSound() {
        return sharedPreferences.getInt(SOUND, 1);
    }

    public void setSound(int soundLevel) {
        editor.putInt(SOUND, soundLevel);
        editor.commit();
        editor.apply();
    }

    public boolean getShowAds() {
        // Ads count as shown unless the stored value is exactly 5, so an unset key, which reads as
        // 0, means shown.
        return sharedPreferences.getInt(SHOW_ADS, 0)!=5;
    }

    public void setShowAds(boolean showAds) {
        // true stores 0 and false stores 5, the two values getShowAds distinguishes.
        if(showAds)
        {
            editor.putInt(SHOW_ADS , 0);
            editor.commit();
            editor.apply();
        }
        else
        {
            editor.putInt(SHOW_ADS , 5);
            editor.commit();
            editor.apply();
        }
    }

    public int getFontIndex() {
        return sharedPreferences.getInt(SELECTED_FONT_INDEX, 0);
    }
    public void setFontIndex(int index) {
        editor.putInt(SELECTED_FONT_INDEX, index);
        editor.commit();
        editor.apply();
    }

    /**
     * Returns the fontList entry at the saved index. If the list is empty, or the index is out of
     * range and the lookup throws, the caught exception leads to "". For example, with 3 fonts and
     * a saved index of 4, the result is "". Callers treat "" as a signal to keep the default
     * typeface.
     */
    public String getFontName() {
       try {
           if (fontList.length > 0)
               return fontList[getFontIndex()];
       }
       catch(Exception ex)
       {ex.printStackTrace();}
       return "";
       }
}
