/*
 * Routes each launch. A missing first-launch key sends the user to IntroActivity and ends this
 * activity. Otherwise fine location access is checked, and proceedAfterSplash runs SplashNavigator
 * in the lifecycle scope. The permission dialog's two SplashDialogListener buttons drive the rest,
 * and pendingPermissionCheck carries a trip to the system settings over to onResume.
 */
package com.renterel.oblatec

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.oblatec.listeners.SplashDialogListener
import app.oblatec.listeners.SplashNavigator
import com.renterel.oblatec.ui.intro.IntroActivity
import kotlinx.coroutines.launch

/**
 * The launcher. A first launch (no "isFirstLaunch" stored yet) goes to the intro. Later launches
 * ask for location when it is not granted, then download the stored country's stations and open
 * the main screen, or fall back to the cache (SplashNavigator).
 */
class SplashActivity : AppCompatActivity() {
    /**
     * A permission result with any other request code is ignored.
     */
    @JvmField
    val PERMISSION_REQUEST_CODE = 1

    /** Set while the user is in the system settings; the start goes on when they come back. */
    @JvmField
    var pendingPermissionCheck = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only whether the key exists is tested, so any stored value, even false, skips the intro.
        if (!getSharedPreferences("appPreferences", Context.MODE_PRIVATE).contains("isFirstLaunch")) {
            startActivity(Intent(this, IntroActivity::class.java))
            // finish keeps the splash out of the back stack, so Back from the intro does not
            // return here.
            finish()
            return
        }
        // Only fine location counts; a user who granted coarse location alone still sees the
        // dialog.
        if (hasLocationPermission()) {
            proceedAfterSplash()
        } else {
            showPermissionDialog(SplashDialogListener(this, 4), SplashDialogListener(this, 1))
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before proceeding, so a later onResume does not start the navigator
        // a second time.
        if (pendingPermissionCheck) {
            pendingPermissionCheck = false
            proceedAfterSplash()
        }
    }

    /** Downloads the data, or falls back to the cache, and opens the main screen. */
    fun proceedAfterSplash() {
        // lifecycleScope cancels navigate if the splash is destroyed first.
        lifecycleScope.launch { SplashNavigator(this@SplashActivity).navigate() }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != PERMISSION_REQUEST_CODE) return
        // The permission is checked again rather than read from grantResults. A refusal with no
        // rationale shown gets a dialog whose positive button behaves differently from the one
        // shown when a rationale is allowed.
        when {
            hasLocationPermission() -> proceedAfterSplash()
            // Asked again while the system still shows the request; otherwise only the settings can grant it.
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) ->
                showPermissionDialog(SplashDialogListener(this, 4), SplashDialogListener(this, 3))
            else -> showPermissionDialog(SplashDialogListener(this, 6), SplashDialogListener(this, 3))
        }
    }

    /**
     * This is checked again on every call, since the user can change the grant in the system
     * settings between calls.
     */
    private fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    private fun showPermissionDialog(allow: SplashDialogListener, notNow: SplashDialogListener) {
        // The dialog cannot be cancelled by Back or an outside tap, so the user has to press one
        // of its two buttons.
        AlertDialog.Builder(this)
            .setTitle(R.string.choropleth_radius_selector_identify_close_stations_title)
            .setMessage(R.string.choropleth_radius_selector_identify_close_stations_description)
            .setCancelable(false)
            .setPositiveButton(R.string.choropleth_radius_selector_allow, allow)
            .setNegativeButton(R.string.action_cancel, notNow)
            .show()
    }
}
