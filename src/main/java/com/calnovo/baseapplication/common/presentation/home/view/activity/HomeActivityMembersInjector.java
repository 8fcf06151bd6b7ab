/*
 * Fills a HomeActivity's presenter and recent-search store fields from two javax.inject providers.
 * The constructor, or the static create factory, captures the providers. injectMembers then asks
 * each provider for a value and writes it through the static setters, which can also be called
 * alone to set a single field.
 */
package com.calnovo.baseapplication.common.presentation.home.view.activity;

import app.home.presenter.HomePresenter;
import app.search.RecentSearchStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<HomePresenter> presenterProvider;

  private final Provider<RecentSearchStore> recentSearchRepositoryProvider;

  public HomeActivityMembersInjector(Provider<HomePresenter> presenterProvider,
      Provider<RecentSearchStore> recentSearchRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.recentSearchRepositoryProvider = recentSearchRepositoryProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<HomePresenter> presenterProvider,
      Provider<RecentSearchStore> recentSearchRepositoryProvider) {
    return new HomeActivityMembersInjector(presenterProvider, recentSearchRepositoryProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Both providers are asked once on every call, and the presenter is written before the store;
    // whether two activities end up sharing an object depends on how each provider is bound.
    injectPresenter(instance, presenterProvider.get());
    injectRecentSearchRepository(instance, recentSearchRepositoryProvider.get());
  }

  public static void injectPresenter(HomeActivity instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRecentSearchRepository(HomeActivity instance,
      RecentSearchStore recentSearchRepository) {
    instance.recentSearchRepository = recentSearchRepository;
  }
}
