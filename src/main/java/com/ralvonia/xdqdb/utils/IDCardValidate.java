/*
 * Runs the checks in a fixed order and returns the first failure message, so a number with several
 * faults reports only the earliest one.
 */
package com.ralvonia.xdqdb.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Checks an 18-digit mainland resident ID number: format, province prefix, birth date and the
 * ISO 7064 MOD 11-2 check digit.
 */
public class IDCardValidate {
    private static final List<String> PROVINCES = Arrays.asList("11", "12", "13", "14", "15",
            "21", "22", "23", "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44",
            "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65", "71", "81",
            "82", "91");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * Returns the number itself when it is valid, otherwise a text saying what is wrong.
     */
    public static String validate_effective(String idcard) {
        // Passing this pattern guarantees the first 17 characters are digits, which the weighted
        // sum below depends on; a lowercase x is allowed at the end.
        if (idcard == null || !idcard.matches("\\d{17}[0-9Xx]")) {
            return "身份证号码应为18位，前17位为数字，最后一位为数字或X";
        }
        if (!PROVINCES.contains(idcard.substring(0, 2))) {
            return "身份证号码地区编码错误";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects impossible dates such as a February 30th instead of rolling
        // them into March.
        format.setLenient(false);
        try {
            Date birth = format.parse(idcard.substring(6, 14));
            // Birth dates before 1900-01-01 or later than the current moment are refused.
            if (birth.before(format.parse("19000101")) || birth.after(new Date())) {
                return "身份证号码出生日期不在有效范围";
            }
        } catch (ParseException e) {
            return "身份证号码出生日期无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        // A weighted sum of 167 gives 167 % 11 = 2, and CHECK_CODES at index 2 is X, so the last
        // character must be X or x.
        if (CHECK_CODES.charAt(sum % 11) != Character.toUpperCase(idcard.charAt(17))) {
            return "身份证号码校验位错误";
        }
        return idcard;
    }
}
