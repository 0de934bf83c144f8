// Stand-in for the game's own score server, which can't be had here: answers GetGlobal's
// top-scores request from the table in scores.txt. Run from the project root:
//   java stubs/ScoreServer.java [port] [table]      (defaults: 8081, stubs/scores.txt)
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import com.sun.net.httpserver.HttpServer;

public class ScoreServer {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
		Path table = Paths.get(args.length > 1 ? args[1] : "stubs/scores.txt");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// The reply is name~~score~~name~~score..., highest score first, at most top rows.
		server.createContext("/hof/showscore.asp", exchange -> {
			int top = 10;
			String query = exchange.getRequestURI().getQuery();
			if (query != null) {
				for (String pair : query.split("&")) {
					if (pair.startsWith("top=")) top = Integer.parseInt(pair.substring(4));
				}
			}
			List<String[]> rows = new ArrayList<>();
			for (String line : Files.readAllLines(table)) {
				if (!line.isBlank()) rows.add(line.trim().split("\\s+"));
			}
			rows.sort((a, b) -> Integer.parseInt(b[1]) - Integer.parseInt(a[1]));
			StringJoiner reply = new StringJoiner("~~");
			for (String[] row : rows.subList(0, Math.min(top, rows.size()))) {
				reply.add(row[0]).add(row[1]);
			}
			byte[] body = reply.toString().getBytes(StandardCharsets.ISO_8859_1);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("Score server stand-in on 127.0.0.1:" + port);
	}
}
