/*
 * Compact discount summary that inflates view_discounts into itself. It shows the first title,
 * shows a second title when there is one, and sets a see-all label whose text is formatted with
 * the total count. The host supplies the titles through setTitles and decides what see-all does
 * through setOnSeeAllClickListener. Both rely on the child views that init looks up.
 */
package com.payment.paymentsdk.creditcard.view.customs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.payment.paymentsdk.R

class DiscountsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var view: FrameLayout
    private lateinit var discount1Title: AppCompatTextView
    private lateinit var discount2Title: AppCompatTextView
    private lateinit var seeAllDiscounts: AppCompatTextView

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // Inflating with attachToRoot set to true returns the root, so the cast holds and view
        // refers to this DiscountsView.
        view =
            LayoutInflater.from(context).inflate(R.layout.view_discounts, this, true) as FrameLayout
        discount1Title = view.findViewById(R.id.payment_sdk_discount_title_1)
        discount2Title = view.findViewById(R.id.payment_sdk_discount_title_2)
        seeAllDiscounts = view.findViewById(R.id.payment_sdk_discount_see_all)

    }

    fun setOnSeeAllClickListener(onClickListener: OnClickListener) {
        seeAllDiscounts.setOnClickListener(onClickListener)
    }

    /**
     * At least one title is required, because an empty list throws IndexOutOfBoundsException at
     * titles[0]. With three titles, the first two show and the see-all string is formatted with 3.
     */
    fun setTitles(titles: List<String>) {
        discount1Title.text = titles[0]
        if (titles.size > 1) {
            discount2Title.apply {
                visibility = View.VISIBLE
                text = titles[1]
            }
        }
        seeAllDiscounts.text = context.getString(R.string.payment_sdk_discount_see_all, titles.size)
    }
}
