/*
 * Dagger members injector for InternationalStoresActivity. create wraps a presenter Provider.
 * injectMembers takes one presenter from it on each call and passes it to the static
 * injectInjectedPresenter, which leaves the actual field write to
 * InternationalStoresActivityInjector.injectPresenter. The static method can also be called
 * directly with a presenter that did not come from a Provider.
 */
package app.cydenex.injection;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.InternationalStoresActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.InternationalStoresActivityInjector;
import core.base.app.common.feature.settings.presentation.InternationalStoresPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InternationalStoresPresenterInjector implements MembersInjector<InternationalStoresActivity> {
    private final Provider<InternationalStoresPresenter> injectedPresenterProvider;

    public InternationalStoresPresenterInjector(Provider<InternationalStoresPresenter> injectedPresenterProvider) {
        this.injectedPresenterProvider = injectedPresenterProvider;
    }

    /**
     * Returns the injector typed as MembersInjector. The provider is only stored here, so no
     * presenter is requested until injectMembers runs.
     */
    public static MembersInjector<InternationalStoresActivity> create(Provider<InternationalStoresPresenter> injectedPresenterProvider) {
        return new InternationalStoresPresenterInjector(injectedPresenterProvider);
    }

    @Override
    public void injectMembers(InternationalStoresActivity instance) {
        // get() is called on every injection, so whether each activity receives a new or shared
        // presenter depends on the provider's scope.
        injectInjectedPresenter(instance, injectedPresenterProvider.get());
    }

    public static void injectInjectedPresenter(InternationalStoresActivity instance, InternationalStoresPresenter injectedPresenter) {
        // The activity keeps its presenter in a package-private field; its own injector writes it.
        InternationalStoresActivityInjector.injectPresenter(instance, injectedPresenter);
    }
}
