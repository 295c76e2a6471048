/*
 * Wraps an HTML fragment in a full page whose head sets UTF-8, a device-width viewport without
 * user zoom, and CSS that caps images at the container width.
 */
package com.pritania.util;

/**
 * 把 HTML 片段包成完整页面，图片按屏宽缩放
 */
public class HtmlHelper {

    public static String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}</style>"
                + "</head>";
        // bodyHTML is concatenated as is, so the fragment must already be valid markup.
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
}
