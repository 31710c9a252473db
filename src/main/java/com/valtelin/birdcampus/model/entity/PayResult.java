package com.valtelin.birdcampus.model.entity;

import java.util.Map;

/**
 * 支付宝支付结果，由 SDK 返回的 Map 构成；resultStatus 为 "9000" 表示支付成功
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public static final String SUCCEED = "9000";

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public boolean isSucceed() {
        return SUCCEED.equals(resultStatus);
    }
}
