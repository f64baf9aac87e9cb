/*
 * Shows a bottom sheet listing the countries from CountryUtils and reports the picked one to
 * whichever fragment listens on a key the caller chooses. newInstance stores that key in the
 * arguments, and the lazy keyToListen reads it back. onCreateView binds the list to a
 * CountryListAdapter with this sheet as its listener, so row taps arrive in onItemSelected. The
 * result travels through the Fragment Result API, so the receiver must register a result listener
 * with the same key on the matching fragment manager.
 */
package com.payment.paymentsdk.creditcard.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.payment.paymentsdk.R
import com.payment.paymentsdk.creditcard.CountryListAdapter
import com.payment.paymentsdk.helper.extensions.findView
import com.payment.paymentsdk.helper.extensions.onClick
import com.payment.paymentsdk.helper.listeners.ItemSelectionListener
import com.payment.paymentsdk.helper.utilities.CountryUtils

internal class CountryCodeBottomSheet : BottomSheetDialogFragment(), ItemSelectionListener<String> {
    companion object {
        /**
         * The key goes into the arguments Bundle rather than a field, so it survives when the
         * framework recreates the fragment, for example after a configuration change.
         */
        fun newInstance(keyToListen: String): CountryCodeBottomSheet {
            val fragment =  CountryCodeBottomSheet()
            val args = Bundle()
            args.putString("keyToListen", keyToListen)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This is null when the sheet was built without newInstance. In that case onItemSelected sends
     * no result but still dismisses the sheet.
     */
    private val keyToListen by lazy { arguments?.getString("keyToListen") }

    // Sends "<iso code>,<country name>" back under the listened key, then closes the sheet
    override fun onItemSelected(item: String) {
        val countryIsoCode = CountryUtils.toIsoCode(item)
        // For an item "Name" that toIsoCode maps to "XX", the value under countryIso is "XX,Name".
        // The receiver has to split it at the comma.
        keyToListen?.let { listenKey ->
            setFragmentResult(listenKey, bundleOf("countryIso" to "$countryIsoCode,$item"))
        }
        dismiss()
    }

    override fun getTheme(): Int = R.style.BaseBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
            R.layout.bottom_sheet_list_single_selection,
            container,
            false
        )

        val countries = CountryUtils.getCountries()
        // Passing this as the listener is what routes row taps into onItemSelected.
        val countryListAdapter = CountryListAdapter(countries, this)
        rootView.findView<RecyclerView>(R.id.payment_sdk_recyclerView).apply {
            adapter = countryListAdapter
        }

        // Closing through the icon sets no fragment result, so on this path the listener receives
        // nothing.
        rootView.findView<View>(R.id.payment_sdk_iv_close).onClick {
            dismiss()
        }

        return rootView
    }
}
