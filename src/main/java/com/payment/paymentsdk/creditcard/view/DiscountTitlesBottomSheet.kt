/*
 * Shows the full list of discount titles in a bottom sheet that opens at screen height.
 * newInstance copies the titles into the arguments. The lazy discountTitles reads them back the
 * first time onCreateView asks through getDiscountTitles. The sheet is its own
 * ItemSelectionListener for DiscountTitlesAdapter, but selections do nothing, so the list is
 * read-only and the close icon dismisses it.
 */
package com.payment.paymentsdk.creditcard.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.payment.paymentsdk.R
import com.payment.paymentsdk.discount.DiscountTitlesAdapter
import com.payment.paymentsdk.helper.extensions.findView
import com.payment.paymentsdk.helper.extensions.onClick
import com.payment.paymentsdk.helper.listeners.ItemSelectionListener

class DiscountTitlesBottomSheet : BottomSheetDialogFragment(), ItemSelectionListener<String> {
    companion object {
        fun newInstance(discountsTitles: MutableList<String>): DiscountTitlesBottomSheet {
            val fragment =  DiscountTitlesBottomSheet()
            val args = Bundle()
            // Bundle stores string lists as an ArrayList<String>, which is why the titles are
            // copied. Because of the copy, later changes to the caller's list do not reach the
            // sheet.
            args.putStringArrayList("titles_key", ArrayList(discountsTitles))
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The cast to a non-null MutableList fails when the arguments or titles_key are missing. The
     * sheet therefore has to be created through newInstance.
     */
    private val discountTitles: MutableList<String> by lazy { arguments?.getStringArrayList("titles_key") as MutableList<String> }

    // Selecting a title has no effect
    override fun onItemSelected(item: String) {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.apply {
            // Setting peekHeight to the full display height makes the sheet show at full height
            // when it opens, rather than stopping at a shorter collapsed height.
            behavior.peekHeight = resources.displayMetrics.heightPixels
        }
        return dialog
    }

    override fun getTheme(): Int = R.style.BaseBottomSheetDialog

    // The lazy property above already takes getDiscountTitles on the JVM.
    @JvmName("readDiscountTitles")
    private fun getDiscountTitles(): MutableList<String> {
        return discountTitles
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
            R.layout.fragment_discount_title_list,
            container,
            false
        )

        val discountsAdapter = DiscountTitlesAdapter(getDiscountTitles(), this)
        rootView.findView<RecyclerView>(R.id.payment_sdk_recyclerView).apply {
            adapter = discountsAdapter
        }

        rootView.findView<View>(R.id.payment_sdk_iv_close).onClick {
            dismiss()
        }

        return rootView
    }


}
