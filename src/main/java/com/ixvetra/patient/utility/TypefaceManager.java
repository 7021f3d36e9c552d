/*
 * Loads every bundled font from assets once and keeps nine of them for the getters. getInstance
 * creates the shared instance on its first call, using the application context, and returns that
 * instance afterwards; the public constructor builds a separate one. All loading happens in the
 * constructor, so the first getInstance call pays for every asset read.
 */
package com.ixvetra.patient.utility;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceManager {
    private static TypefaceManager instance;

    private Typeface ralewayBold;
    private Typeface ralewaySemiBold;
    private Typeface ralewayMedium;

    /**
     * Each getter returns a face assigned in loadFonts during construction, so none is null once
     * the constructor has returned.
     */
    public Typeface getMoskMedium() {
        return moskMedium;
    }

    public Typeface getMoskNormal() {
        return moskNormal;
    }

    public Typeface getMoskSemiBold() {
        return moskSemiBold;
    }

    public Typeface getPtSansBold() {
        return ptSansBold;
    }

    public Typeface getPtSansRegular() {
        return ptSansRegular;
    }

    private Typeface moskNormal;
    private Typeface moskSemiBold;
    private Typeface moskMedium;

    private Typeface rageItalic;
    private Typeface ptSansRegular;
    private Typeface ptSansBold;

    public Typeface getRageItalic() {
        return rageItalic;
    }

    public Typeface getRalewayBold() {
        return ralewayBold;
    }

    public Typeface getRalewayMedium() {
        return ralewayMedium;
    }

    public Typeface getRalewaySemiBold() {
        return ralewaySemiBold;
    }

    /**
     * Each call reads every font again; getInstance calls it once for the shared copy.
     */
    public TypefaceManager(Context context) {
        loadFonts(context);
    }

    /**
     * Uses the application context, so the stored instance holds no Activity; the context passed
     * on later calls is ignored.
     */
    public static TypefaceManager getInstance(Context context) {
        if (instance == null) {
            instance = new TypefaceManager(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Reads 23 font files across four families; createFromAsset throws a RuntimeException when an
     * asset is missing, so each path here, kept or not, must exist under assets/fonts.
     */
    private void loadFonts(Context context) {

        //Raleway Fonts
        // Faces not assigned to a field are loaded without being kept
        Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Regular.ttf");

        ralewaySemiBold = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-SemiBold.ttf");
        ralewayBold = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Bold.ttf");
        ralewayMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Medium.ttf");

        Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Light.ttf");

        Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-ExtraBoldItalic.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Italic.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-MediumItalic.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-SemiBoldItalic.ttf");

        //Mosk Fonts

        moskNormal = Typeface.createFromAsset(context.getAssets(), "fonts/Mosk Normal 400.ttf");
        moskSemiBold = Typeface.createFromAsset(context.getAssets(), "fonts/Mosk Semi-Bold 600.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/Mosk Bold 700.ttf");
        moskMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Mosk Medium 500.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/Mosk Light 300.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/Mosk Extra-Bold 800.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/Mosk Extra-Light 200.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/Mosk Ultra-Bold 900.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/Mosk Thin 100.ttf");

        //PT Sans Fonts

        ptSansBold = Typeface.createFromAsset(context.getAssets(), "fonts/PTSans-Bold.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/PTSans-BoldItalic.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/PTSans-Italic.ttf");
        ptSansRegular = Typeface.createFromAsset(context.getAssets(), "fonts/PTSans-Regular.ttf");

        //Rage Fonts

        rageItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Rage Italic.ttf");
    }
}
