/*
 * Shows the legal information list and forwards each tapped item to LegalInformationPresenter,
 * which also supplies the items. The screen is a single RecyclerView with a vertical
 * LinearLayoutManager, built in code rather than inflated from a layout.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cydenex.view.adapter.LegalInformationAdapter
import app.settings.di.SettingsDependencies
import core.base.app.common.feature.settings.presentation.LegalInformationPresenter

/**
 * Terms and conditions, privacy policy and the third-party libraries.
 */
class LegalInformationActivity : AppCompatActivity(), LegalInformationAdapter.LegalInformationListener {

    lateinit var legalInformationPresenter: LegalInformationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first: the lateinit presenter is read a few lines below to build the
        // adapter, and reading it before assignment throws UninitializedPropertyAccessException.
        LegalInformationActivityInjector.injectLegalInformationPresenter(
            this, SettingsDependencies(this).legalInformationPresenter()
        )
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = LegalInformationAdapter(legalInformationPresenter.getLegalInformationItems(), this)
        setContentView(list)
    }

    override fun clickOnTermsAndConditions() = legalInformationPresenter.clickOnTermsAndConditions()

    override fun clickOnPrivacyPolicy() = legalInformationPresenter.clickOnPrivacyPolicy()

    override fun clickOnThirdPartyLibraries() = legalInformationPresenter.clickOnThirdPartyLibraries()

    override fun clickOnCCPA() = legalInformationPresenter.clickOnPrivacyPolicy()

    override fun clickOnDoNotSellMyData() = legalInformationPresenter.clickOnPrivacyPolicy()
}
