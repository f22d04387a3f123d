// Stand-in for AppIntro 6.x (com.github.appintro), which is not served here: only the members
// the intro uses.
package com.github.appintro

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * A wizard of slides shown one at a time in the order they were added. Next (Done on the last
 * slide) moves on unless the slide's SlidePolicy is not respected or the slide asks for
 * permissions that are not granted yet; those are requested first, and a required one that is
 * refused keeps the user on the slide.
 */
open class AppIntro2 : AppCompatActivity() {
    private class PermissionRequest(val permissions: Array<String>, val required: Boolean)

    private val slides = mutableListOf<Fragment>()
    private val permissionRequests = mutableMapOf<Int, PermissionRequest>()
    private var wizardMode = false
    private var backButtonLocked = false
    private val containerId = View.generateViewId()

    /** The index of the slide on screen. */
    var currentSlide = 0
        private set
    private lateinit var backButton: Button
    lateinit var nextButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides are added again by the subclass, so fragments restored from a saved state go.
        supportFragmentManager.fragments.forEach { supportFragmentManager.beginTransaction().remove(it).commitNow() }
        backButton = Button(this).apply { text = "BACK"; setOnClickListener { showSlide(currentSlide - 1) } }
        nextButton = Button(this).apply { setOnClickListener { goToNextSlide() } }
        val bar = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(backButton, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(nextButton, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(FrameLayout(context).apply { id = containerId }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bar)
        })
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (backButtonLocked) return
                if (currentSlide > 0) showSlide(currentSlide - 1) else finish()
            }
        })
        updateButtons()
    }

    fun setWizardMode(wizardMode: Boolean) {
        this.wizardMode = wizardMode
        updateButtons()
    }

    fun setSystemBackButtonLocked(locked: Boolean) {
        backButtonLocked = locked
    }

    /** Slides change without animation here. */
    @Suppress("UNUSED_PARAMETER")
    fun setTransformer(type: AppIntroPageTransformerType) {}

    fun addSlide(fragment: Fragment) {
        slides.add(fragment)
        val transaction = supportFragmentManager.beginTransaction().add(containerId, fragment)
        if (slides.size - 1 != currentSlide) transaction.hide(fragment)
        transaction.commitNow()
        updateButtons()
    }

    /** The permissions are asked for when the user leaves slide slideNumber (counted from 1). */
    fun askForPermissions(permissions: Array<String>, slideNumber: Int, required: Boolean = true) {
        permissionRequests[slideNumber - 1] = PermissionRequest(permissions, required)
    }

    open fun onNextPressed(currentFragment: Fragment?) {}

    open fun onDonePressed(currentFragment: Fragment?) {}

    open fun onUserDeniedPermission(permissionName: String) {}

    open fun onUserDisabledPermission(permissionName: String) {}

    /** What the Next / Done button does. */
    private fun goToNextSlide() {
        val current = slides.getOrNull(currentSlide) ?: return
        if (current is SlidePolicy && !current.isPolicyRespected) {
            current.onUserIllegallyRequestedNextPage()
            return
        }
        val missing = permissionRequests[currentSlide]?.permissions
            ?.filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        if (!missing.isNullOrEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toTypedArray(), PERMISSIONS_REQUEST)
            return
        }
        moveOn(current)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != PERMISSIONS_REQUEST) return
        val request = permissionRequests[currentSlide] ?: return
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        when {
            denied.isEmpty() || !request.required -> moveOn(slides[currentSlide])
            // Without a rationale to show, the system no longer asks: the permission is disabled.
            ActivityCompat.shouldShowRequestPermissionRationale(this, denied[0]) -> onUserDeniedPermission(denied[0])
            else -> onUserDisabledPermission(denied[0])
        }
    }

    private fun moveOn(current: Fragment) {
        if (currentSlide == slides.lastIndex) {
            onDonePressed(current)
        } else {
            onNextPressed(current)
            showSlide(currentSlide + 1)
        }
    }

    private fun showSlide(index: Int) {
        if (index !in slides.indices || index == currentSlide) return
        supportFragmentManager.beginTransaction().hide(slides[currentSlide]).show(slides[index]).commitNow()
        currentSlide = index
        updateButtons()
    }

    private fun updateButtons() {
        if (!::nextButton.isInitialized) return
        // Next and Done are one text button here that is relabelled on the last slide, whereas
        // AppIntro2 swaps two separate image buttons.
        nextButton.text = if (currentSlide >= slides.lastIndex) "DONE" else "NEXT"
        backButton.visibility = if (wizardMode && currentSlide > 0) View.VISIBLE else View.INVISIBLE
    }

    private companion object {
        const val PERMISSIONS_REQUEST = 1001
    }
}
