package com.calnovo.baseapplication.onboarding.presentation.model

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import kotlinx.android.parcel.Parcelize

/**
 * One page of the onboarding pager. Parcelable so a page fragment can keep it in its arguments.
 */
@Parcelize
data class OnboardingStep(
    val title: String,
    val subtitle: String,
    @DrawableRes val imageRes: Int,
    @ColorRes val colorResStart: Int,
    @ColorRes val colorResEnd: Int
) : Parcelable
