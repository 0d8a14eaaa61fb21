/*
 * Gson target for the friend count summary: seventeen int counters, each pinned by @SerializedName
 * to the JSON key that matches its name. Because the annotation fixes the key, a Java field can be
 * renamed without changing what it reads. A key missing from the response leaves its field at 0,
 * the same value that FriendHostActivity relies on when it shows an empty instance as a
 * placeholder. The getters return the stored ints unchanged, and no setter validates its argument.
 */
package com.gb.meltetia.modules.mine.myfriend;

import com.google.gson.annotations.SerializedName;

public class FriendStatistics {

    /**
     * The first eight fields are the overall and per-level totals. These are the counts the
     * summary screen reads.
     */
    @SerializedName("totalFriends") // 总好友数
    private int totalFriends;
    @SerializedName("levelOneFriends") // 一级好友数
    private int levelOneFriends;
    @SerializedName("levelTwoFriends") // 二级好友数
    private int levelTwoFriends;
    @SerializedName("levelOneActivatedFriends") // 一级登录好友
    private int levelOneActivatedFriends;
    @SerializedName("levelTwoActivatedFriends") // 二级登录好友
    private int levelTwoActivatedFriends;
    @SerializedName("pendingActivated") // 未登录好友
    private int pendingActivated;
    @SerializedName("working") // 已上班好友
    private int working;
    @SerializedName("resigned") // 已离职好友
    private int resigned;
    /**
     * The level-one breakdown by login and work status. The level-two fields that follow mirror
     * these four keys, with "levelTwo" in place of "levelOne".
     */
    @SerializedName("levelOnePendingActivated") // 一级未登录好友
    private int levelOnePendingActivated;
    @SerializedName("levelOnePendingWorking") // 一级待上班好友
    private int levelOnePendingWorking;
    @SerializedName("levelOneWorking") // 一级已上班好友
    private int levelOneWorking;
    @SerializedName("levelOneResigned") // 一级已离职好友
    private int levelOneResigned;
    @SerializedName("levelTwoPendingActivated") // 二级未登录好友
    private int levelTwoPendingActivated;
    @SerializedName("levelTwoPendingWorking") // 二级待上班好友
    private int levelTwoPendingWorking;
    @SerializedName("levelTwoWorking") // 二级已上班好友
    private int levelTwoWorking;
    @SerializedName("levelTwoResigned") // 二级已离职好友
    private int levelTwoResigned;
    /**
     * An overall counter like working and resigned, declared after the per-level breakdowns.
     */
    @SerializedName("pendingWorking") // 待上班好友
    private int pendingWorking;

    /**
     * Ints cannot be null, so unlike FriendData's getters there is no fallback here: a missing key
     * simply reads as 0.
     */
    public int getTotalFriends() {
        return totalFriends;
    }

    /**
     * Accepts any int, including negative values, with no checks, and every setter below behaves
     * the same way.
     */
    public void setTotalFriends(int totalFriends) {
        this.totalFriends = totalFriends;
    }

    public int getLevelOneFriends() {
        return levelOneFriends;
    }

    public void setLevelOneFriends(int levelOneFriends) {
        this.levelOneFriends = levelOneFriends;
    }

    public int getLevelTwoFriends() {
        return levelTwoFriends;
    }

    public void setLevelTwoFriends(int levelTwoFriends) {
        this.levelTwoFriends = levelTwoFriends;
    }

    public int getLevelOneActivatedFriends() {
        return levelOneActivatedFriends;
    }

    public void setLevelOneActivatedFriends(int levelOneActivatedFriends) {
        this.levelOneActivatedFriends = levelOneActivatedFriends;
    }

    public int getLevelTwoActivatedFriends() {
        return levelTwoActivatedFriends;
    }

    public void setLevelTwoActivatedFriends(int levelTwoActivatedFriends) {
        this.levelTwoActivatedFriends = levelTwoActivatedFriends;
    }

    public int getPendingActivated() {
        return pendingActivated;
    }

    public void setPendingActivated(int pendingActivated) {
        this.pendingActivated = pendingActivated;
    }

    public int getWorking() {
        return working;
    }

    public void setWorking(int working) {
        this.working = working;
    }

    public int getResigned() {
        return resigned;
    }

    public void setResigned(int resigned) {
        this.resigned = resigned;
    }

    public int getLevelOnePendingActivated() {
        return levelOnePendingActivated;
    }

    public void setLevelOnePendingActivated(int levelOnePendingActivated) {
        this.levelOnePendingActivated = levelOnePendingActivated;
    }

    public int getLevelOnePendingWorking() {
        return levelOnePendingWorking;
    }

    public void setLevelOnePendingWorking(int levelOnePendingWorking) {
        this.levelOnePendingWorking = levelOnePendingWorking;
    }

    public int getLevelOneWorking() {
        return levelOneWorking;
    }

    public void setLevelOneWorking(int levelOneWorking) {
        this.levelOneWorking = levelOneWorking;
    }

    public int getLevelOneResigned() {
        return levelOneResigned;
    }

    public void setLevelOneResigned(int levelOneResigned) {
        this.levelOneResigned = levelOneResigned;
    }

    public int getLevelTwoPendingActivated() {
        return levelTwoPendingActivated;
    }

    public void setLevelTwoPendingActivated(int levelTwoPendingActivated) {
        this.levelTwoPendingActivated = levelTwoPendingActivated;
    }

    public int getLevelTwoPendingWorking() {
        return levelTwoPendingWorking;
    }

    public void setLevelTwoPendingWorking(int levelTwoPendingWorking) {
        this.levelTwoPendingWorking = levelTwoPendingWorking;
    }

    public int getLevelTwoWorking() {
        return levelTwoWorking;
    }

    public void setLevelTwoWorking(int levelTwoWorking) {
        this.levelTwoWorking = levelTwoWorking;
    }

    public int getLevelTwoResigned() {
        return levelTwoResigned;
    }

    public void setLevelTwoResigned(int levelTwoResigned) {
        this.levelTwoResigned = levelTwoResigned;
    }

    public int getPendingWorking() {
        return pendingWorking;
    }

    public void setPendingWorking(int pendingWorking) {
        this.pendingWorking = pendingWorking;
    }
}
