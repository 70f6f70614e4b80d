/*
 * Reads resultStatus and result from Alipay's answer map; a missing key leaves that field null,
 * and a null map throws.
 */
package com.ck.location.bean;

import java.util.Map;

/**
 * Alipay's answer to payV2; resultStatus "9000" means paid.
 */
public class PayResult {

    public final String resultStatus;
    public final String result;

    public PayResult(Map<String, String> answer) {
        resultStatus = answer.get("resultStatus");
        result = answer.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
