package com.payment.paymentsdk.helper

/**
 * The merchant's keys for the current payment or query, and the gateway's base URL, which the
 * merchant app sets.
 */
object GlobalConfig {
    private var serverKeyValue = ""
    private var clientKeyValue = ""
    private var baseUrlValue = ""

    fun setServerKey(serverKey: String) {
        serverKeyValue = serverKey
    }

    fun getServerKey(): String = serverKeyValue

    fun setClientKey(clientKey: String) {
        clientKeyValue = clientKey
    }

    fun getClientKey(): String = clientKeyValue

    fun setBaseUrl(baseUrl: String) {
        baseUrlValue = baseUrl
    }

    fun getBaseUrl(): String = baseUrlValue
}
