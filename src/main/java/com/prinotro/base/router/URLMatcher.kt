/*
 * Classifies a URL string as a URLType and pulls out the slug, id or search term it carries.
 * matchURL chooses a branch by scheme. http and https links go to matchPath, which reads the path
 * and accepts only hosts that match tickets.example, excluding the backstage and embedded-store
 * hosts. prinotro links go to matchHost, which reads the host. Both branches take their argument
 * from the last path segment, and anything unrecognised becomes Undefined.
 */
package com.prinotro.base.router

import android.net.Uri
import com.prinotro.base.helpers.string.anyMatches
import com.prinotro.base.helpers.string.match
import com.prinotro.base.router.helper.Host
import com.prinotro.base.router.helper.Path
import com.prinotro.base.router.helper.Scheme
import com.prinotro.base.router.model.URLArgs
import com.prinotro.base.router.model.URLType

/**
 * Match a URL to a URLType
 * @return URLType object with its arguments filled
 */
fun String.matchURL(): URLType {
    // http(s) links are matched by path and prinotro links by host. Anything else is Undefined.
    return when {
        anyMatches(data = this@matchURL, patterns = listOf(Scheme.HTTP, Scheme.HTTPS)) -> matchPath()
        match(data = this@matchURL, pattern = Scheme.DEEP_LINK) -> matchHost()
        else -> URLType.Undefined
    }
}

private fun String.matchHost(): URLType {
    val uri = Uri.parse(this)
    // Falls back to the path when the parsed URI has no host.
    val host = uri.host ?: uri.path

    return when {
        match(data = host, pattern = Host.WALLET) -> URLType.Wallet
        match(data = host, pattern = Host.CATEGORY) -> URLType.Category(URLArgs.Category(slug = uri.lastPathSegment))
        match(data = host, pattern = Host.SEARCH) -> URLType.Search(URLArgs.Search(term = uri.lastPathSegment))
        // event/ carries an id or a slug
        match(data = host, pattern = Host.EVENT) -> uri.lastPathSegment?.toIntOrNull()?.let { URLType.EventById(URLArgs.EventById(id = it)) }
            ?: URLType.EventBySlug(URLArgs.EventBySlug(slug = uri.lastPathSegment))
        // Checked after the prinotro hosts, so a deep link whose host matches tickets.example is
        // read as an event slug.
        match(data = host, pattern = "tickets.example") -> URLType.EventBySlug(URLArgs.EventBySlug(slug = uri.lastPathSegment))
        else -> URLType.Undefined
    }
}

private fun String.matchPath(): URLType {
    // The result is null when the host is missing, does not match tickets.example, or matches the
    // backstage or embedded-store host; the second filter relies on the first having required a
    // non-null host.
    val uri = Uri
        .parse(this)
        ?.takeIf { it.host != null && match(data = it.host!!, pattern = "tickets.example") }
        ?.takeIf { !anyMatches(data = it.host!!, patterns = listOf("backstage.tickets.example", Host.EMBEDDED_STORY)) }

    val path = uri?.path ?: ""

    return when {
        uri == null -> URLType.Undefined
        match(data = path, pattern = Path.WALLET) -> URLType.Wallet
        match(data = path, pattern = Path.CATEGORY) -> URLType.Category(URLArgs.Category(slug = uri.lastPathSegment))
        anyMatches(data = path, patterns = listOf(Path.SEARCH, Path.SEARCH_VARIATION)) -> URLType.Search(URLArgs.Search(term = uri.lastPathSegment))
        uri.lastPathSegment?.isNotEmpty() == true && !uri.lastPathSegment.equals("/") -> URLType.EventBySlug(URLArgs.EventBySlug(slug = uri.lastPathSegment))
        else -> URLType.Undefined
    }
}
