/*
 * Stores each user's search history as one comma-joined string in the "history" preferences file,
 * under the key "history" followed by the user id. saveHistory moves the new keyword to the end of
 * that string. getLocalSearchHistory splits and reverses it so the newest comes first.
 */
package com.gb.meltetia.modules.main.cooperation.search.history;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchUtils {


    private static final String FILE_NAME_SEARCH_RFQ = "history";

    private static final String KEY_NAME = "history";

    public static void saveHistory(Context context, String content, String userId) {
        String resultData = "";
        String tmp = getCurrentHistory(context, userId);
        // first remove duplicate data
        resultData += sortData(context, tmp, content);
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME_SEARCH_RFQ, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_NAME + userId, resultData);
        editor.apply();
    }


    public static String getCurrentHistory(Context context, String userId) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME_SEARCH_RFQ, Context.MODE_PRIVATE);
        return sp.getString(KEY_NAME + userId, "");
    }

    public static void clearHistory(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME_SEARCH_RFQ, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // clear() removes every key in the file, so all users' histories go, not only one.
        editor.clear();
        editor.apply();
    }

    // remove duplicate data
    private static String sortData(Context context, String tmp, final String curSearch) {
        // Empties the file before saveHistory writes the merged string back; the old string is
        // already held in tmp.
        clearHistory(context);
        String[] split = tmp.split(",");
        List<String> list = Arrays.asList(split);
        List<String> list1 = new ArrayList<String>(list);
        for (int i = 0; i < list1.size(); i++) {
            if (curSearch.equals(list1.get(i))) {
                list1.remove(i);
            }
        }
        list1.add(curSearch);
        String str = ListUtils.ListToStringWithComma(list1);
        return str;
    }

    public static List<String> getLocalSearchHistory(Context context, String userId) {
        String localSearchHistory = getCurrentHistory(context, userId);

        // An empty stored string means no history and is returned as null rather than an empty
        // list.
        if (localSearchHistory.isEmpty()) return null;
        String[] s = localSearchHistory.split(",");
        List<String> list = Arrays.asList(s);
        // Reverses the list in place, so "b,a," becomes ["a","b"] with the most recent search
        // first.
        Collections.reverse(list);

        return list;
    }


}
