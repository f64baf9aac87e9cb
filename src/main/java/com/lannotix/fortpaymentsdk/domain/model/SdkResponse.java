package com.lannotix.fortpaymentsdk.domain.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The gateway's answer as its parameters. response_code has five digits: a two-digit status and a
 * three-digit message code, "000" when the call succeeded.
 */
public class SdkResponse {
    private Map<String, Object> responseMap = new HashMap<>();

    public Map<String, Object> getResponseMap() {
        return responseMap;
    }

    public void setResponseMap(Map<String, Object> responseMap) {
        this.responseMap = responseMap;
    }

    public boolean isSuccess() {
        Object code = responseMap.get("response_code");
        return code != null && code.toString().length() == 5 && code.toString().endsWith("000");
    }
}
