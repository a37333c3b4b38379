/*
 * Static helpers that convert between epoch values, Date objects and formatted strings, and that
 * compute elapsed-time breakdowns and calendar facts such as days in a month. Units differ by
 * method: timeStampToStr, getTime, timeStampToFormat and formatDate(long[, String]) take seconds
 * and multiply by 1000, while getDate, formatDate1, convertTimeToFormat and the three-argument
 * formatDate take milliseconds. Most methods format in the default time zone; the two-argument
 * stringToDate, stringToLong and formatDate1 fix GMT+8, and some overloads take a zone id. No
 * fields hold state, and each formatter or Calendar is created inside the call that uses it.
 */
package com.welnodex.common.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
	/**
	 * Second.
	 */
	public static final int Second = 0;
	/**
	 * Minute.
	 */
	public static final int Minute = 1;
	/**
	 * Hour.
	 */
	public static final int Hour = 2;
	/**
	 * Day.
	 */
	public static final int Day = 3;

	public static final String PATTEN_FORMAT_HHMMSS = "HH:mm:ss";

	public static final String PATTEN_FORMAT_YY = "yyyy";

	public static final String PATTEN_FORMAT_YYMM = "yyyy-MM";

	public static final String PATTEN_FORMAT_YYMMDD = "yyyy-MM-dd";

	public static final String PATTEN_FORMAT_YYMMDDHH = "yyyy-MM-dd HH";

	public static final String PATTEN_FORMAT_YYMMDDHHMM = "yyyy-MM-dd HH:mm";

	public static final String PATTEN_FORMAT_MMDDHHMM = "MM-dd HH:mm";

	public static final String PATTEN_FORMAT_YYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";

	public static final String PATTEN_FORMAT_YYMMDDHHMMSS_NEW = "yyyy-MM-dd HH-mm-ss";

	public static final String PATTEN_FORMAT_YYMMDDHHMMSS_NEW_FILE = "yyyy-MM-dd-HH-mm-ss";

	public static final String PATTEN_FORMAT_MMDDYY = "MM-dd-yyyy";

	public static final String PATTEN_FORMAT_MMDDYYHHMMSS = "MM-dd-yyyy HH:mm:ss";

	/**
	 * EE inserts the locale's abbreviated weekday name between month and day, so the output
	 * language follows the formatter's locale.
	 */
	public static final String PATTEN_FORMAT_YYMMEEDDHHMMSS = "yyyy-MM-EE-dd HH:mm:ss";

	/**
	 * 获取当前时间戳到秒级别，10位数
	 * @return
	 */
	public static long getUnixStamp(){
		// Integer division drops the milliseconds, so 1999 ms past a second still yields that
		// second.
		return System.currentTimeMillis()/1000;
	}

	/**
	 * 获取昨天日期
	 * @return
	 */
	public static String getYestoryDate(){
		Calendar cal = Calendar.getInstance();
		// Steps back one calendar day from now while keeping the current time of day, which the
		// full timestamp pattern then prints.
		cal.add(Calendar.DATE, -1);
		return getLocaleSDF(PATTEN_FORMAT_YYMMDDHHMMSS).format(cal.getTime());
	}

	/**
	 * 获取当前日期
	 * @param format
	 */
	public static String getTodayDate(String format){
		SimpleDateFormat sdf = getLocaleSDF(format);
		return sdf.format(new Date());
	}

	/**
	 * 10位数的时间戳转换为日期字符串
	 * @param unixStamp
	 */
	public static String timeStampToStr(long unixStamp){
		SimpleDateFormat sdf = getLocaleSDF(PATTEN_FORMAT_YYMMDDHHMMSS);
		// The argument is taken as seconds and scaled to milliseconds before formatting in the
		// default zone and locale.
		return sdf.format(unixStamp*1000);
	}

	/**
	 * 获取日期中的时分秒
	 * @param unixStamp
	 */
	public static String getTime(long unixStamp){
		SimpleDateFormat sdf = getLocaleSDF(PATTEN_FORMAT_YYMMDDHHMMSS);
		String strDate = sdf.format(unixStamp*1000);
		// Splits the date and time halves on the single space in the pattern; if no second half
		// exists the method returns null.
		String results[] = strDate.split("\\s");
		if(results.length > 1){
			return results[1];
		}
		return null;
	}

	/**
	 * 获取当前时间距离unix时间戳有多久
	 * @param unixStamp
	 * @return
	 */
	public static String convertTimeToFormat(long unixStamp){
		// Only this argument is divided by 1000, so it is treated as milliseconds while the
		// current time is in seconds; a future value gives a negative delta, matches no branch and
		// keeps the default "刚刚".
		long delta = getUnixStamp()-unixStamp/1000;
		String strResult="刚刚";
		if(delta<60 && delta>=0){
			strResult = "刚刚";
		}else if(delta >= 60 && delta < 3600){
			strResult = (delta/60)+"分钟前";
		}else if(delta >= 3600 && delta < 86400){
			strResult = (delta/3600)+"小时前";
		}else if(delta >= 86400 && delta < 2592000){
			// Months are counted as 30 days and years as 360 days; for example a delta of
			// 3,000,000 s gives 3000000/3600=833, /24=34, /30=1, so "1个月前".
			strResult = (delta/3600/24)+"天前";
		}else if(delta >= 2592000 && delta < 31104000){
			strResult = (delta/3600/24/30)+"个月前";
		}else if(delta >= 31104000){
			strResult = ((delta/3600/24/30/12)+"年前");
		}

		return strResult;
	}

    /**
     * 获取当前时间距离unix时间戳有多少分钟
     * @param unixStamp
     * @return
     */
	public static String timeStampToFormat(long unixStamp){
		long delta = getUnixStamp()-unixStamp;
		// Integer division truncates, so an input 150 s in the past returns "2".
		return delta/60+"";
	}

	/**
	 * getLocaleSDF(获取本地化日期格式。)
	 */
	public
	static SimpleDateFormat getLocaleSDF(String format){
		// A fresh formatter is built on every call, so no formatter state is shared between
		// callers; the ENGLISH fallback only applies if the default locale is null.
		Locale locale = Locale.getDefault();
		if (locale == null)
			locale = Locale.ENGLISH;
		return new SimpleDateFormat(format, locale);
	}

	public static String getDate(String pattern, long date) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		// A zero input is treated as "no value" and returns an empty string rather than the epoch
		// start.
		if (date == 0) {
			return "";
		} else {
			return format.format(new Date(date));
		}
	}

	public static String formatDate() {
		return formatDate(new Date().getTime() / 1000);
	}

	public static String formatDate(long date) {
		return formatDate(date, PATTEN_FORMAT_YYMMDDHHMMSS);
	}

	public static String formatDate(long date, String pattern) {
		SimpleDateFormat format = getLocaleSDF(pattern);
		if (date == 0) {
			return "";
		} else {
			// Here the value is seconds, unlike the three-argument overload below, which passes
			// its value straight to Date as milliseconds.
			return format.format(new Date(date * 1000));
		}
	}
	public static String formatDate(long date,String pattern ,String timeZone) {
		SimpleDateFormat format = getLocaleSDF(pattern);
		// TimeZone.getTimeZone returns GMT for an id it cannot recognise, so a misspelled zone
		// formats silently in GMT.
		format.setTimeZone(TimeZone.getTimeZone(timeZone));
		if (date == 0) {
			return "";
		} else {
			return format.format(new Date(date));
		}
	}
	public static String formatDate1(long time, String pattern) {

		SimpleDateFormat format = getLocaleSDF(pattern);
		format.setTimeZone( TimeZone.getTimeZone("GMT+8"));
		if (time == 0) {
			return "";
		} else {
			return format.format(new Date(time));
		}
	}

	public static void main(String[] args) {
		try {
			Date date = DateUtils.stringToDate("2019-03-27 10:35:30","yyyy-MM-dd HH:mm:ss","GMT+08:00");
			long stamp = DateUtils.dateToLong(date);
			System.out.println(stamp);
			// The stamp is in seconds, so it is scaled back to milliseconds; printed in GMT+07:00
			// the same instant shows a wall clock one hour earlier than the parsed text.
			System.out.println(DateUtils.formatDate(stamp * 1000,"yyyy-MM-dd HH:mm:ss","GMT+07:00"));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取当前时间 相对UTC 的毫秒值
	 * @param hourOffset -3.5 不同的时区
	 * @return
	 */
	public  static String getCurrentTimeUTC(float hourOffset,String pattern) {
		long milliSec = getCurrentTimeUTCLong(hourOffset);
		Date date = new Date(milliSec);
		SimpleDateFormat Sdf = new SimpleDateFormat(pattern);
		return Sdf.format(date);
	}
	/**
	 * 获取当前本地时间（未使用时区偏移）
	 * @param hourOffset 未使用
	 * @return
	 */
	public  static String getCurrentTimeUTC1(float hourOffset,String pattern) {
		long milliSec = Calendar.getInstance().getTimeInMillis();
		Date date = new Date(milliSec);
		SimpleDateFormat Sdf = new SimpleDateFormat(pattern);
		return Sdf.format(date);
	}
	/**
	 * 获取当前时间 对于UTC 的毫秒值
	 * @param hourOffset -3.5 不同的时区
	 * @return
	 */
	public static long getCurrentTimeUTCLong(float hourOffset) {
		// Removes the device zone's raw offset (which excludes daylight saving) and adds the
		// requested one; for hourOffset -3.5 that adds -12,600,000 ms, so formatting the result in
		// the default zone shows the wall clock at UTC-3:30.
		return Calendar.getInstance().getTimeInMillis() - TimeZone.getDefault().getRawOffset() + (long) (3600 * hourOffset * 1000);
	}

	public static long stringToLong(String timeStr, String pattern) throws ParseException {
		Date date = stringToDate(timeStr, pattern);
		if (date == null) {
			return 0;
		} else {
			// Returns whole seconds from dateToLong, truncating any milliseconds.
			return dateToLong(date);
		}
	}


	public static Date stringToDate(String time, String pattern) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		// Parsing is fixed to GMT+8 regardless of the device zone, so the same text yields the
		// same instant on every device.
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		Date date = sdf.parse(time);

		return date;
	}

	public static Date stringToDate(String time, String pattern,String timeZone) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
		Date date = sdf.parse(time);

		return date;
	}

	public static long dateToLong(Date date) {
		// Truncates to whole seconds; a null date throws NullPointerException.
		return date.getTime() / 1000;
	}


	/**
	 * 获取某月的最后一天
	 *
	 * @param year
	 * @param month
	 * @return
	 */
	public static String getSupportEndDayofMonth(final int year, final int month,String patter) {
		// The caller passes a 1-based month, while Calendar.MONTH is 0-based; for month 2 the
		// calendar lands on March 1st, and stepping back one day gives the last day of February,
		// 28 or 29 depending on the year.
		final Calendar cal = Calendar.getInstance();
		// 年
		cal.set(Calendar.YEAR, year);
		// 月，Calendar里的月是从0开始，所以传入的月份在这里即为下个月
		cal.set(Calendar.MONTH, month);
		// 日，设为一号
		cal.set(Calendar.DATE, 1);
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		// 下个月一号减一天，得到该月最后一天
		cal.add(Calendar.DATE, -1);
		Date d = cal.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat(patter);
		cal.set(Calendar.DATE, 1);
		cal.getTime();
		return sdf.format(d);
	}

	/**
	 * 计算两个日期之间相差的天数
	 *
	 * @param smdate
	 *            较小的时间
	 * @param bdate
	 *            较大的时间
	 * @return 相差天数
	 */
	public static int daysBetween(Date smdate, Date bdate) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(smdate);
		long time1 = cal.getTimeInMillis();
		cal.setTime(bdate);
		long time2 = cal.getTimeInMillis();
		// Division truncates toward zero, so 36 hours gives 1 and a bdate earlier than smdate
		// gives a negative count.
		long between_days = (time2 - time1) / (1000 * 3600 * 24);

		// Going through String and parseInt throws NumberFormatException if the day count does not
		// fit in an int.
		return Integer.parseInt(String.valueOf(between_days));
	}

	/**
	 * 字符串的日期格式的计算
	 */
	public static int daysBetween(String smdate, String bdate) throws ParseException {
		// Both strings are parsed as midnight in the default zone; any time part in the input is
		// ignored after yyyy-MM-dd.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		cal.setTime(simpleDateFormat.parse(smdate));
		long time1 = cal.getTimeInMillis();
		cal.setTime(simpleDateFormat.parse(bdate));
		long time2 = cal.getTimeInMillis();
		long between_days = (time2 - time1) / (1000 * 3600 * 24);

		return Integer.parseInt(String.valueOf(between_days));
	}


	/**
	 * 计算当前日期和字符串日期之间的天数
	 *
	 * @param smdate
	 *            较小的时间
	 * @param bdate
	 *            较大的时间 (字符串格式)
	 * @return 相差天数
	 * @throws ParseException
	 */
	public static int daysBetween(Date smdate, String bdate) throws ParseException {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

		Calendar cal = Calendar.getInstance();
		cal.setTime(smdate);
		long time1 = cal.getTimeInMillis();
		// Unlike smdate, the parsed bdate sits at midnight, so a time of day on smdate can reduce
		// the truncated day count by one.
		cal.setTime(simpleDateFormat.parse(bdate));
		long time2 = cal.getTimeInMillis();
		long between_days = (time2 - time1) / (1000 * 3600 * 24);

		return Integer.parseInt(String.valueOf(between_days));
	}


    public static long calculateDifference(long start, long end, int index) {
        return calculateDifference(new Date(start), new Date(end), index);
    }

	public static long calculateDifference(Date start, Date end, int index) {
		long[] diff = calculateDifference(start, end);

		// Each index returns one component of the breakdown, not a total: for 90 minutes, Hour
		// gives 1 and Minute gives 30.
		if (index == Minute) {
			return diff[2];
		} else if (index == Hour) {
			return diff[1];
		} else if (index == Day) {
			return diff[0];
		} else {
			return diff[3];
		}

	}

	/**
	 * 计算时间差 详细到秒钟
	 *
	 * @param beginDate
	 *            开始时间
	 * @param endDate
	 *            结束时间
	 * @return long[] [天、小时、分钟、秒]
	 */
	private static long[] calculateDifference(Date beginDate, Date endDate) {
		// The difference is end minus start, so a reversed pair gives negative components.
		return calculateDifference(endDate.getTime() - beginDate.getTime());
	}

	private static long[] calculateDifference(long different) {

		long secondsInMilli = 1000;
		long minutesInMilli = secondsInMilli * 60;
		long hoursInMilli = minutesInMilli * 60;
		long daysInMilli = hoursInMilli * 24;

		// Peels off days, hours, minutes and seconds in turn with / and %; for 90,061,000 ms the
		// result is 1 day, 1 hour, 1 minute, 1 second.
		long elapsedDays = different / daysInMilli;
		different = different % daysInMilli;

		long elapsedHours = different / hoursInMilli;
		different = different % hoursInMilli;

		long elapsedMinutes = different / minutesInMilli;
		different = different % minutesInMilli;

		long elapsedSeconds = different / secondsInMilli;

		// By this point different holds only the remainder below one minute, which is what the
		// first placeholder logs.
		Log.i("DateUtils", String.format(Locale.CHINA, "different: %d ms, %d days, %d hours, %d " + "minutes, " +
				"%d seconds", different, elapsedDays, elapsedHours, elapsedMinutes,
				elapsedSeconds));

		return new long[] { elapsedDays, elapsedHours, elapsedMinutes, elapsedSeconds };
	}


	/**
	 * 当月有多少天（年份未知，二月按29天）
	 *
	 * @param month
	 * @return
	 */
	public static int calculateDaysInMonth(int month) {
		// Passing year 0 makes the year-aware overload return 29 for February.
		return calculateDaysInMonth(0, month);
	}

	/**
	 * 当年当月有多少天
	 *
	 * @param year
	 * @param month
	 * @return
	 */
	public static int calculateDaysInMonth(int year, int month) {
		String[] day = { "1", "3", "5", "7", "8", "10", "12" };
		String[] day1 = { "4", "6", "9", "11" };
		List<String> list = Arrays.asList(day);
		List<String> list1 = Arrays.asList(day1);
		// Months are compared as strings against the lists; any value outside 1 to 12 falls
		// through to the February branch.
		if (list.contains(String.valueOf(month))) {
			return 31;
		} else if (list1.contains(String.valueOf(month))) {
			return 30;
		} else {
			if (year <= 0)
				return 29;
			// Gregorian leap rule: 1900 gives 28, 2000 gives 29, 2024 gives 29.
			if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
				return 29;
			} else {
				return 28;
			}
		}
	}

	public static String fillZero(int value) {
		// Pads single digits, so 5 becomes "05" and 12 stays "12".
		return value < 10 ? "0" + value : "" + value;
	}

	public static int trimZero(String value) {
		try {
			// Only one leading zero is removed; parseInt would accept it anyway, and a null value
			// throws NullPointerException, which this catch does not handle.
			if (value.startsWith("0")) {
				value = value.substring(1);
			}
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			Log.w("DateUtils", e);
			return 0;
		}
	}

	public static boolean isSameDay(Date what) {
		if (what == null) {
			throw new IllegalArgumentException("date is null");
		}

		Calendar calendar = Calendar.getInstance();
		Calendar calendar2 = Calendar.getInstance();
		calendar2.setTime(what);
		// Compares era, year and day of year against now, both in the default zone.
		return calendar.get(Calendar.ERA) == calendar2.get(Calendar.ERA)
				&& calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
				&& calendar.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
	}


	public static Date parseDate(String value, String format) {
		try {
			// Locale.PRC fixes month and weekday names for parsing; a parse failure is logged and
			// returns null instead of throwing.
			Date date = new SimpleDateFormat(format, Locale.PRC).parse(value);
			return new Date(date.getTime());
		} catch (ParseException e) {
			Log.w("DateUtils", e);
			return null;
		}
	}

	public static Date parseDate(String value) {
		return parseDate(value, "yyyy-MM-dd HH:mm:ss");
	}

	public static String formatDate(Date value, String format) {
		return new SimpleDateFormat(format, Locale.PRC).format(value);
	}

	public static String formatDate(String format) {
		// The locale only affects calendar rules, not the instant, so this formats the current
		// moment in the default zone.
		return formatDate(Calendar.getInstance(Locale.CHINA).getTime(), format);
	}


}
