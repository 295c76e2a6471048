/*
 * Static helper producing random eight-digit user ids from one shared Random.
 */
package com.pritania.util;

import java.util.Random;

public class CommonUtil {
    private static final Random random = new Random();

    /**
     * 随机 8 位用户 ID，首位不为 0
     */
    public static String genUid() {
        // nextInt(90000000) yields 0..89999999, so the sum spans 10000000..99999999 and always has
        // eight digits.
        return String.valueOf(10000000 + random.nextInt(90000000));
    }
}
