/*
 * Returns the CydenexDatabaseConverter made by DatabaseModule.cydenexDatabaseConverter; the module
 * method takes no inputs, so get() just calls the static helper with the stored module.
 */
package app.di.module;

import com.calnovo.baseapplication.common.data.database.mapper.CydenexDatabaseConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the converter between database tables and newsstand models.
 */
public final class DatabaseModule_CydenexDatabaseConverterFactory implements Factory<CydenexDatabaseConverter> {
  private final DatabaseModule module;

  public DatabaseModule_CydenexDatabaseConverterFactory(DatabaseModule module) {
    this.module = module;
  }

  public static DatabaseModule_CydenexDatabaseConverterFactory create(DatabaseModule module) {
    return new DatabaseModule_CydenexDatabaseConverterFactory(module);
  }

  /**
   * A null from the module method becomes a NullPointerException carrying the message below, never
   * a null converter.
   */
  public static CydenexDatabaseConverter cydenexDatabaseConverter(DatabaseModule instance) {
    return Preconditions.checkNotNull(instance.cydenexDatabaseConverter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CydenexDatabaseConverter get() {
    // Creates a new converter per call.
    return cydenexDatabaseConverter(module);
  }
}
