/*
 * Keeps a single untyped LiveData with no initial value, so its value reads null until something
 * is set or posted.
 */
package app.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds one MutableLiveData instance, created with the view model and kept for its whole lifetime.
 */
public final class CountryViewModel extends ViewModel {
    public final MutableLiveData data;

    public CountryViewModel() {
        this.data = new MutableLiveData();
    }
}
