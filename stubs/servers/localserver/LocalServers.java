/*
 * Local replacement entry (not part of the app): starts every local replacement of the servers the
 * app calls, on the loopback address, and points the app's settings at them:
 *   mint.api.url       the app's REST API (MintApi, ChatApi)          ApiHttpModule
 *   mint.upload.url    its upload host, also serving images and files  UploadApiHttpModule
 *   mint.mqtt.uri      the MQTT broker (Broker, Moquette)             MqttModule
 *   mint.facebook.url  Facebook Graph (FacebookGraph)                 FacebookServiceModule
 *   mint.instagram.url Instagram API and sign-in page (InstagramApi)  InstagramServiceModule, InstagramLoginFragment
 *   mint.spotify.url   Spotify Web API (SpotifyApi)                   SpotifyServiceModule
 *   mint.giphy.url     Giphy (GiphyApi)                               GiphyServiceModule
 * Ports are free ones unless localserver.port.<api|upload|mqtt|facebook|instagram|spotify|giphy>
 * gives one. The data come from localserver.data (default stubs/servers/localserver/sample-data.json).
 * main() starts them and prints the addresses.
 */
package localserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalServers {
    private static LocalServers running;
    private static long lastTime;

    public final SampleData data;
    public final FileStore files;
    public final Broker broker;
    public final MintApi api;
    public final ChatApi chats;
    /** Setting name to address, in start order. */
    public final Map<String, String> addresses = new LinkedHashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();

    private LocalServers() throws IOException {
        File dataFile = new File(System.getProperty("localserver.data", "stubs/servers/localserver/sample-data.json"));
        data = new SampleData(dataFile);
        files = new FileStore(new File(dataFile.getAbsoluteFile().getParentFile(), "images"));
        MintApi[] apiHolder = new MintApi[1];
        int mqttPort = port("mqtt");
        broker = new Broker(mqttPort, (clientId, userName, password) ->
                password != null && apiHolder[0].checkMqttLogin(userName, new String(password)));
        api = apiHolder[0] = new MintApi(data, files, broker);
        chats = new ChatApi(api, data, files, broker);
        api.chats = chats;

        Http.Router upload = new Http.Router();
        HttpServer uploadServer = serve("mint.upload.url", upload, "upload");
        files.register(upload, Http.baseUrl(uploadServer));
        Http.Router rest = new Http.Router();
        api.register(rest, upload);
        chats.register(rest, upload);
        serve("mint.api.url", rest, "api");
        addresses.put("mint.mqtt.uri", broker.uri());
        System.setProperty("mint.mqtt.uri", broker.uri());
        serve("mint.facebook.url", new FacebookGraph(data, files).router(), "facebook");
        serve("mint.instagram.url", new InstagramApi(data, files).router(), "instagram");
        serve("mint.spotify.url", new SpotifyApi(data, files).router(), "spotify");
        serve("mint.giphy.url", new GiphyApi(data, files).router(), "giphy");
    }

    /** Starts a fresh set of servers (stopping the ones this JVM runs) and sets the app's settings. */
    public static synchronized LocalServers start() throws IOException {
        if (running != null) {
            running.stop();
        }
        running = new LocalServers();
        return running;
    }

    /** A strictly increasing clock in milliseconds, shared by the replacements for sync times. */
    public static synchronized long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    public void stop() {
        servers.forEach(server -> server.stop(0));
        broker.stop();
    }

    private HttpServer serve(String setting, Http.Router router, String name) throws IOException {
        HttpServer server = Http.serve(router, port(name));
        servers.add(server);
        addresses.put(setting, Http.baseUrl(server));
        System.setProperty(setting, Http.baseUrl(server));
        return server;
    }

    private static int port(String name) throws IOException {
        String given = System.getProperty("localserver.port." + name);
        if (given != null) {
            return Integer.parseInt(given);
        }
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public static void main(String[] args) throws Exception {
        LocalServers servers = start();
        servers.addresses.forEach((setting, address) -> System.out.println(setting + "=" + address));
        Thread.currentThread().join();
    }
}
