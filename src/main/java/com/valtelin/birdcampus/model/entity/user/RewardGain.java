/*
 * Read-only record: a double money amount, int type and status codes, a msg string and two long
 * times, applyTime and opeTime, each 0 when unset.
 */
package com.valtelin.birdcampus.model.entity.user;

/**
 * 奖励提现记录
 */
public class RewardGain {

    private double money;
    private int type;
    private int status;
    private String msg;
    private long applyTime;
    private long opeTime;

    public double getMoney() {
        return money;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public long getOpeTime() {
        return opeTime;
    }
}
