/*
 * Defines the twenty selectable fuel types as shared static instances of a labelled enum-like
 * class, each with a fixed display text. Each instance also works as a Kotlin function from a
 * station to its price by forwarding to FuelStation.getPrice, so a null result means that station
 * has no price for the type.
 */
package app.fuel;

import labels.LabeledEnum;

import kotlin.jvm.functions.Function1;

/**
 * Fixed set of selectable fuel types, each carrying a display label. getSelectedPrice maps each
 * constant to one price field of FuelStation. As a function, a constant gives that price.
 */
public final class FuelType extends LabeledEnum implements Function1<FuelStation, Float> {

    /**
     * Public, so more instances can be built; one that equals none of the constants below makes
     * getPrice, and so invoke, throw NoWhenBranchMatchedException.
     */
    public FuelType(String label){
        super(label);
    }

    @Override
    public Float invoke(FuelStation station) {
        // Passes this constant to getPrice, so GASOLINE95 yields the cheaper of the two 95 prices
        // rather than a single stored field.
        return station.getPrice(this);
    }

    public static final FuelType ADBLUE = new FuelType("AdBlue");
    public static final FuelType BIODIESEL = new FuelType("Biodiesel");
    public static final FuelType BIOETHANOL = new FuelType("Bioethanol");
    public static final FuelType CNG = new FuelType("Compressed Natural Gas");
    public static final FuelType GASOIL_A = new FuelType("Diesel A");
    public static final FuelType GASOIL_B = new FuelType("Diesel B");
    public static final FuelType GASOIL_C = new FuelType("Diesel C");
    public static final FuelType GASOIL_PREMIUM = new FuelType("Diesel Premium");
    public static final FuelType GASOLINE95 = new FuelType("Gas95");
    public static final FuelType GASOLINE95_E10 = new FuelType("Gasolina 95 E10");
    public static final FuelType GASOLINE95_E5 = new FuelType("Gasolina 95 E5");
    public static final FuelType GASOLINE95_E5_PREMIUM = new FuelType("Gasolina 95 E5 Premium");
    public static final FuelType GASOLINE98_E10 = new FuelType("Gasolina 98 E10");
    public static final FuelType GASOLINE98_E5 = new FuelType("Gasolina 98 E5");
    public static final FuelType GASOLINE95_E85 = new FuelType("Gasolina E85");
    public static final FuelType MIX_GASOLINE = new FuelType("Gasolina Mix");
    public static final FuelType HVO = new FuelType("HVO");
    public static final FuelType HYDROGEN = new FuelType("Hydrogen");
    public static final FuelType LNG = new FuelType("Liquefied Natural Gas");
    public static final FuelType LPG = new FuelType("Liquefied Petrolum Gas");
}
