package app.onboarding.data

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * One onboarding page as the interactor builds it: its texts, its picture and the two colors of its
 * background gradient (top, bottom).
 */
data class OnboardingData(
    val title: String,
    val subtitle: String,
    @DrawableRes val imageRes: Int,
    @ColorRes val colorResStart: Int,
    @ColorRes val colorResEnd: Int
)
