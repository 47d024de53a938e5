/*
 * Builds the Retrofit adapter used for the Api services. It combines an OkHttp client with connect
 * and read timeouts, a Gson converter limited to @Expose fields, an endpoint that a system
 * property can replace, and an error handler that posts network and 503 failures on the EventBus.
 */
package com.melvezo.myhoist.app.network;

import com.melvezo.myhoist.app.MyHoistApp;
import com.melvezo.myhoist.app.events.Global;
import com.melvezo.myhoist.app.helpers.DateFormatHelper;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class AppRestAdapter {
	public static RestAdapter getRestAdapter() {
        // A new client and adapter are built on each call; nothing is cached here.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(NetworkConstants.TIMEOUT, TimeUnit.MILLISECONDS);
        okHttpClient.setReadTimeout(NetworkConstants.TIMEOUT, TimeUnit.MILLISECONDS);
        OkClient okClient = new OkClient(okHttpClient);
		return new RestAdapter.Builder()
				.setClient(okClient)
				.setLogLevel(
						MyHoistApp.getInstance().isDebug() ? RestAdapter.LogLevel.HEADERS_AND_ARGS
								: RestAdapter.LogLevel.NONE)
				.setConverter(new GsonConverter(getGson()))
				.setErrorHandler(new AppErrorHandler())
				.setEndpoint(getEndpoint())
				.build();
	}

	public static Gson getGson() {
		final GsonBuilder gsonBuilder = new GsonBuilder();
		// The naming policy applies only to exposed fields without @SerializedName, such as
		// instructions.
		gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonBuilder.setPrettyPrinting();
        gsonBuilder.setDateFormat(DateFormatHelper.SERVER_DATE_TIME_FORMAT);
		gsonBuilder.excludeFieldsWithoutExposeAnnotation();
		return gsonBuilder.create();
	}

	public static String getEndpoint() {
		// Setting the myhoist.api.url system property points every service at another server;
		// otherwise BASE_URL is used.
		return System.getProperty("myhoist.api.url", Api.BASE_URL);
	}

	private static class AppErrorHandler implements ErrorHandler {

		@Override
		public Throwable handleError(RetrofitError cause) {
			// Both checks only post events. The cause is returned unchanged, so the caller still
			// receives the RetrofitError.
			if (cause.getKind() == RetrofitError.Kind.NETWORK) {
				EventBus.getDefault().post(Global.NETWORK_FAIL);
			}
			if (cause.getKind() == RetrofitError.Kind.HTTP && cause.getResponse() != null && cause.getResponse().getStatus() == NetworkConstants.SERVER_UNAVAILABLE) {
				EventBus.getDefault().post(Global.INTERNAL_SERVER_ERROR);
			}
			return cause;
		}
	}
}
