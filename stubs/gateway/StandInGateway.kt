// Stand-in for the payment gateway that both SDKs call (no real gateway can be reached here). A small
// HTTP server on 127.0.0.1 serving exactly the calls of TransactionRemoteApi and FortEndpoint, and the 3DS
// return page that ThreeDsViewModel looks for. Every answer is computed from the request and this
// server's state: its merchant (profile, server key, client key, SDK token), its transactions, the OTPs
// it has sent and the STC Pay customers it knows.
package gateway

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class StandInGateway(
    val profileId: String,
    private val serverKey: String,
    private val clientKey: String,
    private val sdkToken: String,
    port: Int = 0,
) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val gson = Gson()
    private val mapType = object : TypeToken<HashMap<String, Any?>>() {}.type
    private val transactions = LinkedHashMap<String, Map<String, Any?>>()
    private val requests = HashMap<String, Map<String, Any?>>()
    private val usedTokens = HashSet<String>()
    private val otps = HashMap<String, String>()
    private val customers = HashMap<String, String>()
    private val pending3ds = HashMap<String, Map<String, Any?>>()
    private var counter = 0
    private val random = SecureRandom()

    /** The base URL both SDKs take: GlobalConfig's, and the STC and 3DS screens' environment. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        route("/payment/request") { sendTransaction(it) }
        route("/payment/query") { query(it) }
        route("/FortAPI/sdk/validateCardNumber") { 200 to luhn(json(it)["card_number"].toString()).toString() }
        route("/FortAPI/sdk/processData") { fort(processData(json(it))) }
        route("/FortAPI/sdk/validate") { fort(validate(json(it))) }
        route("/FortAPI/sdk/logData") { fort(answer(json(it), "16000", "Logged")) }
        route("/FortAPI/sdk/stc/generateOtp") { fort(generateOtp(json(it))) }
        route("/FortAPI/sdk/stc/customerAccount") { fort(customerAccount(json(it))) }
        route("/FortAPI/sdk/stc/purchase") { fort(purchase(json(it))) }
        route("/FortAPI/sdk/complete3ds") { fort(complete3ds(form(it))) }
        route("/FortAPI/sdk/process3DsMobile") { 200 to "<html><body>3-D Secure finished</body></html>" }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** The last OTP sent to this phone, as its SMS would show it. */
    @Synchronized
    fun otpFor(phone: String): String? = otps[phone]

    /** Makes tokenName a returning STC Pay customer with this phone. */
    @Synchronized
    fun addCustomer(tokenName: String, phone: String) {
        customers[tokenName] = phone
    }

    /** The transaction request this server decrypted for a transaction reference. */
    @Synchronized
    fun requestOf(transactionReference: String): Map<String, Any?>? = requests[transactionReference]

    private fun route(path: String, handle: (HttpExchange) -> Pair<Int, String>) {
        server.createContext(path) { exchange ->
            val (status, body) = synchronized(this) {
                if (exchange.requestURI.path != path) 404 to "" else handle(exchange)
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", if (body.startsWith("<")) "text/html" else "application/json")
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    private fun text(exchange: HttpExchange) = exchange.requestBody.readBytes().decodeToString()

    private fun json(exchange: HttpExchange): Map<String, Any?> = gson.fromJson(text(exchange), mapType) ?: emptyMap()

    private fun form(exchange: HttpExchange): Map<String, String> = text(exchange).split("&").filter { "=" in it }
        .associate { it.substringBefore("=").decode() to it.substringAfter("=").decode() }

    private fun String.decode() = URLDecoder.decode(this, "UTF-8")

    private fun error(status: Int, message: String) =
        status to gson.toJson(mapOf("code" to status.toString(), "message" to message))

    // The payment SDK's transactions

    private fun sendTransaction(exchange: HttpExchange): Pair<Int, String> {
        if (exchange.requestHeaders.getFirst("authorization") != serverKey) return error(401, "Authentication failed")
        val request: Map<String, Any?> = try {
            gson.fromJson(decrypt(text(exchange)), mapType)
        } catch (e: Exception) {
            return error(400, "The request could not be decrypted")
        }
        if (request["profile_id"] != profileId) return error(400, "Unknown profile")
        val apms = request["apms"] as? List<*>
        val token = request["samsung_pay_token"] as? String
        val redirect = when {
            !apms.isNullOrEmpty() -> "${request["callback"]}?tran_ref="
            token.isNullOrEmpty() -> return error(400, "No payment method was given")
            !usedTokens.add(token) -> return error(409, "The Samsung Pay token was already used")
            else -> null
        }
        val reference = "TST%06d".format(++counter)
        val transaction = mapOf(
            "tran_ref" to reference,
            "cart_id" to request["cart_id"],
            "cart_description" to request["cart_description"],
            "cart_currency" to request["currency"],
            "cart_amount" to "%.2f".format(request["amount"] as Double),
            "response_status" to "A",
            "response_code" to "100",
            "response_message" to "Authorised",
        )
        transactions[reference] = transaction
        requests[reference] = request
        return 200 to gson.toJson(if (redirect == null) transaction else transaction + ("redirect_url" to redirect + reference))
    }

    private fun decrypt(encrypted: String): String {
        val bytes = Base64.getDecoder().decode(encrypted)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(clientKey.toByteArray(), "AES"), GCMParameterSpec(128, bytes, 0, 12))
        return cipher.doFinal(bytes, 12, bytes.size - 12).decodeToString()
    }

    private fun query(exchange: HttpExchange): Pair<Int, String> {
        if (exchange.requestHeaders.getFirst("authorization") != serverKey) return error(401, "Authentication failed")
        val params = form(exchange)
        val transaction = transactions[params["tran_ref"]]
        if (transaction == null || params["profile_id"] != profileId) return error(404, "Transaction not found")
        return 200 to gson.toJson(transaction)
    }

    // The Fort SDK's calls: each answers with the request's reference and a five-digit response_code,
    // ending in 000 on success. Codes starting with 044 mean the merchant's request itself is refused.

    private fun fort(response: Map<String, Any?>) = 200 to gson.toJson(response)

    private fun answer(request: Map<String, Any?>, code: String, message: String, vararg extra: Pair<String, Any?>) =
        mapOf(
            "merchant_reference" to request["merchant_reference"],
            "response_code" to code,
            "response_message" to message,
        ) + extra

    private fun refusal(request: Map<String, Any?>): Map<String, Any?>? = when {
        request["sdk_token"] != sdkToken -> answer(request, "04401", "Invalid SDK token")
        request["amount"]?.toString()?.toBigDecimalOrNull() == null -> answer(request, "04402", "Invalid amount")
        else -> null
    }

    private fun validate(request: Map<String, Any?>) = refusal(request) ?: answer(request, "15000", "Valid")

    private fun processData(request: Map<String, Any?>): Map<String, Any?> {
        refusal(request)?.let { return it }
        if (!luhn(request["card_number"].toString())) return answer(request, "00016", "Invalid card number")
        val responseToken = "RT%06d".format(++counter)
        pending3ds[responseToken] = request
        return answer(
            request, "20064", "3-D Secure check required",
            "3ds_url" to "${baseUrl}FortAPI/sdk/process3DsMobile?response_token=$responseToken",
        )
    }

    private fun complete3ds(params: Map<String, String>): Map<String, Any?> {
        val request = pending3ds[params["response_token"]]
        if (request == null || params["sdk_token"] != sdkToken) return answer(emptyMap(), "00036", "Invalid 3-D Secure response")
        pending3ds.remove(params["response_token"])
        return answer(request, "14000", "Success", "amount" to request["amount"], "fort_id" to "F%06d".format(++counter))
    }

    private fun phoneOf(request: Map<String, Any?>): String {
        // A returning customer's number is sent masked, as the customer saw it.
        val phone = request["phone_number"].toString()
        val known = customers[request["token_name"]]
        return if (known != null && phone == mask(known)) known else phone
    }

    private fun mask(phone: String) = phone.take(2) + "*".repeat(phone.length - 4) + phone.takeLast(2)

    private fun generateOtp(request: Map<String, Any?>): Map<String, Any?> {
        refusal(request)?.let { return it }
        val phone = phoneOf(request)
        if (!Regex("05[0-9]{8}|(\\+|00)?9665[0-9]{8}").matches(phone)) return answer(request, "00017", "Invalid phone number")
        otps[phone] = "%04d".format(random.nextInt(10000))
        return answer(request, "88000", "OTP sent")
    }

    private fun customerAccount(request: Map<String, Any?>): Map<String, Any?> {
        refusal(request)?.let { return it }
        val phone = customers[request["token_name"]] ?: return answer(request, "00070", "Customer not found")
        return answer(request, "88000", "Success", "masked_phone_number" to mask(phone))
    }

    private fun purchase(request: Map<String, Any?>): Map<String, Any?> {
        refusal(request)?.let { return it }
        val phone = phoneOf(request)
        if (otps[phone] == null || otps[phone] != request["otp"]) return answer(request, "00048", "Invalid OTP")
        otps.remove(phone)
        return answer(
            request, "14000", "Success",
            "amount" to request["amount"], "currency" to request["currency"], "fort_id" to "F%06d".format(++counter),
        )
    }

    private fun luhn(number: String): Boolean = number.isNotEmpty() && number.all(Char::isDigit) &&
        number.reversed().mapIndexed { i, c -> (c - '0').let { if (i % 2 == 1) it * 2 - if (it > 4) 9 else 0 else it } }
            .sum() % 10 == 0
}
