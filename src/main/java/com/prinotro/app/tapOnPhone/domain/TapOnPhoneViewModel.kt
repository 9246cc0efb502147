/*
 * Runs a tap-to-pay flow as a chain of states, fed from a deep link and ending in a sale call.
 * Each step sends the next state through a channel to a single collector, which logs it, updates
 * the UI state and calls the next step. The flow is: NFC check, deep-link parsing, SDK setup, card
 * payment, then association of the payment with the sale. Repository callbacks re-enter the chain
 * only through setState, so all state handling happens in one place.
 */
package com.prinotro.app.tapOnPhone.domain

import android.app.Application
import android.content.Context
import android.net.Uri
import android.nfc.NfcAdapter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.prinotro.app.tapOnPhone.data.model.AssociationBodyRequest
import com.prinotro.app.tapOnPhone.data.model.AssociationRequest
import com.prinotro.app.tapOnPhone.data.model.AssociationResponse
import com.prinotro.app.tapOnPhone.data.model.PaymentType
import com.prinotro.app.tapOnPhone.data.model.ShopParams
import com.prinotro.app.tapOnPhone.data.model.ShopParams.Companion.Key
import com.prinotro.app.tapOnPhone.data.model.TapOnPhoneActivationResponse
import com.prinotro.app.tapOnPhone.data.model.TapOnPhoneRequest
import com.prinotro.app.tapOnPhone.data.model.TapOnPhoneTransactionResponse
import com.prinotro.app.tapOnPhone.data.repository.AssociationRepository
import com.prinotro.app.tapOnPhone.data.repository.TapOnPhoneRepository
import com.prinotro.app.tapOnPhone.utils.Action
import com.prinotro.app.tapOnPhone.utils.DatadogManager
import com.prinotro.app.tapOnPhone.utils.Logger
import com.prinotro.app.tapOnPhone.view.UIState
import com.prinotro.ticketbooth.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

/**
 * A null deepLinkUri makes every query lookup null, so parsing fails and the UI shows Failed.
 */
class TapOnPhoneViewModel(
    private val associationRepository: AssociationRepository,
    private val tapOnPhoneRepository: TapOnPhoneRepository,
    private val deepLinkUri: Uri?,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Starts as Processing so the screen shows progress before the first state is handled.
     */
    private val _uiState: MutableStateFlow<UIState> =
        MutableStateFlow(UIState.Processing)
    val uiState: StateFlow<UIState> = _uiState.asStateFlow()

    /**
     * True only after the last NFC check found NFC off; it lets tryRestartAfterNFCConfig rerun the
     * flow from Started without restarting it mid-payment.
     */
    private var shouldRevalidate = false

    /**
     * Created with no capacity argument, so it is a rendezvous channel: each send suspends until
     * the collector takes the state, and the collector handles states strictly one at a time.
     */
    private val stateMachine: Channel<TapOnPhoneVMState> = Channel<TapOnPhoneVMState>()

    init {
        // The collector is launched before Started is sent; the send in setState waits for it
        // either way.
        viewModelScope.launch {
            initVMStateMachine()
        }
        DatadogManager.config(application)
        setState(
            TapOnPhoneVMState.Started,
        )
    }

    private suspend fun initVMStateMachine() {
        // Handlers run in sequence, so a handler that suspends (the five-second delay after a
        // successful association) holds back every state sent after it.
        stateMachine.consumeAsFlow().collect { state ->
            when (state) {
                is TapOnPhoneVMState.Started -> {
                    Logger.logInfo(action = Action.STARTING)
                    _uiState.emit(UIState.Processing)
                    checkForRFID()
                }

                is TapOnPhoneVMState.NFCState.CheckingNFCStatus -> {
                    Logger.logInfo(action = Action.NFC_CHECK_STARTED)
                }

                is TapOnPhoneVMState.NFCState.NFCIsEnabled -> {
                    Logger.logInfo(action = Action.NFC_ENABLED)
                    // Clearing the flag stops a later tryRestartAfterNFCConfig call from
                    // restarting a flow that is already past the NFC check.
                    shouldRevalidate = false
                    parseParameters(deepLinkUri)
                }

                is TapOnPhoneVMState.NFCState.NFCIsDisabled -> {
                    Logger.logInfo(action = Action.NFC_DISABLED)
                    // Arms tryRestartAfterNFCConfig so the flow can be retried once the user turns
                    // NFC on.
                    shouldRevalidate = true
                    _uiState.emit(UIState.NFCDisabled)
                }

                is TapOnPhoneVMState.UriParametersState.Parsing -> {
                    // The query carries the API key and user credentials, so it is left out of the log
                    Logger.logInfo(action = Action.URI_CHECK_STARTED, "${deepLinkUri?.buildUpon()?.clearQuery()?.build()}")
                }

                is TapOnPhoneVMState.UriParametersState.Parsed -> {
                    Logger.logInfo(action = Action.URI_PARSED)
                    // getApplication() supplies the context the SDK setup and plural lookup need.
                    setupTapOnPhoneSDK(getApplication(), parameters = state.params)
                }

                is TapOnPhoneVMState.UriParametersState.ParseFailed -> {
                    Logger.logInfo(action = Action.URI_PARSE_FAILED)
                    _uiState.emit(UIState.Failed())
                }

                is TapOnPhoneVMState.TapSDKState.SetupState.Started -> {
                    Logger.logInfo(action = Action.TAP_SETUP_STARTED)
                }

                is TapOnPhoneVMState.TapSDKState.SetupState.Completed -> {
                    Logger.logInfo(action = Action.TAP_SETUP_COMPLETED)
                    startPayment(request = state.request)
                }

                is TapOnPhoneVMState.TapSDKState.SetupState.Failed -> {
                    Logger.logError(action = Action.TAP_SETUP_FAILED)
                    _uiState.emit(UIState.Failed())
                }

                is TapOnPhoneVMState.TapSDKState.PaymentState.Started -> {
                    Logger.logInfo(action = Action.TAP_TRANSACTION_STARTED)
                }
                is TapOnPhoneVMState.TapSDKState.PaymentState.Successful -> {
                    Logger.logInfo(action = Action.TAP_TRANSACTION_SUCCESSFUL)
                    prepareToAssociate(request = state.request)
                }

                is TapOnPhoneVMState.TapSDKState.PaymentState.Failed -> {
                    Logger.logError(
                        action = Action.TAP_TRANSACTION_FAILED,
                        throwable = state.exception,
                        message = "Failure code: ${state.code}"
                    )
                    // The Short code is widened to Int for the UI; for codes 42, 77, 80 and 81 a
                    // string resource id is passed as well, and null otherwise.
                    _uiState.emit(UIState.Failed(state.code?.toInt(), state.code?.let { getStringMessage(it) }))
                }

                is TapOnPhoneVMState.AssociationState.Preparing -> {
                    Logger.logInfo(action = Action.PREPARING_ASSOCIATION)
                }

                is TapOnPhoneVMState.AssociationState.Ready -> {
                    Logger.logInfo(action = Action.ASSOCIATION_READY)
                    startAssociation(
                        apiKey = state.apiKey,
                        userToken = state.userToken,
                        userJwt = state.userJwt,
                        associationBodyRequest = state.request
                    )
                }

                is TapOnPhoneVMState.AssociationState.Started -> {
                    Logger.logInfo(action = Action.ASSOCIATION_STARTED)
                }

                is TapOnPhoneVMState.AssociationState.Successful -> {
                    Logger.logInfo(action = Action.ASSOCIATION_SUCCESSFUL)
                    _uiState.emit(UIState.Success)
                    // Keeps the Success screen up for five seconds before the flow moves to
                    // Finished.
                    delay(5000L)
                    setState(TapOnPhoneVMState.Finished)
                }

                is TapOnPhoneVMState.AssociationState.Failed -> {
                    Logger.logError(action = Action.ASSOCIATION_FAILED,
                        throwable = state.exception,
                        message = "Failure code: ${state.code}\n Message: ${state.message}"
                        )
                    _uiState.emit(UIState.Failed())
                }

                // Reached after a successful association or directly from a cancelled payment, so
                // cancellation ends the flow without a failure screen.
                TapOnPhoneVMState.Finished -> {
                    Logger.logInfo(action = Action.FINISHING)
                    _uiState.emit(UIState.Finish)
                }
            }
        }
    }

    private fun checkForRFID() {
        setState(
            TapOnPhoneVMState.NFCState.CheckingNFCStatus
        )
        // A device with no NFC hardware gives a null adapter and is handled the same as NFC
        // switched off.
        val nfcAdapter = NfcAdapter.getDefaultAdapter(getApplication<Application>())
        if (nfcAdapter != null && nfcAdapter.isEnabled) {
            setState(
                TapOnPhoneVMState.NFCState.NFCIsEnabled
            )
        } else {
            setState(
                TapOnPhoneVMState.NFCState.NFCIsDisabled
            )
        }
    }

    /**
     * Meant to be called when the user returns from the NFC settings; it does nothing unless the
     * last check found NFC disabled.
     */
    fun tryRestartAfterNFCConfig() {
        if (shouldRevalidate) setState(TapOnPhoneVMState.Started)
    }

    private fun parseParameters(uri: Uri?) {
        setState(TapOnPhoneVMState.UriParametersState.Parsing)
        // Every value comes from the deep-link query, and a missing key gives null.
        val apiKey = uri?.getQueryParameter(Key.API_KEY)
        val eventId = uri?.getQueryParameter(Key.EVENT_ID)
        val userId = uri?.getQueryParameter(Key.USER_ID)
        val userToken = uri?.getQueryParameter(Key.USER_TOKEN)
        val userJwt = uri?.getQueryParameter(Key.USER_JWT)
        val transactionId = uri?.getQueryParameter(Key.TRANSACTION_ID)
        val paymentType = uri?.getQueryParameter(Key.PAYMENT_TYPE)
        val amount = uri?.getQueryParameter(Key.AMOUNT)
        val installments = uri?.getQueryParameter(Key.INSTALLMENTS)

        // Every one of the nine values must be present and non-empty. The amount must still parse
        // as a Long once non-digits are removed, for example "12,50" becomes "1250", while "abc"
        // becomes "" and fails. The installment count must be a plain Int, so "3" passes and "3x"
        // fails.
        if (
            !apiKey.isNullOrEmpty() &&
            !eventId.isNullOrEmpty() &&
            !userId.isNullOrEmpty() &&
            !userToken.isNullOrEmpty() &&
            !userJwt.isNullOrEmpty() &&
            !transactionId.isNullOrEmpty() &&
            !paymentType.isNullOrEmpty() &&
            !amount.isNullOrEmpty() &&
            !installments.isNullOrEmpty() &&
            amount.replace(NUMBERS_ONLY_REGEX, "").toLongOrNull() != null &&
            installments.toIntOrNull() != null
        ) {
            // The user id is attached to monitoring only after the whole query has checked out.
            DatadogManager.setUser(userId)
            setState(
                TapOnPhoneVMState.UriParametersState.Parsed(
                    params = ShopParams(
                        apiKey = apiKey,
                        eventId = eventId,
                        userId = userId,
                        userToken = userToken,
                        userJwt = userJwt,
                        transactionId = transactionId,
                        paymentType = paymentType,
                        amount = amount,
                        installments = installments
                    )
                )
            )
        } else {
            setState(
                TapOnPhoneVMState.UriParametersState.ParseFailed
            )
        }
    }

    private fun setupTapOnPhoneSDK(context: Context, parameters: ShopParams) {
        setState(
            TapOnPhoneVMState.TapSDKState.SetupState.Started
        )
        try {
            // The result arrives in a callback, which sends either SetupState.Failed or
            // SetupState.Completed with the full payment request.
            tapOnPhoneRepository.setup(context, parameters.userId) { response ->
                if (response is TapOnPhoneActivationResponse.Failed) {
                    setState(
                        TapOnPhoneVMState.TapSDKState.SetupState.Failed(
                            code = response.code
                        )
                    )
                    // Ends the callback, so no payment request is built after a failed activation.
                    return@setup
                }
                val request = TapOnPhoneRequest(
                    apiKey = parameters.apiKey,
                    eventId = parameters.eventId,
                    userId = parameters.userId,
                    userToken = parameters.userToken,
                    userJwt = parameters.userJwt,
                    transactionId = parameters.transactionId,
                    paymentType = parameters.paymentType,
                    amount = parameters.amount,
                    installments = parameters.installments,
                    installmentsText = getInstallmentsText(context, parameters.installments)
                )
                setState(
                    TapOnPhoneVMState.TapSDKState.SetupState.Completed(
                        request = request
                    )
                )
            }
        } catch (ex: Exception) {
            // Covers exceptions thrown while calling setup and reports them as a setup failure
            // with no code.
            setState(
                TapOnPhoneVMState.TapSDKState.SetupState.Failed(
                    exception = ex
                )
            )
        }
    }

    /**
     * toInt() cannot fail here because parseParameters has already checked toIntOrNull. For "3",
     * quantity 3 picks the plural form and "3" is the format argument.
     */
    private fun getInstallmentsText(context: Context, installments: String): String =
        context.resources.getQuantityString(R.plurals.installments, installments.toInt(), installments)

    private fun startPayment(request: TapOnPhoneRequest) {
        setState(
            TapOnPhoneVMState.TapSDKState.PaymentState.Started
        )
        // The transaction call runs on the Default dispatcher; its callback results return to the
        // state machine through setState.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // Each string is turned into the typed value here; the amount and installment
                // conversions rely on the checks done during parsing.
                tapOnPhoneRepository.startTransaction(
                    transactionId = request.transactionId,
                    type = PaymentType.getType(request.paymentType),
                    amount = getLongAmount(amount = request.amount),
                    installments = request.installments.toInt(),
                    installmentsText = request.installmentsText
                ) { response ->
                    when (response) {
                        is TapOnPhoneTransactionResponse.Success -> {
                            // Keeps the credentials and ids from the payment request and adds the
                            // card data returned by the payment.
                            val associationRequest = AssociationRequest(
                                apiKey = request.apiKey,
                                eventId = request.eventId,
                                userId = request.userId,
                                userToken = request.userToken,
                                userJwt = request.userJwt,
                                transactionId = request.transactionId,
                                data = response.data
                            )
                            setState(
                                TapOnPhoneVMState.TapSDKState.PaymentState.Successful(
                                    request = associationRequest
                                )
                            )
                        }
                        is TapOnPhoneTransactionResponse.Failure -> {
                            setState(
                                TapOnPhoneVMState.TapSDKState.PaymentState.Failed(
                                    code = response.code
                                )
                            )
                        }
                        TapOnPhoneTransactionResponse.Cancelled -> {
                            setState(
                                TapOnPhoneVMState.Finished
                            )
                        }
                    }
                }
            } catch (ex: Exception) {
                // Any exception from the transaction call becomes a payment failure with no code,
                // so the UI gets no code-specific message.
                setState(
                    TapOnPhoneVMState.TapSDKState.PaymentState.Failed(
                        exception = ex
                    )
                )
            }
        }
    }

    private fun prepareToAssociate(request: AssociationRequest) {
        setState(
            TapOnPhoneVMState.AssociationState.Preparing
        )
        // Only the card data and ids go in the request body. The API key, token and JWT are passed
        // beside it in Ready and given separately to the sale call.
        val associationBodyRequest = AssociationBodyRequest(
            eventId = request.eventId,
            userId = request.userId,
            transactionId = request.transactionId,
            installments = request.data.installments,
            source = SOURCE,
            wallet = AssociationBodyRequest.Wallet(
                token = request.data.token,
                cardType = request.data.cardType,
                cardLastFour = request.data.cardLastFour,
                cardBrand = request.data.cardBrand
            )
        )
        setState(
            TapOnPhoneVMState.AssociationState.Ready(
                apiKey = request.apiKey,
                userToken = request.userToken,
                userJwt = request.userJwt,
                request = associationBodyRequest
            )
        )
    }

    /**
     * Runs the sale call on the IO dispatcher and turns its callback result into Successful, or
     * into Failed carrying the server's code and message.
     */
    private fun startAssociation(apiKey: String, userToken: String, userJwt: String, associationBodyRequest: AssociationBodyRequest) {
        setState(
            TapOnPhoneVMState.AssociationState.Started
        )
        try {
            viewModelScope.launch(Dispatchers.IO) {
                associationRepository.sell(
                    apiKey = apiKey,
                    userToken = userToken,
                    userJwt = userJwt,
                    associationBodyRequest = associationBodyRequest
                ) { response ->
                    when (response) {
                        is AssociationResponse.Success -> {
                            setState(
                                TapOnPhoneVMState.AssociationState.Successful
                            )
                        }
                        is AssociationResponse.Failure -> {
                            setState(
                                TapOnPhoneVMState.AssociationState.Failed(
                                    code = response.code,
                                    message = response.message
                                )
                            )
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            setState(
                TapOnPhoneVMState.AssociationState.Failed(
                    exception = ex
                )
            )
        }
    }

    /**
     * Maps a payment failure code to a user-facing string resource; any other code gives null, and
     * the UI then has only the number.
     */
    private fun getStringMessage(code: Short): Int? = when (code.toInt()) {
        42 -> R.string.code_42_message
        77 -> R.string.code_77_message
        80 -> R.string.code_80_message
        81 -> R.string.code_81_message
        else -> null
    }

    /**
     * Every non-digit is stripped, so "1.234,56" becomes 123456 and a minus sign is dropped.
     * toLong() relies on the parse-time check that the result fits a Long.
     */
    private fun getLongAmount(amount: String): Long = amount.replace(NUMBERS_ONLY_REGEX, "").toLong()

    /**
     * Each state is sent from its own coroutine, so the caller (init, SDK callbacks or background
     * dispatchers) never blocks on the rendezvous send.
     */
    private fun setState(state: TapOnPhoneVMState) {
        viewModelScope.launch {
            stateMachine.send(state)
        }
    }

    companion object {

        /**
         * Matches any single character other than an ASCII digit. It is used both to check and to
         * convert the amount, so the two always agree.
         */
        val NUMBERS_ONLY_REGEX = "[^0-9]".toRegex()

        /**
         * Sent as the source field of every association body.
         */
        const val SOURCE = "mobile"

        /**
         * Each ViewModel the factory creates gets new repository instances and the deep-link Uri
         * taken at the time the factory was built.
         */
        fun initialize(application: Application, deepLinkUri: Uri?): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                TapOnPhoneViewModel(
                    associationRepository = AssociationRepository(),
                    tapOnPhoneRepository = TapOnPhoneRepository(),
                    deepLinkUri = deepLinkUri,
                    application = application
                )
            }
        }

    }
}
