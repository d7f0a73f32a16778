/*
 * Formats the current time and parses text back to epoch milliseconds, using one shared pattern in
 * the default time zone.
 */
package quavitec.qiu.com.wannonglianchuangno1.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    private final static String PATTERN = "yyyy年MM月dd日 HH:mm:ss";

    //当前时间的文本
    public static String getCurrentDate() {
        // A new formatter is built per call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(PATTERN).format(new Date());
    }

    //文本转为毫秒
    public static long getStringToDate(String time) {
        try {
            return new SimpleDateFormat(PATTERN).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that doesn't match the pattern returns 0, which is the epoch itself.
            return 0;
        }
    }
}
