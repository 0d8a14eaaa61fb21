/*
 * Joins province, city and area names into one address string, with hyphens in convert and with no
 * separator in convertDefault. A later part is used only when every earlier part is non-empty.
 */
package com.gb.meltetia.util;

import com.blankj.utilcode.util.StringUtils;

public class AddressUtils {



    /**
     * Prints sdf-123, because an empty area falls back to the two-part form.
     */
    public static void main(String[] args) {
        System.out.println(convert("sdf","123",""));
    }


    /**
     * 格式化地址
     * @param province 省
     * @param city 市/区
     * @param area 区/县
     */
    public static String convert(String province,String city,String area){
        StringBuilder builder=new StringBuilder();

        // StringUtils.isEmpty treats both null and "" as missing. For example, ("A", "", "C")
        // gives "A", because an empty city drops the area too, and an empty province gives ""
        // whatever follows.
        if(!StringUtils.isEmpty(province)&&
                !StringUtils.isEmpty(city)&&
                !StringUtils.isEmpty(area)){
            builder.append(province);
            builder.append("-");
            builder.append(city);
            builder.append("-");
            builder.append(area);
        }else if(!StringUtils.isEmpty(province)&&
                !StringUtils.isEmpty(city)){
            builder.append(province);
            builder.append("-");
            builder.append(city);
        }else if(!StringUtils.isEmpty(province)){
            builder.append(province);
        }else {
            builder.append("");
        }
        return builder.toString();

    }
    /**
     * 拼接地址，不带分隔符
     * @param province 省
     * @param city 市/区
     * @param area 区/县
     */
    public static String convertDefault(String province,String city,String area){
        StringBuilder builder=new StringBuilder();

        // Uses the same cascade as convert with no separator, so ("A", "B", "C") gives "ABC" and
        // ("", "B", "C") gives "".
        if(!StringUtils.isEmpty(province)&&
                !StringUtils.isEmpty(city)&&
                !StringUtils.isEmpty(area)){
            builder.append(province);
            builder.append(city);
            builder.append(area);
        }else if(!StringUtils.isEmpty(province)&&
                !StringUtils.isEmpty(city)){
            builder.append(province);
            builder.append(city);
        }else if(!StringUtils.isEmpty(province)){
            builder.append(province);
        }else {
            builder.append("");
        }
        return builder.toString();

    }
}
