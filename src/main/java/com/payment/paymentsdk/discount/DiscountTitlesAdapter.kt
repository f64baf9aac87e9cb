package com.payment.paymentsdk.discount

import com.payment.paymentsdk.creditcard.CountryListAdapter
import com.payment.paymentsdk.helper.listeners.ItemSelectionListener

/** Lists discount titles, one row each, like the country list. */
internal class DiscountTitlesAdapter(titles: List<String>, listener: ItemSelectionListener<String>) :
    CountryListAdapter(titles, listener)
