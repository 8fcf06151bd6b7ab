package app.category.presenter;

import android.app.Application;

import app.cydenex.data.repository.model.response.DirectoryIssueList;
import app.cydenex.data.repository.model.response.PublicationIssue;
import app.interactor.IssueListInteractor2;
import app.issue.presenter.BaseIssueListPresenter;
import app.issue.toc.IssueListView;
import app.navigation.Navigator;
import app.subscription.IssueView;

import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.home.service.ConnectivityServiceConnection;

import java.util.ArrayList;
import java.util.List;

import rx.Scheduler;

/**
 * Issue list of one catalog category; the list identifier is the category id. Each page arrives
 * as the category's directory entries, whose issues are shown in the order they come.
 */
public class CategoryIssueListPresenter extends BaseIssueListPresenter<List<DirectoryIssueList>> {

  private final NewsstandsConverter newsstandsConverter;

  public CategoryIssueListPresenter(IssueListView issueListView,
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

  /**
   * A null page or entries without issues give no issues.
   */
  @Override
  protected List<IssueView> mapResponse(List<DirectoryIssueList> input) {
    List<PublicationIssue> issues = new ArrayList<>();
    if (input != null) {
      for (DirectoryIssueList entry : input) {
        if (entry.getIssues() != null) {
          issues.addAll(entry.getIssues());
        }
      }
    }
    return issues.isEmpty() ? new ArrayList<>() : newsstandsConverter.transformPublicationIssueList(issues);
  }

  /**
   * A restored connection reloads the list from its first page.
   */
  @Override
  public void onConnectionAvailable() {
    refresh();
  }

  @Override
  public void onConnectionLost() {
  }
}
