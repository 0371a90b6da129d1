/*
 * Pretty-prints a JSON object or array with four-space indents for logging. Other text, or text
 * that fails to parse, comes back unchanged, and null becomes the string null.
 */
package com.valtavia.library.utils.log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 日志用 JSON 格式化
 */
public class JsonFormat {

    public static String format(String json) {
        if (json == null) {
            return "null";
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                return new JSONObject(text).toString(4);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text).toString(4);
            }
        } catch (JSONException e) {
            return json;
        }
        return json;
    }
}
