/*
 * Local replacement helper (not part of the app): the small HTTP layer that every local server
 * replacement in this folder shares, on the JDK's com.sun.net.httpserver. Routes by method and path
 * pattern, reads query, form-urlencoded and multipart bodies, and answers JSON.
 */
package localserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Http {
    public static final ObjectMapper JSON = new ObjectMapper();

    private Http() {}

    /** A route's work: returns a Response, or any other object, which is answered as JSON 200. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** Thrown by a handler to answer an error the way the app's ErrorHandler reads it. */
    public static final class ApiError extends RuntimeException {
        public final int status;
        public final String errorMessage;

        public ApiError(int status, String errorMessage) {
            super(status + " " + errorMessage);
            this.status = status;
            this.errorMessage = errorMessage;
        }
    }

    /** One multipart part: its headers' name and content type, and its bytes. */
    public static final class Part {
        public final String name;
        public final String contentType;
        public final byte[] data;

        Part(String name, String contentType, byte[] data) {
            this.name = name;
            this.contentType = contentType;
            this.data = data;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final Map<String, Part> parts = new LinkedHashMap<>();
        public final byte[] body;
        private final HttpExchange exchange;

        Request(HttpExchange exchange, byte[] body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getRawPath();
            this.query = parseUrlEncoded(exchange.getRequestURI().getRawQuery());
            this.body = body;
            String type = header("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                this.form = new HashMap<>();
                parseMultipart(type, body, parts);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                this.form = parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
            } else {
                this.form = new HashMap<>();
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A query value, or {@code fallback} when absent. */
        public String query(String name, String fallback) {
            String value = query.get(name);
            return value == null ? fallback : value;
        }

        public int queryInt(String name, int fallback) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        /** A form field that must be there: a 400 {@code invalid_id} otherwise (an ErrorCode name, as every error here). */
        public String required(String name) {
            String value = form.get(name);
            if (value == null) {
                throw new ApiError(400, "invalid_id");
            }
            return value;
        }

        /** The base URL (scheme, host, port, trailing slash) this request reached. */
        public String baseUrl() {
            InetSocketAddress local = exchange.getLocalAddress();
            return "http://" + local.getAddress().getHostAddress() + ":" + local.getPort() + "/";
        }
    }

    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int status, Object value) {
            try {
                return new Response(status, "application/json; charset=utf-8", JSON.writeValueAsBytes(value));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /** A 2xx answer whose body the app never reads. */
        public static Response ok() {
            return json(200, map("status", "ok"));
        }

        public static Response redirect(String location) {
            Response response = new Response(302, "text/plain", new byte[0]);
            response.headers.put("Location", location);
            return response;
        }
    }

    /** A JSON object in key/value order: map("id", 1, "name", "x"). */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Routes requests by method and a path pattern whose {name} segments become params. */
    public static final class Router {
        private final List<Object[]> routes = new ArrayList<>();

        public Router route(String method, String pattern, Handler handler) {
            List<String> names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(pattern);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            routes.add(new Object[] {method, Pattern.compile(regex.toString()), names, handler});
            return this;
        }

        @SuppressWarnings("unchecked")
        Response dispatch(Request request) throws Exception {
            boolean pathKnown = false;
            for (Object[] route : routes) {
                Matcher m = ((Pattern) route[1]).matcher(request.path);
                if (!m.matches()) {
                    continue;
                }
                pathKnown = true;
                if (!route[0].equals(request.method)) {
                    continue;
                }
                List<String> names = (List<String>) route[2];
                for (int i = 0; i < names.size(); i++) {
                    request.params.put(names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                }
                Object result = ((Handler) route[3]).handle(request);
                return result instanceof Response ? (Response) result : Response.json(200, result);
            }
            return Response.json(pathKnown ? 405 : 404, map("error_message", "invalid_id", "status", 404));
        }
    }

    /** Starts a server for the router on the loopback address; port 0 takes a free one. */
    public static HttpServer serve(Router router, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Response response;
            try {
                response = router.dispatch(new Request(exchange, readAll(exchange.getRequestBody())));
            } catch (ApiError e) {
                response = Response.json(e.status, map("error_code", e.status, "error_message", e.errorMessage,
                        "status", e.status, "type", "error"));
            } catch (Exception e) {
                e.printStackTrace();
                response = Response.json(500, map("error_message", "internal_error", "status", 500));
            }
            response.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "localserver-http");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    public static String baseUrl(HttpServer server) {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseUrlEncoded(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        try {
            // A key that repeats keeps only its last value, although form encoding allows a name
            // to appear more than once.
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static void parseMultipart(String contentType, byte[] body, Map<String, Part> parts) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) {
            return;
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0 || headersStart > body.length) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
            int dataStart = headersEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            if (name.find()) {
                // Only the part's name and content type are kept: its filename is dropped, and a
                // later part with the same name replaces the earlier one.
                parts.put(name.group(1), new Part(name.group(1), type.find() ? type.group(1) : null, data));
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
