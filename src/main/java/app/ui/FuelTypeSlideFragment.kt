package app.ui

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.preference.PreferenceManager
import app.fuel.Country
import com.github.appintro.SlidePolicy
import com.renterel.oblatec.R
import app.coroutine.FragmentLambda
import config.FuelStationConfig

/**
 * FuelTypeSlideFragment Class
 *
 * === EN: Description ===
 *   This class provides the intro slide: this slide allows the user to choose a
 *   fuel type of the given country.
 *
 * === ES: Descripción ===
 *   Esta clase se encarga de proporcionar la diapositiva de bienvenida: esta permite
 *   al usuario elegir su tipo de gasolina.
 *
 * @property country [Country] The user's selected country.
 *
 * @constructor Creates a [FuelTypeSlideFragment] instance.
 *
 * @see [Fragment]
 * @see [SlidePolicy]
 */
class FuelTypeSlideFragment : Fragment(), SlidePolicy {

    var backgroundRes: Int = 0
    lateinit var preferences: SharedPreferences
    lateinit var fuelStationConfig: FuelStationConfig
    var country: Country? = null
    lateinit var radioGroup: RadioGroup
    /**
     * Nothing in this class sets it. While it is false the slide blocks the next page and shows
     * the toast.
     */
    var policyRespected = false
    private val viewModel: CountryViewModel by activityViewModels()

    override val isPolicyRespected: Boolean
        get() = policyRespected

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get args
        arguments?.let { args ->
            backgroundRes = args.getInt("background", 2131230847)
            // Read only when arguments exist. Without them, or without a country among them,
            // country stays null and the Spain fallback below applies.
            country = args.getSerializable("userCountry") as Country?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):
            View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.intro_layout_fuel_type, container, false)

        // Set background resource
        view.setBackgroundResource(backgroundRes)

        // Both lateinit fields are assigned here, so reading them before onCreateView throws
        // UninitializedPropertyAccessException.
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        fuelStationConfig = FuelStationConfig(requireContext())
        val frameLayout = view.findViewById<FrameLayout>(R.id.llRadioButton)

        // Create a new RadioGroup
        radioGroup = RadioGroup(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            orientation = RadioGroup.VERTICAL

            // Padding values are raw pixels, not dp.
            setPadding(64, 54, 64, 54)
        }

        // Spain is used whenever no country was passed in.
        val countryParam: Country = country ?: Country.Spain
        val fuelTypesForCountry = fuelStationConfig.fuelTypesFor(countryParam)

        // Create radio buttons dynamically
        val typeface = try {
            ResourcesCompat.getFont(requireContext(), R.font.lato)
        } catch (e: Resources.NotFoundException) {
            Typeface.DEFAULT
        }

        // A null result leaves the group without buttons, so no option can ever be checked.
        if (fuelTypesForCountry != null) {
            for ((fuelTypeLabel, fuel) in fuelTypesForCountry) {
                val radioButton = RadioButton(context).apply {
                    text = fuelTypeLabel
                    textSize = 18f
                    setPadding(32, 16, 32, 16)
                    // The tag carries the fuel value, so a listener can read it back from the
                    // checked button.
                    tag = fuel
                    this.typeface = typeface
                    layoutParams = RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
                    buttonTintList = ColorStateList.valueOf(
                        resources.getColor(
                            R.color.md_theme_dark_primary,
                            null
                        )
                    )
                    gravity = Gravity.START or Gravity.CENTER
                    setTextColor(resources.getColor(R.color.md_theme_onSurface, null))
                }
                radioGroup.addView(radioButton)
            }
        }

        // The group is attached only after all buttons are added.
        frameLayout.addView(radioGroup)

        // Set listener
        radioGroup.setOnCheckedChangeListener(RadioCheckListener(view, this@FuelTypeSlideFragment))

        viewModel.data.observe(viewLifecycleOwner, ListenerWrapper(FragmentLambda(4, this), 0))

        return view
    }

    override fun onUserIllegallyRequestedNextPage() {
        Toast.makeText(
            requireContext(),
            getString(R.string.intro_fuel_type_slide_at_least_one_country_msg),
            Toast.LENGTH_SHORT
        ).show()
    }
}
