/*
 * Provides static helpers that format numbers and timestamps, reorder date strings, convert dp to
 * pixels, load images with Glide and show or hide a full-screen GIF loading dialog. One static
 * field holds the loading dialog: showLoadingDialog replaces it on each call, and
 * dismissLoadingDialog closes whichever dialog was shown last, so the two calls are meant to be
 * paired.
 */
package com.ixvetra.patient.utility;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvetra.pregnomy.R;

import com.roger.gifloadinglibrary.GifLoadingView;

import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    /**
     * Holds the dialog from the most recent showLoadingDialog call, and dismissLoadingDialog acts
     * on this one only.
     */
    private static GifLoadingView loadingDialog;

    /**
     * FLOOR rounds toward negative infinity rather than to nearest: with 2 places, 3.14159f
     * becomes "3.14", and with 1 place, -1.25f becomes "-1.3". A grouping size of 0 keeps
     * thousands separators out of the result.
     */
    public static String formatDecimal(int decimalPlace, float number) {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(decimalPlace);
        df.setGroupingSize(0);
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(number);
    }

    public static void printLog(String tag, String log) {
        System.out.println("MyLog:" + tag + "->" + log);
    }

    /**
     * Reorders a "yyyy-MM-dd" string into "dd-MM-yyyy", keeping the same day.
     */
    public static String convertDate(String localDate) {
        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = originalFormat.parse(localDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
        return targetFormat.format(date);
    }

    /**
     * Scales by the display's density, and the int cast truncates: 10 dp at density 2.625 gives
     * 26.25, which becomes 26.
     */
    public static int dpToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static String formatTimestamp(long timestamp) {
        // A value with fewer than 13 digits is read as seconds and multiplied by 1000. For
        // example, 1000000000 has 10 digits and becomes 1000000000000 ms. A value with 13 or more
        // digits is used as milliseconds.
        long date = String.valueOf(timestamp).length() < 13 ? timestamp * 1000 : timestamp;
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(date);
        // Formats with a 24-hour clock in the device's default time zone.
        CharSequence ft = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar);
        return ft.toString();
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * Returns false for both null and "", but true for whitespace-only text such as " ".
     */
    public static boolean isNotEmpty(String str) {
        if (str != null)
            return !str.isEmpty();
        else
            return false;
    }

    /**
     * The image cross-fades in, and the memory cache stays on. RESOURCE keeps the decoded,
     * transformed image on disk rather than the original download.
     */
    public static void loadImage(Activity activity, String url, ImageView image) {
        Glide.with(activity).load(url)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(image);
    }

    public static void showLoadingDialog(FragmentManager fragmentManager) {
        loadingDialog = new GifLoadingView();
        loadingDialog.setImageResource(R.drawable.image);
        // Back cannot close the dialog, so it stays up until dismissLoadingDialog runs.
        loadingDialog.setCancelable(false);
        loadingDialog.show(fragmentManager);
    }
}
