/*
 * Issue-list presenter for a list of PublicationIssue objects, which NewsstandsConverter turns
 * into IssueView rows. It keeps a classification number and hands it to the interactor before each
 * page request when that interactor is a PublicationIssueListInteractor. A regained connection
 * reloads from page 1, and a lost connection does nothing.
 */
package app.issue.presenter;

import android.app.Application;

import app.cydenex.data.repository.model.response.PublicationIssue;
import app.navigation.Navigator;
import app.interactor.PublicationIssueListInteractor;
import app.issue.toc.IssueListView;
import app.subscription.IssueView;

import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.home.service.ConnectivityServiceConnection;

import java.util.List;

import app.interactor.IssueListInteractor2;

import rx.Scheduler;

public class PublicationIssueListPresenter extends BaseIssueListPresenter<List<PublicationIssue>> {

  /**
   * Defaults to 0 until setClassification is called.
   */
  private int classification;
  private NewsstandsConverter newsstandsConverter;

  public PublicationIssueListPresenter(IssueListView issueListView,
                                       IssueListInteractor2 baseIssueListInteractor,
                                       Scheduler observeOnScheduler,
                                       Scheduler subscribeOnScheduler,
                                       Application application,
                                       Navigator navigator,
                                       NewsstandsConverter newsstandsConverter,
                                       ConnectivityServiceConnection connectivityServiceConnection) {
    super(issueListView, baseIssueListInteractor, observeOnScheduler,
        subscribeOnScheduler,
        navigator,
        application,
        connectivityServiceConnection);

    this.newsstandsConverter = newsstandsConverter;
  }

  public int getClassification() {
    return classification;
  }

  @Override public void getNextPageIssueList() {
    // The classification has to reach the interactor before super builds the request. Interactors
    // of other types are not given it.
    if (baseIssueListInteractor instanceof PublicationIssueListInteractor){
      ((PublicationIssueListInteractor)baseIssueListInteractor).setClassification(classification);
    }

    super.getNextPageIssueList();
  }

  @Override
  public void onConnectionAvailable() {
    refresh();
  }

  public void setClassification(int classification) {
    // Used only from the next getNextPageIssueList call onward, so pages already loaded keep their
    // earlier classification.
    this.classification = classification;
  }

  @Override
  protected List<IssueView> mapResponse(List<PublicationIssue> input) {
    // Each page's result is converted in one call, and showData then decides whether it replaces
    // or extends the list.
    return newsstandsConverter.transformPublicationIssueList(input);
  }

  @Override public void onConnectionLost() {

  }
}
