// Stand-in for AppIntro 6.x (com.github.appintro), which is not served here: only the members
// the intro uses.
package com.github.appintro

/** How a slide's views move in when it is shown. */
sealed class AppIntroPageTransformerType {
    /** Title, image and description slide in at different speeds (not animated by this stand-in). */
    class Parallax : AppIntroPageTransformerType()
}
