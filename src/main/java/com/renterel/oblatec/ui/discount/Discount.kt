/*
 * One saved discount, stored as JSON by Gson under these field names: a brand name, an amount, and
 * how applyDiscount reads that amount.
 */
package com.renterel.oblatec.ui.discount

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Discount(
    @SerializedName("stationName") val stationName: String,
    @SerializedName("value") val value: Float,
    @SerializedName("discountType") val discountType: DiscountType
)
