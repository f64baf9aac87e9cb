/*
 * Holds one gateway call's parameters as a mutable map.
 */
package com.lannotix.fortpaymentsdk.domain.model;

import java.util.HashMap;
import java.util.Map;

/** The parameters of one call to the gateway. */
public class SdkRequest {
    private Map<String, Object> requestMap = new HashMap<>();

    /**
     * Returns the live map, so callers edit it in place.
     */
    public Map<String, Object> getRequestMap() {
        return requestMap;
    }

    public void setRequestMap(Map<String, Object> requestMap) {
        // Copies, so later changes to the caller's map do not reach it.
        this.requestMap = new HashMap<>(requestMap);
    }
}
