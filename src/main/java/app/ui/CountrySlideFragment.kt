package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.fuel.Country
import com.github.appintro.SlidePolicy
import com.renterel.oblatec.R
import androidx.appcompat.widget.AppCompatSpinner
import session.UserSession

/**
 * CountrySlideFragment Class
 *
 * === EN: Description ===
 *   This class provides the intro slide: this slide allows the user to choose a country
 *   from a dropdown menu.
 *
 * === ES: Descripción ===
 *   Esta clase se encarga de proporcionar la diapositiva de bienvenida: esta permite
 *   al usuario elegir su país desde un menú desplegable.
 *
 * @property host [IntroCallback] The hosting intro activity.
 * @property country [Country] The user's selected country.
 *
 * @constructor Creates a [CountrySlideFragment] instance.
 *
 * @see [Fragment]
 * @see [SlidePolicy]
 */
class CountrySlideFragment : Fragment(), SlidePolicy{
    // Intro extras
    var host: IntroCallback? =  null
    /**
     * Stays null until the spinner reports a selection, so isPolicyRespected blocks the next page
     * until then.
     */
    var country: Country? = null

    /**
     * Drawable resource id for the background. It stays 0 when the fragment has no arguments.
     */
    private var bgColor = 0

    /**
     * A context that does not implement IntroCallback leaves host null instead of throwing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Get host activity (cast to the custom callback)
        host = context as? IntroCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get args
        arguments?.let { args ->
            bgColor = args.getInt("background", 2131230847)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.intro_layout_country_picker, container, false)

        // Change background color
        view.setBackgroundResource(bgColor)

        // Get views
        val countrySpinner = view.findViewById<AppCompatSpinner>(R.id.country_spinner)

        // Set spinner countries
        val countries = Country.countries
        val adapter = CountryAdapter(requireContext(), countries)
        countrySpinner.adapter = adapter

        // Preselect the stored country
        val country = UserSession.getCountry(requireContext())

        // Preselect only when a country is stored. Otherwise the spinner keeps its initial
        // position.
        if (country != null){
            val pos = countries.indexOf(country)
            countrySpinner.setSelection(pos)
        }


        // Set country spinner country change listener
        countrySpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, pos: Int, id: Long) {
                // The qualified this is needed: the local country declared above shadows this
                // field.
                this@CountrySlideFragment.country = countrySpinner.selectedItem as Country
                host?.onCountrySelected(countrySpinner.selectedItem as Country)
            }

            // Nothing is cleared here, so country keeps the last selected value.
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        return view
    }

    /** Returns true once a country has been selected. */
    override val isPolicyRespected get() = country != null

    /** Notified when the policy is not respected. */
    override fun onUserIllegallyRequestedNextPage() {
        val msgId = R.string.intro_country_picker_slide_at_least_one_country_msg
        val text = getString(msgId)
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }
}
