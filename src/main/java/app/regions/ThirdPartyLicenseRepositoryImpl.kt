package app.regions

import android.content.res.Resources
import app.licences.ThirdPartyLibrary
import com.audiencemedia.app2257.R

/**
 * Reads the libraries and their licences from two parallel string arrays of the resources.
 */
class ThirdPartyLicenseRepositoryImpl(private val resources: Resources) : ThirdPartyLicenseRepository {

    override suspend fun getThirdPartyLicences(): ArrayList<ThirdPartyLibrary>? {
        val names = resources.getStringArray(R.array.third_party_library_names)
        val licenses = resources.getStringArray(R.array.third_party_library_licenses)
        return names.zip(licenses) { name, license -> ThirdPartyLibrary(name, license) }.toCollection(ArrayList())
    }
}
