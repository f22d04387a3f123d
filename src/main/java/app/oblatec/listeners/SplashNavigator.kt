/*
 * Sends the splash screen on once loading ends. A successful load opens the main screen; otherwise
 * the country's cached CSV decides. Data dated today opens the main screen too, older data asks
 * whether to keep it or refresh, and with no file the user may refresh or quit. Every path that
 * opens the main screen finishes the splash activity, and a refresh is requested with the
 * ForceRefresh extra.
 */
package app.oblatec.listeners

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.renterel.oblatec.MainActivity
import com.renterel.oblatec.R
import com.renterel.oblatec.SplashActivity
import java.io.File
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.UserSession

class SplashNavigator(private val activity: SplashActivity) {
    suspend fun navigate() {
        val isLoaded = withContext(Dispatchers.IO) {
            SplashLoader(activity).load()
        }
        if (isLoaded) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
            return
        }
        val country = UserSession.getCountry(activity)
        // Named after country.name, so each country has its own cache file; only its existence is
        // checked here, and the date comes from FuelCache.
        val file = File(activity.cacheDir, "${country.name}.csv")
        if (file.exists()) {
            val cache = FuelCache(activity, 0)
            val lastUpdate = cache.getLastUpdate(country)
            if (lastUpdate != null) {
                val todayCal = Calendar.getInstance()
                val cacheCal = Calendar.getInstance().apply { time = lastUpdate }
                // Compares calendar days, not a 24-hour span: an update at 23:50 yesterday and a
                // check at 00:10 today differ in DAY_OF_YEAR, so the dialog is shown. The year
                // check stops the same day-of-year in another year from matching.
                if (todayCal.get(Calendar.YEAR) == cacheCal.get(Calendar.YEAR) &&
                    todayCal.get(Calendar.DAY_OF_YEAR) == cacheCal.get(Calendar.DAY_OF_YEAR)) {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                    return
                }
            }
            // lastUpdate is still null here when the file exists but no update time was recorded,
            // and that null is passed on into the message.
            val lastUpdateStr = lastUpdate?.let {
                DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault()).format(it)
            }
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.app_name))
                .setMessage(activity.getString(R.string.tx_use_stored_data_msg, lastUpdateStr))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.tx_use_old_data_prompt)) { _, _ ->
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                }
                .setNegativeButton(activity.getString(R.string.fetch_new_data_label)) { _, _ ->
                    activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                        putExtra("ForceRefresh", true)
                    })
                    activity.finish()
                }
                .show()
        } else {
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.app_name))
                .setMessage(activity.getString(R.string.tx_app_download_error_msg))
                .setCancelable(false)
                .setNegativeButton(activity.getString(R.string.active_data_prompt)) { _, _ -> activity.finish() }
                .setPositiveButton(activity.getString(R.string.fetch_new_data_label)) { _, _ ->
                    activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                        putExtra("ForceRefresh", true)
                    })
                    activity.finish()
                }
                .show()
        }
    }
}
