package app.di.component

import com.calnovo.baseapplication.common.presentation.storefront.view.fragment.StorefrontFragment

/**
 * Object graph of the storefront screen; DaggerStorefrontComponent implements it.
 */
interface StorefrontComponent {
    fun inject(fragment: StorefrontFragment)
}
