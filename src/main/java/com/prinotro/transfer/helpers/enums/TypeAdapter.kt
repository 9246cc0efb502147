/*
 * Names two layout choices, LINEAR and GRID, as an enum.
 */
package com.prinotro.transfer.helpers.enums

enum class TypeAdapter {
    LINEAR,
    GRID
}
