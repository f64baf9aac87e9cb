/*
 * Called with the item the user picks from a list, such as a tapped row.
 */
package com.payment.paymentsdk.helper.listeners

interface ItemSelectionListener<T> {
    fun onItemSelected(item: T)
}
