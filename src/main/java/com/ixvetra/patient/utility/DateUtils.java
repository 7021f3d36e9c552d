/*
 * Date helpers built on SimpleDateFormat and Calendar. getNextDate and getPreviousDate share
 * dayOffset, a running count of days from today that each call moves by one; the other methods
 * format or compare in fixed patterns.
 */
package com.ixvetra.patient.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {

    /**
     * Starts at 0 and is never reset here. Example: next, next, previous moves it to 1, 2, 1 and
     * returns tomorrow, the day after, then tomorrow again, always counted from the current day at
     * midnight.
     */
    public static int dayOffset;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    public static Date getNextDate(){
        Calendar cal = Calendar.getInstance();
        int mYear = cal.get(Calendar.YEAR);
        int mMonth = cal.get(Calendar.MONTH);
        int mDay = cal.get(Calendar.DAY_OF_MONTH);
        Calendar cal1 = new GregorianCalendar(mYear, mMonth, mDay);
        dayOffset=dayOffset+1;
        cal1.add(Calendar.DATE, dayOffset);
        return cal1.getTime();
    }

    public static Date getPreviousDate(){
        Calendar cal = Calendar.getInstance();
        int mYear = cal.get(Calendar.YEAR);
        int mMonth = cal.get(Calendar.MONTH);
        int mDay = cal.get(Calendar.DAY_OF_MONTH);
        Calendar cal1 = new GregorianCalendar(mYear, mMonth, mDay);
        dayOffset=dayOffset-1;
        cal1.add(Calendar.DATE, dayOffset);
        return cal1.getTime();
    }

    /**
     * Parses both strings as yyyyMMdd and returns true when date1 is on or before date2; a parse
     * failure returns false.
     */
    public static boolean isDateOnOrBefore(String date1,String date2){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        boolean onOrBefore = false;

        try {
            if (sdf.parse(date1).before(sdf.parse(date2)) || sdf.parse(date1).equals(sdf.parse(date2))) {
            onOrBefore = true;

        }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  onOrBefore;
    }

    /**
     * when is epoch milliseconds; the output uses a 12-hour clock with an AM/PM marker, in the
     * default time zone.
     */
    public static String formatTimestamp(long when) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy --> hh:mm:ss aa");
        Date t = new Date(when);
        return formatter.format(t);
    }
}
