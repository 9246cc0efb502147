// Stand-in for the vendor SDK's card receipt data.
package app.card

import java.io.Serializable

class Card : Serializable
