package com.payment.paymentsdk.sharedclasses.model.request

import com.google.gson.annotations.SerializedName

/** The device and the plugin (if any) that a request comes from. */
data class PtDeviceInfo(
    @SerializedName("app_id") val appId: String,
    @SerializedName("os") val os: String,
    @SerializedName("model") val model: String,
    @SerializedName("plugin_name") val pluginName: String,
    @SerializedName("plugin_version") val pluginVersion: String,
)
