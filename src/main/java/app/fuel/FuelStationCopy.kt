package app.fuel

/** A copy of the station with the named prices or address replaced; the rest stays as it is. */
fun FuelStation.copy(
    priceGasoline95E5: Float? = this.priceGasoline95E5,
    priceGasoline95E10: Float? = this.priceGasoline95E10,
    priceGasoline95E5Premium: Float? = this.priceGasoline95E5Premium,
    priceGasoline98E5: Float? = this.priceGasoline98E5,
    priceGasoline98E10: Float? = this.priceGasoline98E10,
    priceGasoilA: Float? = this.priceGasoilA,
    priceGasoilPremium: Float? = this.priceGasoilPremium,
    priceGasoilB: Float? = this.priceGasoilB,
    priceGasoilC: Float? = this.priceGasoilC,
    priceBiodiesel: Float? = this.priceBiodiesel,
    priceLPG: Float? = this.priceLPG,
    priceCNG: Float? = this.priceCNG,
    priceLNG: Float? = this.priceLNG,
    address: String? = this.address,
): FuelStation = FuelStation.copy(
    this, priceGasoline95E5, priceGasoline95E10, priceGasoline95E5Premium, priceGasoline98E5,
    priceGasoline98E10, priceGasoilA, priceGasoilPremium, priceGasoilB, priceGasoilC,
    priceBiodiesel, priceLPG, priceCNG, priceLNG, address, 0,
)
