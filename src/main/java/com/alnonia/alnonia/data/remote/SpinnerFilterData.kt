package com.alnonia.alnonia.data.remote

import com.alnonia.alnonia.models.obj.SpinnerFilter
import com.google.gson.annotations.SerializedName

/** One page of the place picker: the countries, the countries' phone codes or a country's cities. */
data class SpinnerFilterData(
    @SerializedName("countries")
    var countries: List<SpinnerFilter>? = null,
    @SerializedName("country_codes")
    var countryCodes: List<SpinnerFilter>? = null,
    @SerializedName("cities")
    var cities: List<SpinnerFilter>? = null
)
