/*
 * Holds location fields that Jackson reads from a JSON object whose keys carry the geoplugin_
 * prefix. Latitude and longitude stay as strings, and any field absent from the JSON keeps null,
 * or 0 for status.
 */
package com.braravia.fitsifu.jordanyeoh.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Keys with no mapped field are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IPLocationData {

	@JsonProperty("geoplugin_latitude")
	private String lat;

	@JsonProperty("geoplugin_longitude")
	private String lon;

	@JsonProperty("geoplugin_status")
	private int status;

	@JsonProperty("geoplugin_city")
	private String city;

	@JsonProperty("geoplugin_region")
	private String region;

	@JsonProperty("geoplugin_countryName")
	private String country;

	@JsonProperty("geoplugin_countryCode")
	private String countryCode;

	public IPLocationData() {
	}

	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}

	public int getStatus() {
		return status;
	}

	public String getCity() {
		return city;
	}

	public String getRegion() {
		return region;
	}

	public String getCountry() {
		return country;
	}

}
