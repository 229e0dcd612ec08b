/*
 * Static helpers for the app's text and time handling. They slice "yyyy-MM-dd HH:mm:ss" strings at
 * the first space and at dashes, and convert them with SimpleDateFormat through parseDate, which
 * turns any parse failure into a RuntimeException carrying the input. They also compute
 * epoch-second bounds with Calendar, undo HTML entities, and turn images into bytes and back.
 * formatDate chains subString, getCalendarDay, formatMonth, formatYear and getCalendarWeek to
 * split one timestamp into display parts. No state is shared: each call builds its own formatter
 * or Calendar, so the methods need no call order.
 */
package com.dalladex.ningguang.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.dalladex.ningguang.tools.network.API;
import com.dalladex.ningguang.writeDiary.tool.DateUtils;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /*判断字符串是否为空*/
    public static boolean isEmpty(String str) {
        // Only null and the zero-length string count as empty; a string of spaces is not empty.
        return Objects.isNull(str) || str.isEmpty();
    }

    /*字符串截取*/
    public static String subString(String str) {
        // Keeps the text before the first space, so "yyyy-MM-dd HH:mm:ss" yields "yyyy-MM-dd";
        // with no space, indexOf returns -1 and substring(0, -1) throws.
        return str.substring(0, str.indexOf(" "));
    }

    /*字符串解析*/
    public static String getPaperBookDate(String original) {
        // 定义原始日期格式
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // 定义目标日期格式
        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy/M/d", Locale.getDefault());
        // The target pattern drops zero padding, so month 03 and day 05 come out as ".../3/5".
        Date date = parseDate(original, originalFormat);
        return targetFormat.format(date);
    }

    public static Date parseDate(String dateString, SimpleDateFormat format) {
        try {
            // Any exception, including a ParseException or a null input, is rethrown as a
            // RuntimeException naming the input text, so callers get an unchecked failure instead
            // of a null Date.
            return format.parse(dateString);
        } catch (Exception e) {
            throw new RuntimeException("日期格式错误: " + dateString);
        }
    }


    /**
     * 解析月份
     */
    public static String formatMonth(String str) {
        //先去掉年份
        StringBuilder stringBuilder = new StringBuilder(str);
        // The text before the first dash is the year; the rest, "MM-dd...", is cut again at its
        // own dash so only "MM" is returned; input with fewer than two dashes throws.
        String year = stringBuilder.substring(0, stringBuilder.indexOf("-"));
        String monthAndDay = stringBuilder.substring(year.length() + 1);
        //去掉日期
        StringBuilder monthAndDayBuilder = new StringBuilder(monthAndDay);
        return monthAndDayBuilder.substring(0, monthAndDayBuilder.indexOf("-"));
    }

    /**
     * 解析星期几
     */
    public static String getCalendarWeek(String pTime) {
        String Week = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        try {
            // SimpleDateFormat.parse reads only the leading "yyyy-MM-dd", so a full "yyyy-MM-dd
            // HH:mm:ss" string works too; on a ParseException the trace is printed and the
            // Calendar keeps the current moment.
            c.setTime(Objects.requireNonNull(format.parse(pTime)));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so exactly one branch
        // appends its three-letter English abbreviation.
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "Sun";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "Mon";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "Tue";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "Wed";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "Thu";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "Fri";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "Sat";
        }
        return Week;
    }

    /**
     * 解析字符串中的年
     */
    public static String formatYear(String str) {
        // Returns the text before the first dash; with no dash, substring(0, -1) throws.
        return str.substring(0, str.indexOf("-"));
    }

    /**
     * 解析字符串中的日
     */
    public static String getCalendarDay(String str) {
        StringBuilder stringBuilder = new StringBuilder(subString(str));
        // Takes the last two characters of the date part, so the day must be zero-padded: "...-05"
        // gives "05", while "...-5" would give "-5".
        String day = stringBuilder.substring(stringBuilder.length() - 2);
        return day;
    }

    //匹配手机号
    public static boolean isPhone(String phone) {
        // Matches exactly eleven digits: a leading 1, a second digit from 3 to 9, then nine more;
        // spaces, a country prefix or any other character fail.
        Pattern pattern = Pattern.compile("^1([3456789])\\d{9}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    //把转义的符号变为原来的符号
    public static String changeCharacter(String character) {
        if (character.contains("&")) {
            // "&amp;" is replaced last, so "&amp;lt;" becomes "&lt;" rather than "<". "&#039;" is
            // removed, not turned into a character.
            return character.replace("&#039;", "").replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
        } else {
            return character;
        }
    }


    public static String getZhijiImg(String imageCode) {
        if (imageCode.contains("src")) {
            // String.replace changes every src=" occurrence, putting API.IMG_URL in front of each
            // image path; input that contains "src" but never src=" comes back unchanged.
            return imageCode.replace("src=\"", ("src=\"" + API.IMG_URL));
        } else {
            return imageCode;
        }
    }

    // 将 ArrayList<String> 转换为以逗号隔开的字符串
    public static String arrayList2String(ArrayList<String> list) {
        StringBuilder result = new StringBuilder();
        // 遍历列表并将元素添加到字符串中，用逗号隔开
        if (list != null && !list.isEmpty()) {
            for (String str : list) {
                result.append(str).append(",");
            }
        }

        // 移除最后一个逗号
        if (result.length() > 0) {
            result = new StringBuilder(result.substring(0, result.length() - 1));
        }
        return result.toString();
    }

    /**
     * 筛选 图片所代表的心情
     *
     * @return int
     */
    public static int weatherMoodSelected(int selectedIndex, Integer[] moodList) {
        int selectedMood = 0;
        //以position区分数组代表的心情
        for (int i = 0; i <= moodList.length; i++) {
            if (selectedIndex == i + 1) {
                selectedMood = moodList[selectedIndex - 1];
            }
        }
        return selectedMood;
    }

    public static Long monthFirstDay() {
        Calendar instance = Calendar.getInstance();
        // Adding zero months changes nothing, and only the day is set to 1, so the result is the
        // current clock time on the first of this month, in seconds since 1970.
        instance.add(Calendar.MONTH, 0);
        instance.set(Calendar.DAY_OF_MONTH, 1);
        return instance.getTimeInMillis() / 1000;
    }

    public static Long monthLastDay() {
        Calendar instance = Calendar.getInstance();  //获取当前日期
        // getActualMaximum follows the current month's length, for example 30 for April or 28 or
        // 29 for February; the time of day again stays at now.
        int MaxDay = instance.getActualMaximum(Calendar.DAY_OF_MONTH);//获取月末是几号,动态获取
        instance.set(Calendar.DAY_OF_MONTH, MaxDay);

        return instance.getTimeInMillis() / 1000;
    }

    public static boolean rangeInDefined(int number, int min, int max) {
        // True exactly when min <= number <= max. With min 1 and max 10, number 5 compares 5 with
        // 5, number 12 compares 12 with 10, and number 0 compares 1 with 0. When min > max the two
        // sides can never be equal, so the result is false.
        return Math.max(min, number) == Math.min(number, max);
    }

    /**
     * 日志详情规定日期显示格式
     *
     * @return 包含年月日、星期几的list集合
     */
    public static ArrayList<String> formatDate(String time) {
        ArrayList<String> list = new ArrayList<>();
        //截取日期
        String mDay = StringUtils.getCalendarDay(time);
        String mMonth = StringUtils.formatMonth(StringUtils.subString(time));
        //截取星期
        String week = StringUtils.getCalendarWeek(time);
        String mYear = StringUtils.formatYear(StringUtils.subString(time));
        String partDate = mMonth + "." + mDay + " ";
        // Element order is year, then month-and-day, then weekday; callers read the list by
        // position.
        list.add(mYear);
        list.add(partDate);
        list.add(week);

        Log.e("TAG", "StringUtils" + list);
        return list;
    }

    /**
     * 将字节数组转换为Bitmap对象
     *
     * @param byteArray 图片的字节数组
     * @return Bitmap对象
     */
    public static Bitmap byteArrayToBitmap(byte[] byteArray) {
        // BitmapFactory returns null when the bytes cannot be decoded.
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    /**
     * 将Bitmap对象转换为字节数组
     *
     * @param bitmap Bitmap对象
     * @return 图片的字节数组
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not shrink it, and the output can be much
        // larger than the source bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return outputStream.toByteArray();
    }

    /**
     * 压缩图片的字节数组
     *
     * @param imageData 图片的字节数组
     * @return 压缩后的字节数组
     */
    public static byte[] compressImage(byte[] imageData) {
        // The data must decode to a Bitmap, because its width and height are read right away.
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);

        // 获取原始图片的宽高
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        // 计算压缩比例
        float scale = 1.0f;

        // 压缩图片直到字节大小小于等于500000字节
        while (imageData.length > 500000) {
            // Each pass rescales the original bitmap, not the previous result, by a compounding
            // factor of 0.9, 0.81, 0.729 and so on. A 4000-pixel-wide image becomes 3600, then
            // 3240 wide, each time re-encoded as JPEG at quality 80, until the output is at most
            // 500000 bytes. Input already at or under that size is returned unchanged.
            scale *= 0.9f; // 每次减少10%的尺寸
            int newWidth = (int) (originalWidth * scale);
            int newHeight = (int) (originalHeight * scale);
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            imageData = outputStream.toByteArray();
        }
        return imageData;
    }

    // ---- used by the older screens (registration, the mine/ lists, the calendar page, the community part)

    //密码：6-12位字母或数字
    public static boolean isPassword(String password) {
        // The whole string must be six to twelve ASCII letters or digits, with nothing else.
        return password.matches("^[A-Za-z0-9]{6,12}$");
    }

    /**
     * "yyyy-MM-dd" -> "yyyy年MM月dd日"
     */
    public static String formatTime(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // parseDate throws on text that does not start with "yyyy-MM-dd"; the output keeps zero
        // padding, for example "...年03月05日".
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(parseDate(date, format));
    }

    /**
     * 星期几 of a "yyyy-MM-dd ..." time, e.g. "星期一"
     */
    public static String getWeek(String createtime) {
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar c = Calendar.getInstance();
        c.setTime(parseDate(subString(createtime), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
        // subString needs a space in createtime; DAY_OF_WEEK is 1 for Sunday, so subtracting 1
        // lands on the array's first entry, 星期日.
        return weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" -> "HH:mm"
     */
    public static String getZhiheInfoTime(String createtime) {
        // Takes the text from after the first space up to, but not including, the last colon, so
        // "yyyy-MM-dd HH:mm:ss" gives "HH:mm".
        return createtime.substring(createtime.indexOf(" ") + 1, createtime.lastIndexOf(":"));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" -> "MM-dd HH:mm"
     */
    public static String getZhitiaoTime(String createtime) {
        // Starting after the first dash drops the year, and stopping before the last colon drops
        // the seconds.
        return createtime.substring(createtime.indexOf("-") + 1, createtime.lastIndexOf(":"));
    }

    /**
     * Seconds since 1970 -> "yyyy-MM-dd HH:mm"
     */
    public static String timedate(String seconds) {
        // The text must parse as a long, or a NumberFormatException is thrown; it is multiplied by
        // 1000 because Date takes milliseconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * The first four characters of a path: "http" for a picture already on the server.
     */
    public static String getImgHttp(String path) {
        // Paths shorter than four characters are returned whole rather than throwing.
        return path.length() < 4 ? path : path.substring(0, 4);
    }

    /**
     * Today's 00:00:00, in seconds.
     */
    public static Long getStartTime() {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        // MILLISECOND keeps the current value, but integer division by 1000 drops those leftover
        // milliseconds, so the result is the exact second of midnight.
        return instance.getTimeInMillis() / 1000;
    }

    /**
     * Today's 23:59:59, in seconds.
     */
    public static Long getEndTime() {
        // Adds 24 * 60 * 60 - 1 = 86399 seconds to midnight.
        return getStartTime() + 24 * 60 * 60 - 1;
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNowTime() {
        // The format comes from DateUtils.getCurrentDate.
        return DateUtils.getCurrentDate();
    }

    /**
     * The year of a "yyyy-MM-dd ..." time.
     */
    public static String getCalendarYear(String str) {
        // Behaves exactly as formatYear: the text before the first dash.
        return formatYear(str);
    }
}
