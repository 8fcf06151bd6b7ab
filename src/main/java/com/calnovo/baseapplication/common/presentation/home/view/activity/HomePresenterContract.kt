package com.calnovo.baseapplication.common.presentation.home.view.activity

import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import net.ixrino.ConnectivityListener

/**
 * What the home screen asks of its presenter. The presenter also listens to the connectivity
 * service, so it is told when the connection comes back.
 */
interface HomePresenterContract : ConnectivityListener {

    fun isUserLogged(): Boolean

    fun isLatestNewsIncluded(): Boolean

    fun registerServices()

    fun unregisterServices()

    fun registerSessionStart()

    fun openFeaturedArticle(issueId: Int, articleId: Int)

    fun openIssueDetail(featuredArticleInformation: FeaturedArticleInformation, sourceScreen: String)

    fun openMagazineProfileOrReader(publicationId: Int, issueId: Int, pageIndex: Int?, articleId: Int?, sourceScreen: String?)
}
