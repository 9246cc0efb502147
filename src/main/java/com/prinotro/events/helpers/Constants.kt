/*
 * Constants for the place asset file, request paging and an error code.
 */
package com.prinotro.events.helpers

const val STATES_JSON_FILE = "states.json"
const val PLACE_RESULT_DATA = "selectedPlace"

const val REQUEST_INITIAL_PAGE = 1
const val REQUEST_PAGE_SIZE = 20

const val NOT_FOUND_ERROR = 4041
