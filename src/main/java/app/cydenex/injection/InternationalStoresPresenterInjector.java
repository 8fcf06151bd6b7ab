package app.cydenex.injection;

import app.cydenex.InternationalStoresPresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector that sets the activity's injectedPresenter field from the provider.
 */
public final class InternationalStoresPresenterInjector implements MembersInjector<InternationalStoresActivity> {
    private final Provider<InternationalStoresPresenter2> injectedPresenterProvider;

    public InternationalStoresPresenterInjector(Provider<InternationalStoresPresenter2> injectedPresenterProvider) {
        this.injectedPresenterProvider = injectedPresenterProvider;
    }

    public static MembersInjector<InternationalStoresActivity> create(Provider<InternationalStoresPresenter2> injectedPresenterProvider) {
        return new InternationalStoresPresenterInjector(injectedPresenterProvider);
    }

    @Override
    public void injectMembers(InternationalStoresActivity instance) {
        // Calls get() on every injection. Whether the instance is shared depends on the provider's
        // scope.
        injectInjectedPresenter(instance, injectedPresenterProvider.get());
    }

    public static void injectInjectedPresenter(InternationalStoresActivity instance, InternationalStoresPresenter2 injectedPresenter) {
        instance.injectedPresenter = injectedPresenter;
    }
}
