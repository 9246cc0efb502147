/*
 * Holds fully qualified activity class names and fixed web addresses the app opens. The activity
 * names are plain strings meant to be resolved with getClass, which yields null when no such class
 * is found. Because nothing ties them to the classes at compile time, renaming or moving a target
 * activity is not caught until lookup.
 */
package com.prinotro.base.helpers.navigation

/**
 * Each value must match the target activity's package and class name exactly, or the lookup
 * returns null.
 */
const val ACTIVITY_LOGIN = "com.prinotro.auth.login.ui.LoginMainActivity"
const val ACTIVITY_TWO_FACTOR = "com.prinotro.auth.twofactor.TwoFactorActivity"
const val ACTIVITY_TWO_FACTOR_ERROR = "com.prinotro.auth.twofactor.TwoFactorErrorActivity"
const val ACTIVITY_COMPLETE_SIGN_UP = "com.prinotro.auth.login.ui.CompleteSignUpActivity"
const val ACTIVITY_EDIT_USER_INFO = "com.prinotro.profile.ui.EditUserInfoActivity"
const val ACTIVITY_EDIT_PAYMENT_INFO = "com.prinotro.profile.ui.EditPaymentInfoActivity"
const val ACTIVITY_EVENT_DETAILS = "com.prinotro.events.details.EventDetailsActivity"
const val ACTIVITY_LOCATION = "com.prinotro.events.location.view.LocationActivity"

/**
 * External web pages, kept in one place so every caller opens the same address.
 */
const val URL_ORGANIZER = "https://backstage.ticketing.example/me"
const val URL_PRIVACY_POLICY = "https://sobre.ticketing.example/termos-de-privacidade"
const val URL_SERVICE_TERMS = "https://sobre.ticketing.example/termos-de-servico"
const val URL_FAQ = "https://support.ticketing.example/support/home"
const val URL_CHANGE_PHONE = "https://site.ticketing.example/validacao#troca"
const val URL_ZIP_CODE_SEARCH = "http://www.buscacep.correios.com.br/sistemas/buscacep/buscaCepEndereco.cfm"
const val URL_RECOVER_PASSWORD = "https://www.ticketing.example/password/recover"
