// Stand-in for the app's content server (network/Api.java), which can't be reached from here: a small
// HTTP server on 127.0.0.1 that serves the catalogue kept in stubs/server/data/contentserver
// (zlib-deflated on /get_json_compressed.php, its date on /get_summary_json.php), step images generated
// from it on /get_image.php/{exerciseId}/{stepId} and video bytes on /get_video.php/{exerciseId}.
// While unavailable it answers 503 to everything; while truncated it sends half of the catalogue.
// start() points the app at it (myhoist.api.url).
package com.melvezo.myhoist.contentserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

import javax.imageio.ImageIO;

public class ContentServer {
	public static final String URL_PROPERTY = "myhoist.api.url";
	private static final int VIDEO_BYTES = 48 * 1024;

	private final HttpServer server;
	private final JsonObject catalogue;
	private final Map<Integer, JsonObject> exercises = new HashMap<>();
	private volatile boolean unavailable, truncated;

	public ContentServer() throws IOException {
		catalogue = JsonParser.parseReader(new InputStreamReader(
				ContentServer.class.getResourceAsStream("/contentserver/catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		for (JsonElement exercise : catalogue.getAsJsonArray("exercises")) {
			exercises.put(exercise.getAsJsonObject().get("id").getAsInt(), exercise.getAsJsonObject());
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/**
	 * Starts a server and points the app at it.
	 */
	public static ContentServer start() throws IOException {
		ContentServer contentServer = new ContentServer();
		System.setProperty(URL_PROPERTY, contentServer.getUrl());
		return contentServer;
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void setUnavailable(boolean unavailable) {
		this.unavailable = unavailable;
	}

	/** Sends only the first half of the compressed catalogue, as a connection that drops leaves it. */
	public void setTruncated(boolean truncated) {
		this.truncated = truncated;
	}

	/**
	 * Publishes the catalogue under a new date, as the server does after its content changed.
	 */
	public synchronized void setDateLastUpdated(String date) {
		catalogue.addProperty("dateLastUpdated", date);
	}

	public void stop() {
		System.clearProperty(URL_PROPERTY);
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		// "/get_image.php/101/2" -> ["", "get_image.php", "101", "2"]
		String[] path = exchange.getRequestURI().getPath().split("/");
		try {
			if (unavailable) {
				send(exchange, 503, "text/plain", "Server unavailable".getBytes(StandardCharsets.UTF_8));
			} else if (path.length == 2 && path[1].equals("get_json_compressed.php")) {
				byte[] body = deflate(catalogueJson());
				send(exchange, 200, "application/octet-stream", truncated ? Arrays.copyOf(body, body.length / 2) : body);
			} else if (path.length == 2 && path[1].equals("get_summary_json.php")) {
				JsonObject summary = new JsonObject();
				summary.add("dateLastUpdated", catalogueValue("dateLastUpdated"));
				send(exchange, 200, "application/json", summary.toString().getBytes(StandardCharsets.UTF_8));
			} else if (path.length == 4 && path[1].equals("get_image.php") && hasStep(exercise(path[2]), path[3])) {
				send(exchange, 200, "image/png", stepImage(Integer.parseInt(path[2]), Integer.parseInt(path[3])));
			} else if (path.length == 3 && path[1].equals("get_video.php") && exercise(path[2]) != null
					&& exercise(path[2]).get("hasVideoFlag").getAsBoolean()) {
				send(exchange, 200, "video/mp4", video(Integer.parseInt(path[2])));
			} else {
				send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			exchange.close();
		}
	}

	private synchronized byte[] catalogueJson() {
		return catalogue.toString().getBytes(StandardCharsets.UTF_8);
	}

	private synchronized JsonElement catalogueValue(String name) {
		return catalogue.get(name);
	}

	private JsonObject exercise(String id) {
		return id.matches("\\d{1,9}") ? exercises.get(Integer.parseInt(id)) : null;
	}

	private static boolean hasStep(JsonObject exercise, String stepId) {
		return exercise != null && exercise.get("hasImagesFlag").getAsBoolean() && stepId.matches("\\d{1,9}")
				&& Integer.parseInt(stepId) >= 1 && Integer.parseInt(stepId) <= exercise.getAsJsonArray("steps").size();
	}

	/**
	 * A picture of the step: one bar per step of the exercise, the bars up to this step filled.
	 */
	private byte[] stepImage(int exerciseId, int stepId) throws IOException {
		int steps = exercises.get(exerciseId).getAsJsonArray("steps").size();
		BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, 120, 80);
		graphics.setColor(Color.getHSBColor((exerciseId % 12) / 12f, 0.6f, 0.8f));
		int barWidth = 100 / steps;
		for (int i = 0; i < steps; i++) {
			if (i < stepId) {
				graphics.fillRect(10 + i * barWidth, 20, barWidth - 4, 40);
			} else {
				graphics.drawRect(10 + i * barWidth, 20, barWidth - 4, 40);
			}
		}
		graphics.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static byte[] video(int exerciseId) {
		byte[] bytes = new byte[VIDEO_BYTES];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (exerciseId + i);
		}
		return bytes;
	}

	private static byte[] deflate(byte[] bytes) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (DeflaterOutputStream deflater = new DeflaterOutputStream(out)) {
			deflater.write(bytes);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		// A known length makes the server send Content-Length, which the video download reads.
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
