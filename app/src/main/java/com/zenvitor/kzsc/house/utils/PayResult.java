package com.zenvitor.kzsc.house.utils;

import java.util.Map;

/**
 * 支付宝支付结果. Reads the map that PayTask.payV2 returns: resultStatus "9000" is a paid order,
 * anything else (cancel "6001", failure "4000", pending "8000", ...) is not.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
