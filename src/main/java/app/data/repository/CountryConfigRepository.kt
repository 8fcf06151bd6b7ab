/*
 * Reads and writes per-country configuration in two database tables, using DAOs obtained from
 * DatabaseHelper: one table lists countries that need explicit consent, the other maps a country
 * code to a default currency. Lookups are suspend functions that filter on the country_code
 * column. Inserts convert the remote DTO lists with the mapper functions, write each row with
 * createOrUpdate, and wrap the outcome in an RxJava 1 Observable. A SQLException thrown while
 * writing becomes an error Observable instead of reaching the caller.
 */
package app.data.repository

import app.data.database.DatabaseHelper
import app.data.remote.model.dto.ConsentRequiredCountry
import app.data.remote.model.dto.CountryCurrencyConfig
import app.repository.database.ProjectConfigurationRepository
import com.calnovo.baseapplication.common.data.database.mapper.convertConfigurationCountriesDtos
import com.calnovo.baseapplication.common.data.database.mapper.convertConfigurationCurrenciesDtos
import rx.Observable
import rx.functions.Func0
import java.sql.SQLException

class CountryConfigRepository(
    private val databaseHelper: DatabaseHelper
) : ProjectConfigurationRepository {

    /**
     * Returns true when at least one stored row has this country code, so a country with no row
     * counts as not needing explicit consent.
     */
    override suspend fun countryRequiresExplicitConsent(countryCode: String): Boolean {
        val countriesConsentDao = databaseHelper.getCountriesConsentRequiredDao()
        val queryBuilder = countriesConsentDao.queryBuilder()
        val metaDataWhere = queryBuilder.where()

        metaDataWhere.eq("country_code", countryCode)

        return queryBuilder.query().isNotEmpty()
    }

    override suspend fun getDefaultCurrencyForCountry(countryCode: String): String {
        val countriesCurrenciesDao = databaseHelper.getCountriesDefaultCurrenciesDao()
        val queryBuilder = countriesCurrenciesDao.queryBuilder()
        val metaDataWhere = queryBuilder.where()

        metaDataWhere.eq("country_code", countryCode)

        val results = queryBuilder.query()
        // An unknown country yields an empty string rather than null, and if several rows share
        // the code only the first returned row is used.
        return if(results.isNotEmpty()) results[0].currencyCode else ""
    }

    override fun insertCountriesConsentRequired(
            countriesConsentRequired: List<ConsentRequiredCountry>
    ): Observable<Boolean> {
        return try {
            val countriesConsentDao = databaseHelper.getCountriesConsentRequiredDao()
            val countriesConsentDatabaseDto = convertConfigurationCountriesDtos(
                    countriesConsentRequired
            )
            // Stays false for an empty input list, and the Observable then emits false.
            var updated = false

            // The result reflects the status of the last stored entry
            countriesConsentDatabaseDto
                    .map { countriesConsentDao.createOrUpdate(it) }
                    .forEach { updated = it.isCreated || it.isUpdated }

            // The writes have already run by this point; defer only delays wrapping the captured
            // flag, so every subscription emits the same value without writing again.
            Observable.defer(ConsentStatusFunc(updated))
        }
        catch(exception: SQLException) {
            Observable.error(exception)
        }
    }

    private class ConsentStatusFunc(
            private val updated: Boolean
    ) : Func0<Observable<Boolean>> {

        override fun call(): Observable<Boolean> = Observable.just(updated)
    }

    override fun insertCountriesDefaultCurrency(
        countriesDefaultCurrency: List<CountryCurrencyConfig>
    ): Observable<Boolean> {
        return try {
            val countriesDefaultCurrencyDao = databaseHelper.getCountriesDefaultCurrenciesDao()
            val countriesCurrencyDatabaseDto = convertConfigurationCurrenciesDtos(
                    countriesDefaultCurrency
            )
            // As with the consent insert, only the last entry's status survives the loop, and an
            // empty list leaves it false.
            var updated = false

            countriesCurrencyDatabaseDto.forEach {
                val queryBuilder = countriesDefaultCurrencyDao.queryBuilder()
                val metaDataWhere = queryBuilder.where()

                // One lookup runs per entry, so storing n currencies costs n queries plus n
                // writes.
                metaDataWhere.eq("country_code", it.countryCode)

                val result = queryBuilder.query()

                // Reuse the stored row's id so the entry is updated instead of duplicated
                if(result.isNotEmpty()) {
                    it.id = result[0].id
                }

                val status = countriesDefaultCurrencyDao.createOrUpdate(it)
                updated = status.isCreated || status.isUpdated
            }

            Observable.defer(CurrencyStatusFunc(updated))
        }
        catch(exception: SQLException) {
            Observable.error(exception)
        }
    }

    private class CurrencyStatusFunc(
            private val updated: Boolean
    ) : Func0<Observable<Boolean>> {

        override fun call(): Observable<Boolean> = Observable.just(updated)
    }
}
