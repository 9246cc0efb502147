/*
 * Result of classifying a link: each data variant wraps its matching URLArgs, while Wallet and
 * Undefined carry no arguments.
 */
package com.prinotro.base.router.model

sealed class URLType {

    data class EventById(val urlArgs: URLArgs.EventById) : URLType()
    data class EventBySlug(val urlArgs: URLArgs.EventBySlug) : URLType()
    data class Search(val urlArgs: URLArgs.Search) : URLType()
    data class Category(val urlArgs: URLArgs.Category) : URLType()
    object Wallet : URLType()
    object Undefined : URLType()
}
