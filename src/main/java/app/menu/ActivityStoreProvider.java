/*
 * Supplies the three objects a ViewModelProvider needs, all taken from the fragment's host
 * activity. Kind 0 returns its ViewModelStore, kind 1 its default CreationExtras, and any other
 * kind its default factory. Scoping to the activity lets view models outlive the fragment and be
 * shared within that activity.
 */
package app.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.renterel.oblatec.ui.list.ListFragment;

public final class ActivityStoreProvider extends Lambda implements Function0 {
    public final int kind;
    public final ListFragment fragment;

    public ActivityStoreProvider(ListFragment listFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = listFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
