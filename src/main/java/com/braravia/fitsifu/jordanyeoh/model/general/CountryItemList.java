/*
 * Gson wrapper for a JSON object whose countries array becomes a list of CountryItem; the list
 * stays null when that key is absent.
 */
package com.braravia.fitsifu.jordanyeoh.model.general;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CountryItemList {

    @SerializedName("countries")
    private ArrayList<CountryItem> countryItems;

    public ArrayList<CountryItem> getCountryItems() {
        return countryItems;
    }

    public void setCountryItems(ArrayList<CountryItem> countryItems) {
        this.countryItems = countryItems;
    }
}
