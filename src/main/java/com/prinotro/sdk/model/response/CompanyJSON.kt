/*
 * Describes a company by id and name, with a logo that must be passed but may be null.
 */
package com.prinotro.sdk.model.response

data class CompanyJSON(val id: Long = 0, val name: String = "", val logo: CompanyLogoJSON?)
