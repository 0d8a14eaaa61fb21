package com.gb.meltetia.modules.workbench.punch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Converts the weekdays of a punch setting between the numbers the server keeps (0 = Sunday ...
 * 6 = Saturday) and the day names of the week picker (周日 ... 周六, in the same order).
 */
public class WeekConvertHelper {
    private static final List<String> WEEK = Arrays.asList("周日", "周一", "周二", "周三", "周四", "周五", "周六");

    /** Day numbers to day names; numbers out of range are skipped, null gives an empty list. */
    public static List<String> numberConvert2week(List<String> numbers) {
        List<String> names = new ArrayList<>();
        if (numbers == null) {
            return names;
        }
        for (String number : numbers) {
            try {
                int day = Integer.parseInt(number.trim());
                if (day >= 0 && day < WEEK.size()) {
                    names.add(WEEK.get(day));
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return names;
    }

    /** Day names to day numbers; unknown names are skipped, null (no day chosen) stays null. */
    public static List<String> weekConvert2Number(List<String> weekList) {
        if (weekList == null) {
            return null;
        }
        List<String> numbers = new ArrayList<>();
        for (String name : weekList) {
            int day = WEEK.indexOf(name);
            if (day >= 0) {
                numbers.add(String.valueOf(day));
            }
        }
        return numbers;
    }
}
