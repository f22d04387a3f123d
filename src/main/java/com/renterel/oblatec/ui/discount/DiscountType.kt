/*
 * The two ways applyDiscount reads a Discount value.
 */
package com.renterel.oblatec.ui.discount

import androidx.annotation.Keep

@Keep
enum class DiscountType {
    CtsPerLiter, Percentage
}
