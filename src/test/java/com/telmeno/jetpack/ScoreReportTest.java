/*
 * Runs an HTTP server on a free loopback port and points the doubleyou.score_url property at it. A
 * game is then ended with score 3, and the test reads the request the game sends: a POST whose
 * JSON body holds the device id, the package name and the score.
 */
package com.telmeno.jetpack;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreReportTest {

	@Test
	public void finishedGameSendsItsScoreAsJson() throws Exception {
		// Capacity 4: add throws on the server thread if more than four bodies arrive before a
		// poll.
		BlockingQueue<String> bodies = new ArrayBlockingQueue<String>(4);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/_ah/spi/score_event", exchange -> {
			bodies.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		System.setProperty("doubleyou.score_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/_ah/spi/score_event");
		try {
			GameHost game = GameHost.start();
			game.tapButton("onPlay");
			Global.g_nScore = 3;
			((GameScene) GameHost.scene()).goOverScreen();

			// The request arrives on the server's thread, so this waits up to 10 s; on a timeout
			// poll returns null and the next line throws.
			String request = bodies.poll(10, TimeUnit.SECONDS);
			assertEquals("POST", request.substring(0, 4));
			// The queued string is the method, a space, then the body, so the JSON starts at index
			// 5.
			JSONObject json = new JSONObject(request.substring(5));
			// The id that GameHost.start put into Settings.Secure.
			assertEquals("4a3b2c1d0e9f8a7b", json.getString("android_id"));
			assertEquals("com.telmeno.jetpack", json.getString("app_id"));
			assertEquals(3, json.getJSONObject("event_value").getInt("SCORE"));
		} finally {
			// Cleared in finally, so later tests do not post to a server that has stopped.
			System.clearProperty("doubleyou.score_url");
			server.stop(0);
		}
	}
}
