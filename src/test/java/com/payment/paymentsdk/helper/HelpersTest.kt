/*
 * Robolectric tests for three helpers. SingleLiveEvent2 must hand each value to a single observer
 * and replay nothing to a later one. DarkBackgroundChecker must judge the activity window's
 * background colour. PermissionUtils must follow the activity's grants.
 */
package com.payment.paymentsdk.helper

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.payment.paymentsdk.creditcard.view.cardform.utils.DarkBackgroundChecker
import com.payment.paymentsdk.helper.livedata.SingleLiveEvent2
import com.payment.paymentsdk.helper.utilities.PermissionUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    @Test
    fun singleLiveEventDeliversEachValueOnceAndReplaysNothing() {
        // A hand-made owner whose registry is set to RESUMED below, so that observers count as
        // active and are called synchronously on each set.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        val event = SingleLiveEvent2<String>()
        val first = mutableListOf<String>()
        val second = mutableListOf<String>()
        event.observe(owner) { first.add(it as String) }
        event.observe(owner) { second.add(it as String) }

        event.value = "a"
        event.value = "b"
        // Since the two lists are concatenated, this holds only if each value reached exactly one
        // of the two observers, not both.
        assertEquals(listOf("a", "b"), first + second)

        val late = mutableListOf<String>()
        event.observe(owner) { late.add(it as String) }
        // Plain LiveData would replay the last value ("b") to a new observer; this one must get
        // nothing.
        assertEquals(emptyList<String>(), late)
    }

    @Test
    fun darkAndLightBackgroundsAreToldApart() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.window.decorView.background = ColorDrawable(Color.BLUE)
        assertTrue(DarkBackgroundChecker.isBackgroundDark(activity))
        activity.window.decorView.background = ColorDrawable(Color.YELLOW)
        assertFalse(DarkBackgroundChecker.isBackgroundDark(activity))
    }

    @Test
    fun permissionIsAnsweredFromTheGrants() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertFalse(PermissionUtils.hasPermission(activity, Manifest.permission.CAMERA))
        // Robolectric's shadow grants CAMERA here, so the same call must now return true.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(PermissionUtils.hasPermission(activity, Manifest.permission.CAMERA))
    }
}
