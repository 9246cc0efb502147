// Stand-in for the vendor SDK's card-reading base activity; no card reader exists here.
package a.a.a.e.ui

import androidx.appcompat.app.AppCompatActivity

open class ContactlessActivity : AppCompatActivity() {

    class ReaderConnection {
        var connected = false
            private set

        fun disconnectReader() {
            connected = false
        }
    }

    @JvmField val paymentProcessor = ReaderConnection()

    fun stopReader() = paymentProcessor.disconnectReader()

    open fun runIntegrityCheck(currency: String) {}
}
