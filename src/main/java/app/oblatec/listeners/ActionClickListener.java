/*
 * Handles clicks for three unrelated screens through one listener, and kind picks the branch. Kind
 * 0 reads the current navigation destination, and when it matches one id it looks through the nav
 * host's child fragments for a MapsFragment and expands that fragment's search menu item. Kind 1
 * opens a geo intent for a station in one maps package. If nothing resolves that intent, it builds
 * a snackbar on the nearest suitable parent of the clicked view and queues it with SnackbarManager
 * while holding the manager's lock. Any other kind clears a selection set and tells the adapter to
 * redraw.
 */
package app.oblatec.listeners;

import adapters.SelectionAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import snackbar.AccessibilityTimeouts;
import snackbar.SnackbarManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.renterel.oblatec.MainActivity;
import com.renterel.oblatec.R;
import com.renterel.oblatec.ui.details.DetailsActivity;
import com.renterel.oblatec.ui.maps.MapsFragment;

import java.util.List;
import java.util.Set;

import app.fuel.FuelStation;
import kotlin.jvm.internal.Intrinsics;
import snackbar.SnackbarRecord;
import snackbar.Snackbar;
import snackbar.SnackbarCallback;


/**
 * Shared click listener whose kind decides how target and owner are cast: 0 expects NavController and
 * MainActivity, 1 expects DetailsActivity and FuelStation, any other value expects Set and
 * SelectionAdapter. A mismatched pair throws ClassCastException only when the view is clicked.
 */
public final class ActionClickListener implements View.OnClickListener {
  public final Object target;
  public final int kind;
  public final Object owner;

  public ActionClickListener(Object target, int kind, Object owner) {
    this.kind = kind;
    this.target = target;
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        // The checks run on both captured references before any work is done, so a null one fails
        // at once with its name instead of failing later.
        Intrinsics.checkNotNullParameter((NavController) this.target, "$navController");
        Intrinsics.checkNotNullParameter((MainActivity) this.owner, "this$0");
        Object found = null;
        Integer destinationId = null;
        // The destination can be null. A null destination leaves destinationId null, and the click
        // then does nothing.
        NavDestination destination = ((NavController) this.target).getCurrentDestination();
        if (destination != null) {
          destinationId = destination.getId();
        }
        // Only one destination id reacts. Any other destination, or a null one, falls through to
        // the plain return at the end.
        if (destinationId != null && destinationId == 2131362208) {
          FragmentActivity activity = (MainActivity) this.owner;
          // MapsFragment is hosted inside the nav host, so it is searched among the host's child
          // fragments and not in the activity's own fragment manager.
          Fragment navHost = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
          FragmentManager childFragmentManager;
          List fragList;
          if (navHost != null && (childFragmentManager = navHost.getChildFragmentManager()) != null
              && (fragList = childFragmentManager.getFragments()) != null) {
            // The first MapsFragment in list order is used and any later ones are ignored. An
            // empty or null list leaves found null, so nothing happens.
            for (Object fragment : fragList) {
              if (fragment instanceof MapsFragment) {
                found = fragment;
                break;
              }
            }
          }
          MapsFragment mapsFragment;
          if (found instanceof MapsFragment) {
            mapsFragment = (MapsFragment) found;
          } else {
            mapsFragment = null;
          }
          if (mapsFragment != null) {
            // If menuItem was never assigned, the click throws
            // UninitializedPropertyAccessException naming searchMenuItem instead of returning
            // quietly.
            MenuItem searchItem = mapsFragment.menuItem;
            if (searchItem != null) {
              searchItem.expandActionView();
              return;
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("searchMenuItem");
              throw null;
            }
          }
        }
        return;
      }
      case 1: {
        DetailsActivity detailsActivity = (DetailsActivity) this.target;
        FuelStation station = (FuelStation) this.owner;
        Intrinsics.checkNotNullParameter(detailsActivity, "this$0");
        Intrinsics.checkNotNull(view);
        // Builds a URI of the form geo:0,0?q=lat,lng(label). For example, latitude 40.4, longitude
        // -3.7 and label Main give geo:0,0?q=40.4,-3.7(Main).
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + station.getLatitude() + "," + station.getLongitude() + "(" + station.getLabel() + ")");
        Intent intent = new Intent("android.intent.action.VIEW", gmmIntentUri);
        // Pinning the intent to one package makes resolveActivity return null when that app is not
        // installed, and that sends control to the snackbar branch.
        intent.setPackage("com.google.android.apps.maps");
        if (intent.resolveActivity(detailsActivity.getPackageManager()) != null) {
          detailsActivity.startActivity(intent);
          return;
        } else {
          String string = detailsActivity.getString(2132017594);
          int[] styleAttrs = Snackbar.SNACKBAR_STYLE_ATTRS;
          // Walk up to a CoordinatorLayout or the content frame, remembering the last FrameLayout passed
          ViewGroup viewGroup = null;
          do {
            if (view instanceof CoordinatorLayout) {
              viewGroup = (ViewGroup) view;
              break;
            } else if (view instanceof FrameLayout) {
              // The content frame stops the walk. Any other FrameLayout is only remembered as a
              // fallback, so an outer CoordinatorLayout or content frame still wins over it.
              if (view.getId() == 16908290) {
                viewGroup = (ViewGroup) view;
                break;
              }
              viewGroup = (ViewGroup) view;
            }
            ViewParent parent = view.getParent();
            // The walk ends when the parent is not a View, as at the view root. viewGroup is then
            // left as the last FrameLayout seen, or null.
            view = parent instanceof View ? (View) parent : null;
          } while (view != null);
          if (viewGroup != null) {
            Context context = viewGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray typedArray = context.obtainStyledAttributes(Snackbar.SNACKBAR_STYLE_ATTRS);
            // Both attributes must resolve. If either returns -1, the first of the two layouts is
            // inflated; otherwise the second one is.
            int resourceId = typedArray.getResourceId(0, -1);
            int resourceId2 = typedArray.getResourceId(1, -1);
            typedArray.recycle();
            // The layout is inflated with attachToRoot false, so adding it to the parent is left
            // to the Snackbar.
            SnackbarContentLayout layout = (SnackbarContentLayout) inflater.inflate(resourceId == -1 || resourceId2 == -1 ? 2131558443 : 2131558512, viewGroup, false);
            Snackbar messageBar = new Snackbar(context, viewGroup, layout, layout);
            // The message view is reached through the first child of the snackbar's root view,
            // which is the content layout inflated above.
            TextView messageView = ((SnackbarContentLayout) messageBar.snackbarView.getChildAt(0)).getMessageView();
            messageView.setText(string);
            // Duration stays 0 below API 29. From API 29 on, it comes from the accessibility
            // timeout helper.
            int duration = 0;
            SnackbarManager manager = SnackbarManager.getInstance();
            if (Build.VERSION.SDK_INT >= 29) {
              duration = AccessibilityTimeouts.recommendedTimeoutMillis(messageBar.accessibilityManager);
            }
            SnackbarCallback callback = messageBar.managerCallback;
            // Queue the message: refresh it if already shown or pending, otherwise make it the next one
            synchronized (manager.lock) {
              // When this callback already owns the current slot, only its duration changes: its
              // queued handler messages are removed and its timeout is scheduled again, so the
              // timer restarts.
              if (manager.isCurrentSnackbarLocked(callback)) {
                SnackbarRecord record = (SnackbarRecord) manager.currentSnackbar;
                record.duration = duration;
                ((Handler) manager.handler).removeCallbacksAndMessages(record);
                manager.scheduleTimeoutLocked((SnackbarRecord) manager.currentSnackbar);
                return;
              }
              SnackbarRecord nextRecord = (SnackbarRecord) manager.nextSnackbar;
              // Callbacks are compared by identity through the record's held reference. A match
              // only updates the pending duration and does not add a second record.
              if (nextRecord != null && nextRecord.callback.get() == callback) {
                nextRecord.duration = duration;
              } else {
                manager.nextSnackbar = new SnackbarRecord(duration, callback);
              }
              SnackbarRecord currentRecord = (SnackbarRecord) manager.currentSnackbar;
              // If the current record is still present and its cancel is left pending, the new record
              // stays pending. Otherwise the current slot is emptied before the next one is shown.
              if (currentRecord != null && manager.cancelSnackbarLocked(currentRecord, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_CONSECUTIVE)) {
                return;
              }
              manager.currentSnackbar = null;
              manager.showNextSnackbarLocked();
              return;
            }
          } else {
            // Reached when the walk found no CoordinatorLayout and no FrameLayout anywhere up the
            // parent chain.
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
          }
        }
      }
      default: {
        Set set = (Set) this.target;
        SelectionAdapter selectionAdapter = (SelectionAdapter) this.owner;
        // The selection is cleared before the adapter is notified, so the redraw shows nothing
        // selected.
        set.clear();
        selectionAdapter.notifyDataSetChanged();
      }
    }
  }
}
