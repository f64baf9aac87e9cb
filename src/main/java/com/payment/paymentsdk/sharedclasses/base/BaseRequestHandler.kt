/*
 * Sends an encrypted transaction through the Retrofit API and maps the outcome to a
 * TransactionResult. A response without redirectUrl counts as a success and one with a redirectUrl
 * as a redirect. A parsable HTTP error body becomes ErrorResult, an IO failure becomes
 * IoErrorResult and any other failure becomes ExceptionResult, while coroutine cancellation is
 * rethrown.
 */
package com.payment.paymentsdk.sharedclasses.base

import com.google.gson.Gson
import com.payment.paymentsdk.helper.extensions.toRequestBody
import com.payment.paymentsdk.helper.retrofit.RetrofitErrorParser
import com.payment.paymentsdk.sharedclasses.di.ServiceLocator
import com.payment.paymentsdk.sharedclasses.model.TransactionResult
import com.payment.paymentsdk.sharedclasses.model.request.TransactionRequestBody
import com.payment.paymentsdk.sharedclasses.model.response.ErrorResponseBody
import com.payment.paymentsdk.sharedclasses.remote.TransactionRemoteApi
import com.payment.paymentsdk.sharedclasses.utils.Encryptor
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal abstract class BaseRequestHandler(private val encryptor: Encryptor) {

    /**
     * Created once per handler, from the shared Retrofit instance, when the handler is
     * constructed.
     */
    private val remoteApi: TransactionRemoteApi = ServiceLocator.instance.retrofit().create(TransactionRemoteApi::class.java)
    open suspend fun sendTransaction(body: TransactionRequestBody): TransactionResult = try {
        val value = encryptor.encrypt(body.toRequestBody())
        val response = remoteApi.send(value)
        if (response.redirectUrl == null) {

            TransactionResult.SuccessResult(response)
        } else {
            TransactionResult.RedirectResult(response)

        }
    }catch (e: HttpException){
        val parsedMsg = RetrofitErrorParser.parse(e)
        try {
            val gson = Gson()
            val errorBody : ErrorResponseBody? = gson.fromJson(parsedMsg, ErrorResponseBody::class.java)

            // Malformed JSON throws here, and a body that Gson reads as null makes the !! throw;
            // both fall to the catch below as ExceptionResult.
            TransactionResult.ErrorResult(errorBody!!)
        } catch (e2:Exception) {
            println("payment_sdk_Logs : ${e2.message}")
            TransactionResult.ExceptionResult
        }
    }  catch (e: IOException){
        println("payment_sdk_Logs : ${e.message}")
        TransactionResult.IoErrorResult
    }
    catch (e: CancellationException){
        throw e
    }
    catch (e: Exception){
        println("payment_sdk_Logs : ${e.message}")
        TransactionResult.ExceptionResult
    }
}
