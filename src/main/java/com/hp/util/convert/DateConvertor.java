/*
 * Converts between java.util.Date and String using an ordered list of date formats. Formatting
 * always uses the first format, the strict yyyy-MM-dd pattern. Parsing tries each format in list
 * order, including patterns added later, and returns the first match. Blank input maps to a
 * default that can be set.
 */
package com.hp.util.convert;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 时间日期类型转换器
 *
 */
public class DateConvertor extends SimpleTypeConvertor {
    public static final String[] DEFAULT_DATE_PATTERNS = {"yyyy-MM-dd"};
    public static final Date DEFAULT_DATE_VALUE = null;
    private List dateFormats = new ArrayList();
    private Date defaultDateValue = DEFAULT_DATE_VALUE;

    public DateConvertor() {
        // Each default pattern is strict, so out-of-range fields such as month 13 are rejected
        // instead of rolled over.
        for (int i = 0; i < DEFAULT_DATE_PATTERNS.length; i++) {
            DateFormat df = new SimpleDateFormat(DEFAULT_DATE_PATTERNS[i]);
            df.setLenient(false);
            dateFormats.add(df);
        }
        // The locale's default-style date format goes after the built-in patterns, so it is tried
        // only when they fail.
        dateFormats.add(DateFormat.getDateInstance());
    }

    /**
     * 默认的日期，字符串为null或空时返回该值
     *
     * @return
     */
    public Date getDefaultDateValue() {
        return defaultDateValue;
    }

    public void setDefaultDateValue(Date defaultDateValue) {
        this.defaultDateValue = defaultDateValue;
    }

    /**
     * 增加一种格式的日期模式,参照java.text.SimpleDateFormat<br>
     * 新增加的模式将在原模式之后，当字符串转换为日期时将依次使用所有的格式进行解析
     *
     * @param pattern
     * @see java.text.SimpleDateFormat
     */
    public void addDatePattern(String pattern) {
        DateFormat df = new SimpleDateFormat(pattern);
        df.setLenient(false);
        // New patterns are appended after the locale format, so each is tried last and never
        // becomes the output format.
        dateFormats.add(df);
    }


    protected Class getSupportedType() {
        return Date.class;
    }

    public synchronized String format(Object value) throws ConversionException {
        // Index 0 is set in the constructor and never replaced, so the output is always
        // yyyy-MM-dd: 1 June 2006 gives 2006-06-01.
        return (value == null) ? null : ((DateFormat) dateFormats.get(0)).format((Date) value);
    }

    /**
     * Input is trimmed. Null or blank input returns defaultDateValue, which is null unless it has
     * been set. Synchronized, as is format, because the shared date formats are not thread-safe.
     */
    public synchronized Object parse(String s) throws ConversionException {
        if (s == null) {
            return defaultDateValue;
        }
        String string = s.trim();
        if ("".equals(string)) {
            return defaultDateValue;
        }

        Date date = null;
        Iterator iter = dateFormats.iterator();
        while (iter.hasNext()) {
            DateFormat df = (DateFormat) iter.next();
            try {
                // A failing format throws before the assignment, so date stays null and the next
                // format is tried. DateFormat.parse may stop before the end of the text, so
                // anything trailing after a match is ignored.
                date = df.parse(string);
            } catch (ParseException e) {
            }
            if (date != null) {
                break;
            }
        }
        if (date != null) {
            return date;
        }
        // Reached only when every format has failed.
        throw new ConversionException("Can't convert " + string + " to java.util.Date");
    }
}
