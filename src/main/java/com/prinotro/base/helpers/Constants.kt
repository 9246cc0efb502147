/*
 * Shared constants: activity request codes, intent and broadcast keys, payment status strings and
 * result codes.
 */
package com.prinotro.base.helpers

/**
 * The request codes here range from 2 to 81, and no two of them are equal.
 */
const val CANCEL_COMPLETE_SIGN_UP = 8
const val COMPLETE_SIGN_UP_REQUEST = 7
const val TWO_FACTOR_AUTH_REQUEST = 9
const val USER_DATA_KEY = "userData"
const val USER_EMAIL_KEY = "userEmail"
const val LOGIN_REQUEST = 2
const val WAITING_PAYMENT_REQUEST = 80
const val ANALYZING_PAYMENT_REQUEST = 81
/**
 * Plain and encrypted preferences use separate file names.
 */
const val PREFERENCES_FILE = "configs"
const val DEFAULT_LOCATION_NAME = "São Paulo"
const val DEFAULT_LOCATION_ABBR = "SP"
const val DEFAULT_DATE = "00/00/0000 00:00"
const val TICKET_KEY = "ticketId"
const val ENCRYPTED_PREFERENCES_FILE = "encrypted_configs"
const val REQUEST_TRANSACTION_ACTION = "REQUEST_TRANSACTION_ACTION"
const val DO_PAYMENT_ACTION = "DO_PAYMENT_ACTION"
const val JOIN_PRINOTRO_LIST_ACTION = "JOIN_PRINOTRO_LIST_ACTION"
const val UPDATE_USER_INFO_ACTION = "UPDATE_USER_INFO_ACTION"
const val PRINOTRO_API_POSTBACK = "1"
const val GATEWAY_PAGSEGURO = "pagseguro"
const val PAYMENT_STATUS_APPROVED = "approved"
const val PAYMENT_STATUS_AUTHORIZED = "authorized"
const val PAYMENT_STATUS_DECLINED = "declined"
const val PAYMENT_STATUS_ERROR = "error"
const val PAYMENT_STATUS_MANUAL_REVIEW = "manual review"
const val PAYMENT_STATUS_WAITING = "waiting"
const val TICKETS_SYNC_BROADCAST = "TICKETS_SYNC_PAGE_DOWNLOADED"
const val PAYMENT_METHOD_CREDIT_CARD = "CartaoCredito"
const val EDIT_USER_INFO_REQUEST = 18
const val EDIT_PAYMENT_USER_INFO_REQUEST = 19
const val EDIT_PASSWORD_USER_INFO_REQUEST = 20
const val LOCATION_PERMISSION_REQUEST = 16
/**
 * WAITING_PAYMENT_RESULT codes 1 to 5 reuse the values of the STATUS codes below, so the two sets
 * can't be told apart by number alone.
 */
const val WAITING_PAYMENT_RESULT_APPROVED = 1
const val WAITING_PAYMENT_RESULT_DECLINE = 2
const val WAITING_PAYMENT_RESULT_WAITING = 3
const val WAITING_PAYMENT_RESULT_ERROR = 4
const val WAITING_PAYMENT_RESULT_ERROR_WITH_CODE = 5
/**
 * Equals the HTTP 200 OK status code.
 */
const val REQUEST_STATUS_OK = 200
const val STATUS_RUNNING = 1
const val STATUS_ERROR = 2
const val STATUS_FINISHED = 3
