package com.lannotix.fortpaymentsdk.callbacks

import android.content.Intent

/** Handed the merchant activity's results; answers whether a registered callback took one. */
interface FortCallBackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
