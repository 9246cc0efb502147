// Stand-in for the vendor PIN-on-glass library's PIN block builder: the PAN, its length and the
// key a PinBlock is made from.
package com.zaldefen.pinonglass.utils

class PinBlockBuilder(val pan: ByteArray?, val panLength: Byte, val key: ByteArray?)
