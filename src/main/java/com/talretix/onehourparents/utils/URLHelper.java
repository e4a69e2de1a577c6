/*
 * Percent-encodes, one character at a time, only characters from U+0391 to U+FFE5 as UTF-8,
 * leaving the rest of the URL as given, then replaces spaces with %20.
 */
package com.talretix.onehourparents.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * @ClassName: URLHelper
 * @Description: 文件地址的编码
 */

public class URLHelper {

    private static final String TAG = "URLHelper";

    /**
     * URL编码
     * 以utf-8将url中的中文字符编码
     */
    public static String encodedURL(String url) {
        // Null or empty input returns null, not "".
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        StringBuffer encodeUrl = new StringBuffer();
        String str = "";
        // The range includes CJK text, so 课 becomes %E8%AF%BE while /, ? and & stay literal.
        String chinese = "[\u0391-\uFFE5]";
        for (int i = 0; i < url.length(); i++) {
            str = url.substring(i, i + 1);
            if (str.matches(chinese)) {
                try {
                    encodeUrl.append(URLEncoder.encode(str, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                encodeUrl.append(str);
            }
        }
        String result = encodeUrl
                .toString()
                .replaceAll(" ", "%20");
        return result;
    }
}
