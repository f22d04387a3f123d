package app.ui;

import L3.i_2;

import L3.j_2;

import K3.a_2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Supplies activity-scoped view-model parts to a fragment. Kind 0 gives the store, 1 the creation
 * extras, and anything else the factory.
 */
public final class ActivityStoreSupplier extends j_2 implements a_2 {
    public final int kind;
    public final FuelTypeSlideFragment activity;

    public ActivityStoreSupplier(FuelTypeSlideFragment activity, int i) {
        super(0);
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        FuelTypeSlideFragment fragment = this.activity;
        // requireActivity throws if the fragment is not attached, so invoke must only run after
        // attachment.
        switch (i) {
            case 0:
                ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
                i_2.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                i_2.d(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                i_2.d(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
