package com.lannotix.fortpaymentsdk.domain.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The merchant's request: the parameters it starts a payment screen with (amount, currency, sdk_token, ...). */
public class FortRequest implements Serializable {
    private HashMap<String, Object> requestMap = new HashMap<>();

    public Map<String, Object> getRequestMap() {
        return requestMap;
    }

    public void setRequestMap(Map<String, Object> requestMap) {
        this.requestMap = new HashMap<>(requestMap);
    }
}
