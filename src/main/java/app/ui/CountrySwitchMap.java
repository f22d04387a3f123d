/*
 * Holds a table indexed by Country ordinal that gives switch labels 1 to 4 for four ordinals and 0
 * for every other one.
 */
package app.ui;

import app.fuel.Country;

// Maps Country ordinals to switch case labels.
public abstract class CountrySwitchMap {
    public static final int[] $SwitchMap$app$fuel$Country;

    static {
        int[] mapping = new int[Country.values().length];
        try {
            // Country must have at least 43 constants, since ordinal 42 is written here and the
            // array is sized from values().
            mapping[42] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[22] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[27] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[37] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$fuel$Country = mapping;
    }
}
