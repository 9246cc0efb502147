// Stand-in for the vendor PIN-pad library's unchecked exceptions (the library is not served).
package sym.util

class SeedException : RuntimeException()

class PinButtonException : RuntimeException()
