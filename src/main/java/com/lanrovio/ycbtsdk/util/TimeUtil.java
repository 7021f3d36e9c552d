/*
 * Packs the current local date and time into eight bytes: year with its low byte first, then
 * month, day, hour, minute, second and weekday.
 */
package com.lanrovio.ycbtsdk.util;

import java.util.Calendar;

public class TimeUtil {


    public static byte[] getTimeBytes() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so January is sent as 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        int week = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday as 1; this maps Monday to 0 through Saturday to 5, and Sunday to
        // 6.
        week = week == 1 ? 6 : (week - 2);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        byte[] datas = new byte[8];

        //年
        datas[0] = (byte) (year & 0xff);
        datas[1] = (byte) (year >> 8 & 0xff);
        //月
        datas[2] = (byte) month;
        //日
        datas[3] = (byte) day;
        datas[4] = (byte) hour;
        datas[5] = (byte) minute;
        datas[6] = (byte) second;
        datas[7] = (byte) week;
        return datas;

    }

}
