/*
 * Posts a sale association to the server's sales/association path and turns every outcome into one
 * AssociationResponse for the callback. sell sends the request body as JSON, with the api key,
 * user token and jwt as headers, and runs it synchronously. A 2xx answer goes to success and any
 * other status to failure, while an IOException becomes a Failure with its message. success gives
 * Success only for an APPROVED status, and failure reads the server's error body but keeps the
 * HTTP code even when that body won't parse.
 */
package com.prinotro.app.tapOnPhone.data.repository

import com.prinotro.app.tapOnPhone.data.model.AssociationBodyRequest
import com.prinotro.app.tapOnPhone.data.model.AssociationBodyRequest.Companion.toJsonObject
import com.prinotro.app.tapOnPhone.data.model.AssociationBodyResponse
import com.prinotro.app.tapOnPhone.data.model.AssociationResponse
import com.prinotro.app.tapOnPhone.data.model.ErrorBodyResponse
import com.prinotro.app.tapOnPhone.utils.Action
import com.prinotro.app.tapOnPhone.utils.Logger
import com.prinotro.sdk.builders.Host
import com.prinotro.sdk.builders.URLBuilder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import java.io.IOException

/**
 * Associates a tap-on-phone payment with the ticket sale on the Prinotro server.
 */
class AssociationRepository {

    private val client = OkHttpClient()

    fun sell(
        apiKey: String,
        userToken: String,
        userJwt: String,
        associationBodyRequest: AssociationBodyRequest,
        callback: (AssociationResponse) -> Unit
    ) {
        val request = Request.Builder()
            .url(URLBuilder(Host.API).addPath(PATH).build())
            .header("api-key", apiKey)
            .header("Authorization", userToken)
            .header("jwt", userJwt)
            .post(associationBodyRequest.toJsonObject().toString().toRequestBody("application/json".toMediaType()))
            .build()
        val response = try {
            // execute() blocks until the answer arrives, so sell must run off the main thread, and
            // the callback runs on that same thread; use closes the response once its body is
            // read.
            client.newCall(request).execute().use { response ->
                val body = response.body?.string().orEmpty()
                if (response.isSuccessful) success(body) else failure(response.code, body)
            }
        } catch (ex: IOException) {
            AssociationResponse.Failure(message = ex.message)
        }
        callback(response)
    }

    private fun success(body: String): AssociationResponse = try {
        val data = AssociationBodyResponse.get(body)
        // A 2xx answer can still be a decline: any status other than APPROVED becomes a Failure
        // with the declined code, the status name and the declined reason, but no httpCode.
        if (data.status == AssociationBodyResponse.Status.APPROVED) AssociationResponse.Success
        else AssociationResponse.Failure(code = data.declinedCode, status = data.status.name, message = data.declinedReason)
    } catch (ex: JSONException) {
        AssociationResponse.Failure(message = ex.message)
    }

    private fun failure(httpCode: Int, body: String): AssociationResponse {
        Logger.logInfo(action = Action.ASSOCIATION_PARSING_ERROR_MESSAGE)
        return try {
            val error = ErrorBodyResponse.get(body)
            AssociationResponse.Failure(httpCode = httpCode, code = error.code?.toString(), message = error.message)
        } catch (ex: JSONException) {
            // Only the HTTP code is kept when the error body can't be parsed, for example a 502
            // whose body is not JSON.
            Logger.logError(action = Action.ASSOCIATION_PARSING_ERROR_MESSAGE_FAILED, throwable = ex)
            AssociationResponse.Failure(httpCode = httpCode)
        }
    }

    companion object {
        const val PATH = "sales/association"
    }
}
