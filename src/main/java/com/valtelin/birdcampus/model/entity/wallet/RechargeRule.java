/*
 * Plain holder for one recharge rule, pairing a recharge amount with a reward amount, an
 * identifier and a remark, all set and read through accessors with no checks.
 */
package com.valtelin.birdcampus.model.entity.wallet;

/**
 * 充值规则
 */

public class RechargeRule {
    private String guid;
    /**
     * Both amounts are floats, so values such as 0.1 are stored only approximately.
     */
    private float recharge;
    private String remark;
    private float reward;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public float getRecharge() {
        return recharge;
    }

    public void setRecharge(float recharge) {
        this.recharge = recharge;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public float getReward() {
        return reward;
    }

    public void setReward(float reward) {
        this.reward = reward;
    }
}
