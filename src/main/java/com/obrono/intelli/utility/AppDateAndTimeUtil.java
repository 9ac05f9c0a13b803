/*
 * Converts dates between strings, epoch milliseconds and display text, choosing the display
 * pattern per build flavor as reported by AppUtil. Every method is static and keeps no state; each
 * builds its own SimpleDateFormat pinned to Locale.US, so month and weekday names stay in English
 * whatever the device language. Two small helpers report the device's UTC offset and its
 * 12/24-hour clock setting.
 */
package com.obrono.intelli.utility;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Util class to handle date and time in app.
 */
public class AppDateAndTimeUtil {

    /**
     * The input is parsed in the device time zone, and the zone offset is then added before
     * formatting in that same zone. The net effect is that the input is read as UTC and shown in
     * local time: with UTC+2, "01/15/2024 10:00:00" becomes "01/15/2024 12:00:00 PM". A
     * ParseException leaves the result as "".
     */
    public static String getDateAndTimeFromString(String strDate) {
        String time = "";
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.US);
        try {
            Date date = sdf.parse(strDate);
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            TimeZone timeZone = gregorianCalendar.getTimeZone();
            // The offset is the offset at the parsed date, so daylight saving is applied only
            // when that date itself falls in daylight time.
            int offset = timeZone.getRawOffset();
            if (timeZone.inDaylightTime(date)) {
                offset = offset + timeZone.getDSTSavings();
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
            // These flavors switch to a 24-hour pattern with the weekday and no seconds.
            if(AppUtil.isAOSFlavor() || AppUtil.isAOSBoxHomeFlavor() || AppUtil.isAOSBoxHomeTestFlavor()){
                simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd(E) HH:mm", Locale.US);
            }
            time = simpleDateFormat.format(date.getTime() + offset);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Date.getTimezoneOffset gives minutes to add to local time to reach UTC, so negating it
     * yields minutes east of UTC: UTC+5:30 gives -330, returned as 330. DST at the current moment
     * is included.
     */
    public static int nGetTimeZone() {
        Date date = new Date();
        return -1 * date.getTimezoneOffset();
    }

    public static String getFormattedDate(long nModified) {
        String formattedDate;
        // The plain AOS flavor is checked first and keeps the time of day. The BoxHome flavors
        // show the date only, with a space before the weekday.
        if (AppUtil.isAOSFlavor()){
            formattedDate = new SimpleDateFormat("yyyy/MM/dd(E) HH:mm", Locale.US).format(new Date(nModified));
        }else if(AppUtil.isAOSBoxHomeFlavor() || AppUtil.isAOSBoxHomeTestFlavor()){
            formattedDate = new SimpleDateFormat("yyyy/MM/dd (E)", Locale.US).format(new Date(nModified));
        }else {
            formattedDate = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.US).format(new Date(nModified));
        }
        return formattedDate;
    }

    public static String getFormattedDateAndTime(long nModified) {
        String formattedDateAndTime;
        if (AppUtil.isAOSFlavor() || AppUtil.isAOSBoxHomeFlavor() || AppUtil.isAOSBoxHomeTestFlavor()){
            formattedDateAndTime = new SimpleDateFormat("yyyy/MM/dd (E) HH:mm", Locale.US).format(new Date(nModified));
        }else {
            formattedDateAndTime = new SimpleDateFormat("EEE, dd MMM yyyy hh:mm a", Locale.US).format(new Date(nModified));
        }
        return formattedDateAndTime;
    }

    public static boolean is24HourFormat(Context mContext) {
        boolean is24HourFormat;
            is24HourFormat = DateFormat.is24HourFormat(mContext);
        return is24HourFormat;
    }

    public static String formatDateOnly(long milliseconds) {
        Date date = new Date(milliseconds);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, hence the +1. Parts are not zero-padded and a trailing
        // space is kept, so 5 March 2024 gives "2024/3/5 ".
        return (calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + " ");
    }


}
