/*
 * Maps SDK response JSON types into the login and shared models, and formats phone calling-code
 * entries into display strings. The country list feeds the PhoneDDI mappers, whose output feeds
 * the string formatters.
 */
package com.prinotro.auth.login.helpers

import com.prinotro.auth.login.model.data.Password
import com.prinotro.auth.login.model.data.PhoneDDI
import com.prinotro.auth.login.model.data.UserUpdated
import com.prinotro.base.shared.model.User
import com.prinotro.sdk.model.response.CountryJSON
import com.prinotro.sdk.model.response.CreateAccountJSON
import com.prinotro.sdk.model.response.LoginDataJSON
import com.prinotro.sdk.model.response.StrengthPasswordJSON
import com.prinotro.sdk.model.response.UserUpdatedDataJSON

internal fun LoginDataJSON.toModel(): User {
    return User(
        this.userId,
        this.token,
        this.authToken
    )
}

/**
 * Keeps input order and copies four fields per country; an empty list gives an empty list.
 */
internal fun List<CountryJSON>.toModel(): List<PhoneDDI> {
    val list = mutableListOf<PhoneDDI>()
    for (countryJSON in this) {
        val ddi = PhoneDDI().apply {
            name = countryJSON.name
            ddiNumber = countryJSON.callingCode
            smallName = countryJSON.alpha3Code
            priority = countryJSON.priority
        }
        list.add(ddi)
    }

    return list
}

/**
 * Hard-coded fallback entry, built fresh on each call.
 */
fun getDefaultDDI(): PhoneDDI {
    return PhoneDDI().apply {
        name = "Brasil"
        ddiNumber = "55"
        smallName = "BRA"
        priority = 1
    }
}

/**
 * Each entry becomes name plus prefixed code, e.g. name "Brasil", ddiNumber "55" gives "Brasil
 * +55".
 */
internal fun List<PhoneDDI>.toItems(): List<String> {
    val list = mutableListOf<String>()
    for (ddi in this) {
        list.add(String.format("%s +%s", ddi.name, ddi.ddiNumber))
    }

    return list
}

/**
 * Same order as toItems but code only, e.g. "55" gives "+55".
 */
internal fun List<PhoneDDI>.toShortItems(): List<String> {
    val list = mutableListOf<String>()
    for (ddi in this) {
        list.add(String.format("+%s", ddi.ddiNumber))
    }

    return list
}

/**
 * A missing score object or any missing field defaults that value to 0.
 */
internal fun StrengthPasswordJSON.toModel(): Password {
    val password = Password()
    password.max = score?.max?.toInt() ?: 0
    password.min = score?.min?.toInt() ?: 0
    password.minAcceptable = score?.minAcceptable?.toInt() ?: 0
    password.score = score?.password?.toInt() ?: 0
    return password
}

internal fun CreateAccountJSON.toModel(): User {
    return User(
        userId,
        authToken,
        token,
        firstName = name,
        lastName = lastName,
        email = email,
        document = document,
        ddi = ddi,
        phone = phone,
        phoneVerified = verified,
        userType = type
    )
}

/**
 * Copies only the four identity and contact fields; other UserUpdated fields keep their defaults.
 */
internal fun UserUpdatedDataJSON.toModel(): UserUpdated {
    val user = UserUpdated()
    user.cpf = cpf
    user.document = document
    user.ddi = ddi
    user.phone = phone
    return user
}
