/*
 * Subscribes over a Phoenix socket to the updates for one transaction and passes each decoded
 * transaction id and status to a caller's callback. getTransaction builds the websocket URL from
 * the client's environment and auth token, replaces the stored socket, registers an observer for
 * the topic and connects. closeConnection disconnects whichever socket is stored.
 */
package com.prinotro.sdk.services

import android.net.Uri

import com.google.gson.reflect.TypeToken
import com.prinotro.sdk.PrinotroClient
import com.prinotro.sdk.base.PrinotroSocketCallback
import com.prinotro.sdk.base.SocketObserver
import com.prinotro.sdk.base.SocketResponse
import com.prinotro.sdk.builders.Host
import com.prinotro.sdk.builders.URLBuilder
import com.prinotro.sdk.model.response.WebSocketTransactionDataJSON

import org.phoenixframework.socket.Socket

class WebSocketService(private val client: PrinotroClient) {

    private var host: Host = Host.API
    private var socket: Socket? = null

    fun getTransaction(
        transactionId: String,
        onSuccess: (transactionId: String, status: String) -> Unit
    ) {
        val url = URLBuilder(host, client.environment)
            .addPath("/websocket")
            .addParameter("token", client.authToken)
            .socketBuild()

        // Each call disconnects and replaces the stored socket, so only the one from the latest
        // call stays open for closeConnection.
        socket?.disconnect()
        socket = Socket(url = Uri.parse(url).buildUpon().toString())

        val topic = "transaction:$transactionId"
        // The anonymous TypeToken subclass keeps the full generic type, so the observer can decode
        // the nested payload despite type erasure.
        val socketDataType = object : TypeToken<SocketResponse<WebSocketTransactionDataJSON>>() {}.type
        val observer = SocketObserver(topic, socketDataType, object : PrinotroSocketCallback<SocketResponse<WebSocketTransactionDataJSON>> {
            // Only onDataReceived reaches the caller, because the open, closing, closed and error
            // callbacks do nothing.
            override fun onOpen() {}
            override fun onClosing(code: Int?, reason: String?) {}

            override fun onDataReceived(data: SocketResponse<WebSocketTransactionDataJSON>?) {
                // A message without payload data is dropped and onSuccess is not called.
                val dataJson = data?.payload?.data ?: return
                // A missing id or status is passed on as an empty string, not skipped.
                val id = dataJson.transactionId ?: ""
                val status = dataJson.status ?: ""
                onSuccess(id, status)
            }

            override fun onClosed(code: Int?, reason: String?) {}
            override fun onError(error: Throwable?) {}
        })

        // Attach the observer
        socket?.registerEventListener(observer)

        // Establish the socket connection
        socket?.connect()
    }

    /**
     * Before any getTransaction call the socket is null, so this does nothing and returns null.
     */
    fun closeConnection() = socket?.disconnect()

}
