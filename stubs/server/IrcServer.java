// Stand-in for the live rooms' chat server (IRC; the app connects to it with the Kitteh IRC
// client, at the host and port the "chatroom" remote config names). A minimal IRC server on
// 127.0.0.1: registration (PASS, NICK, USER, capability negotiation with no capabilities), PING,
// JOIN / PART / QUIT with member lists, PRIVMSG to a channel relayed to its other members, MODE
// and WHO answered as empty. One thread per connection. It speaks TLS with the key in irc.p12
// beside it, which it makes the trusted store of this process, so the app's client (at its
// default trust) accepts it.
package server;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class IrcServer {

    static final String NAME = "chat.idn.test";
    private static final String KEY_STORE = "stubs/server/irc.p12";
    private static final char[] PASSWORD = "changeit".toCharArray();

    /** What each channel has been sent, in order: "nick: text" (the chat's history, for tests). */
    public final Map<String, List<String>> messages = new ConcurrentHashMap<>();

    private final Map<String, Set<Connection>> channels = new ConcurrentHashMap<>();
    private final Set<Connection> connections = ConcurrentHashMap.newKeySet();
    private ServerSocket socket;
    private SSLContext tls;

    /** Starts on 127.0.0.1 at [port] (0 picks a free one). */
    public IrcServer start(int port) throws IOException {
        tls = tls();
        socket = tls.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Connection connection = new Connection(socket.accept());
                    connections.add(connection);
                    Thread thread = new Thread(connection::run, "irc-connection");
                    thread.setDaemon(true);
                    thread.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "irc-accept");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** A client's connection to this server, over TLS. */
    public Socket connect() throws IOException {
        return tls.getSocketFactory().createSocket(InetAddress.getLoopbackAddress(), port());
    }

    private static SSLContext tls() throws IOException {
        System.setProperty("javax.net.ssl.trustStore", KEY_STORE);
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        try (FileInputStream in = new FileInputStream(KEY_STORE)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, PASSWORD);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(keys);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // Closing anyway.
        }
        for (Connection connection : connections) connection.close();
    }

    /** The nicks in [channel]. */
    public List<String> members(String channel) {
        List<String> nicks = new CopyOnWriteArrayList<>();
        for (Connection c : channels.getOrDefault(key(channel), Set.of())) nicks.add(c.nick);
        return nicks;
    }

    private static String key(String channel) {
        return channel.toLowerCase(Locale.ROOT);
    }

    private final class Connection {
        final Socket socket;
        OutputStream out;
        String nick;
        String user = "user";
        boolean registered;
        boolean negotiating;

        Connection(Socket socket) {
            this.socket = socket;
        }

        String prefix() {
            return nick + "!" + user + "@127.0.0.1";
        }

        synchronized void send(String line) {
            try {
                out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void reply(String numeric, String text) {
            send(":" + NAME + " " + numeric + " " + (nick == null ? "*" : nick) + " " + text);
        }

        void run() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                out = socket.getOutputStream();
                String line;
                while ((line = in.readLine()) != null) handle(line);
            } catch (IOException ignored) {
                // The client went away.
            } finally {
                quit("Connection closed");
            }
        }

        void handle(String line) {
            if (line.startsWith("@")) line = line.substring(line.indexOf(' ') + 1);
            if (line.startsWith(":")) line = line.substring(line.indexOf(' ') + 1);
            String trailing = null;
            int colon = line.indexOf(" :");
            if (colon >= 0) {
                trailing = line.substring(colon + 2);
                line = line.substring(0, colon);
            }
            String[] parts = line.trim().split(" +");
            String command = parts[0].toUpperCase(Locale.ROOT);
            String arg = parts.length > 1 ? parts[1] : trailing;
            switch (command) {
                case "CAP":
                    if (parts.length > 1 && parts[1].equalsIgnoreCase("LS")) {
                        negotiating = true;
                        // Lists no capabilities, where an IRCv3 server names the ones it offers;
                        // because of this, any CAP REQ that follows is answered with NAK.
                        send(":" + NAME + " CAP * LS :");
                    } else if (parts.length > 1 && parts[1].equalsIgnoreCase("REQ")) {
                        send(":" + NAME + " CAP * NAK :" + (trailing == null ? "" : trailing));
                    } else if (parts.length > 1 && parts[1].equalsIgnoreCase("END")) {
                        negotiating = false;
                        welcome();
                    }
                    break;
                case "NICK":
                    // Takes any nick, even one already in use, and tells no channel of a change,
                    // unlike IRC, which answers 433 for a taken nick and relays NICK to the
                    // channels the user shares.
                    nick = arg;
                    welcome();
                    break;
                case "USER":
                    if (parts.length > 1) user = parts[1];
                    welcome();
                    break;
                case "PING":
                    send(":" + NAME + " PONG " + NAME + " :" + (arg == null ? "" : arg));
                    break;
                case "JOIN":
                    if (arg != null) for (String channel : arg.split(",")) join(channel);
                    break;
                case "PART":
                    if (arg != null) for (String channel : arg.split(",")) part(channel, trailing);
                    break;
                case "PRIVMSG":
                case "NOTICE":
                    if (parts.length > 1 && trailing != null) message(command, parts[1], trailing);
                    break;
                case "MODE":
                    // Reports every channel's modes as just "+" and applies no mode change; a
                    // user-mode query gets no answer, unlike IRC, which replies 221.
                    if (arg != null && arg.startsWith("#")) reply("324", arg + " +");
                    break;
                case "WHO":
                    // Sends only the end-of-list reply and never a 352 entry, unlike IRC, which
                    // first lists each matching user.
                    reply("315", (arg == null ? "*" : arg) + " :End of WHO list");
                    break;
                case "QUIT":
                    quit(trailing == null ? "Quit" : trailing);
                    close();
                    break;
                // PASS is never checked, and an unknown command gets no 421 reply of the kind an
                // IRC server sends.
                default:
                    // PASS and anything else need no answer here.
                    break;
            }
        }

        void welcome() {
            if (registered || negotiating || nick == null || user == null) return;
            registered = true;
            reply("001", ":Welcome to the IDN chat " + prefix());
            reply("002", ":Your host is " + NAME);
            reply("003", ":This server was created today");
            reply("004", NAME + " idn-chat-1 io ov");
            reply("005", "CHANTYPES=# PREFIX=(ov)@+ CHANMODES=b,k,l,imnt NETWORK=IDN CASEMAPPING=ascii :are supported by this server");
            reply("422", ":MOTD File is missing");
        }

        void join(String channel) {
            Set<Connection> members = channels.computeIfAbsent(key(channel), k -> ConcurrentHashMap.newKeySet());
            members.add(this);
            for (Connection member : members) member.send(":" + prefix() + " JOIN " + channel);
            StringBuilder names = new StringBuilder();
            for (Connection member : members) names.append(names.length() == 0 ? "" : " ").append(member.nick);
            reply("353", "= " + channel + " :" + names);
            reply("366", channel + " :End of /NAMES list");
        }

        void part(String channel, String reason) {
            Set<Connection> members = channels.get(key(channel));
            // Parting a channel the client is not in is silent here, unlike IRC, which answers
            // 442.
            if (members == null || !members.contains(this)) return;
            for (Connection member : members) member.send(":" + prefix() + " PART " + channel + (reason == null ? "" : " :" + reason));
            members.remove(this);
        }

        void message(String command, String target, String text) {
            Set<Connection> members = channels.get(key(target));
            // Only channels are targets here: a PRIVMSG or NOTICE to a nick gets 404, while IRC
            // delivers it to that user.
            if (members == null || !members.contains(this)) {
                reply("404", target + " :Cannot send to channel");
                return;
            }
            messages.computeIfAbsent(key(target), k -> new CopyOnWriteArrayList<>()).add(nick + ": " + text);
            for (Connection member : members) {
                if (member != this) member.send(":" + prefix() + " " + command + " " + target + " :" + text);
            }
        }

        void quit(String reason) {
            if (!connections.remove(this)) return;
            for (Set<Connection> members : channels.values()) {
                if (members.remove(this)) {
                    for (Connection member : members) member.send(":" + prefix() + " QUIT :" + reason);
                }
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // Closing anyway.
            }
        }
    }
}
