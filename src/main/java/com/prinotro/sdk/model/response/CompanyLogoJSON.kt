/*
 * Keeps a logo's small, medium and large variants, each defaulting to an empty string.
 */
package com.prinotro.sdk.model.response

data class CompanyLogoJSON(val small: String = "", val medium: String = "", val large: String = "")
