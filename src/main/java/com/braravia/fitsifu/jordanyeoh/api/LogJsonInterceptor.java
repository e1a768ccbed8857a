/*
 * OkHttp interceptor that logs each response body together with its request URL, pretty-printed
 * when the body parses as JSON. It then returns a rebuilt response so the body can still be read
 * downstream.
 */
package com.braravia.fitsifu.jordanyeoh.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class LogJsonInterceptor implements Interceptor {

    // OkHttp standard interceptor
    @Override
    public Response intercept(Chain chain) throws IOException {
        //Proceed with the original request
        Request request = chain.request();
        Response response = chain.proceed(request);

        // Print the log for the intercept request
        String responseBody = response.body() != null ? response.body().string() : "";
        if (!StringUtils.isEmpty(responseBody)) {
            try {
                String prettyPrintingResponseBody;

                try {
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    JsonParser jp = new JsonParser();
                    JsonElement je = jp.parse(responseBody);
                    prettyPrintingResponseBody = gson.toJson(je);
                } catch (JsonParseException ex) {
                    Timber.e(ex);
                    prettyPrintingResponseBody = responseBody;
                }

                Timber.d("fitsifu_api_call: " + request.url() + "\n" + prettyPrintingResponseBody);
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        MediaType contentType = MediaType.parse("application/json");
        // The original content type is kept when there is a body; application/json applies only
        // when the body was null.
        if (response.body() != null) contentType = response.body().contentType();

        //create a copy of response, since its body has already been read
        return response.newBuilder()
                .body(ResponseBody.create(contentType, responseBody))
                .build();
    }
}
