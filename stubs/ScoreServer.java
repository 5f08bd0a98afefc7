// Stand-in for the score service that DoubleYou reports each finished game to, a game's server
// that can't be had here. Run it with: java stubs/ScoreServer.java PORT
// It takes POST /_ah/spi/score_event on 127.0.0.1, prints each body on a line of its own and
// answers 200.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ScoreServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/_ah/spi/score_event", (HttpExchange exchange) -> {
            if (exchange.getRequestMethod().equals("POST")) {
                System.out.println(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                exchange.sendResponseHeaders(200, -1);
            } else {
                exchange.sendResponseHeaders(405, -1);
            }
            exchange.close();
        });
        server.start();
        System.out.println("score service on 127.0.0.1:" + server.getAddress().getPort());
    }
}
