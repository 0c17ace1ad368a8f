package timeserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Replacement for the time server that SaveDataStore asks (server.example, which can't be had):
 * GET /bluest/timeinfo.php answers the current Unix time in seconds as plain text. stubs/hosts
 * points server.example at this machine (-Djdk.net.hosts.file), so it listens on port 80.
 */
public class TimeServer {
	private static HttpServer server;

	public static void main(String[] args) throws IOException {
		start();
	}

	/** Starts the server unless one already listens on port 80. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		} catch (BindException e) {
			return;
		}
		server.createContext("/bluest/timeinfo.php", exchange -> {
			byte[] body = Long.toString(System.currentTimeMillis() / 1000).getBytes(StandardCharsets.UTF_8);
			int status = "GET".equals(exchange.getRequestMethod()) ? 200 : 405;
			exchange.getResponseHeaders().set("Content-Type", "text/plain");
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	/** Stops the server, as when it is down. */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}
}
