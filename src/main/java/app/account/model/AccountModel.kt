/*
 * An open account type that adds nothing to GigyaAccount, so other types can extend it.
 */
package app.account.model

import com.gigya.android.sdk.account.models.GigyaAccount

open class AccountModel : GigyaAccount()
