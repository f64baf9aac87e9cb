package com.payment.paymentsdk.helper.utilities

import android.content.Context
import android.os.Build
import com.payment.paymentsdk.sharedclasses.model.request.PtDeviceInfo

class PaymentUtilities(private val context: Context) {
    /** The device info sent with a request, naming the plugin (if any) that the merchant app uses. */
    fun buildPluginInfo(pluginName: String, pluginVersion: String) = PtDeviceInfo(
        appId = context.packageName,
        os = "Android ${Build.VERSION.RELEASE}",
        model = Build.MODEL,
        pluginName = pluginName,
        pluginVersion = pluginVersion,
    )
}
