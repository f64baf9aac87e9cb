package com.payment.paymentsdk.helper.extensions

import android.view.View
import com.google.gson.Gson
import com.payment.paymentsdk.sharedclasses.model.request.TransactionRequestBody

fun <T : View> View.findView(id: Int): T = findViewById(id)

fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

/** The request as the JSON text that is encrypted and sent. */
fun TransactionRequestBody.toRequestBody(): String = Gson().toJson(this)
