/*
 * Runs HttpClient against a JDK HttpServer on a free loopback port, with the server property
 * pointing at it so RequestType URLs reach it. Each handler records the path, user agent and body
 * through answer. The tests check the posted body and user agent, null on a failed post, the
 * redirect cap, and that ANALYTIC returns at once while its redirects and retries run in the
 * background.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

  /**
   * Server threads write to this list while the test thread reads it, hence a concurrent list.
   */
  private final List<String> seen = new CopyOnWriteArrayList<String>();
  private HttpServer server;
  private String base;
  private HttpClient client;

  @Before
  public void startServer() throws IOException {
    // Port 0 lets the system choose a free port, read back on the next lines to form the base.
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort();
    // Set before the client is built and cleared after every test, so RequestType URLs point only
    // at this server.
    System.setProperty("app.data.server", base);
    client = new HttpClient(RuntimeEnvironment.getApplication());
  }

  @After
  public void stopServer() {
    server.stop(0);
    System.clearProperty("app.data.server");
  }

  // notes "path|user agent|body" and answers with the code and text
  private void answer(HttpExchange exchange, int code, String text) throws IOException {
    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    seen.add(exchange.getRequestURI().getPath() + "|"
        + exchange.getRequestHeaders().getFirst("User-Agent") + "|" + body);
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    // For HttpServer, -1 means no response body, while 0 would start a chunked one.
    exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  @Test
  public void infAndEventsPostTheApiAndDataAndReturnTheBody() throws Exception {
    server.createContext("/", exchange -> answer(exchange, 200, "ok " + exchange.getRequestURI()));
    String agent = new DeviceIdProvider(RuntimeEnvironment.getApplication()).getUserAgent();

    assertEquals("ok /inf", client.request(RequestType.INF, "{\"phone\":\"+45 12\"}&x"));
    assertEquals("ok /events", client.request(RequestType.EVENTS, "e"));
    // The body is the API parameter followed by the data, URL-encoded, so the quotes, space and
    // ampersand in the data arrive escaped.
    assertEquals("/inf|" + agent + "|" + RequestType.API + "&data="
        + URLEncoder.encode("{\"phone\":\"+45 12\"}&x", "UTF-8"), seen.get(0));
    // Data with nothing to escape arrives unchanged.
    assertEquals("/events|" + agent + "|" + RequestType.API + "&data=e", seen.get(1));
  }

  @Test
  public void aFailedPostReturnsNull() {
    server.createContext("/", exchange -> answer(exchange, 500, "down"));

    assertNull(client.request(RequestType.INF, "x"));
  }

  @Test
  public void aRedirectLoopStopsAfterTwentyRedirects() {
    // Each answer is a 200 whose body is the same URL again, so the client keeps treating the body
    // as the next address.
    server.createContext("/loop", exchange -> answer(exchange, 200, base + "/loop"));

    // The first fetch plus twenty follow-ups make 21 requests, after which null comes back.
    assertNull(client.fetchWithRedirects(base + "/loop", "agent", null, 0, 0));
    assertEquals(21, seen.size());
  }

  @Test
  public void analyticReturnsAtOnceAndFollowsRedirectsAndRetriesServerErrorsThreeTimes()
      throws Exception {
    CountDownLatch returned = new CountDownLatch(1);
    CountDownLatch fourTries = new CountDownLatch(4);
    // The handler waits until request has returned, which shows that the call does not wait on the
    // network.
    server.createContext("/start", exchange -> {
      try {
        returned.await(5, TimeUnit.SECONDS);
      } catch (InterruptedException ex) {
        Thread.currentThread().interrupt();
      }
      exchange.getResponseHeaders().add("Location", base + "/body");
      answer(exchange, 302, "");
    });
    server.createContext("/body", exchange -> answer(exchange, 200, base + "/fail"));
    server.createContext("/fail", exchange -> {
      answer(exchange, 503, "");
      fourTries.countDown();
    });

    // ANALYTIC gives null at once, before any request has reached the server.
    assertNull(client.request(RequestType.ANALYTIC, base + "/start"));
    assertEquals(0, seen.size());
    returned.countDown();
    // One first try of /fail plus three retries after the 503 count the latch down four times.
    assertTrue(fourTries.await(10, TimeUnit.SECONDS));
    // A short pause lets a fifth, unwanted try show up in the count below.
    Thread.sleep(300);
    // Six requests: /start, /body and four tries of /fail.
    assertEquals(6, seen.size());
    assertTrue(seen.get(0).startsWith("/start|") && seen.get(1).startsWith("/body|"));
  }
}
