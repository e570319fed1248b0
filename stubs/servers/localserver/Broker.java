/*
 * Local replacement of the app's MQTT broker (ssl://mqtt.example:443 in MqttModule): Moquette
 * (io.moquette:moquette-broker) on the loopback address, plain TCP, in memory. A client logs in with
 * its user id and access token, as MqttService does; the backend publishes the app's own protobuf
 * frames (protocol.Protos.Frame) to "sub/user/<user id>".
 */
package localserver;

import com.google.protobuf.nano.MessageNano;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Properties;

import me.mint.protocol.Protos;

public final class Broker {
    private final Server server = new Server();
    private final int port;

    /** Starts the broker; {@code authenticator} checks each client's user name and password. */
    public Broker(int port, IAuthenticator authenticator) throws IOException {
        this.port = port;
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", String.valueOf(port));
        properties.setProperty("websocket_port", "disabled");
        properties.setProperty("persistence_enabled", "false");
        properties.setProperty("telemetry_enabled", "false");
        properties.setProperty("allow_anonymous", "false");
        server.startServer(new MemoryConfig(properties), Collections.emptyList(), null, authenticator, null);
    }

    public String uri() {
        return "tcp://127.0.0.1:" + port;
    }

    /** Publishes one frame to the user's topic, QoS 1, as the app subscribes to it. */
    public void publish(String userId, Protos.Frame frame) {
        server.internalPublish(MqttMessageBuilders.publish()
                .topicName("sub/user/" + userId)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .retained(false)
                .payload(Unpooled.wrappedBuffer(MessageNano.toByteArray(frame)))
                .build(), "localserver");
    }

    public void stop() {
        server.stopServer();
    }

    static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
