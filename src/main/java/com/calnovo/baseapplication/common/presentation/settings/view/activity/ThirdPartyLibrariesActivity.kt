/*
 * Lists third-party libraries and their licences in a RecyclerView. onCreate injects the
 * presenter, sets up the list and asks for the data. The presenter hands the data back through
 * showThirdPartyLicense, which sets a new ThirdPartyLibrariesAdapter.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cydenex.view.adapter.ThirdPartyLibrariesAdapter
import app.licences.ThirdPartyLibrary
import app.settings.di.SettingsDependencies
import app.settings.view.ThirdPartyLicenseActions
import app.settings.view.ThirdPartyLicenseView

/**
 * The third-party libraries the app uses, with their licences.
 */
class ThirdPartyLibrariesActivity : AppCompatActivity(), ThirdPartyLicenseView {

    lateinit var thirdPartyLicensePresenter: ThirdPartyLicenseActions
    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThirdPartyLibrariesActivity_MembersInjector.injectThirdPartyLicensePresenter(
            this, SettingsDependencies(this).thirdPartyLicensePresenter(this)
        )
        list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        setContentView(list)
        // Requested only after the list is the content view, so showThirdPartyLicense always has a
        // list to fill.
        thirdPartyLicensePresenter.getThirdPartyLibrariesLicense()
    }

    override fun showThirdPartyLicense(thirdPartyLicenseList: ArrayList<ThirdPartyLibrary>?) {
        // A null list shows as an empty list; each call replaces the adapter.
        list.adapter = ThirdPartyLibrariesAdapter(thirdPartyLicenseList ?: ArrayList())
    }

    override fun onDestroy() {
        thirdPartyLicensePresenter.cancelTasks()
        super.onDestroy()
    }
}
