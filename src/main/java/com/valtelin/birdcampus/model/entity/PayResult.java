/*
 * Copies two values out of a result map at construction and keeps neither the map nor any other
 * key.
 */
package com.valtelin.birdcampus.model.entity;

import java.util.Map;

/**
 * 支付宝支付结果，由 SDK 返回的 Map 构成；resultStatus 为 "9000" 表示已支付
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public PayResult(Map<String, String> rawResult) {
        // A null map, or a map that lacks a key, leaves that field null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }
}
