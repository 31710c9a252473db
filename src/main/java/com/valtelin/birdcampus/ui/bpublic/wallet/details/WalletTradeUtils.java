/*
 * Turns one wallet trade record into the two text lines of a details row: a title picked from the
 * trade's channel code, and a description that is either a formatted recharge amount or the
 * record's own remark. Both public methods switch on the same channel codes, so a new channel has
 * to be added to each of them or it falls back to their defaults.
 */
package com.valtelin.birdcampus.ui.bpublic.wallet.details;

import android.content.Context;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.wallet.WalletTrade;
import com.valtelin.birdcampus.utils.MoneyUtils;

public class WalletTradeUtils {

    /**
     * 获取适配器标题
     */
    public static String getWalletTradeTitle(WalletTrade trade) {
        // A null trade yields null rather than the default title, so callers must cope with a null
        // title.
        if (trade == null) return null;
        // Channels without a case, such as 8 to 10 or anything above 13, keep this generic title.
        String title = "明细";
        switch (trade.getChannel()) {
            case 1: //	支付宝充值
                title = "支付宝充值";
                break;
            case 2: //	微信充值
                title = "微信充值";
                break;
            case 3: //	iOS内购充值
                title = "iOS内购充值";
                break;
            case 4: //	奖励金转入
                title = "奖励金转入";
                break;
            case 5: //红包
                title = "红包";
                break;
            case 6: //系统奖励
                title = "系统奖励";
                break;
            case 7: //(系统)充值码兑换
                title = "充值码兑换";
                break;

            case 11: //购买课程
                title = "购买课程";
                break;
            case 12: //打赏回答
                title = "打赏回答";
                break;
            case 13: //打赏文章
                title = "打赏文章";
                break;
        }
        return title;


    }

    /**
     * 获取适配器描述
     */
    public static String getWalletTradeDes(Context context, WalletTrade trade) {
        if (trade == null) return null;
        // Stays null for channels without a case, so such a row has no description.
        String des = null;
        switch (trade.getChannel()) {
            case 1: //	支付宝充值
                // Channels 1 to 4 describe the amount credited; every other listed channel shows
                // the remark as stored on the trade.
                des = getRechargeDes1(context, "支付宝充值", trade.getRecharge(), trade.getReward());
                break;
            case 2: //	微信充值
                des = getRechargeDes1(context, "微信充值", trade.getRecharge(), trade.getReward());
                break;
            case 3: //	iOS内购充值
                des = getRechargeDes1(context, "iOS内购充值", trade.getRecharge(), trade.getReward());
                break;
            case 4: //	奖励金转入
                des = getRechargeDes1(context, "奖励金转入", trade.getRecharge(), trade.getReward());
                break;

            case 5: // 红包
                des = trade.getRemark();
                break;
            case 6: // 系统奖励
                des = trade.getRemark();
                break;
            case 7: // (系统)充值码兑换
                des = trade.getRemark();
                break;

            case 11: //购买课程
            case 12: //	打赏回答
            case 13: //打赏文章
                des = trade.getRemark();
                break;
        }
        return des;
    }

    /**
     * Picks the one-amount or the two-amount string resource and formats each amount with
     * MoneyUtils.getMoneyNoZeroAndDot. For example, recharge 50 with reward 0 fills
     * wallet_details_des with the title and 50, while reward 5 fills wallet_details_des2 with the
     * title, 50 and 5.
     */
    private static String getRechargeDes1(Context context, String title, float recharge, float reward) {
        // A zero or negative reward counts as no reward, so no bonus amount appears.
        if (reward <= 0) {
            return context.getResources().getString(R.string.wallet_details_des, title, MoneyUtils.getMoneyNoZeroAndDot(recharge));
        } else {
            return context.getResources().getString(R.string.wallet_details_des2, title, MoneyUtils.getMoneyNoZeroAndDot(recharge),MoneyUtils.getMoneyNoZeroAndDot(reward));
        }
    }
}
