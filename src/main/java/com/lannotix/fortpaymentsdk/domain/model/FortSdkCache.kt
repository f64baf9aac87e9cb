/*
 * Holds mutable process-wide language settings, both starting as "en", with static accessors for
 * Java.
 */
package com.lannotix.fortpaymentsdk.domain.model

object FortSdkCache {

    @JvmStatic
    var DEFAULT_SYSTEM_LANGUAGE: String = "en"
    @JvmStatic
    var REQUEST_LANGUAGE= "en"
}
