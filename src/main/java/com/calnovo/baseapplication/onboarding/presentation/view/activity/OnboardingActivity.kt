/*
 * Runs the onboarding screen: steps arrive as a StepsLoadedState in updateUi and are placed in a
 * ViewPager with a linked dot indicator, and the activity listens to the pager's page changes
 * itself. While the user swipes, onPageScrolled blends each step's gradient colours into the next
 * one's and recolours the pager background and the status bar. onPageSelected hides the dots and
 * shows the start button on the last page. setupComponent injects the navigator, interactor and
 * mapper that the inner factory and the start button use, and onPageScrolled does nothing while no
 * adapter has been created.
 */
package com.calnovo.baseapplication.onboarding.presentation.view.activity

import android.animation.ArgbEvaluator
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.audiencemedia.app2257.R
import com.google.android.material.tabs.TabLayout
import app.navigation.Navigator
import com.calnovo.baseapplication.common.presentation.common.util.changeStatusBarColor
import com.calnovo.common.presentation.view.BaseActivity
import app.onboarding.di.OnboardingComponent
import app.onboarding.module.OnboardingModule
import app.onboarding.interactor.OnboardingInteractor
import com.calnovo.baseapplication.onboarding.presentation.model.OnboardingStep
import com.calnovo.baseapplication.onboarding.presentation.model.mapper.OnboardingMapper
import com.calnovo.baseapplication.onboarding.presentation.view.adapter.OnboardingPagerAdapter
import com.calnovo.baseapplication.onboarding.presentation.view.viewmodel.OnboardingViewModel
import app.coroutines.CoroutineDispatchers
import com.calnovo.common.presentation.state.StepsLoadedState
import com.calnovo.common.presentation.state.ViewState
import javax.inject.Inject

class OnboardingActivity : BaseActivity<OnboardingViewModel>(), ViewPager.OnPageChangeListener {

    override val layout = R.layout.activity_onboarding

    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var interactor: OnboardingInteractor
    @Inject
    lateinit var mapper: OnboardingMapper

    private var adapter: OnboardingPagerAdapter? = null
    /**
     * Starts at 0 so the first load of steps sets the dot and button visibility for the opening
     * page; it is then set to -1 so later loads leave visibility alone.
     */
    private var lastPage = 0
    private val argbEvaluator = ArgbEvaluator()
    private val factory = ViewModelFactory()

    /**
     * On every page but the last, the dots stay VISIBLE and the start button is GONE; on the last
     * page the dots become INVISIBLE, keeping their space, and the button is shown.
     */
    private fun changeComponentsVisibilityByPosition(position: Int) {
        findViewById<TabLayout>(R.id.tabDots).visibility =
            if (isLastPosition(position)) View.INVISIBLE else View.VISIBLE
        findViewById<Button>(R.id.btn_start).visibility =
            if (isLastPosition(position)) View.VISIBLE else View.GONE
    }

    /**
     * Elvis binds tighter than ==, so position is compared with count - 1, or with 0 when there is
     * no adapter; with 3 steps only position 2 counts as last.
     */
    private fun isLastPosition(position: Int) = position == adapter?.count?.minus(1) ?: 0

    private fun loadOnboardingSteps(onboardingStep: List<OnboardingStep>) {
        adapter = OnboardingPagerAdapter(supportFragmentManager, onboardingStep)

        findViewById<ViewPager>(R.id.view_pager).adapter = adapter
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(this@OnboardingActivity)
        // Passing true lets the dots rebuild when the pager's adapter changes.
        findViewById<TabLayout>(R.id.tabDots).setupWithViewPager(
            findViewById<ViewPager>(R.id.view_pager), true
        )

        if (lastPage >= 0) {
            changeComponentsVisibilityByPosition(lastPage)
            lastPage = -1
        }
    }

    private fun setupViewListeners() {
        findViewById<Button>(R.id.btn_start).setOnClickListener {
            viewModel.onStartApp(navigator)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViewListeners()
    }

    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
        adapter?.let {
            // offset runs from 0 to 1 toward the next page; the last page has no next step, so it
            // uses its own colours without blending.
            val colors = if (position < it.count - 1) {
                // Blend the current step's gradient into the next one while scrolling
                val currentStep = it.getOnboardingStep(position)
                val colorStart = ContextCompat.getColor(this, currentStep.colorResStart)
                val colorEnd = ContextCompat.getColor(this, currentStep.colorResEnd)

                val nextStep = it.getOnboardingStep(position + 1)
                val nextColorStart = ContextCompat.getColor(this, nextStep.colorResStart)
                val nextColorEnd = ContextCompat.getColor(this, nextStep.colorResEnd)

                // ArgbEvaluator blends each ARGB channel linearly, so at offset 0.5 the result
                // sits halfway between the two steps' start colours.
                val startColor = argbEvaluator.evaluate(offset, colorStart, nextColorStart) as Int
                val endColor = argbEvaluator.evaluate(offset, colorEnd, nextColorEnd) as Int
                val newBackgroundColors = intArrayOf(startColor, endColor)

                // The status bar follows the top colour only in this branch, not while on the last
                // page.
                changeStatusBarColor(this, startColor)

                newBackgroundColors
            } else {
                val currentStep = it.getOnboardingStep(position)
                intArrayOf(
                    ContextCompat.getColor(this, currentStep.colorResStart),
                    ContextCompat.getColor(this, currentStep.colorResEnd)
                )
            }

            // A new top-to-bottom gradient replaces the pager background on every scroll callback.
            val gradientBackground = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, colors
            )
            findViewById<ViewPager>(R.id.view_pager).background = gradientBackground
        }
    }

    override fun onPageSelected(i: Int) {
        changeComponentsVisibilityByPosition(i)
    }

    override fun onPageScrollStateChanged(i: Int) {}

    override fun setupComponent() {
        OnboardingComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .onboardingModule(OnboardingModule())
            .build()
            .inject(this)
    }

    override fun updateUi(viewState: ViewState) {
        // Only StepsLoadedState is acted on; any other state leaves the screen as it is.
        when (viewState) {
            is StepsLoadedState -> loadOnboardingSteps(viewState() as List<OnboardingStep>)
        }
    }

    override fun provideViewModel(): OnboardingViewModel =
        ViewModelProviders.of(this, factory).get(OnboardingViewModel::class.java)

    inner class ViewModelFactory : ViewModelProvider.Factory {
        // Ignores modelClass and always returns an OnboardingViewModel built from the injected
        // interactor and mapper, so it depends on setupComponent having filled those lateinit
        // fields first.
        override fun <T : ViewModel?> create(modelClass: Class<T>): T =
            OnboardingViewModel(interactor, mapper, CoroutineDispatchers()) as T
    }
}
