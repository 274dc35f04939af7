// Stand-in for the Dangbei ad server (UrlConfig's dbGold/*.do addresses), which can't be had.
// It answers getMaterials from a materials JSON file ("{server}" in it becomes this server's
// address), the other addresses with {"code":0}, serves the files of a media folder under
// /media/, and keeps each request it was sent (its address and form body), shown at /received.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdServer {
	private static final List<String> ANSWERED = Arrays.asList("deviceRegister", "getMaterials",
			"transmitResult", "getAppSwitch", "postActivityInfo");

	private final HttpServer server;
	private final File materials;
	private final File mediaDir;
	private final List<String> received = Collections.synchronizedList(new ArrayList<String>());

	public AdServer(int port, File materials, File mediaDir) throws IOException {
		this.materials = materials;
		this.mediaDir = mediaDir;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Each request as "name?body", name being the address without dbGold/ and .do. */
	public List<String> getReceived() {
		synchronized (received) {
			return new ArrayList<String>(received);
		}
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.replaceFirst("^/dbGold/", "").replaceFirst("\\.do$", "");
		byte[] answer = null;
		if (path.startsWith("/media/")) {
			File file = new File(mediaDir, path.substring("/media/".length()));
			if (file.isFile() && file.getParentFile().equals(mediaDir))
				answer = Files.readAllBytes(file.toPath());
		} else if (path.equals("/received")) {
			answer = String.join("\n", getReceived()).getBytes(StandardCharsets.UTF_8);
		} else if (ANSWERED.contains(name)) {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			received.add(name + "?" + body);
			String text = name.equals("getMaterials")
					? new String(Files.readAllBytes(materials.toPath()), StandardCharsets.UTF_8)
							.replace("{server}", getBaseUrl().replaceFirst("/$", ""))
					: "{\"code\":0}";
			answer = text.getBytes(StandardCharsets.UTF_8);
		}
		if (answer == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, answer.length);
			OutputStream out = exchange.getResponseBody();
			out.write(answer);
			out.close();
		}
		exchange.close();
	}

	/** AdServer PORT MATERIALS_JSON MEDIA_DIR: serves on 127.0.0.1 until stopped. */
	public static void main(String[] args) throws IOException {
		AdServer server = new AdServer(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]));
		System.out.println("ad server stand-in at " + server.getBaseUrl());
	}
}
