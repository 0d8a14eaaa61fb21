/*
 * Holds integer counts that describe a friend list: a total, three level buckets, and unactivated,
 * off-work and on-work tallies, each with a plain getter and setter.
 */
package com.gb.meltetia.model;

public class MyFriendStatistic {

    /**
     * Nothing in this class ties Total to the other counts; each value is stored as set and stays
     * 0 until assigned.
     */
    private int Total;
    /**
     * The three levels are separate fields rather than an array, so adding a level means a new
     * field with its own accessors.
     */
    private int LevelOne;
    private int LevelTwo;
    private int LevelThree;
    private int Unactivated;
    private int OffWork;
    private int OnWork;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public int getLevelOne() {
        return LevelOne;
    }

    public void setLevelOne(int LevelOne) {
        this.LevelOne = LevelOne;
    }

    public int getLevelTwo() {
        return LevelTwo;
    }

    public void setLevelTwo(int LevelTwo) {
        this.LevelTwo = LevelTwo;
    }

    public int getLevelThree() {
        return LevelThree;
    }

    public void setLevelThree(int LevelThree) {
        this.LevelThree = LevelThree;
    }

    public int getUnactivated() {
        return Unactivated;
    }

    public void setUnactivated(int Unactivated) {
        this.Unactivated = Unactivated;
    }

    public int getOffWork() {
        return OffWork;
    }

    public void setOffWork(int OffWork) {
        this.OffWork = OffWork;
    }

    public int getOnWork() {
        return OnWork;
    }

    public void setOnWork(int OnWork) {
        this.OnWork = OnWork;
    }
}
