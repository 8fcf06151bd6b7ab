/*
 * Hands out ApplicationModule.cydenexConverter through a Dagger Factory. The module method takes
 * no arguments and constructs a new NewsstandsConverter on every get().
 */
package app.di.module;

import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the converter of newsstand models to presentation models.
 */
public final class ApplicationModule_CydenexConverterFactory implements Factory<NewsstandsConverter> {
  private final ApplicationModule module;

  public ApplicationModule_CydenexConverterFactory(ApplicationModule module) {
    this.module = module;
  }

  public static ApplicationModule_CydenexConverterFactory create(ApplicationModule module) {
    return new ApplicationModule_CydenexConverterFactory(module);
  }

  /**
   * Static form usable without a factory instance. A null result becomes a NullPointerException
   * with the message shown.
   */
  public static NewsstandsConverter cydenexConverter(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.cydenexConverter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NewsstandsConverter get() {
    return cydenexConverter(module);
  }
}
