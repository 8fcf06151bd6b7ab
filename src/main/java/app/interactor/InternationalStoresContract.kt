package app.interactor

import core.app.base.common.domain.model.Newsstand

/**
 * The stores (cydenexes) the user may shop in, and the one in use.
 */
interface InternationalStoresContract {
    suspend fun changeCydenex(cydenex: Newsstand)
    suspend fun getCurrentCydenex(): Newsstand
    suspend fun getNewsstands(): List<Newsstand>
}
