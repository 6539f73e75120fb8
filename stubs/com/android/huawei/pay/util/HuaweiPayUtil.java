// Small working replacement for the pay SDK's sign helper (not served by any registry).
package com.android.huawei.pay.util;

import java.util.Map;
import java.util.TreeMap;

public class HuaweiPayUtil {
    /** The string to sign: "key=value" pairs sorted by key, joined by "&". */
    public static String getSignData(Map<String, String> params) {
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (data.length() > 0) {
                data.append('&');
            }
            data.append(e.getKey()).append('=').append(e.getValue());
        }
        return data.toString();
    }
}
