/*
 * Read-only trade record: int type and channel codes, a double money amount, float recharge and
 * reward amounts, ref and remark strings, and a long tradeTime. money is a double while the other
 * two amounts are floats, so comparing or summing them mixes double and float arithmetic.
 */
package com.valtelin.birdcampus.model.entity.wallet;

/**
 * 钱包交易记录
 */
public class WalletTrade {

    private int type;
    private int channel;
    private double money;
    private float recharge;
    private float reward;
    private String ref;
    private String remark;
    private long tradeTime;

    public int getType() {
        return type;
    }

    public int getChannel() {
        return channel;
    }

    public double getMoney() {
        return money;
    }

    public float getRecharge() {
        return recharge;
    }

    public float getReward() {
        return reward;
    }

    public String getRef() {
        return ref;
    }

    public String getRemark() {
        return remark;
    }

    public long getTradeTime() {
        return tradeTime;
    }
}
