// Stand-in for the game's server (not part of this project), on the JDK's own HTTP server, on
// loopback. POST /SleepCurse/systemTime answers the current time in milliseconds; any other path
// answers with the query string that it got, so redeem and platform-check replies echo their input.
// Start it on its own with: java stubs/gameserver/GameServer.java PORT
package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class GameServer {
	/** Starts the server on the port (0 for any free one) and returns it. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			exchange.getRequestBody().readAllBytes();
			String reply = exchange.getRequestURI().getPath().equals("/SleepCurse/systemTime")
					? String.valueOf(System.currentTimeMillis())
					: Objects.toString(exchange.getRequestURI().getRawQuery(), "");
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("game server stand-in on http://localhost:" + server.getAddress().getPort());
	}
}
