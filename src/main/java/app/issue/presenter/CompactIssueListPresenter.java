/*
 * Issue-list presenter whose interactor returns an ApiResult wrapping a list of ApiResult items,
 * which NewsstandsConverter's compact transform turns into IssueView rows. A regained connection
 * triggers a full reload from page 1, and a lost connection does nothing. setSortBy changes the
 * sort key used by later requests.
 */
package app.issue.presenter;

import android.app.Application;

import app.cydenex.data.repository.model.response.ApiResult;
import app.interactor.IssueListInteractor2;
import app.issue.toc.IssueListView;
import app.navigation.Navigator;
import app.subscription.IssueView;

import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.home.service.ConnectivityServiceConnection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;

public class CompactIssueListPresenter
        extends BaseIssueListPresenter<ApiResult<List<ApiResult<?>>>> {

  private NewsstandsConverter newsstandsConverter;

  @Inject
  public CompactIssueListPresenter(
          IssueListView issueListView,
          IssueListInteractor2 baseIssueListInteractor,
          Scheduler observeOnScheduler,
          Scheduler subscribeOnScheduler,
          Application application,
          Navigator navigator,
          NewsstandsConverter newsstandsConverter,
          ConnectivityServiceConnection connectivityServiceConnection) {
    super(
            issueListView,
            baseIssueListInteractor,
            observeOnScheduler,
            subscribeOnScheduler,
            navigator,
            application,
            connectivityServiceConnection);
    this.newsstandsConverter = newsstandsConverter;
  }

  @Override
  public void onConnectionAvailable() {
    refresh();
  }

  public void setSortBy(String sortBy) {
    // Takes effect on the next getNextPageIssueList or refresh, not on a request already running.
    this.sortBy = sortBy;
  }

  @Override
  protected List<IssueView> mapResponse(ApiResult<List<ApiResult<?>>> input) {
    // A null result, null items or an empty item list give an empty list, and on page 1 showData
    // then clears the displayed issues.
    return input != null && input.getItems() != null && !input.getItems().isEmpty()
            ? newsstandsConverter.transformCompactIssueList(input.getItems())
            : new ArrayList<>();
  }

  @Override public void onConnectionLost() {

  }
}
