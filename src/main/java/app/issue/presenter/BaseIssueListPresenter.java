/*
 * Loads issue lists page by page through an Rx interactor and feeds the results to an
 * IssueListView. getNextPageIssueList requests page nextPageNum with the stored identifier,
 * campaign code and sort key. The subscriber maps each result through the subclass's mapResponse,
 * merges it into issueViewList via showData, and advances the page on completion. refresh restarts
 * from page 1, so the next result replaces the list instead of extending it. registerService and
 * unregisterService bind the connectivity service and add or remove this presenter as its network
 * listener, whose callbacks subclasses implement.
 */
package app.issue.presenter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.errors.ErrorChecks;
import app.interactor.IssueListInteractor2;
import app.interactor.subscriber.IssueListSubscriber;
import app.issue.toc.IssueListView;
import app.navigation.Navigator;
import app.presenter.BasePresenter;
import app.subscription.IssueView;

import com.calnovo.baseapplication.common.presentation.home.service.ConnectivityServiceConnection;
import com.calnovo.baseapplication.common.presentation.home.service.HomeRefreshService;

import java.util.ArrayList;
import java.util.List;

import net.ixrino.ConnectivityListener;

import rx.Scheduler;
import rx.Subscription;

public abstract class BaseIssueListPresenter<T> extends BasePresenter implements ConnectivityListener {

  /**
   * The interactor's work runs on subscribeOnScheduler and results arrive on observeOnScheduler,
   * as wired in getNextPageIssueList.
   */
  private Scheduler observeOnScheduler;
  private Scheduler subscribeOnScheduler;

  protected IssueListView issueListContract;
  IssueListInteractor2<T> baseIssueListInteractor;
  protected ConnectivityServiceConnection connectivityServiceConnection;
  protected Application application;
  protected Navigator navigator;
  private String publicationListIdentifier;

  /**
   * Sent with every request and stays empty unless a subclass assigns it.
   */
  protected String campaignCode = "";
  /**
   * Items to be shown in RecyclerView
   */
  protected List<IssueView> issueViewList;
  /**
   * next page to retrieve
   */
  int nextPageNum;

  /**
   * Passed to the interactor as the sort key and stays null until a subclass sets it.
   */
  protected String sortBy = null;

  public BaseIssueListPresenter(IssueListView issueListContract,
                                IssueListInteractor2<T> baseIssueListInteractor, Scheduler observeOnScheduler,
                                Scheduler subscribeOnScheduler, Navigator navigator, Application application,
                                ConnectivityServiceConnection connectivityServiceConnection) {
    super();
    this.baseIssueListInteractor = baseIssueListInteractor;
    this.navigator = navigator;
    this.application = application;
    this.issueListContract = issueListContract;
    issueViewList = new ArrayList<>();
    // Page numbering starts at 1, and showData and showLoadingDependingOn treat page 1 as a full
    // refresh.
    nextPageNum = 1;
    this.observeOnScheduler = observeOnScheduler;
    this.subscribeOnScheduler = subscribeOnScheduler;
    this.connectivityServiceConnection = connectivityServiceConnection;
  }

  public List<IssueView> getDataList() {
    return issueViewList;
  }

  @SuppressWarnings("unchecked")
  public void getNextPageIssueList() {
    showLoadingDependingOn(nextPageNum);

    IssueListSubscriber<T> subscriber =
            new IssueListSubscriber<T>() {
              @Override
              public void onCompleted() {
                // The page counter advances only after a successful completion, so onNext still
                // sees the page that was requested. After an error the counter is unchanged and
                // the same page is requested again.
                super.onCompleted();
                nextPageNum++;
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                onRetrieveIssuesError(e);
                hideProgress();
              }

              @Override
              public void onNext(T result) {
                super.onNext(result);

                List<IssueView> dataListResult = mapResponse(result);

                showData(dataListResult);
              }
            };

    // Each call starts a new request and hands its subscription to addSubscription.
    Subscription subscription = baseIssueListInteractor
            .execute(publicationListIdentifier, nextPageNum, campaignCode, sortBy)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribe(subscriber);

    addSubscription(subscription);
  }

  public int getNextPageNum() {
    return nextPageNum;
  }

  public String getPublicationListIdentifier() {
    return publicationListIdentifier;
  }

  void hideProgress() {
    issueListContract.hideLoading();
  }

  public boolean isEmpty() {
    // Also true when setDataList has stored null.
    return issueViewList == null || issueViewList.isEmpty();
  }

  public void navigateToIssueDetail(Object from, IssueView issueView, String issueListIdentifier) {
    navigator.navigateToIssueDetail(from, issueView, issueListIdentifier, false);
  }

  @Override
  public abstract void onConnectionAvailable();

  @Override
  public abstract void onConnectionLost();


  /**
   * Upon error retrieving Issue List
   */
  void onRetrieveIssuesError(Throwable error) {
    if (ErrorChecks.isNetworkError(error)) {
      issueListContract.onNetworkError();
    } else {
      issueListContract.onUnexpectedError();
    }
  }

  public void refresh() {
    // Resetting to 1 makes the next result replace the current list rather than be appended to it.
    nextPageNum = 1;
    getNextPageIssueList();
  }

  public void registerService() {
    final Intent BIND_INTENT = new Intent(application, HomeRefreshService.class);

    // BIND_AUTO_CREATE creates the service if needed for as long as the binding exists.
    application.bindService(BIND_INTENT, connectivityServiceConnection, Context.BIND_AUTO_CREATE);

    // unregisterService removes this listener again.
    connectivityServiceConnection.addNetworkListener(this);
  }

  protected abstract List<IssueView> mapResponse(T result);

  public void setDataList(List<IssueView> issueViewList) {
    this.issueViewList = issueViewList;
  }

  public void setNextPageNum(int nextPageNum) {
    this.nextPageNum = nextPageNum;
  }

  public void setPublicationListIdentifier(String publicationListIdentifier) {
    this.publicationListIdentifier = publicationListIdentifier;
  }

  protected void showData(List<IssueView> cydenexIssueViews) {
    // For example, with 10 items shown and page 2 returning 10 more, addData gets the 20-item list
    // and initialSize 10, so the view can update from position 10. On page 1 the list is cleared
    // first and showData receives the whole list.
    if (nextPageNum == 1) {
      // First page, let's clear
      issueViewList.clear();
      issueViewList.addAll(cydenexIssueViews);
      issueListContract.showData(issueViewList);
    } else {
      int initialSize = issueViewList.size();
      issueViewList.addAll(cydenexIssueViews);
      issueListContract.addData(issueViewList, initialSize);
    }
    hideProgress();
  }

  protected void showLoadingDependingOn(int currentPageNum) {
    // Page 1 and anything below it show the refresh indicator, and later pages show the pagination
    // indicator.
    if (currentPageNum <= 1) {
      issueListContract.showRefreshLoading();
    } else {
      issueListContract.showPaginationLoading();
    }
  }

  public void unregisterService() {
    // Unbinding is skipped when the connection reports it is not bound, and the flag is cleared
    // afterwards so a second call does not unbind again. The listener is removed either way.
    if (connectivityServiceConnection.getBound()) {
      application.unbindService(connectivityServiceConnection);
      connectivityServiceConnection.setBound(false);
    }

    connectivityServiceConnection.removeNetworkListener(this);
  }
}
