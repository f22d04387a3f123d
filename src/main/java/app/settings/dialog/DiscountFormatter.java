/*
 * Builds a one-line label "station: value unit" from a Discount. The unit is "cts/l" for
 * CtsPerLiter and "%" otherwise; for example, station "A" with value 5 and CtsPerLiter gives "A: 5
 * cts/l".
 */
package app.settings.dialog;

import com.renterel.oblatec.ui.discount.Discount;
import com.renterel.oblatec.ui.discount.DiscountType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DiscountFormatter extends Lambda implements Function1 {
    /**
     * Shared instance with arity 1, matching invoke's single argument.
     */
    public static final DiscountFormatter instance = new DiscountFormatter(1);

    public DiscountFormatter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object from) {
        Discount discount = (Discount) from;
        Intrinsics.checkNotNullParameter(discount, "discount");
        StringBuilder builder = (new StringBuilder()).append(discount.getStationName()).append(": ").append(discount.getValue()).append(' ');
        DiscountType type = discount.getDiscountType();
        String unit;
        // Every type other than CtsPerLiter, including a null type, is labelled as a percentage.
        if (type == DiscountType.CtsPerLiter) {
            unit = "cts/l";
        } else {
            unit = "%";
        }

        builder = builder.append(unit);
        return builder.toString();
    }
}
