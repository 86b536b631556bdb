/*
 * Builds one Retrofit LinkaceService in the constructor from three default shared preferences:
 * server address, API key and API version. Each request passes first through an interceptor that
 * sets the bearer token and a JSON Accept header, then through the logging interceptor. Gson reads
 * and writes Instant fields as ISO-8601 text. If the assembled base URL can't be parsed,
 * construction fails with MalformedURLException, which callers use to detect unusable settings.
 */
package me.ananas.hyperlinkknapsack.data.linkace;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.time.Instant;

import me.ananas.hyperlinkknapsack.R;
import me.ananas.hyperlinkknapsack.data.LoggingInterceptor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A LinkAce API client set up from the server settings: the address, the API key sent as a
 * bearer token, and the API version that names the path, e.g. https://host/api/v1/.
 */
public class LinkaceClientInstance {
    private final LinkaceService service;

    /**
     * @throws MalformedURLException if the server address is not an http or https URL.
     */
    public LinkaceClientInstance(Context context) throws MalformedURLException {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String address = preferences.getString("linkace_server_address", "");
        String apiKey = preferences.getString("linkace_server_api_key", "");
        // With no stored choice, the first entry of the API version values array is used.
        String apiVersion = preferences.getString("linkace_server_api_version",
                context.getResources().getStringArray(R.array.linkace_server_api_versions_values)[0]);

        HttpUrl baseUrl = HttpUrl.parse(address.replaceAll("/+$", "") + "/api/" + apiVersion + "/");
        if (baseUrl == null) {
            throw new MalformedURLException(context.getString(R.string.invalid_linkace_server_url));
        }

        // header() replaces any existing value rather than appending, so each request carries one
        // Authorization and one Accept header.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + apiKey)
                        .header("Accept", "application/json")
                        .build()))
                .addInterceptor(new LoggingInterceptor())
                .build();

        // Timestamps travel as ISO-8601 text, e.g. 2024-05-01T10:15:30Z
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Instant.class, new TypeAdapter<Instant>() {
                    // nullSafe() wraps this adapter, so JSON null reads as null and a null Instant
                    // is written as null; these two methods never see null.
                    @Override
                    public void write(JsonWriter out, Instant value) throws IOException {
                        out.value(value.toString());
                    }

                    @Override
                    public Instant read(JsonReader in) throws IOException {
                        // Text that Instant.parse rejects throws DateTimeParseException, and the
                        // whole response body then fails to convert.
                        return Instant.parse(in.nextString());
                    }
                }.nullSafe())
                .create();

        // The RxJava3 adapter lets service methods return Rx types; bodies are converted with the
        // Gson instance above.
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(LinkaceService.class);
    }

    /**
     * The same service object is returned on every call.
     */
    public LinkaceService getService() {
        return service;
    }
}
