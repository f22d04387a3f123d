/*
 * Lazily resolves view-model parts from the host activity of a FuelTypeSlideFragment rather than
 * from the fragment itself. A view model obtained with these suppliers therefore lives in the
 * activity's store and is shared with anything else using that store.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Supplies fragment-scoped view-model parts to a fragment. Kind 0 gives the store, 1 the creation
 * extras, and anything else the factory.
 */
public final class ActivityStoreSupplier extends Lambda implements Function0 {
    public final int kind;
    public final FuelTypeSlideFragment fragment;

    public ActivityStoreSupplier(FuelTypeSlideFragment fragment, int kind) {
        // super(0) declares arity zero, matching Function0.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        FuelTypeSlideFragment fragment = this.fragment;
        // Each branch calls requireActivity(), so invoking before the fragment is attached, or
        // after it is detached, throws IllegalStateException.
        switch (this.kind) {
            case 0:
                ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
                // If the activity returns null, this check throws with the quoted expression text
                // instead of passing null on.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            // Any kind other than 0 or 1, negative values included, returns the factory.
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
