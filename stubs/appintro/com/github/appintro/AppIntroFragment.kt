// Stand-in for AppIntro 6.x (com.github.appintro), which is not served here: only the members
// the intro uses.
package com.github.appintro

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

/** A plain slide: title, image and description over a background. */
class AppIntroFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = requireContext()
        val titleView = TextView(context).apply {
            text = args.getString(ARG_TITLE)
            textSize = 24f
            gravity = Gravity.CENTER
            typeface = font(args.getInt(ARG_TITLE_FONT))
        }
        val imageView = ImageView(context).apply {
            val image = args.getInt(ARG_IMAGE)
            if (image != 0) setImageResource(image)
            adjustViewBounds = true
        }
        val descriptionView = TextView(context).apply {
            text = args.getString(ARG_DESCRIPTION)
            textSize = 16f
            gravity = Gravity.CENTER
            typeface = font(args.getInt(ARG_DESCRIPTION_FONT))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            val background = args.getInt(ARG_BACKGROUND)
            if (background != 0) setBackgroundResource(background)
            addView(titleView)
            addView(imageView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(descriptionView)
        }
    }

    private fun font(res: Int): Typeface? = if (res == 0) null else ResourcesCompat.getFont(requireContext(), res)

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_IMAGE = "imageDrawable"
        private const val ARG_TITLE_FONT = "titleTypefaceFontRes"
        private const val ARG_DESCRIPTION_FONT = "descriptionTypefaceFontRes"
        private const val ARG_BACKGROUND = "backgroundDrawable"

        fun createInstance(
            title: CharSequence? = null,
            description: CharSequence? = null,
            imageDrawable: Int = 0,
            titleTypefaceFontRes: Int = 0,
            descriptionTypefaceFontRes: Int = 0,
            backgroundDrawable: Int = 0,
        ): AppIntroFragment = AppIntroFragment().apply {
            // Only these arguments exist in this stub; AppIntroFragment.createInstance also takes
            // colour resources for the background, title and description.
            arguments = Bundle().apply {
                putString(ARG_TITLE, title?.toString())
                putString(ARG_DESCRIPTION, description?.toString())
                putInt(ARG_IMAGE, imageDrawable)
                putInt(ARG_TITLE_FONT, titleTypefaceFontRes)
                putInt(ARG_DESCRIPTION_FONT, descriptionTypefaceFontRes)
                putInt(ARG_BACKGROUND, backgroundDrawable)
            }
        }
    }
}
