/*
 * Flattens lists and maps into strings, and parses a query-style string back into a map. The list
 * and map writers call each other recursively for nested values. Only ListToStringWithComma
 * separates items, and that is the form the search history is stored in.
 */
package com.gb.meltetia.modules.main.cooperation.search.history;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class ListUtils {

    private static final String SEP1 = "#";
    private static final String SEP2 = ",";

    public static String MapToString(Map<?, ?> map) {

        StringBuilder sb = new StringBuilder();

        Object temp = null;
        Set<?> set = map.keySet();
        boolean trimLast = false;

        for (Object collcetion : set) {
            if (collcetion == null) continue;

            temp = map.get(collcetion);
            if (temp == null) continue;
            // Only the last non-null value decides whether the final character is cut, because a
            // nested list is appended without a trailing comma.
            trimLast = !(temp instanceof java.util.List<?>);

            if (temp instanceof java.util.List<?>)
                sb.append(ListToString((java.util.List<?>) temp));
            else if (temp instanceof java.util.Map<?, ?>)
                sb.append(MapToString((java.util.Map<?, ?>) temp) + SEP2);
            else
                sb.append(temp.toString() + SEP2);

        }
        // Drops the last character when the last value appended a trailing ",". Values 1 and 2 give
        // "1,2," and then "1,2".
        return trimLast ? sb.toString().substring(0, sb.length() - 1) : sb.toString();
    }

    /**
     * Splits on "&" into entries and each entry on "=" into key and value, so "a=1&b" gives a→"1"
     * and b→null. A later duplicate key replaces the earlier one.
     */
    public static Map<String, String> transStringToMap(String mapString) {
        Map<String, String> map = new HashMap<String, String>();

        StringTokenizer entrys = new StringTokenizer(mapString, "&");
        while (entrys.hasMoreTokens()) {
            StringTokenizer items = new StringTokenizer(entrys.nextToken(), "=");
            map.put(items.nextToken(), items.hasMoreTokens() ? items.nextToken() : null);
        }

        return map;
    }


    /**
     * Concatenates items with no separator, skipping null ones and recursing into nested lists and
     * maps. For example, ["a","b"] gives "ab", and a null or empty list gives "".
     */
    public static String ListToString(List<?> list) {

        StringBuilder sb = new StringBuilder();

        if (list != null && list.size() > 0) {
            for (Object item : list) {
                if (item != null && item != "") {

                    if (item instanceof List<?>) {
                        sb.append(ListToString((List<?>) item));
                    } else if (item instanceof Map<?, ?>) {
                        sb.append(MapToString((Map<?, ?>) item));
                    } else {
                        sb.append(item);
                    }
                }
            }

        }

        return sb.toString();
    }

    /**
     * Appends a comma after every kept item, including the last, and skips null and empty-string
     * items: ["", "a", "b"] gives "a,b,". Nested lists are flattened without inner separators.
     */
    public static String ListToStringWithComma(List<?> list) {

        StringBuilder sb = new StringBuilder();

        if (list != null && list.size() > 0) {
            for (Object item : list) {
                if (item != null && !"".equals(item)) {

                    if (item instanceof List<?>) {
                        sb.append(ListToString((List<?>) item));
                        sb.append(",");
                    } else if (item instanceof Map<?, ?>) {
                        sb.append(MapToString((Map<?, ?>) item));
                        sb.append(",");
                    } else {
                        sb.append(item);
                        sb.append(",");
                    }
                }
            }
        }

        return sb.toString();
    }
}
