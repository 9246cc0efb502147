// Stand-in for the vendor SDK's per-card key holder.
package app.card.keys

import app.contactless.tags.BrandMapper

class CardKeys(@JvmField val brand: BrandMapper, @JvmField val keyDetails: Enum<*>, private val key: ByteArray) {
    fun wipe() = key.fill(0)
}
