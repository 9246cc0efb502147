// Stand-in for the CanHub image cropper (com.canhub.cropper), which no registry here serves:
// only the option types the app passes.
package com.canhub.cropper

class CropImageView {
    enum class CropShape { RECTANGLE, OVAL }
    enum class Guidelines { OFF, ON_TOUCH, ON }
}
