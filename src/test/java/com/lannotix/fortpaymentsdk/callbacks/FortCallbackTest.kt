/*
 * Checks that FortCallback hands an activity result to the callback registered under its request
 * code. The request code, the result code and the same Intent object are passed on, and a code
 * with no registration answers false. A registration made through one instance is seen by a new
 * instance, and the tests use distinct codes.
 */
package com.lannotix.fortpaymentsdk.callbacks

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class FortCallbackTest {

    @Test
    fun resultReachesTheCallbackRegisteredForItsRequestCode() {
        val received = mutableListOf<Any?>()
        val data = Intent()
        FortCallback().registerCallback(101, object : FortCallback.Callback {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
                received.addAll(listOf(requestCode, resultCode, data))
                return true
            }
        })

        // Any instance answers for a callback registered through another.
        assertTrue(FortCallback().onActivityResult(101, Activity.RESULT_OK, data))
        assertEquals(listOf(101, Activity.RESULT_OK), received.take(2))
        // assertSame proves the callback receives the caller's Intent object itself.
        assertSame(data, received[2])
        // No callback is registered for 102, so the result is not consumed.
        assertFalse(FortCallback().onActivityResult(102, Activity.RESULT_OK, data))
    }

    @Test(expected = IllegalStateException::class)
    fun nullCallbackIsRefused() {
        // Registering a null callback throws IllegalStateException.
        FortCallback().registerCallback(103, null)
    }
}
