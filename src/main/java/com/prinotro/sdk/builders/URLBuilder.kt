package com.prinotro.sdk.builders

import com.prinotro.sdk.helper.API_ENDPOINT

/**
 * Builds a host's address from the environment (the server's base address, a setting).
 */
class URLBuilder(private val host: Host, private val environment: String = baseUrl()) {

    private val paths = mutableListOf<String>()
    private val parameters = mutableListOf<Pair<String, String>>()

    fun addPath(path: String) = apply { paths.add(path.trim('/')) }

    fun addParameter(key: String, value: String) = apply { parameters.add(key to value) }

    /**
     * Always ends with "/" when no parameter is added, as Retrofit 2 requires of a base URL.
     */
    fun build(): String {
        val url = environment.trimEnd('/') + "/" + host.path + paths.joinToString("") { "$it/" }
        return if (parameters.isEmpty()) url
        else url.trimEnd('/') + "?" + parameters.joinToString("&") { "${it.first}=${it.second}" }
    }

    fun socketBuild(): String = build().replaceFirst("http", "ws")

    companion object {
        /**
         * The setting that names the server: the system property "prinotro.api.url", else the
         * SDK's own endpoint.
         */
        const val BASE_URL_PROPERTY = "prinotro.api.url"

        fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: API_ENDPOINT
    }
}
