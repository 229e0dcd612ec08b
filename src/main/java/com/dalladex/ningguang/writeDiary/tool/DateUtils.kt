package com.dalladex.ningguang.writeDiary.tool

import android.util.Log
import com.dalladex.ningguang.diary.bean.Weekly
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import java.time.temporal.WeekFields
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 工具类：日期操作相关方法集合
 */
object DateUtils {
    //日期
    const val DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

    /**
     * Same shape that getDateForYearAndMonth and getYearAndMonthString build by hand, for example
     * "08月 2024".
     */
    const val DISPLAY_FORMAT_DATE_1 = "MM月 yyyy"

    const val DISPLAY_FORMAT_DATE_2 = "yyyy年MM月dd日"

    const val DISPLAY_PRO_TIME_FORMAT = "yyyy.MM.dd"

    /**
     * Pattern used by Int.toYYMMddHHmmss: twelve digits with a two-digit year and a 24-hour clock.
     */
    const val USER_ACCOUNT_PART = "yyMMddHHmmss"


    const val DEFAULT_DATE_WITH_OUT_HOUR="yyyy-MM-dd"


    const val ZERO_FORMAT = "0000-00-00 00:00:00"

    /** 获取当前年份（年） */
    @JvmStatic
    fun getYear() = Calendar.getInstance().get(Calendar.YEAR)

    /** 获取当前月份(月) */
    @JvmStatic
    fun getMonth() = Calendar.getInstance().get(Calendar.MONTH) + 1

    /**
     * Returns Calendar's zero-based month, so January is 0, whereas getMonth adds 1 and gives 1
     * for January.
     */
    fun getMonthForOriginal() = Calendar.getInstance().get(Calendar.MONTH)


    fun getCurrentDateStander(): Date {
        return Calendar.getInstance(Locale.getDefault()).time
    }

    /**
     * Builds the current month and year in the DISPLAY_FORMAT_DATE_1 shape, for example March 2024
     * gives "03月 2024".
     */
    fun getDateForYearAndMonth(): String {
        var data = ""
        data += "${addZero(getMonth())}月"
        data += " ${getYear()}"
        return data
    }


    /** 补零数字 如 1 返回 "01" */
    @JvmStatic
    fun addZero(value: Int): String {
        // Values of 10 or more come back unchanged, so 123 gives "123"; only single digits gain a
        // leading zero.
        return if (value < 10) "0$value" else value.toString()
    }

    /** 获取日期（天） */
    @JvmStatic
    fun getDate() = Calendar.getInstance().get(Calendar.DATE)

    /** 获取当前月份的第几天 */
    @JvmStatic
    fun getCurrentDayOfMonth() = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)


    /** 获取当前是星期的第几天*/
    @JvmStatic
    fun getCurrentDayOfWeek() = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

    /** 获取当前时间（小时） */
    @JvmStatic
    fun getHour() = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

    /**
     * Joins the current 24-hour hour, minute and second with zero padding, so 9:05:07 in the
     * morning gives "09:05:07".
     */
    fun getDateForHours(): String {
        var dates = ""
        dates += "${addZero(getHour())}:"
        dates += "${addZero(getMinute())}:"
        dates += "${addZero(getSecond())}"
        return dates
    }

    /** 获取当前时间（分钟） */
    @JvmStatic
    fun getMinute() = Calendar.getInstance().get(Calendar.MINUTE)

    /** 获取当前时间（秒） */
    @JvmStatic
    fun getSecond() = Calendar.getInstance().get(Calendar.SECOND)

    /** 获取当前时间:年月日时分秒  2024-01-29 16:17:34*/
    @JvmStatic
    fun getCurrentDate(): String {
        val date = Date()
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between callers.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return format.format(date)
    }


    /** 根据年月，获取上个月的天数  如 2021 8  返回31*/
    @JvmStatic
    fun getLastDaysOfMonth(year: Int, month: Int): Int {
        // January wraps to December of the previous year: (2024, 1) reads December 2023 and gives
        // 31, while (2024, 3) reads February 2024 and gives 29.
        return if (month == 1) {
            getDaysOfMonth(year - 1, 12)
        } else getDaysOfMonth(year, month - 1)
    }


    /** 生成月历格子日期：从包含当月1日的那周周一开始，到月末所在周的周日结束 */
    @JvmStatic
    fun generateCalendarCells(year: Int, month: Int): ArrayList<Date> {
        val calendar = Calendar.getInstance()
        val dateList = ArrayList<Date>()
        calendar.set(Calendar.YEAR, year)
        // Calendar months are zero-based, so month 5 (May) is stored as 4.
        calendar.set(Calendar.MONTH, month-1)
        // The calendar keeps the current time of day, so every returned cell carries that time and
        // not midnight.
        calendar.set(Calendar.DAY_OF_MONTH, 1)

        // The working copy walks forward while calendar keeps pointing at the 1st.
        val calendarIni = calendar.clone() as Calendar
        calendarIni.setFirstDayOfWeek(Calendar.MONDAY)
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, and with Monday=2 this gives the days back
        // to Monday: Wednesday gives (4-2+7)%7=2, Sunday gives 6, Monday gives 0. May 2024 starts
        // on a Wednesday, so the grid starts on 29 April.
        val offSet = (calendarIni.get(Calendar.DAY_OF_WEEK) - calendarIni.firstDayOfWeek + 7) % 7
        calendarIni.add(Calendar.DATE, -offSet)

        val endCal = Calendar.getInstance()
        // The day is set to 1 before the year and month, so today's day of month (e.g. 31) cannot
        // spill into the following month once getActualMaximum forces the fields to be computed.
        endCal.set(Calendar.DATE,1)
        endCal.set(Calendar.YEAR,year)
        endCal.set(Calendar.MONTH,month-1)
        endCal.set(Calendar.DATE,endCal.getActualMaximum(Calendar.DATE))

        // Adds each day from the starting Monday through the month's last day.
        while (!calendarIni.after(endCal)){
            dateList.add(calendarIni.time)
            calendarIni.add(Calendar.DATE,1)
        }
        // Pads with days of the next month up to the following Sunday. If the month ends on a
        // Sunday, calendarIni is already on a Monday and nothing is added. May 2024 ends on a
        // Friday, so 1 and 2 June are added, giving 35 cells.
        while (calendarIni.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            dateList.add(calendarIni.time)
            calendarIni.add(Calendar.DATE, 1)
        }
        // Logs the whole cell list at error level on every call.
        Log.e("TAG", "cells: $dateList", )
        return dateList
    }

    /** 获取某年某月的天数  如 2021 8  返回31*/
    @JvmStatic
    fun getDaysOfMonth(year: Int, month: Int): Int {
        // Stays -1 for any month outside 1..12.
        var days = -1
        when (month) {
            1, 3, 5, 7, 8, 10, 12 -> days = 31
            2 -> days = if (isLeap(year)) 29 else 28
            4, 6, 9, 11 -> days = 30
        }
        return days
    }


    /**
     * @param year
     *  * 输入年份
     * @return
     *  * 如果是闰年，返回true，否则返回false
     */
    @JvmStatic
    fun isLeap(year: Int): Boolean {
        // && binds tighter than ||, so 2024 and 2000 are leap years and 1900 is not.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0
    }


    @JvmStatic
    fun combineDateAndTime(date: Date, time: String): Date {
        // The date part comes from date and the time part from time, which must match HH:mm:ss;
        // for example a date on 2024-03-05 with "08:30:00" gives 2024-03-05 08:30:00.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        try {
            // SimpleDateFormat is lenient by default, so an out-of-range time such as "25:00:00"
            // rolls into the next day instead of failing.
            val combinedDateTime = timeFormat.parse("${dateFormat.format(date)} $time")
            if (combinedDateTime != null) {
                return combinedDateTime
            }
        } catch (e: Exception) {
            // On a parse failure the stack trace is printed, and the unchanged date, still
            // carrying its own time, is returned below.
            e.printStackTrace()
        }

        // 合并失败，返回原始Date对象
        return date
    }


    /**
     * 按给定格式将日期转为字符串
     */
    @JvmStatic
    fun dateToString(date: Date, format: String): String {
        // The pattern comes from the caller; an invalid pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException, and this method does not catch it.
        val dateFormat = SimpleDateFormat(format, Locale.getDefault())
        return dateFormat.format(date)
    }

    @JvmStatic
    fun getStanderDate(date: Date): String {
        return dateToString(date, DEFAULT_DATE_FORMAT)
    }


    @JvmStatic
    fun getMonthYearDay(date: Date): String {
        // Despite the name, the output is year first, for example "2024-03-05".
        return dateToString(date, DEFAULT_DATE_WITH_OUT_HOUR)
    }

    @JvmStatic
    fun getHours(date: Date): String {
        return dateToString(date, "HH:mm:ss")
    }


    /**
     * 取Date 的时分秒 分别返回为 ：时  分 秒
     */
    @JvmStatic
    fun getTimeComponents(date: Date): IntArray {
        val calendar = Calendar.getInstance()
        calendar.time = date

        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)


        // Order is hour (0–23 from HOUR_OF_DAY), minute, second.
        return intArrayOf(hour, minute, second)
    }


    @JvmStatic
    fun getYearAndMonth(date: Date): IntArray {
        val calendar = Calendar.getInstance()
        calendar.time = date

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1

        // The month is 1-based, so an August date gives [2024, 8].
        return intArrayOf(year, month)
    }

    /**
     * 返回入参的月份和年份，如 08月 2024
     */
    @JvmStatic
    fun getYearAndMonthString(date: Date): String {
        var value = ""
        // Index 1 is the month and index 0 is the year, so an August 2024 date gives "08月 2024".
        value += "${addZero(getYearAndMonth(date)[1])}月"
        value += " ${getYearAndMonth(date)[0]}"
        return value
    }


    /**
     * 显示时间的时分秒，如给出 2024-01-29 16:17:34
     * 给出 16:17:34
     */
    @JvmStatic
    fun extractTime(dateTime: String): String {
        return try {
            val inputDateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = inputDateTimeFormat.parse(dateTime)
            val outputTimeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

            date?.let {
                outputTimeFormat.format(it)
            } ?: throw ParseException("Failed to parse date", 0)
        } catch (e: Exception) {
            // Any failure, including a null parse result, gives "00:00:00", so a caller cannot
            // tell it apart from a real midnight.
            e.printStackTrace()
            "00:00:00"
        }
    }

    /** 返回给定月份的第一天 */
    @JvmStatic
    fun monthFirstDay(date: Date? = null): String {
        val calendar = Calendar.getInstance()
        // A null date means the current month.
        calendar.time = date ?: Date()

        // Set to the first day of the month
        calendar.set(Calendar.DAY_OF_MONTH, 1)

        // Set to the beginning of the day (midnight)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        // These fields are zeroed, but the output pattern has no time part, so they do not show in
        // the result, for example "2024-03-01".
        calendar.set(Calendar.MILLISECOND, 0)

        // Format and return the first day of the month
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Logs the result at error level on every call.
        Log.e("firstTime: ", dateFormat.format(calendar.time))
        return dateFormat.format(calendar.time)
    }


    /** 返回给定月份的最后一天 */
    @JvmStatic
    fun monthLastDay(date: Date? = null): String {
        val calendar = Calendar.getInstance()
        // A null date means the current month.
        calendar.time = date ?: Date()

        // Set the calendar to the last moment of the calendar month
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        // getActualMaximum follows leap years, so February 2024 gives day 29.
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)

        // Format and return the last moment of the day in the month
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        Log.e("lastTime: ", dateFormat.format(calendar.time))
        // Unlike monthFirstDay, the result includes the time, for example "2024-02-29 23:59:59";
        // the 999 milliseconds are not printed.
        return dateFormat.format(calendar.time)
    }

    @JvmStatic
    fun isFirstDaySunday(year: Int, month: Int): Boolean {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1) // Months are 0-based in Calendar
        calendar.set(Calendar.DAY_OF_MONTH, 1) // 设置为当月的第一天

        // September 2024 begins on a Sunday, so (2024, 9) returns true.
        return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
    }

    @JvmStatic
    fun isLastDayMonday(year: Int, month: Int): Boolean {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1) // Months are 0-based in Calendar
        // Day 1 is set before asking for the maximum, so when today is the 31st a 30-day target
        // month does not roll into the next month and report that month's length.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) // 设置为当月的最后一天

        // September 2024 ends on Monday the 30th, so (2024, 9) returns true.
        return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY
    }


    /**
     * 返回日期在当年的第几周
     */
    @JvmStatic
    fun getWeekForDate(
        date: Date
    ): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // WEEK_OF_YEAR follows the default locale's first day of week and minimal days in the
        // first week, so the number can differ from the ISO week.
        return calendar.get(Calendar.WEEK_OF_YEAR)
    }


    /**
     * 返回给定日期的 yyyy-MM-dd 字符串
     */
    @JvmStatic
    fun getDateOfWeek(
        date: Date
    ): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Gives the same text as getMonthYearDay, for example "2024-02-28".
        return sdf.format(calendar.time)
    }


    /**
     * 判断两个日期是否为同一天
     */
    @JvmStatic
    fun isSameDay(date1: Date, date2: Date): Boolean {
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal1.time = date1
        cal2.time = date2
        // Compares year and day of year in the default time zone, so 23:59 and 00:01 of the next
        // day give false.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }


    /**
     * 获取当前导出文件的时间
     */
    @JvmStatic
    fun getExportFileTime(): String {
        // Gives for example "20240129_161734", with no spaces or colons.
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        return dateFormat.format(Date())
    }


    /**
     * 返回当前日期时间字符串，格式为 "yyyy-MM-dd HH:mm:ss"
     */
    @JvmStatic
    fun getCurrentDateTimeString(): String {
        val dateFormat = SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.getDefault())
        // Same output format as getCurrentDate.
        return dateFormat.format(Date())
    }


    @JvmStatic
    fun getDateTimeByString(str: String): Date? {
        var result: Date? = null
        try {
            result =
                SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.getDefault())
                    .parse(str)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Null when the text does not match DEFAULT_DATE_FORMAT; only ParseException is caught.
        return result
    }



    /**
     * Convert a date string from one format to another.
     * 默认工具为 2024-03-05 17:36:42 的样式，出参为 2024-03-05
     * @param entryDate The original date string to be converted.
     * @param fromPattern The pattern of the original date string.
     * @param toPattern The desired pattern for the output date string.
     * @return The converted date string or an empty string if the conversion fails.
     */
    // 2024-03-05 17:36:42 => 2024-03-05
    @JvmStatic
    fun convertDateFormat(entryDate: String, fromPattern: String?= DEFAULT_DATE_FORMAT, toPattern: String?= DEFAULT_DATE_WITH_OUT_HOUR): String {
        return try {
            // A null pattern falls back to the same default as an omitted one.
            val sdf = SimpleDateFormat(fromPattern?: DEFAULT_DATE_FORMAT, Locale.getDefault())
            val date = sdf.parse(entryDate)

           // null check here
            date?.let {
                val sdfNew = SimpleDateFormat(toPattern?: DEFAULT_DATE_WITH_OUT_HOUR, Locale.getDefault())
                // With the defaults, "2024-03-05 17:36:42" becomes "2024-03-05"; with toPattern =
                // DISPLAY_PRO_TIME_FORMAT it becomes "2024.03.05".
                sdfNew.format(date)
            } ?: ""
        } catch (e: Exception) {
            // Any failure, including a bad pattern, gives an empty string.
            e.printStackTrace()
            ""
        }
    }

    // 返回给定日期所在月份跨越的周数（ISO 周，起始于周一）
    @JvmStatic
    fun getWeeksInMonth(date: Date): Int {
        val localDate = date.toInstant().atZone(TimeZone.getDefault().toZoneId()).toLocalDate()
        val firstDayOfMonth = localDate.withDayOfMonth(1)
        val lastDayOfMonth = localDate.withDayOfMonth(localDate.lengthOfMonth())
        val weekFields = WeekFields.ISO
        // With ISO weeks a partial first week of fewer than four days is week 0, otherwise week 1;
        // the subtraction below cancels that offset.
        val firstWeek = firstDayOfMonth.get(weekFields.weekOfMonth())
        val lastWeek = lastDayOfMonth.get(weekFields.weekOfMonth())
        // May 2024 gives weeks 1 to 5, so 5; September 2024 starts on a Sunday, so its weeks run 0
        // to 5, giving 6. Both match the row count of generateCalendarCells.
        return lastWeek - firstWeek + 1
    }


    /** 塞选出选定日期所在的一周 （起始于周一，如选择2024年2月28日，则显示周一 ：2024-2-26， 周日：2024-3-3）*/
    fun getCurrentWeek(startDate: Calendar): List<Weekly> {
        // Works on a clone, so the caller's Calendar is not moved.
        val calendarForModel = startDate.clone() as Calendar
        val dateFormat = SimpleDateFormat("dd", Locale.getDefault()) // 日期
        val dayNameFormat = SimpleDateFormat("EEE", Locale.ENGLISH) // 周几，如 Mon，Tue
        // 设置为一周开始的第一天（周一）
        calendarForModel.firstDayOfWeek = Calendar.MONDAY
        // firstDayOfWeek is set first so that picking Monday stays inside the Monday-started week
        // holding the date, for example 2024-02-28 moves to 2024-02-26.
        calendarForModel[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        val currentWeek = mutableListOf<Weekly>()
        // 循环添加一周的日期到列表中
        for (i in 0..6) {
            val item = calendarForModel.time
            // "dd" text such as "05" becomes the number 5.
            val dayOfMonth = dateFormat.format(calendarForModel.time).toInt()
            // Keeps only the first letter of the English short day name, so Tuesday and Thursday
            // both give "T", and Saturday and Sunday both give "S".
            val dayOfWeek = dayNameFormat.format(calendarForModel.time).first().toString().uppercase(
                Locale.ROOT)
            currentWeek.add(Weekly(dayOfMonth, item, dayOfWeek))
            // 增加一天
            calendarForModel.add(Calendar.DAY_OF_WEEK, 1)
        }
        return currentWeek
    }


    fun isSameDay2(date1: Date, date2: Date): Boolean {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Compares day strings in the default time zone, so it gives the same answer as isSameDay.
        val day1 = format.format(date1)
        val day2 = format.format(date2)
        return day1 == day2
    }


    /** 按给定格式展示日期 */
    fun customCalendarDisplay(date : Date? = null, format: String): String {
        // 创建SimpleDateFormat对象，指定日期格式
        val dateFormat = SimpleDateFormat(format, Locale.getDefault())
        // 将日期格式化为字符串
        return dateFormat.format((date?: Date()))
    }


    // 显示当前时间：2024年03月01日
    fun getLineDiaryTitle(date: Date? = Date()): String {
        // 创建一个 SimpleDateFormat 对象，指定日期格式
        val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        // 使用 format 方法转换日期为字符串
        return dateFormat.format(date?: Date())
    }

    // 显示 05.06
    fun getMonthlyDate(date: Date): String {
        // 创建一个 SimpleDateFormat 对象，指定日期格式
        val dateFormat = SimpleDateFormat("MM.dd", Locale.getDefault())
        // 使用 format 方法转换日期为字符串
        return dateFormat.format(date)
    }

    // 显示星期和年份，如 Tue / 2024
    fun getYearTime(date: Date): String {
        // 使用 SimpleDateFormat 来解析日期
        val dateFormat = SimpleDateFormat("yyyy", Locale.getDefault())
        // 获取年份
        val year = dateFormat.format(date)
        val day = SimpleDateFormat("EEE", Locale.ENGLISH)
        // English "EEE" names are three letters long, so the result looks like "Tue / 2024".
        val time = day.format(date).substring(0,3)
        return "$time / $year"
    }

    fun secondsToDays(seconds: Long): Long {
        val secondsPerDay = 24 * 60 * 60
        // Integer division truncates, so 90000 gives 1 and 86399 gives 0.
        return seconds / secondsPerDay
    }

    /**
     * ChronoUnit.MONTHS counts whole months only: from 2024-01-31 10:00:00 to 2024-02-29 10:00:00
     * gives 0, so the result is false. A future date gives a negative count and false. Text that
     * does not parse throws DateTimeParseException to the caller.
     */
    fun isMoreThanOneMonthAgo(inputDateTime: String): Boolean {
        // 定义日期时间格式
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        // 将输入的日期字符串转换为 LocalDateTime
        val inputDate = LocalDateTime.parse(inputDateTime, formatter)

        // 获取当前日期时间
        val currentDate = LocalDateTime.now()

        // 使用 java.time.temporal.ChronoUnit 计算两个日期之间的月份差异
        val monthsDifference = ChronoUnit.MONTHS.between(inputDate, currentDate)

        // 判断输入日期是否超过一个月前
        return monthsDifference >= 1
    }

    // 计算并输出一个月后的日期
    fun calculateOneMonthLater(inputDate: String, inputPattern: String, outputPattern: String): String? {
        return try {
            val formatter = DateTimeFormatter.ofPattern(inputPattern)
            val date = LocalDate.parse(inputDate, formatter)
            // plusMonths clamps to the month's end: 2024-07-17 gives 2024-08-16, and 2024-01-31
            // gives 2024-02-29 and then 2024-02-28.
            val oneMonthLater = date.plusMonths(1).minusDays(1)
            oneMonthLater.format(DateTimeFormatter.ofPattern(outputPattern))
        } catch (e: DateTimeParseException) {
            // Only parse errors give null; an invalid pattern string throws to the caller.
            null
        }
    }

    /** 传入开始时间 “2024-07-17 18:56:25”，得到时间段“2024.07.17-2024.08.16" */
    fun getMonthlyProTimeRange(monthlyTime: String): Pair<String, String?> {
        // The two ends fail differently: the start becomes "" and the end becomes null.
        val formatYYMMdd = convertDateFormat(monthlyTime, toPattern = DISPLAY_PRO_TIME_FORMAT)
        val formatMMddYY = calculateOneMonthLater(monthlyTime, DEFAULT_DATE_FORMAT, DISPLAY_PRO_TIME_FORMAT)
        return Pair(formatYYMMdd, formatMMddYY)
    }

    // 判断输入日期是否在12个月以前
    fun isMoreThanTwelveMonthsAgo(inputDateTime: String): Boolean {
        // 定义日期时间格式
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        // 将输入的日期字符串转换为 LocalDateTime
        val inputDate = LocalDateTime.parse(inputDateTime, formatter)

        // 获取当前日期时间
        val currentDate = LocalDateTime.now()

        // 使用 java.time.temporal.ChronoUnit 计算两个日期之间的月份差异
        val monthsDifference = ChronoUnit.MONTHS.between(inputDate, currentDate)

        // 判断输入日期是否超过12个月前
        return monthsDifference >= 12
    }

    //" Int时间戳(1718333983) 转 yyMMddHHmmss 格式的时间戳, 虽是"yy"但表示该格式的标准时间戳
    fun Int.toYYMMddHHmmss(): String {
        val sdf = SimpleDateFormat(USER_ACCOUNT_PART, Locale.getDefault())
        // Int times Long yields a Long, so converting seconds to milliseconds cannot overflow Int.
        // The result is formatted in the default time zone.
        val netDate = Date(this*1000.toLong())
        return sdf.format(netDate)
    }

    // 当前时间戳（秒）
    fun getCurrentTimestamp(): String {
        // Whole seconds since the epoch, truncated, as a decimal string.
        return (System.currentTimeMillis() / 1000).toString()
    }

    fun toDate(localDate: LocalDate): Date {
        // Midnight at the start of that day in the system time zone.
        return Date.from(localDate.atStartOfDay(ZoneId.systemDefault()).toInstant())
    }

    fun toDateWithCurrentTime(localDate: LocalDate): Date {
        // Keeps the given day but takes the current wall-clock time.
        return Date.from(localDate.atTime(LocalTime.now()).atZone(ZoneId.systemDefault()).toInstant())
    }

    fun Date.toLocalDate(): LocalDate {
        return this.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
    }

    fun getWeekList(weeklyDate: LocalDate): List<LocalDate> {
        // 调整到本周的星期一
        val monday = weeklyDate.with(DayOfWeek.MONDAY)
        // 生成星期一到星期日的日期列表
        return (0..6).map { monday.plusDays(it.toLong()) }
    }
}
