/*
 * Offers only a static runMigrations with a continuation-passing signature, and every call throws.
 * The private constructor prevents instances.
 */
package datastore;

import kotlin.coroutines.Continuation;

/** Stands for datastore-core's DataMigrationInitializer.runMigrations (private in its companion). */
public final class DataMigrations {
    private DataMigrations() {
    }

    public static Object runMigrations(Object migrations, Object api, Continuation continuation) {
        throw new UnsupportedOperationException("DataStore migrations");
    }
}
