/*
 * Lists the event categories, each pairing a numeric id with string resource ids for its title,
 * optional header title and subtitle, plus an optional slug and flag. find turns a possibly null
 * id back into a category.
 */
package com.prinotro.events.model

import com.prinotro.events.R

enum class Categories(val id: Int, val title: Int, val headerTitle: Int?, val subtitle: Int, val slug: String?,
                      val flag: String?) {
    ALL(0, R.string.all_events, null, R.string.show_all_events, null, "ALL"),
    FEATURED(1, R.string.highlights, R.string.highlights, R.string.highlights_description, "FEATURED",
            "FEATURED"),
    PARTY(2, R.string.parties, R.string.parties, R.string.parties_description, "festas-e-baladas", null),
    UNIVERSITY(3, R.string.university, R.string.university, R.string.university_description, "universitario", null),
    SHOW(4, R.string.shows, R.string.shows, R.string.shows_description, "shows-e-festivais", null),
    LIFESTYLE(6, R.string.lifestyle, R.string.lifestyle, R.string.lifestyle_description, "lifestyle-e-esporte", null),
    FOOD(7, R.string.food, R.string.food, R.string.food_description, "gastronomia", null),
    /**
     * CULTURE has id 5 but is declared last, so an id's value and an entry's position in values()
     * differ; find matches by id only.
     */
    CULTURE(5, R.string.theater, R.string.theater, R.string.theater_description, "teatro-e-cultura", null);

    companion object {
        fun find(id: Int?): Categories {
            // A null or unmatched id, such as 99, finds no entry and falls back to ALL.
            return values().firstOrNull { it.id == id } ?: ALL
        }
    }
}
