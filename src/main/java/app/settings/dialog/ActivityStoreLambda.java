/*
 * Returns one of three objects from the fragment's host activity, chosen by kind: its
 * ViewModelStore for 0, its default CreationExtras for 1, or its default ViewModelProvider.Factory
 * for any other value. Together these are the three inputs ViewModelProvider needs to build a
 * ViewModel tied to the activity rather than the fragment. Every call goes through
 * requireActivity, so it must run only while the fragment is attached.
 */
package app.settings.dialog;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.renterel.oblatec.ui.settings.SettingsFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreLambda extends Lambda implements Function0 {
    /**
     * Fixed at construction. For example, kind 5 falls to the default branch and yields the
     * factory.
     */
    public final int kind;
    public final SettingsFragment fragment;

    public ActivityStoreLambda(SettingsFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // Throws with this text if the platform call returned null, so callers never get a
                // null store, extras or factory.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 1: {
                CreationExtras creationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(creationExtras, "requireActivity().defaultViewModelCreationExtras");
                return creationExtras;
            }
            default: {
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
