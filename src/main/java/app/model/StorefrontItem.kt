package app.model

import android.os.Parcelable
import app.core.base.common.domain.model.ContentSection

/**
 * One row of the storefront: a banner carousel or a titled list. Rows are kept in the fragment's
 * saved state, so every row is Parcelable.
 */
abstract class StorefrontItem : ContentSection(), Parcelable {
    abstract val name: String?
}
