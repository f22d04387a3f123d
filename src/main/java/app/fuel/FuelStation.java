/*
 * Holds one fuel station's position, its prices per fuel type and its descriptive text, and moves
 * it between Android components as a Parcelable. getPrice turns a fuel type into one of the
 * nullable price fields. getSelectedPrice feeds getPrice the type held in the shared
 * FuelPreferences state, so its answer follows that setting. writeToParcel and the nested Creator
 * must agree on one field order, with a presence flag before each nullable price and before the
 * service type. copy rebuilds a station with chosen prices and the address replaced. equals,
 * hashCode and toString cover every constructor field but leave out the mutable checked flag.
 */
package app.fuel;

import labels.LabeledEnum;

import kotlin.NoWhenBranchMatchedException;

import preferences.FuelPreferences;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class FuelStation implements Parcelable {
    /**
     * Longitude and latitude are primitive doubles, so unlike the prices they are never null and
     * are written to the parcel without a flag.
     */
    public final double longitud;
    public final double latitud;
    public final String tomaDeDatos;
    /**
     * Each price is a nullable Float where null marks a missing price, and getPrice, the parcel
     * format and equals all keep null distinct from any number.
     */
    public final Float precioGasolina95E5;
    public final Float precioGasolina95E10;
    public final Float precioGasolina95E5Premium;
    public final Float precioGasolina98E5;
    public final Float precioGasolina98E10;
    public final Float precioGasolinaE85;
    public final Float precioMixGasolina;
    public final Float precioGasoilA;
    public final Float precioGasoilPremium;
    public final Float precioGasoilB;
    public final Float precioGasoilC;
    public final Float precioBiodiesel;
    public final Float precioLPG;
    public final Float precioCNG;
    public final Float precioLNG;
    public final Float precioHVO;
    public final Float precioBioethanol;
    public final Float precioHydrogeno;
    public final Float precioAdBlue;
    public final String rotulo;
    public final String tipoVenta;
    public final String horario;
    /**
     * The service type is the only nullable Integer, so it gets its own flagged write and read in
     * the parcel.
     */
    public final Integer tipoServicio;
    public final String servicios;
    public final String direccion;
    /**
     * This is the only mutable field and the constructor does not set it, so it starts as null; it
     * is not parcelled, copied, hashed or compared, so a station read back from a parcel or made
     * by copy has it null again.
     */
    public Boolean checked;

    /**
     * Android looks up this static field named CREATOR to rebuild stations from a Parcel; it must
     * read the fields in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<FuelStation> CREATOR = new Creator();

    /**
     * Stores each argument unchanged with no validation, so nulls pass straight through to the
     * fields.
     */
    public FuelStation(double longitud, double latitud, String tomaDeDatos, Float precioGasolina95E5, Float precioGasolina95E10, Float precioGasolina95E5Premium, Float precioGasolina98E5, Float precioGasolina98E10, Float precioGasolinaE85, Float precioMixGasolina, Float precioGasoilA, Float precioGasoilPremium, Float precioGasoilB, Float precioGasoilC, Float precioBiodiesel, Float precioLPG, Float precioCNG, Float precioLNG, Float precioHVO, Float precioBioethanol, Float precioHydrogeno, Float precioAdBlue, String rotulo, String tipoVenta, String horario, Integer tipoServicio, String servicios, String direccion) {
        this.longitud = longitud;
        this.latitud = latitud;
        this.tomaDeDatos = tomaDeDatos;
        this.precioGasolina95E5 = precioGasolina95E5;
        this.precioGasolina95E10 = precioGasolina95E10;
        this.precioGasolina95E5Premium = precioGasolina95E5Premium;
        this.precioGasolina98E5 = precioGasolina98E5;
        this.precioGasolina98E10 = precioGasolina98E10;
        this.precioGasolinaE85 = precioGasolinaE85;
        this.precioMixGasolina = precioMixGasolina;
        this.precioGasoilA = precioGasoilA;
        this.precioGasoilPremium = precioGasoilPremium;
        this.precioGasoilB = precioGasoilB;
        this.precioGasoilC = precioGasoilC;
        this.precioBiodiesel = precioBiodiesel;
        this.precioLPG = precioLPG;
        this.precioCNG = precioCNG;
        this.precioLNG = precioLNG;
        this.precioHVO = precioHVO;
        this.precioBioethanol = precioBioethanol;
        this.precioHydrogeno = precioHydrogeno;
        this.precioAdBlue = precioAdBlue;
        this.rotulo = rotulo;
        this.tipoVenta = tipoVenta;
        this.horario = horario;
        this.tipoServicio = tipoServicio;
        this.servicios = servicios;
        this.direccion = direccion;
    }

    /**
     * Reads the shared static FuelPreferences.selectedFuelType on every call, so the same station
     * can return a different price after that setting changes; a null setting yields the 95 E5
     * price through getPrice.
     */
    public Float getSelectedPrice() {
        return getPrice(FuelPreferences.selectedFuelType);
    }

    /** The price for the given fuel type, by the same rules. */
    public Float getPrice(LabeledEnum fuelType) {
        // Every branch except the throwing one assigns this, so the method returns either one
        // stored field as is or, for GASOLINE95, the cheaper of two fields.
        Float selectedPrice = null;
        if (Intrinsics.areEqual(fuelType, FuelType.GASOLINE95_E5)) {
            selectedPrice = precioGasolina95E5;
        } else if (Intrinsics.areEqual(fuelType, FuelType.GASOLINE95_E10)) {
            selectedPrice = precioGasolina95E10;
        } else if (Intrinsics.areEqual(fuelType, FuelType.GASOLINE95_E5_PREMIUM)) {
            selectedPrice = precioGasolina95E5Premium;
        } else if (Intrinsics.areEqual(fuelType, FuelType.GASOLINE98_E5)) {
            selectedPrice = precioGasolina98E5;
        } else if (Intrinsics.areEqual(fuelType, FuelType.GASOLINE98_E10)) {
            selectedPrice = precioGasolina98E10;
        } else if (Intrinsics.areEqual(fuelType, FuelType.GASOLINE95_E85)) {
            selectedPrice = precioGasolinaE85;
        } else if (Intrinsics.areEqual(fuelType, FuelType.GASOIL_A)) {
            selectedPrice = precioGasoilA;
        } else if (Intrinsics.areEqual(fuelType, FuelType.GASOIL_PREMIUM)) {
            selectedPrice = precioGasoilPremium;
        } else if (Intrinsics.areEqual(fuelType, FuelType.GASOIL_B)) {
            selectedPrice = precioGasoilB;
        } else if (Intrinsics.areEqual(fuelType, FuelType.GASOIL_C)) {
            selectedPrice = precioGasoilC;
        } else if (Intrinsics.areEqual(fuelType, FuelType.BIODIESEL)) {
            selectedPrice = precioBiodiesel;
        } else if (Intrinsics.areEqual(fuelType, FuelType.LPG)) {
            selectedPrice = precioLPG;
        } else if (Intrinsics.areEqual(fuelType, FuelType.CNG)) {
            selectedPrice = precioCNG;
        } else if (Intrinsics.areEqual(fuelType, FuelType.LNG)) {
            selectedPrice = precioLNG;
        } else if (Intrinsics.areEqual(fuelType, FuelType.MIX_GASOLINE)) {
            selectedPrice = precioMixGasolina;
        } else if (Intrinsics.areEqual(fuelType, FuelType.ADBLUE)) {
            selectedPrice = precioAdBlue;
        } else if (Intrinsics.areEqual(fuelType, FuelType.BIOETHANOL)) {
            selectedPrice = precioBioethanol;
        } else if (Intrinsics.areEqual(fuelType, FuelType.HVO)) {
            selectedPrice = precioHVO;
        } else if (Intrinsics.areEqual(fuelType, FuelType.HYDROGEN)) {
            selectedPrice = precioHydrogeno;
        } else if (Intrinsics.areEqual(fuelType, FuelType.GASOLINE95)) {
            // GASOLINE95 has no field of its own and picks the cheaper of the E5 and E10 prices:
            // E5 1.65 and E10 1.59 gives 1.59, and on a tie the comparison is false so E10 is
            // returned.
            if (precioGasolina95E5 != null && precioGasolina95E10 != null) {
                selectedPrice = precioGasolina95E5 < precioGasolina95E10 ? precioGasolina95E5 : precioGasolina95E10;
            } else {
                // With one of the two prices missing the other is used, and with both missing the
                // result is null.
                selectedPrice = precioGasolina95E5 != null ? precioGasolina95E5 : precioGasolina95E10;
            }
        } else if (fuelType != null) {
            // A non-null fuel type that equals none of the constants above ends here and throws
            // NoWhenBranchMatchedException instead of returning null.
            throw new NoWhenBranchMatchedException();
        } else {
            // No fuel type selected: fall back to the 95 E5 price
            selectedPrice = precioGasolina95E5;
        }
        return selectedPrice;
    }

    // A set bit in mask keeps the instance's value instead of the given one
    public static FuelStation copy(FuelStation instance,
            Float precioGasolina95E5, Float precioGasolina95E10, Float precioGasolina95E5Premium,
            Float precioGasolina98E5, Float precioGasolina98E10, Float precioGasoilA,
            Float precioGasoilPremium, Float precioGasoilB, Float precioGasoilC,
            Float precioBiodiesel, Float precioLPG, Float precioCNG,
            Float precioLNG, String direccion, int mask) {
        // Bit n of mask corresponds to constructor argument n counting from zero, so 0x8 is the 95
        // E5 price (argument 3), 0x400 is Diesel A (argument 10) and 0x08000000 is the address
        // (argument 27). For example, mask 0x08000008 keeps the station's 95 E5 price and address
        // and takes every other given price. Coordinates, the E85, mix, HVO, bioethanol, hydrogen
        // and AdBlue prices and the text fields always come from instance.
        return new FuelStation(
                instance.longitud,
                instance.latitud,
                instance.tomaDeDatos,
                ((mask & 0x00000008) != 0) ? instance.precioGasolina95E5 : precioGasolina95E5,
                ((mask & 0x00000010) != 0) ? instance.precioGasolina95E10 : precioGasolina95E10,
                ((mask & 0x00000020) != 0) ? instance.precioGasolina95E5Premium : precioGasolina95E5Premium,
                ((mask & 0x00000040) != 0) ? instance.precioGasolina98E5 : precioGasolina98E5,
                ((mask & 0x00000080) != 0) ? instance.precioGasolina98E10 : precioGasolina98E10,
                instance.precioGasolinaE85,
                instance.precioMixGasolina,
                ((mask & 0x00000400) != 0) ? instance.precioGasoilA : precioGasoilA,
                ((mask & 0x00000800) != 0) ? instance.precioGasoilPremium : precioGasoilPremium,
                ((mask & 0x00001000) != 0) ? instance.precioGasoilB : precioGasoilB,
                ((mask & 0x00002000) != 0) ? instance.precioGasoilC : precioGasoilC,
                ((mask & 0x00004000) != 0) ? instance.precioBiodiesel : precioBiodiesel,
                ((mask & 0x00008000) != 0) ? instance.precioLPG : precioLPG,
                ((mask & 0x00010000) != 0) ? instance.precioCNG : precioCNG,
                ((mask & 0x00020000) != 0) ? instance.precioLNG : precioLNG,
                instance.precioHVO,
                instance.precioBioethanol,
                instance.precioHydrogeno,
                instance.precioAdBlue,
                instance.rotulo,
                instance.tipoVenta,
                instance.horario,
                instance.tipoServicio,
                instance.servicios,
                ((mask & 0x08000000) != 0) ? instance.direccion : direccion
        );
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here is the read order in Creator.createFromParcel: two doubles, the
        // data source string, 19 prices, three strings, the service type, then two strings. Adding
        // or moving a field means changing both sides.
        parcel.writeDouble(longitud);
        parcel.writeDouble(latitud);
        parcel.writeString(tomaDeDatos);
        // Each nullable price is written as an int flag, 0 for null, or 1 followed by the float,
        // so a null takes one int and a present price takes an int and a float.
        if (precioGasolina95E5 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(precioGasolina95E5);
        }
        if (precioGasolina95E10 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(precioGasolina95E10);
        }
        if (precioGasolina95E5Premium == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(precioGasolina95E5Premium);
        }
        if (precioGasolina98E5 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(precioGasolina98E5);
        }
        if (precioGasolina98E10 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(precioGasolina98E10);
        }
        if (precioGasolinaE85 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(precioGasolinaE85);
        }
        if (precioMixGasolina == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(precioMixGasolina);
        }
        if (precioGasoilA == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(precioGasoilA);
        }
        if (precioGasoilPremium == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(precioGasoilPremium);
        }
        if (precioGasoilB == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(precioGasoilB);
        }
        if (precioGasoilC == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(precioGasoilC);
        }
        if (precioBiodiesel == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(precioBiodiesel);
        }
        if (precioLPG == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(precioLPG);
        }
        if (precioCNG == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(precioCNG);
        }
        if (precioLNG == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(precioLNG);
        }
        if (precioHVO == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(precioHVO);
        }
        if (precioBioethanol == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(precioBioethanol);
        }
        if (precioHydrogeno == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(precioHydrogeno);
        }
        if (precioAdBlue == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(precioAdBlue);
        }
        // Strings are written directly, since Parcel.writeString accepts null and readString gives
        // the null back.
        parcel.writeString(rotulo);
        parcel.writeString(tipoVenta);
        parcel.writeString(horario);
        // The service type uses the same 0/1 flag scheme as the prices, followed by the int value
        // only when present.
        if (tipoServicio == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(tipoServicio);
        }
        parcel.writeString(servicios);
        parcel.writeString(direccion);
    }

    @Override
    public String toString() {
        // Lists every constructor field in declaration order; checked is not included.
        return "FuelStation(longitud=" + longitud + ", latitud=" + latitud + ", tomaDeDatos=" + tomaDeDatos + ", precioGasolina95E5=" + precioGasolina95E5 + ", precioGasolina95E10=" + precioGasolina95E10 + ", precioGasolina95E5Premium=" + precioGasolina95E5Premium + ", precioGasolina98E5=" + precioGasolina98E5 + ", precioGasolina98E10=" + precioGasolina98E10 + ", precioGasolinaE85=" + precioGasolinaE85 + ", precioMixGasolina=" + precioMixGasolina + ", precioGasoilA=" + precioGasoilA + ", precioGasoilPremium=" + precioGasoilPremium + ", precioGasoilB=" + precioGasoilB + ", precioGasoilC=" + precioGasoilC + ", precioBiodiesel=" + precioBiodiesel + ", precioLPG=" + precioLPG + ", precioCNG=" + precioCNG + ", precioLNG=" + precioLNG + ", precioHVO=" + precioHVO + ", precioBioethanol=" + precioBioethanol + ", precioHydrogeno=" + precioHydrogeno + ", precioAdBlue=" + precioAdBlue + ", rotulo=" + rotulo + ", tipoVenta=" + tipoVenta + ", horario=" + horario + ", tipoServicio=" + tipoServicio + ", servicios=" + servicios + ", address=" + direccion + ")";
    }

    @Override
    public int hashCode() {
        // Folds the same fields that equals compares, in the same order, multiplying by 31 at each
        // step, with 0 for each null; checked is left out, so changing it never changes the hash.
        int result = Double.hashCode(longitud);
        result = 31 * result + Double.hashCode(latitud);
        result = 31 * result + (tomaDeDatos == null ? 0 : tomaDeDatos.hashCode());
        result = 31 * result + (precioGasolina95E5 == null ? 0 : precioGasolina95E5.hashCode());
        result = 31 * result + (precioGasolina95E10 == null ? 0 : precioGasolina95E10.hashCode());
        result = 31 * result + (precioGasolina95E5Premium == null ? 0 : precioGasolina95E5Premium.hashCode());
        result = 31 * result + (precioGasolina98E5 == null ? 0 : precioGasolina98E5.hashCode());
        result = 31 * result + (precioGasolina98E10 == null ? 0 : precioGasolina98E10.hashCode());
        result = 31 * result + (precioGasolinaE85 == null ? 0 : precioGasolinaE85.hashCode());
        result = 31 * result + (precioMixGasolina == null ? 0 : precioMixGasolina.hashCode());
        result = 31 * result + (precioGasoilA == null ? 0 : precioGasoilA.hashCode());
        result = 31 * result + (precioGasoilPremium == null ? 0 : precioGasoilPremium.hashCode());
        result = 31 * result + (precioGasoilB == null ? 0 : precioGasoilB.hashCode());
        result = 31 * result + (precioGasoilC == null ? 0 : precioGasoilC.hashCode());
        result = 31 * result + (precioBiodiesel == null ? 0 : precioBiodiesel.hashCode());
        result = 31 * result + (precioLPG == null ? 0 : precioLPG.hashCode());
        result = 31 * result + (precioCNG == null ? 0 : precioCNG.hashCode());
        result = 31 * result + (precioLNG == null ? 0 : precioLNG.hashCode());
        result = 31 * result + (precioHVO == null ? 0 : precioHVO.hashCode());
        result = 31 * result + (precioBioethanol == null ? 0 : precioBioethanol.hashCode());
        result = 31 * result + (precioHydrogeno == null ? 0 : precioHydrogeno.hashCode());
        result = 31 * result + (precioAdBlue == null ? 0 : precioAdBlue.hashCode());
        // These three strings are dereferenced with no null check, so hashing a station requires
        // rotulo, tipoVenta and horario to be non-null, while the other fields hash a null as 0.
        result = 31 * result + rotulo.hashCode();
        result = 31 * result + tipoVenta.hashCode();
        result = 31 * result + horario.hashCode();
        result = 31 * result + (tipoServicio == null ? 0 : tipoServicio.hashCode());
        result = 31 * result + (servicios == null ? 0 : servicios.hashCode());
        result = 31 * result + (direccion == null ? 0 : direccion.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns early and skips the 28 field comparisons.
        if (this == other) return true;
        if (!(other instanceof FuelStation)) return false;
        FuelStation that = (FuelStation) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching
        // Double.hashCode, so equal stations keep equal hashes.
        if (Double.compare(this.longitud, that.longitud) != 0) return false;
        if (Double.compare(this.latitud, that.latitud) != 0) return false;
        // Intrinsics.areEqual is a null-safe equals: two nulls match, and a null never matches a
        // value; Float.equals compares bit patterns the same way Double.compare does.
        if (!Intrinsics.areEqual(this.tomaDeDatos, that.tomaDeDatos)) return false;
        if (!Intrinsics.areEqual(this.precioGasolina95E5, that.precioGasolina95E5)) return false;
        if (!Intrinsics.areEqual(this.precioGasolina95E10, that.precioGasolina95E10)) return false;
        if (!Intrinsics.areEqual(this.precioGasolina95E5Premium, that.precioGasolina95E5Premium)) return false;
        if (!Intrinsics.areEqual(this.precioGasolina98E5, that.precioGasolina98E5)) return false;
        if (!Intrinsics.areEqual(this.precioGasolina98E10, that.precioGasolina98E10)) return false;
        if (!Intrinsics.areEqual(this.precioGasolinaE85, that.precioGasolinaE85)) return false;
        if (!Intrinsics.areEqual(this.precioMixGasolina, that.precioMixGasolina)) return false;
        if (!Intrinsics.areEqual(this.precioGasoilA, that.precioGasoilA)) return false;
        if (!Intrinsics.areEqual(this.precioGasoilPremium, that.precioGasoilPremium)) return false;
        if (!Intrinsics.areEqual(this.precioGasoilB, that.precioGasoilB)) return false;
        if (!Intrinsics.areEqual(this.precioGasoilC, that.precioGasoilC)) return false;
        if (!Intrinsics.areEqual(this.precioBiodiesel, that.precioBiodiesel)) return false;
        if (!Intrinsics.areEqual(this.precioLPG, that.precioLPG)) return false;
        if (!Intrinsics.areEqual(this.precioCNG, that.precioCNG)) return false;
        if (!Intrinsics.areEqual(this.precioLNG, that.precioLNG)) return false;
        if (!Intrinsics.areEqual(this.precioHVO, that.precioHVO)) return false;
        if (!Intrinsics.areEqual(this.precioBioethanol, that.precioBioethanol)) return false;
        if (!Intrinsics.areEqual(this.precioHydrogeno, that.precioHydrogeno)) return false;
        if (!Intrinsics.areEqual(this.precioAdBlue, that.precioAdBlue)) return false;
        if (!Intrinsics.areEqual(this.rotulo, that.rotulo)) return false;
        if (!Intrinsics.areEqual(this.tipoVenta, that.tipoVenta)) return false;
        if (!Intrinsics.areEqual(this.horario, that.horario)) return false;
        if (!Intrinsics.areEqual(this.tipoServicio, that.tipoServicio)) return false;
        if (!Intrinsics.areEqual(this.servicios, that.servicios)) return false;
        if (!Intrinsics.areEqual(this.direccion, that.direccion)) return false;
        return true;
    }

    // The fields under the English names the screens read (Kotlin: station.label, station.latitude, ...).
    public double getLongitude() { return longitud; }
    public double getLatitude() { return latitud; }
    public String getDataSource() { return tomaDeDatos; }
    /**
     * The price getters return the stored Float as is, so a missing price comes back null and
     * callers must check it before unboxing.
     */
    public Float getPriceGasoline95E5() { return precioGasolina95E5; }
    public Float getPriceGasoline95E10() { return precioGasolina95E10; }
    public Float getPriceGasoline95E5Premium() { return precioGasolina95E5Premium; }
    public Float getPriceGasoline98E5() { return precioGasolina98E5; }
    public Float getPriceGasoline98E10() { return precioGasolina98E10; }
    public Float getPriceGasolineE85() { return precioGasolinaE85; }
    public Float getPriceMixGasoline() { return precioMixGasolina; }
    public Float getPriceGasoilA() { return precioGasoilA; }
    public Float getPriceGasoilPremium() { return precioGasoilPremium; }
    public Float getPriceGasoilB() { return precioGasoilB; }
    public Float getPriceGasoilC() { return precioGasoilC; }
    public Float getPriceBiodiesel() { return precioBiodiesel; }
    public Float getPriceLPG() { return precioLPG; }
    public Float getPriceCNG() { return precioCNG; }
    public Float getPriceLNG() { return precioLNG; }
    public Float getPriceHVO() { return precioHVO; }
    public Float getPriceBioethanol() { return precioBioethanol; }
    public Float getPriceHydrogen() { return precioHydrogeno; }
    public Float getPriceAdBlue() { return precioAdBlue; }
    public String getLabel() { return rotulo; }
    public String getSaleType() { return tipoVenta; }
    public String getSchedule() { return horario; }
    public Integer getServiceType() { return tipoServicio; }
    public String getServices() { return servicios; }
    public String getAddress() { return direccion; }

    /**
     * Reads a station back in the order writeToParcel writes it.
     */
    public static final class Creator implements Parcelable.Creator<FuelStation> {
        @Override
        public FuelStation createFromParcel(Parcel parcel) {
            // Java evaluates constructor arguments left to right, so these reads run in the exact
            // order writeToParcel wrote the fields; the 19 readPrice calls map onto the 19 price
            // parameters from 95 E5 to AdBlue.
            return new FuelStation(parcel.readDouble(), parcel.readDouble(), parcel.readString(),
                    readPrice(parcel), readPrice(parcel), readPrice(parcel), readPrice(parcel),
                    readPrice(parcel), readPrice(parcel), readPrice(parcel), readPrice(parcel),
                    readPrice(parcel), readPrice(parcel), readPrice(parcel), readPrice(parcel),
                    readPrice(parcel), readPrice(parcel), readPrice(parcel), readPrice(parcel),
                    readPrice(parcel), readPrice(parcel), readPrice(parcel),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
                    parcel.readString(), parcel.readString());
        }

        private static Float readPrice(Parcel parcel) {
            // Consumes the 0/1 flag and, only when it is non-zero, the float after it, giving null
            // for a 0 flag; reading any other way would shift every later field.
            return parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
        }

        @Override
        public FuelStation[] newArray(int size) {
            // Returns an array of null slots for the Parcel machinery to fill.
            return new FuelStation[size];
        }
    }
}
