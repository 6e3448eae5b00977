package com.ixvera.xiaowennuan.utils;

import java.nio.charset.Charset;

/**
 * 拼音首字母, for the city index.
 */
public class DigitUtil {

    /**
     * GB2312 level-1 Chinese characters are ordered by pinyin; each entry is the first code of the
     * block for the letter in INITIALS at the same index (there are no syllables starting with
     * i, u or v).
     */
    private static final int[] BLOCK_STARTS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119,
            49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481};
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final int LEVEL1_END = 55290;

    /**
     * The upper-case first letter of the first character's pinyin ("郑州" -> "Z"); a Latin letter
     * gives itself upper-cased; anything else (or a rare character) gives "#".
     */
    public static String getPinYinFirst(String text) {
        if (text == null || text.trim().isEmpty()) {
            return "#";
        }
        char c = text.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
            if (bytes.length == 2) {
                int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
                if (code >= BLOCK_STARTS[0] && code < LEVEL1_END) {
                    for (int i = BLOCK_STARTS.length - 1; i >= 0; i--) {
                        if (code >= BLOCK_STARTS[i]) {
                            return String.valueOf(INITIALS.charAt(i));
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return "#";
    }
}
