/*
 * Builds PaymentUtilities from a fragment's context; requireContext throws if the fragment is
 * detached.
 */
package com.payment.paymentsdk.sharedclasses.base

import androidx.fragment.app.Fragment
import com.payment.paymentsdk.helper.utilities.PaymentUtilities

internal fun createUtilities(fragment: Fragment) = PaymentUtilities(fragment.requireContext())
