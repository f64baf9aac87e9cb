/*
 * Routes activity results to callbacks registered by request code; the map lives in the companion,
 * so every FortCallback instance shares one registry.
 */
package com.lannotix.fortpaymentsdk.callbacks

import android.content.Intent

class FortCallback : FortCallBackManager {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks[requestCode]
        // Returns false when no callback is registered for this request code.
        return callback?.onActivityResult(requestCode, resultCode, data) ?: false
    }

    fun registerCallback(requestCode: Int, callback: Callback?) {
        checkNotNull(callback) {
            "callback"
        }
        // Registering again under the same code replaces the earlier callback.
        callbacks[requestCode] = callback
    }

    interface Callback {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    }

    companion object {
        private val callbacks = HashMap<Int, Callback>()
    }
}
