/*
 * Reads an input stream to its end in 4 KB chunks and decodes the collected bytes as UTF-8 text,
 * closing the stream after a full read.
 */
package com.pritania.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StringUtil {

    /**
     * 读取整个流，按 UTF-8 转成字符串
     */
    public static String is2Str(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = is.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        // The close is reached only after the loop ends normally, so an IOException thrown by read
        // skips it.
        is.close();
        return out.toString("UTF-8");
    }
}
