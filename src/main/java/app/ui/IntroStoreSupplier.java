/*
 * Function0 that returns, by kind, one of the IntroActivity's view-model parts: 0 the factory, 1
 * the store, anything else the creation extras. This numbering differs from ActivityStoreSupplier,
 * where 0 is the store, and no null check is made.
 */
package app.ui;

import com.renterel.oblatec.ui.intro.IntroActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class IntroStoreSupplier extends Lambda implements Function0 {
    public final int kind;
    public final IntroActivity activity;

    public IntroStoreSupplier(IntroActivity introActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = introActivity;
    }

    @Override
    public final Object invoke() {
        IntroActivity introActivity = this.activity;
        switch (this.kind) {
            case 0:
                return introActivity.getDefaultViewModelProviderFactory();
            case 1:
                return introActivity.getViewModelStore();
            default:
                return introActivity.getDefaultViewModelCreationExtras();
        }
    }
}
