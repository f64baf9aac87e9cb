package com.payment.paymentsdk.sharedclasses.validator

/** Handed to the view model factories beside the configuration it vouches for. */
class ConfigDataValidator
