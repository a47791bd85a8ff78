/*
 * Stand-in for the app's business servers (the TYApp app server, the editorial platforms, the fee and upload
 * services): a small HTTP server that the app reaches as its HTTP proxy, so that the hosts written in the code stay
 * as they are. It answers the endpoints the app calls in the envelope the app parses, from in-memory state seeded
 * from stubserver/<area>.json, and changes that state on writes.
 */
package net.drarorel.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public class StubServer {
    /** One endpoints class per area of the app; each registers its routes. */
    static final Endpoints[] AREAS = {
            new StartEndpoints(), new AccountEndpoints(), new HomeEndpoints(), new FeeEndpoints(),
            new LiteratureEndpoints(), new ReaderEndpoints(), new ScholarEndpoints(), new LiveEndpoints(),
            new ManuscriptEndpoints(), new ReviewEndpoints()
    };

    private final HttpServer http;
    private final State state = new State();
    private final Router router = new Router();

    private StubServer(int port) throws IOException {
        for (Endpoints area : AREAS) {
            area.register(router);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            log("stand-in server on 127.0.0.1:" + server.port());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Req req = new Req(exchange);
            Route route = router.find(req.path());
            if (route == null) {
                log("no route: " + req.method() + " " + req.host() + req.path());
                reply = Reply.status(404, "no route " + req.path());
            } else {
                reply = route.answer(req, state);
            }
        } catch (RuntimeException e) {
            log("error: " + e);
            reply = Reply.status(500, String.valueOf(e));
        }
        byte[] bytes = reply.bytes();
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        reply.headers().forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.sendResponseHeaders(reply.status(), bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void log(String line) {
        System.out.println("[stubserver] " + line);
    }

    /** Runs the stand-in server alone: {@code java net.drarorel.stubserver.StubServer [port]}. */
    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
    }
}
