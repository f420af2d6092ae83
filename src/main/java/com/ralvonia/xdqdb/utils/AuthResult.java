/*
 * Reads resultStatus straight from the map and pulls result_code out of the result string by
 * splitting it on '&'.
 */
package com.ralvonia.xdqdb.utils;

import java.util.Map;

/**
 * Result map of an Alipay auth call: resultStatus, and result_code read from the
 * "k=v&k=v" result string ("200" = authorised).
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map, or a map with no result entry, leaves the missing values null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // Only the pair that starts with result_code= is used; if several appear, the last one
            // wins.
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                // With removeBrackets, a quoted value such as "200" with its quotes becomes 200; a
                // lone quote character is shorter than 2 and is left as it is.
                if (removeBrackets && resultCode.length() >= 2
                        && resultCode.startsWith("\"") && resultCode.endsWith("\"")) {
                    resultCode = resultCode.substring(1, resultCode.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
