package com.payment.paymentsdk.integrationmodels

import com.payment.paymentsdk.sharedclasses.base.BaseBillingShippingDetails
import com.payment.paymentsdk.sharedclasses.model.shared.CustomerDTO

/** The billing details as the customer of a transaction request, seen from the given IP address. */
fun BaseBillingShippingDetails.customerDetails(ip: String?) = CustomerDTO(
    name = name,
    email = email,
    phone = phone,
    street1 = addressLine,
    city = city,
    state = state,
    country = countryCode,
    zip = zip,
    ip = ip,
)

fun BaseBillingShippingDetails.toShippingDetails() = customerDetails(null)
