package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the auction house's server, JDK only, on 127.0.0.1. It answers the app's JSON
 * requests under /api/ from stubs/data/&lt;lang&gt;/&lt;request&gt;.json (lang=zh_tw gives Traditional
 * Chinese, anything else English), each wrapped as {"responsestatus": "1", "responsemsg": "", "data": ...};
 * an unknown request gets responsestatus "0" and a responsemsg. Images and PDFs come from
 * stubs/data/files under /files/; "{host}" in the data becomes this server's address.
 * Run from the project's root: java stubs/server/stubserver/StubServer.java PORT
 */
public class StubServer {
	private static final Path DATA = Paths.get("stubs", "data");

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("stand-in server on http://127.0.0.1:" + args[0]);
	}

	public static HttpServer start(int port) throws IOException {
		final String host = "http://127.0.0.1:" + port;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api/", exchange -> {
			String path = exchange.getRequestURI().getPath().substring("/api/".length());
			String query = String.valueOf(exchange.getRequestURI().getQuery());
			String lang = query.matches("(.*&)?lang=zh_tw(&.*)?") ? "zh_tw" : "en";
			Path data = DATA.resolve(lang).resolve(path + ".json").normalize();
			String body = Files.isRegularFile(data)
					? "{\"responsestatus\": \"1\", \"responsemsg\": \"\", \"data\": "
							+ new String(Files.readAllBytes(data), StandardCharsets.UTF_8).replace("{host}", host) + "}"
					: "{\"responsestatus\": \"0\", \"responsemsg\": \"Unknown request: " + path + "\", \"data\": {}}";
			send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
		});
		// Any other path gets the server's own 404.
		server.createContext("/files/", exchange -> {
			Path file = DATA.resolve("files").resolve(exchange.getRequestURI().getPath().substring("/files/".length()));
			if (Files.isRegularFile(file)) {
				send(exchange, 200, file.toString().endsWith(".pdf") ? "application/pdf" : "image/png", Files.readAllBytes(file));
			} else {
				send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
		return server;
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
