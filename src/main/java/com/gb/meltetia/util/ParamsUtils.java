/*
 * Builds the authentication fields for API requests. A token is the MD5 hex of
 * "timestamp=…&key=…", uppercased, with its first and last characters swapped. A sign is the same
 * transform applied to "token=<token>" followed by "&value" for each parameter. makeParams
 * computes both and writes timestamp, token and sign into the caller's map.
 */
package com.gb.meltetia.util;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class ParamsUtils {

    public static String getTimestamp() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        return TimeUtils.getNowString(sf);
    }

    /**
     * Reads its own timestamp, which it does not return. The token it gives only matches a
     * timestamp taken in the same second.
     */
    public static String getEncryption() {
        String timestamp = getTimestamp();
        String key = "YOUR_API_KEY";
        String token = "timestamp=" + timestamp + "&key=" + key;
        token = stringToMD5(token);
        token = token.toUpperCase();
        // Swaps the end characters, e.g. "ABCDEF" becomes "FBCDEA". MD5 hex is always 32
        // characters, so both substrings are valid.
        String endToken = token.substring(token.length() - 1) + token.substring(1, token.length() - 1) + token.substring(0, 1);
        return endToken;
    }

    /**
     * @param maps 参数map集合
     * @return 根据实际业务参数组装请求参数，包括签名
     */
    public static Map<String, Object> makeParams(LinkedHashMap<String, Object> maps) {
        // Repeats the token steps inline instead of calling getEncryption, so one timestamp value
        // feeds the token and the map.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        String timestamp = TimeUtils.getNowString(sf);
        String key = "YOUR_API_KEY";

        String token = "timestamp=" + timestamp + "&key=" + key;
        token = stringToMD5(token);
        token = token.toUpperCase();
        String endToken = token.substring(token.length() - 1) + token.substring(1, token.length() - 1) + token.substring(0, 1);
        StringBuilder strbulid = new StringBuilder();
        strbulid.append("token=").append(endToken);

        // 遇到图片类参数即停止参与签名
        for (String paramName : maps.keySet()) {
            if (paramName.equals("bPhoto") || paramName.equals("logourl") || paramName.equals("IDPhoto") || paramName.equals("LicensePhoto") ||
                    paramName.equals("DispatchPhoto") || paramName.equals("bPhoto1") || paramName.equals("bPhoto2")) {
                break;
            }
            strbulid.append("&").append(maps.get(paramName));
        }

        String sign = strbulid.toString();
        sign = stringToMD5(sign);
        sign = sign.toUpperCase();
        String endSign = sign.substring(sign.length() - 1, sign.length()) + sign.substring(1, sign.length() - 1) + sign.substring(0, 1);
        // These three keys are added after signing. If a map that already holds them is passed in
        // again, their old values are signed too, so each call needs a fresh map. The same map
        // instance is returned.
        maps.put("timestamp", timestamp);
        maps.put("token", endToken);
        maps.put("sign", endSign);

        LogUtils.d("===timestamp$", timestamp);
        LogUtils.d("===sign", endSign);
        return maps;
    }


    /**
     * MD5生成
     */
    private static String stringToMD5(String bytes) {

        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");

            // getBytes uses the platform default charset, which decides the digest of any
            // non-ASCII input.
            byte[] digest = instance.digest(bytes.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // 获取低八位有效值
                int i = b & 0xff;
                // 如果是一位的话，补0
                if (i < 16) {
                    // For example, the byte 0x0a gives i = 10, which is written as "0a" so every
                    // byte takes two hex digits.
                    sb.append(0);
                }

                // 将整数转化为16进制
                String hexString = Integer.toHexString(i);
                sb.append(hexString);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // If the MD5 algorithm is missing, the result is null instead of a hex string.
            return null;
        }
    }
}
