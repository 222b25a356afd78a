/*
 * Serializable model of a sign-in calendar entry, filled by fastjson from the reply's body.data
 * string; parseCalendarBean returns null when the code is not 0, data is empty, or any step
 * throws, and the exception is dropped without logging.
 */
package com.torbedor.iReader.sign;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.tools.StringUtil;

import java.io.Serializable;

import org.json.JSONObject;

@NBSInstrumented
public class CalendarBean implements Serializable {
    public String title;
    public String textColor;
    public String image;
    public String type;
    public String desc;
    public String calendar;
    public Book book;
    public ShareInfo shareData;
    public String yearMonth;
    public String day;
    public boolean isLoadError;

    public static CalendarBean parseCalendarBean(String result) {
        CalendarBean calendarBean = null;
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result);
            int code = jsonObject.optInt("code");
            // body is read as a string and parsed again, which works whether it arrives as a
            // nested object or as JSON text.
            JSONObject body = NBSJSONObjectInstrumentation.init(jsonObject.optString("body"));
            if (code == 0) {
                String data = body.optString("data");
                if (!StringUtil.isEmpty(data))
                    calendarBean = JSON.parseObject(data, CalendarBean.class);
            }
        } catch (Exception e) {
        }
        return calendarBean;
    }
}
