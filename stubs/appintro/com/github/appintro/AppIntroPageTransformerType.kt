// Stand-in for AppIntro 6.x (com.github.appintro), which is not served here: only the members
// the intro uses.
package com.github.appintro

/** How a slide's views move in when it is shown. */
sealed class AppIntroPageTransformerType {
    /** Title, image and description slide in from the side at different speeds. */
    class Parallax(
        val titleParallaxFactor: Double = 1.0,
        val imageParallaxFactor: Double = -1.0,
        val descriptionParallaxFactor: Double = 2.0,
    ) : AppIntroPageTransformerType()
}
