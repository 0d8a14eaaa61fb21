package com.gb.meltetia.widget.pop.list;

/**
 * One row of ListPopup: a title, a subtitle and a free value the chooser gets back.
 */
public class ListPopupEntity {

    private String title;
    private String subTitle;
    private Object type;

    public ListPopupEntity(String title, String subTitle, Object type) {
        this.title = title;
        this.subTitle = subTitle;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public Object getType() {
        return type;
    }
}
