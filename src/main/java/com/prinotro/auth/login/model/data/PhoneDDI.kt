/*
 * Plain data holder pairing a name and small name with a DDI number and priority.
 */
package com.prinotro.auth.login.model.data

data class PhoneDDI (
        var name: String? = "",
        var smallName: String? = "",
        var ddiNumber: String? = "",
        var priority: Int? = 0
)
