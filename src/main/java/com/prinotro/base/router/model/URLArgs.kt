/*
 * Argument holders for each kind of link; every field is nullable, so a link may carry no value.
 */
package com.prinotro.base.router.model

sealed class URLArgs {

    class EventById(val id: Int?) : URLArgs()
    class EventBySlug(val slug: String?) : URLArgs()
    class Search(val term: String?) : URLArgs()
    class Category(val slug: String?) : URLArgs()
}
