package com.gb.meltetia.activity.mine.basicInfo;

import java.io.File;

/**
 * A picked or uploaded file of an image/video grid. bottom marks the "add" tile at the end of the
 * grid; flag tells picked files (and the video/head image) apart; file is the local file to upload,
 * url/id/wid what the server returned for a stored one.
 */
public class SubmitFileBean {
    private boolean bottom;
    private Integer flag;
    private String type;
    private File file;
    private String url;
    private Integer id;
    private String wid;

    public boolean isBottom() {
        return bottom;
    }

    public boolean getBottom() {
        return bottom;
    }

    public void setBottom(boolean bottom) {
        this.bottom = bottom;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
