/*
 * Unchecks the other discount unit button when this one becomes checked; unchecking does nothing.
 */
package widgets

import android.widget.CompoundButton
import com.renterel.oblatec.ui.discount.DiscountActivity

/** Keeps the discount unit buttons exclusive: checking one (0 cts/l, 1 %) unchecks the other. */
class CheckedChangeListener(private val activity: DiscountActivity, private val button: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Any button value other than 0 counts as the percentage button, so it clears the cts
            // button.
            val other = if (button == 0) activity.percentageRadioButton else activity.ctsRadioButton
            other.isChecked = false
        }
    }
}
