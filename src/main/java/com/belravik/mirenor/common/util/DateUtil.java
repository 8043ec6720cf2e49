/*
 * Static helpers that convert between Calendar, Date, millisecond strings and pattern strings,
 * shift times by minutes or days, and compare dates. Each call builds its own SimpleDateFormat, so
 * no formatter is shared. The parsing helpers swallow ParseException and fall back to the current
 * time. The minute-shift helpers build on parseDate, so a string that fails to parse is shifted
 * from now instead of being reported.
 */
package com.belravik.mirenor.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化工具类
 * 
 */
public class DateUtil {
	public static final String FORMAT_DATE = "yyyy-MM-dd";
	public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Has two spaces between the date part and the time part.
	 */
	public static final String FORMAT_CHINESE = "yyyy年MM月dd日  HH:mm:ss";

	private static final String TAG = "DateUtil";

	/**
	 * Formats a date to a string of format "yyyyMMdd". No write operation, so
	 * it's thread safe.
	 */
	public static String formatDateCompact(Calendar calendar) {
		StringBuffer builder = new StringBuffer();
		builder.append(calendar.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based: a MONTH of 2 is below 9, so '0' is added before 2+1,
		// giving "03"; a day of 5 likewise becomes "05".
		if (calendar.get(Calendar.MONTH) < 9)
			builder.append("0");
		builder.append(calendar.get(Calendar.MONTH) + 1);
		if (calendar.get(Calendar.DAY_OF_MONTH) < 10)
			builder.append("0");
		builder.append(calendar.get(Calendar.DAY_OF_MONTH));
		return builder.toString();
	}

	/**
	 * Same zero padding as formatDateCompact, joined by dashes to match FORMAT_DATE.
	 */
	public static String formatDate(Calendar calendar) {
		StringBuffer builder = new StringBuffer();
		builder.append(calendar.get(Calendar.YEAR));
		builder.append("-");
		if (calendar.get(Calendar.MONTH) < 9)
			builder.append("0");
		builder.append(calendar.get(Calendar.MONTH) + 1);
		builder.append("-");
		if (calendar.get(Calendar.DAY_OF_MONTH) < 10)
			builder.append("0");
		builder.append(calendar.get(Calendar.DAY_OF_MONTH));
		return builder.toString();
	}

	/**
	 * Keeps characters 0-1 and 3-4 and drops the one at index 2, so "03-15" gives "0315". A null
	 * input, or one of four characters or fewer, gives an empty string.
	 */
	public static String shortenDate(String date) {
		String sDate = "";
		if (date != null && date.length() > 4) {
			sDate = date.substring(0, 2) + date.substring(3, 5);
		}
		return sDate;
	}

	/**
	 * 转换字符串至Calendar
	 */
	public static Calendar parseCalendar(String str) {
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		SimpleDateFormat format = new SimpleDateFormat(FORMAT_DATE);
		try {
			// On a ParseException the calendar keeps its initial value, the current time, and is
			// still returned.
			calendar.setTime(format.parse(str));
		} catch (ParseException e) {
		}
		return calendar;
	}

	/**
	 * string转Date，解析失败时返回当前时间
	 * @param str 时间字符串
	 * @param pattern 格式
	 * @return Date
	 */
	public static Date parseDate(String str, String pattern){
		// Starts at the current time, which stays the result if parsing fails.
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		try {
			date = format.parse(str);
		} catch (ParseException e) {}
		return date;
	}
	
	/** 
	  * string类型时间 指定分钟减法
	  * @param str String类型时间
	  * @param minutes 指定减少的分钟
	  * @param pattern 格式
	  */
	public static String minusMinutes(String str, int minutes,String pattern){
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		//初始化
		Date date = parseDate(str, pattern);
		//减号
		Date newDate = new Date( date.getTime()- minutes*60*1000);//先得到毫秒
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(newDate);
		return format.format(newDate);
	}
	
	/** 
	 * string类型时间 指定分钟加法
	 * @param str String类型时间
	 * @param minutes 指定增加的分钟
	 * @param pattern 格式
	 */
	public static String plusMinutes(String str, int minutes,String pattern){
		// Mirror of minusMinutes; an unparsable str is shifted from the current time.
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		//初始化
		Date date = parseDate(str, pattern);
		
		//加号
		Date newDate = new Date( date.getTime()+ minutes*60*1000);//先得到毫秒
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(newDate);
		return format.format(newDate);
	}
	
	/**
	 * 将时间戳转化成时间格式的字符串
	 * @param timestamps 毫秒时间戳
	 * @param pattern 格式
	 * @return 格式化后的时间字符串
	 */
	public static String formatTimestamp(String timestamps, String pattern){
		// Long.parseLong throws NumberFormatException for a non-numeric or empty string; the value
		// is milliseconds since the epoch.
		Long millis = Long.parseLong(timestamps);
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Date date = new Date(millis);
		return format.format(date);
	}
	
	/**
	 * 将timestamps转成Date类型
	 */
	public static Date parseTimestamp(String timestamps, String pattern){
		// pattern is not read; only the milliseconds decide the Date.
		Long millis = Long.parseLong(timestamps);
		return new Date(millis);
	}
	
	public static long currentMillis(){
		return System.currentTimeMillis();
	}
	
	/**
	 * 按照pattern格式，将当前时间格式化成字符串返回
	 */
	public static String formatNow(String pattern){
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Date date = new Date();
		return format.format(date);
		
	}
	
	/**
	 * 返回当前时间字符串
	 */
	public static String formatCurrentTime(String format) {
		String rnt = "";
		// A null format yields an empty string instead of an exception.
		if (format != null) {
			Calendar ca = Calendar.getInstance();
			SimpleDateFormat sd = new SimpleDateFormat(format);
			rnt = sd.format(ca.getTime());
		}
		return rnt;
	}
	
	/**
	 * 返回当前天数后的时间字符串
	 */
	public static String formatAfterDays(String format,int days) {
		String rnt = "";
		if (format != null) {
			Calendar ca = Calendar.getInstance();
			// Calendar.add carries across month and year ends; negative days go back in time.
			ca.add(Calendar.DAY_OF_MONTH, days);
			SimpleDateFormat sd = new SimpleDateFormat(format);
			rnt = sd.format(ca.getTime());
		}
		return rnt;
	}
	
	/**
	 * Strict comparison: equal dates give false here and in isAfter.
	 */
	public static boolean isBefore(Date date1,Date date2){
		return date1.before(date2);
	}
	
	public static boolean isAfter(Date date1,Date date2){
		return date1.after(date2);
	}
}
