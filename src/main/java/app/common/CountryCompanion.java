package app.common;

/**
 * Country's companion; its members are Country's static ones.
 */
public final class CountryCompanion {
}
