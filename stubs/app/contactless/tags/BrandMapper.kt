// Stand-in for the vendor SDK's card brand list; the result screen picks its animation by ordinal
// (0-1 Mastercard, 2 Visa, 3 Amex, 7 Discover).
package app.contactless.tags

enum class BrandMapper { MASTERCARD, MAESTRO, VISA, AMEX, ELO, HIPERCARD, JCB, DISCOVER, DEFAULT }
