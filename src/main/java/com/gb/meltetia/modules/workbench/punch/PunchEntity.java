package com.gb.meltetia.modules.workbench.punch;

import java.util.List;

/**
 * One punch-in (clock-in) setting: the place, its coordinate, the allowed radius (0 = unlimited),
 * the weekdays as numbers and the work and off-work times. Sent as the body of
 * api/Attendance/EditSetting (a null id creates a new setting) and read back from the setting
 * list and detail.
 */
public class PunchEntity {
    private String id;
    private String name;
    private String address;
    private double longitude;
    private double latitude;
    private int radius;
    private List<String> week;
    private String startTime;
    private String endTime;

    public PunchEntity(String id, String name, String address, double longitude, double latitude, int radius, List<String> week, String startTime, String endTime) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.radius = radius;
        this.week = week;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getRadius() {
        return radius;
    }

    public List<String> getWeek() {
        return week;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
