/*
 * Declares the default server address, a thumbnail URL template and the Retrofit interfaces for
 * exercise data, media and the last-update summary.
 */
package com.melvezo.myhoist.app.network;

import com.melvezo.myhoist.app.model.LastUpdate;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Streaming;

public class Api {

	public static final String BASE_URL = "https://cms.workout-service.example";
	public static final String EXERCISE_THUMBNAIL_URL = "https://media.workout-service.example/get_thumbnail.php/%s";

    public interface ExerciseService {

		@GET("/get_json_compressed.php")
		Response getExercises();

		@GET("/get_image.php/{exerciseId}/{stepId}")
		Response loadImage(@Path("exerciseId") int id, @Path("stepId") int stepId);

		@GET("/get_video.php/{exerciseId}")
		@Streaming
		Response getVideoStream(@Path("exerciseId") int id);
	}

    public interface LastUpdateService {

		/**
		 * The JSON reply is turned into a LastUpdate by the adapter's Gson converter.
		 */
		@GET("/get_summary_json.php")
		LastUpdate getLastUpdateDate();
	}
}
