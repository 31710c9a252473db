/*
 * Plain holder for one reward batch: the batch it belongs to, an identifier, an amount, a time as
 * a long and a text form of the time. It has no Parcel support, unlike Reward.
 */
package com.valtelin.birdcampus.model.entity.user;

/**
 * 我的奖励中的一个批次
 */

public class RewardBatch {

    private Batch batch;
    private String guid;
    private double money;
    private long rewardTime;
    /**
     * Set separately from rewardTime, and nothing here derives one from the other.
     */
    private String timeDesc;

    public Batch getBatch() {
        return batch;
    }

    public void setBatch(Batch batch) {
        this.batch = batch;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public long getRewardTime() {
        return rewardTime;
    }

    public void setRewardTime(long rewardTime) {
        this.rewardTime = rewardTime;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

}
