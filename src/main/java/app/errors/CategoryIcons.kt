/*
 * Maps a numeric category id to the drawable resource id of its icon, or to null when the id has
 * no mapping. The top-level function holds the table, and the CategoryIcons object forwards to it
 * so Java callers get a static method.
 */
package app.errors

import com.audiencemedia.app2257.R

/**
 * Ids 102 through 125 form one run and 3009 stands alone, so 111 yields the food and wine icon
 * while 126 yields null.
 */
fun getCategoryIcon(categoryId: Int): Int? = when (categoryId) {
    102 -> R.drawable.ic_art_and_architecture
    103 -> R.drawable.ic_boating_and_aviation
    104 -> R.drawable.ic_business_and_finance
    105 -> R.drawable.ic_cars_and_motorcycles
    106 -> R.drawable.ic_celebrity_and_gossip
    107 -> R.drawable.ic_crafts
    108 -> R.drawable.ic_culture_and_literature
    109 -> R.drawable.ic_family_and_parenting
    110 -> R.drawable.ic_fashion
    111 -> R.drawable.ic_food_and_wine
    112 -> R.drawable.ic_health_and_fitness
    113 -> R.drawable.ic_home_and_garden
    114 -> R.drawable.ic_hunting_and_fishing
    115 -> R.drawable.ic_kids_and_teens
    116 -> R.drawable.ic_luxury
    117 -> R.drawable.ic_mens_lifestyle
    118 -> R.drawable.ic_movies_tv_music
    119 -> R.drawable.ic_news_and_politics
    120 -> R.drawable.ic_photography
    121 -> R.drawable.ic_science
    122 -> R.drawable.ic_sports
    123 -> R.drawable.ic_tech_and_gaming
    124 -> R.drawable.ic_travel_and_outdoor
    125 -> R.drawable.ic_womens_lifestyle
    3009 -> R.drawable.ic_comics_and_manga
    else -> null
}

/**
 * getCategoryIcon for callers that name it through CategoryIcons.
 */
object CategoryIcons {
    @JvmStatic
    fun getCategoryIcon(categoryId: Int): Int? = app.errors.getCategoryIcon(categoryId)
}
