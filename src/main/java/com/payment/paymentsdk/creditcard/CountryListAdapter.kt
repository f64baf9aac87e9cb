/*
 * Rows are built in code as plain TextViews, full width and as tall as their text, with equal
 * padding on every side; nothing is inflated. The item list is fixed at construction, so the count
 * is its size.
 */
package com.payment.paymentsdk.creditcard

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.payment.paymentsdk.helper.listeners.ItemSelectionListener

/** One row of text per item; a tapped row is handed to the listener. */
internal open class CountryListAdapter(
    private val items: List<String>,
    private val listener: ItemSelectionListener<String>,
) : RecyclerView.Adapter<CountryListAdapter.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * 16dp in pixels for the screen's density: 32 px at density 2.0.
         */
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics).toInt()
        return ViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item
        // Set on every bind so a reused row reports the item it now shows.
        holder.textView.setOnClickListener { listener.onItemSelected(item) }
    }

    override fun getItemCount(): Int = items.size
}
