/*
 * Fetches location data with one HTTP GET to the URL in R.string.ip_api_url and returns the JSON
 * body mapped to IPLocationData. RoboSpice calls loadDataFromNetwork in the background and passes
 * the result or exception to the request's listener.
 */
package com.braravia.fitsifu.jordanyeoh.request;

import android.content.Context;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.model.IPLocationData;
import com.braravia.fitsifu.jordanyeoh.tools.AppUtil;
import com.octo.android.robospice.request.springandroid.SpringAndroidSpiceRequest;

import java.util.Collections;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class IPLocationRequest extends SpringAndroidSpiceRequest<IPLocationData> {

	private Context context;

	public IPLocationRequest(Context context) {
		super(IPLocationData.class);
		this.context = context;
	}

	@Override
	public IPLocationData loadDataFromNetwork() throws Exception {

		String url = context.getString(R.string.ip_api_url);

		HttpHeaders requestHeaders = new HttpHeaders();

		RestTemplate template = getRestTemplate();

		// Add the Jackson message converter, also accepting text/plain responses
		MappingJacksonHttpMessageConverter converter = new MappingJacksonHttpMessageConverter();
		converter.setSupportedMediaTypes(Collections.singletonList( 
			MediaType.TEXT_PLAIN));
		// Appended after the template's existing converters, which are tried first. This is what
		// lets a JSON body labelled text/plain be read.
		template.getMessageConverters().add(converter);

		// Populate the headers in an HttpEntity object to use for the request
		HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);

		AppUtil.manageRequestTimeOuts(getRestTemplate());
		// Perform the HTTP GET request
		ResponseEntity<IPLocationData> responseEntity = getRestTemplate().exchange(url, HttpMethod.GET, requestEntity,
				IPLocationData.class);

		// The response body is mapped to IPLocationData
		IPLocationData data = responseEntity.getBody();

		// Null if the response has no body. Non-2xx statuses make exchange throw, and RoboSpice
		// reports that as a failure.
		return data;
	}

}
