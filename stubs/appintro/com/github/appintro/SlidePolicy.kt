// Stand-in for AppIntro 6.x (com.github.appintro), which is not served here: only the members
// the intro uses.
package com.github.appintro

/** A slide that can hold the user back: Next is refused while the policy is not respected. */
interface SlidePolicy {
    val isPolicyRespected: Boolean

    /** Called when Next is pressed while the policy is not respected. */
    fun onUserIllegallyRequestedNextPage()
}
