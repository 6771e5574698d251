/*
 * Supplies the rows of a country list for an Android list or spinner: each row shows a country's
 * name, a checked state when its ISO code equals selectedCode, and a flag image looked up by that
 * code. The constructor stores the list, the selected code and a selection callback, and the init
 * block fills flagsByCode once per instance before any row is drawn. getView reuses or inflates
 * the row layout, binds it through TicketCountBinding.bindTypeItem and attaches a
 * BottomSpinnerClickListener that receives this adapter and the row position. Codes with no map
 * entry get a row without a flag.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import app.binding.TicketCountBinding
import app.directory.PassengerCountry

import by.rw.client.R

import java.util.HashMap

/**
 * Constructor values are kept as public properties, and items is also handed to ArrayAdapter, so
 * the base class, getItem and getView all read the same list. selectedCode is compared with each
 * item's isoCode. onSelected is not called inside this class; BottomSpinnerClickListener is given
 * the adapter itself, from which it can reach this property.
 */
class DocTypeAdapter(
        context: Context,
        val items: List<PassengerCountry>,
        val selectedCode: String?,
        val onSelected: (PassengerCountry) -> Unit
) : ArrayAdapter<PassengerCountry>(context, R.layout.list_item_doc_type, items) {

    // Flag drawables keyed by ISO alpha-3 country code
    val flagsByCode = HashMap<String, Int> ()

    /**
     * Guards only the upper bound: with 3 items, position 3 gives 3 > 2 and returns null, while
     * position 2 returns items[2]. With an empty list size - 1 is -1, so every non-negative
     * position returns null. A negative position is not caught and makes items[position] throw.
     */
    override fun getItem(position: Int): PassengerCountry? {
        return if (position > items.size - 1) null else items[position]
    }

    /**
     * Runs once at construction, after the property initializers declared above it; moving this
     * block above flagsByCode would make it write to a map that is not yet assigned. HashMap keeps
     * no insertion order, so the order of the entries below has no effect on lookups, and a
     * repeated key would keep only its last value.
     */
    init {
        // Each entry maps a three-letter code to a drawable resource id; the ids are constants
        // from R, so a drawable missing from the resources fails the build rather than a lookup at
        // run time.
        flagsByCode["BLR"] = R.drawable.ic_flags_belarus
        flagsByCode["RUS"] = R.drawable.ic_flags_russia
        flagsByCode["UKR"] = R.drawable.ic_flags_ukraine
        flagsByCode["ZWE"] = R.drawable.ic_flags_zimbabwe
        flagsByCode["ZMB"] = R.drawable.ic_flags_zambia
        flagsByCode["ZAF"] = R.drawable.ic_flags_south_africa
        flagsByCode["YEM"] = R.drawable.ic_flags_yemen
        flagsByCode["WSM"] = R.drawable.ic_flags_samoa
        flagsByCode["WLF"] = R.drawable.ic_flags_wallis_and_futuna
        flagsByCode["VUT"] = R.drawable.ic_flags_vanuatu
        flagsByCode["VNM"] = R.drawable.ic_flags_vietnam
        flagsByCode["VIR"] = R.drawable.ic_flags_virgin_islands
        flagsByCode["VGB"] = R.drawable.ic_flags_british_virgin_islands
        flagsByCode["VEN"] = R.drawable.ic_flags_venezuela
        flagsByCode["VCT"] = R.drawable.ic_flags_st_vincent_and_the_grenadines
        flagsByCode["VAT"] = R.drawable.ic_flags_vatican_city
        flagsByCode["UZB"] = R.drawable.ic_flags_uzbekistn
        flagsByCode["USA"] = R.drawable.ic_flags_united_states
        flagsByCode["URY"] = R.drawable.ic_flags_uruguay
        // UMI and USA share one drawable here, as do TWN and CHN, and MAF and SXM; a drawable may
        // back more than one key, and those codes show the same image.
        flagsByCode["UMI"] = R.drawable.ic_flags_united_states
        flagsByCode["UGA"] = R.drawable.ic_flags_uganda
        flagsByCode["TZA"] = R.drawable.ic_flags_tanzania
        flagsByCode["TWN"] = R.drawable.ic_flags_china
        flagsByCode["TUV"] = R.drawable.ic_flags_tuvalu
        flagsByCode["TUR"] = R.drawable.ic_flags_turkey
        flagsByCode["TUN"] = R.drawable.ic_flags_tunisia
        flagsByCode["TTO"] = R.drawable.ic_flags_trinidad_and_tobago
        flagsByCode["TON"] = R.drawable.ic_flags_tonga
        flagsByCode["TLS"] = R.drawable.ic_flags_east_timor
        flagsByCode["TKM"] = R.drawable.ic_flags_turkmenistan
        flagsByCode["TKL"] = R.drawable.ic_flags_tokelau
        flagsByCode["TJK"] = R.drawable.ic_flags_tajikistan
        flagsByCode["THA"] = R.drawable.ic_flags_thailand
        flagsByCode["TGO"] = R.drawable.ic_flags_togo
        flagsByCode["TCD"] = R.drawable.ic_flags_chad
        flagsByCode["TCA"] = R.drawable.ic_flags_turks_and_caicos
        flagsByCode["SYR"] = R.drawable.ic_flags_syria
        flagsByCode["SYC"] = R.drawable.ic_flags_seychelles
        flagsByCode["SXM"] = R.drawable.ic_flags_sint_maarten
        flagsByCode["SWZ"] = R.drawable.ic_flags_swaziland
        flagsByCode["SWE"] = R.drawable.ic_flags_sweden
        flagsByCode["SVN"] = R.drawable.ic_flags_slovenia
        flagsByCode["SVK"] = R.drawable.ic_flags_slovakia
        flagsByCode["SUR"] = R.drawable.ic_flags_suriname
        flagsByCode["STP"] = R.drawable.ic_flags_sao_tome_and_prince
        flagsByCode["SSD"] = R.drawable.ic_flags_south_sudan
        flagsByCode["SRB"] = R.drawable.ic_flags_serbia
        flagsByCode["SPM"] = R.drawable.ic_flags_saint_pierre_and_miquelon
        flagsByCode["SOM"] = R.drawable.ic_flags_somalia
        flagsByCode["SMR"] = R.drawable.ic_flags_san_marino
        flagsByCode["SLV"] = R.drawable.ic_flags_el_salvador
        flagsByCode["SLE"] = R.drawable.ic_flags_sierra_leone
        flagsByCode["SLB"] = R.drawable.ic_flags_solomon_islands
        flagsByCode["SJM"] = R.drawable.ic_flags_svalbard_and_jan_mayen
        flagsByCode["SHN"] = R.drawable.ic_flags_saint_helena
        flagsByCode["SGS"] = R.drawable.ic_flags_south_georgia_and_the_south_sandwich_islands
        flagsByCode["SGP"] = R.drawable.ic_flags_singapore
        flagsByCode["SEN"] = R.drawable.ic_flags_senegal
        flagsByCode["SDN"] = R.drawable.ic_flags_sudan
        flagsByCode["SAU"] = R.drawable.ic_flags_saudi_arabia
        flagsByCode["RWA"] = R.drawable.ic_flags_rwanda
        flagsByCode["ROU"] = R.drawable.ic_flags_romania
        flagsByCode["REU"] = R.drawable.ic_flags_reunion
        flagsByCode["QAT"] = R.drawable.ic_flags_qatar
        flagsByCode["PYF"] = R.drawable.ic_flags_french_polynesia
        flagsByCode["PSE"] = R.drawable.ic_flags_palestine
        flagsByCode["PRY"] = R.drawable.ic_flags_paraguay
        flagsByCode["PRT"] = R.drawable.ic_flags_portugal
        flagsByCode["PRK"] = R.drawable.ic_flags_north_korea
        flagsByCode["PRI"] = R.drawable.ic_flags_puertorico
        flagsByCode["POL"] = R.drawable.ic_flags_poland
        flagsByCode["PNG"] = R.drawable.ic_flags_papua_new_guinea
        flagsByCode["PLW"] = R.drawable.ic_flags_palau
        flagsByCode["PHL"] = R.drawable.ic_flags_philippines
        flagsByCode["PCN"] = R.drawable.ic_flags_pitcairn_islands
        flagsByCode["PAN"] = R.drawable.ic_flags_panama
        flagsByCode["PAK"] = R.drawable.ic_flags_pakistan
        flagsByCode["OMN"] = R.drawable.ic_flags_oman
        flagsByCode["NZL"] = R.drawable.ic_flags_new_zealand
        flagsByCode["NRU"] = R.drawable.ic_flags_nauru
        flagsByCode["NPL"] = R.drawable.ic_flags_nepal
        flagsByCode["NOR"] = R.drawable.ic_flags_norway
        flagsByCode["NLD"] = R.drawable.ic_flags_netherlands
        flagsByCode["NIU"] = R.drawable.ic_flags_niue
        flagsByCode["NIC"] = R.drawable.ic_flags_nicaragua
        flagsByCode["NGA"] = R.drawable.ic_flags_nigeria
        flagsByCode["NFK"] = R.drawable.ic_flags_norfolk_island
        flagsByCode["NER"] = R.drawable.ic_flags_niger
        flagsByCode["NCL"] = R.drawable.ic_flags_new_caledonia
        flagsByCode["NAM"] = R.drawable.ic_flags_namibia
        flagsByCode["MYT"] = R.drawable.ic_flags_mayotte
        flagsByCode["MYS"] = R.drawable.ic_flags_malasya
        flagsByCode["MWI"] = R.drawable.ic_flags_malawi
        flagsByCode["MUS"] = R.drawable.ic_flags_mauritius
        flagsByCode["MTQ"] = R.drawable.ic_flags_martinique
        flagsByCode["MSR"] = R.drawable.ic_flags_montserrat
        flagsByCode["MRT"] = R.drawable.ic_flags_mauritania
        flagsByCode["MOZ"] = R.drawable.ic_flags_mozambique
        flagsByCode["MNP"] = R.drawable.ic_flags_northern_marianas_islands
        flagsByCode["MNG"] = R.drawable.ic_flags_mongolia
        flagsByCode["MNE"] = R.drawable.ic_flags_montenegro
        flagsByCode["MMR"] = R.drawable.ic_flags_myanmar
        flagsByCode["MLT"] = R.drawable.ic_flags_malta
        flagsByCode["MLI"] = R.drawable.ic_flags_mali
        flagsByCode["MKD"] = R.drawable.ic_flags_republic_of_macedonia
        flagsByCode["MHL"] = R.drawable.ic_flags_marshall_island
        flagsByCode["MEX"] = R.drawable.ic_flags_mexico
        flagsByCode["MDV"] = R.drawable.ic_flags_maldives
        flagsByCode["MDG"] = R.drawable.ic_flags_madagascar
        flagsByCode["MDA"] = R.drawable.ic_flags_moldova
        flagsByCode["MCO"] = R.drawable.ic_flags_monaco
        flagsByCode["MAR"] = R.drawable.ic_flags_morocco
        flagsByCode["MAF"] = R.drawable.ic_flags_sint_maarten
        flagsByCode["MAC"] = R.drawable.ic_flags_macao
        flagsByCode["LVA"] = R.drawable.ic_flags_latvia
        flagsByCode["LUX"] = R.drawable.ic_flags_luxembourg
        flagsByCode["LTU"] = R.drawable.ic_flags_lithuania
        flagsByCode["LSO"] = R.drawable.ic_flags_lesotho
        flagsByCode["LKA"] = R.drawable.ic_flags_sri_lanka
        flagsByCode["LIE"] = R.drawable.ic_flags_liechtenstein
        flagsByCode["LCA"] = R.drawable.ic_flags_st_lucia
        flagsByCode["LBY"] = R.drawable.ic_flags_libya
        flagsByCode["LBR"] = R.drawable.ic_flags_liberia
        flagsByCode["LBN"] = R.drawable.ic_flags_lebanon
        flagsByCode["LAO"] = R.drawable.ic_flags_laos
        flagsByCode["KWT"] = R.drawable.ic_flags_kwait
        flagsByCode["KOR"] = R.drawable.ic_flags_south_korea
        flagsByCode["KNA"] = R.drawable.ic_flags_saint_kitts_and_nevis
        flagsByCode["KIR"] = R.drawable.ic_flags_kiribati
        flagsByCode["KHM"] = R.drawable.ic_flags_cambodia
        flagsByCode["KGZ"] = R.drawable.ic_flags_kyrgyzstan
        flagsByCode["KEN"] = R.drawable.ic_flags_kenya
        flagsByCode["KAZ"] = R.drawable.ic_flags_kazakhstan
        flagsByCode["JPN"] = R.drawable.ic_flags_japan
        flagsByCode["JOR"] = R.drawable.ic_flags_jordan
        flagsByCode["JEY"] = R.drawable.ic_flags_jersey
        flagsByCode["JAM"] = R.drawable.ic_flags_jamaica
        flagsByCode["ITA"] = R.drawable.ic_flags_italy
        flagsByCode["ISR"] = R.drawable.ic_flags_israel
        flagsByCode["ISL"] = R.drawable.ic_flags_iceland
        flagsByCode["IRQ"] = R.drawable.ic_flags_iraq
        flagsByCode["IRN"] = R.drawable.ic_flags_iran
        flagsByCode["IRL"] = R.drawable.ic_flags_ireland
        flagsByCode["IOT"] = R.drawable.ic_flags_british_indian_ocean_territory
        flagsByCode["IND"] = R.drawable.ic_flags_india
        flagsByCode["IMN"] = R.drawable.ic_flags_isle_of_man
        flagsByCode["IDN"] = R.drawable.ic_flags_indonesia
        flagsByCode["HUN"] = R.drawable.ic_flags_hungary
        flagsByCode["HTI"] = R.drawable.ic_flags_haiti
        flagsByCode["HRV"] = R.drawable.ic_flags_croatia
        flagsByCode["HND"] = R.drawable.ic_flags_honduras
        flagsByCode["HMD"] = R.drawable.ic_flags_herd_and_mcdonald
        flagsByCode["HKG"] = R.drawable.ic_flags_hong_kong
        flagsByCode["GUY"] = R.drawable.ic_flags_guyana
        flagsByCode["GUM"] = R.drawable.ic_flags_guam
        flagsByCode["GUF"] = R.drawable.ic_flags_french_guiana
        flagsByCode["GTM"] = R.drawable.ic_flags_guatemala
        flagsByCode["GRL"] = R.drawable.ic_flags_greenland
        flagsByCode["GRD"] = R.drawable.ic_flags_grenada
        flagsByCode["GRC"] = R.drawable.ic_flags_greece
        flagsByCode["GNQ"] = R.drawable.ic_flags_guinea_bissau
        flagsByCode["GMB"] = R.drawable.ic_flags_gambia
        flagsByCode["GLP"] = R.drawable.ic_flags_guadeloupe
        flagsByCode["GIN"] = R.drawable.ic_flags_guinea
        flagsByCode["GIB"] = R.drawable.ic_flags_gibraltar
        flagsByCode["GHA"] = R.drawable.ic_flags_ghana
        flagsByCode["GGY"] = R.drawable.ic_flags_guernsey
        flagsByCode["GEO"] = R.drawable.ic_flags_georgia
        flagsByCode["GBR"] = R.drawable.ic_flags_united_kingdom
        flagsByCode["GAB"] = R.drawable.ic_flags_gabon
        flagsByCode["FSM"] = R.drawable.ic_flags_micronesia
        flagsByCode["FRO"] = R.drawable.ic_flags_faroe_islands
        flagsByCode["FRA"] = R.drawable.ic_flags_france
        flagsByCode["FLK"] = R.drawable.ic_flags_falkland_islands
        flagsByCode["FJI"] = R.drawable.ic_flags_fiji
        flagsByCode["FIN"] = R.drawable.ic_flags_finland
        flagsByCode["ETH"] = R.drawable.ic_flags_ethiopia
        flagsByCode["EST"] = R.drawable.ic_flags_estonia
        flagsByCode["ESH"] = R.drawable.ic_flags_sahrawi_arab_democratic_republic
        flagsByCode["ERI"] = R.drawable.ic_flags_eritrea
        flagsByCode["EGY"] = R.drawable.ic_flags_egypt
        flagsByCode["ECU"] = R.drawable.ic_flags_ecuador
        flagsByCode["DZA"] = R.drawable.ic_flags_algeria
        flagsByCode["DOM"] = R.drawable.ic_flags_dominican_republic
        flagsByCode["DNK"] = R.drawable.ic_flags_denmark
        flagsByCode["DMA"] = R.drawable.ic_flags_dominica
        flagsByCode["DJI"] = R.drawable.ic_flags_djibouti
        flagsByCode["DEU"] = R.drawable.ic_flags_germany
        flagsByCode["CZE"] = R.drawable.ic_flags_czech_republic
        flagsByCode["CYP"] = R.drawable.ic_flags_cyprus
        flagsByCode["CYM"] = R.drawable.ic_flags_cayman_islands
        flagsByCode["CXR"] = R.drawable.ic_flags_christmas_island
        flagsByCode["CUW"] = R.drawable.ic_flags_curacao
        flagsByCode["CUB"] = R.drawable.ic_flags_cuba
        flagsByCode["CRI"] = R.drawable.ic_flags_costa_rica
        flagsByCode["CPV"] = R.drawable.ic_flags_cape_verde
        flagsByCode["COM"] = R.drawable.ic_flags_comoros
        flagsByCode["COL"] = R.drawable.ic_flags_colombia
        flagsByCode["COK"] = R.drawable.ic_flags_cook_islands
        flagsByCode["COG"] = R.drawable.ic_flags_republic_of_the_congo
        flagsByCode["COD"] = R.drawable.ic_flags_democratic_republic_of_congo
        flagsByCode["CMR"] = R.drawable.ic_flags_cameroon
        flagsByCode["CIV"] = R.drawable.ic_flags_ivory_coast
        flagsByCode["CHN"] = R.drawable.ic_flags_china
        flagsByCode["CHL"] = R.drawable.ic_flags_chile
        flagsByCode["CHE"] = R.drawable.ic_flags_switzerland
        flagsByCode["CCK"] = R.drawable.ic_flags_cocos_island
        flagsByCode["CAN"] = R.drawable.ic_flags_canada
        flagsByCode["CAF"] = R.drawable.ic_flags_central_african_republic
        flagsByCode["BWA"] = R.drawable.ic_flags_botswana
        flagsByCode["BVT"] = R.drawable.ic_flags_bouvet_island
        flagsByCode["BTN"] = R.drawable.ic_flags_bhutan
        flagsByCode["BRN"] = R.drawable.ic_flags_brunei
        flagsByCode["BRB"] = R.drawable.ic_flags_barbados
        flagsByCode["BRA"] = R.drawable.ic_flags_brazil
        flagsByCode["BOL"] = R.drawable.ic_flags_bolivia
        flagsByCode["BMU"] = R.drawable.ic_flags_bermuda
        flagsByCode["BLZ"] = R.drawable.ic_flags_belize
        flagsByCode["BLM"] = R.drawable.ic_flags_st_barts
        flagsByCode["BIH"] = R.drawable.ic_flags_bosnia_and_herzegovina
        flagsByCode["BHS"] = R.drawable.ic_flags_bahamas
        flagsByCode["BHR"] = R.drawable.ic_flags_bahrain
        flagsByCode["BGR"] = R.drawable.ic_flags_bulgaria
        flagsByCode["BGD"] = R.drawable.ic_flags_bangladesh
        flagsByCode["BFA"] = R.drawable.ic_flags_burkina_faso
        flagsByCode["BES"] = R.drawable.ic_flags_bonaire
        flagsByCode["BEN"] = R.drawable.ic_flags_benin
        flagsByCode["BEL"] = R.drawable.ic_flags_belgium
        flagsByCode["BDI"] = R.drawable.ic_flags_burundi
        flagsByCode["AZE"] = R.drawable.ic_flags_azerbaijan
        flagsByCode["AUT"] = R.drawable.ic_flags_austria
        flagsByCode["AUS"] = R.drawable.ic_flags_australia
        flagsByCode["ATG"] = R.drawable.ic_flags_antigua_and_barbuda
        flagsByCode["ATF"] = R.drawable.ic_flags_french_southern_and_antarctic_lands
        flagsByCode["ATA"] = R.drawable.ic_flags_antarctica
        flagsByCode["ASM"] = R.drawable.ic_flags_american_samoa
        flagsByCode["ARM"] = R.drawable.ic_flags_armenia
        flagsByCode["ARG"] = R.drawable.ic_flags_argentina
        flagsByCode["ARE"] = R.drawable.ic_flags_united_arab_emirates
        flagsByCode["AND"] = R.drawable.ic_flags_andorra
        flagsByCode["ALB"] = R.drawable.ic_flags_albania
        flagsByCode["ALA"] = R.drawable.ic_flags_aland_islands
        flagsByCode["AIA"] = R.drawable.ic_flags_anguilla
        flagsByCode["AGO"] = R.drawable.ic_flags_angola
        flagsByCode["AFG"] = R.drawable.ic_flags_afghanistan
        // Last entry; any item whose isoCode was not put in this block makes getView hide the flag
        // view.
        flagsByCode["ABW"] = R.drawable.ic_flags_aruba
    }

    /**
     * Builds or refreshes the row for position. A recycled oldView is rebound in place, so every
     * field set below must be set on every call, whether or not it changed, or values from the
     * row's previous item would remain.
     */
    override fun getView(position: Int, oldView: View?, parent: ViewGroup): View {
        var newView: View? = oldView
        // oldView is null when the list has no row to recycle, such as on first display; only then
        // is a new row inflated.
        if(null == newView) {
            val inflater = LayoutInflater.from(context)
            // With a null root the row's top-level layout_ attributes are not applied from a
            // parent, and the view comes back unattached for the list to add.
            newView = inflater.inflate(R.layout.list_item_doc_type, null)
        }
        // Reads items directly rather than through getItem, so an out-of-range position throws
        // here instead of yielding null.
        val type = items[position]
        TicketCountBinding.bindTypeItem(newView).run {
            // name is converted with toString(), so its string form, whatever its type, is what
            // the row shows.
            textView.text = type.name.toString()
            // Example: with selectedCode "BLR", the item whose isoCode is "BLR" gets isChecked =
            // true and every other row false; Kotlin's == is null-safe, so a null selectedCode
            // never throws and checks only an item whose isoCode is also null.
            labelView.isChecked = selectedCode == type.isoCode
            // dividerView is shown with the flag image when the code has an entry in flagsByCode,
            // and hidden otherwise.
            flagsByCode[type.isoCode]?.let {
                // Visibility is set in both branches because recycled rows keep their last state:
                // a row that showed a flag and is reused for a code absent from the map would
                // otherwise keep the old image visible.
                dividerView.visibility = View.VISIBLE
                dividerView.setImageResource(it)
            } ?: run { dividerView.visibility = View.GONE }
        }
        // A new listener is created on every bind so it carries the current position; the one set
        // for the view's previous item would report that item's position.
        newView?.setOnClickListener(BottomSpinnerClickListener(this, position, 0))
        // Not null here: newView is either the non-null oldView or the view just inflated.
        return newView!!
    }
}
