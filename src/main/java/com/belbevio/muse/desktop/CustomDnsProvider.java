/*
 * The constructor parses the server string once. Each resolve call builds a query with a random
 * id, sends it from a fresh socket, and waits for the reply that echoes that id. It then parses
 * the reply's answer section into dotted IPv4 records. A name-error reply yields an empty array.
 * Other error codes, short or malformed replies, bad labels and timeouts surface as IOException.
 */
package com.belbevio.muse.desktop;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks one given DNS server for a host's IPv4 addresses: a plain DNS query (type A, recursion
 * desired) over UDP. The server is "address" or "address:port" (port 53 by default); a server
 * given by name is looked up with the platform resolver first.
 */
public class CustomDnsProvider implements DnsProvider {
    private static final int DNS_PORT = 53;
    private static final int TIMEOUT_MS = 5000;
    private static final int TYPE_A = 1;
    private static final int CLASS_IN = 1;
    private static final int RCODE_NAME_ERROR = 3;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String serverHost;
    private final int serverPort;

    public CustomDnsProvider(String server) {
        if (server == null || server.trim().isEmpty()) {
            throw new IllegalArgumentException("no dns server given");
        }
        String text = server.trim();
        int colon = text.lastIndexOf(':');
        if (colon > 0 && text.indexOf(':') == colon) {
            serverHost = text.substring(0, colon);
            serverPort = Integer.parseInt(text.substring(colon + 1));
        } else {
            serverHost = text;
            serverPort = DNS_PORT;
        }
        if (serverPort < 1 || serverPort > 65535) {
            throw new IllegalArgumentException("bad dns server port: " + server);
        }
    }

    @Override
    public DnsRecord[] resolve(String host) throws IOException {
        // The id fills the two-byte id field, 0 to 65535, and readShort reads it back from the
        // reply for the match below.
        int id = RANDOM.nextInt(0x10000);
        byte[] query = buildQuery(id, host);
        // A reply longer than 1500 bytes is cut to this size on receive; parseAnswer may then
        // report it as truncated.
        byte[] answer = new byte[1500];
        DatagramPacket reply = new DatagramPacket(answer, answer.length);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(TIMEOUT_MS);
            // The server name is looked up again on every call rather than once in the
            // constructor.
            InetSocketAddress target = new InetSocketAddress(InetAddress.getByName(serverHost), serverPort);
            socket.send(new DatagramPacket(query, query.length, target));
            // Answers to other queries (another id) are dropped until ours arrives or time runs out.
            do {
                // Each receive waits at most TIMEOUT_MS; a SocketTimeoutException, which is an
                // IOException, ends resolve.
                socket.receive(reply);
            } while (reply.getLength() < 2 || readShort(answer, 0) != id);
        }
        return parseAnswer(answer, reply.getLength(), host);
    }

    private static byte[] buildQuery(int id, String host) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(64);
        writeShort(out, id);
        writeShort(out, 0x0100); // standard query, recursion desired
        writeShort(out, 1);      // one question
        writeShort(out, 0);
        writeShort(out, 0);
        writeShort(out, 0);
        // Each label is written as a length byte followed by its ASCII bytes, so "a.example"
        // becomes 1 'a' 7 'example' 0. A leading or doubled dot gives an empty label and is
        // rejected, as is a label over 63 bytes.
        for (String label : host.split("\\.")) {
            byte[] bytes = label.getBytes(StandardCharsets.US_ASCII);
            if (bytes.length == 0 || bytes.length > 63) {
                throw new IOException("bad host name: " + host);
            }
            out.write(bytes.length);
            out.write(bytes);
        }
        out.write(0);
        writeShort(out, TYPE_A);
        writeShort(out, CLASS_IN);
        return out.toByteArray();
    }

    private DnsRecord[] parseAnswer(byte[] data, int length, String host) throws IOException {
        if (length < 12) {
            throw new IOException("short dns answer from " + serverHost);
        }
        int flags = readShort(data, 2);
        // The top flag bit marks a response; without it the datagram is another query.
        if ((flags & 0x8000) == 0) {
            throw new IOException("not a dns answer from " + serverHost);
        }
        // The low four flag bits hold the response code, where 0 means no error.
        int rcode = flags & 0x0F;
        if (rcode == RCODE_NAME_ERROR) {
            return new DnsRecord[0];
        }
        if (rcode != 0) {
            throw new IOException("dns server " + serverHost + " answered code " + rcode + " for " + host);
        }
        int questions = readShort(data, 4);
        int answers = readShort(data, 6);
        int pos = 12;
        // Each question is a name followed by four bytes of type and class, all skipped to reach
        // the answers.
        for (int i = 0; i < questions; i++) {
            pos = skipName(data, pos, length) + 4;
        }
        List<DnsRecord> records = new ArrayList<>();
        for (int i = 0; i < answers; i++) {
            // After its name, each answer has ten fixed bytes: type (2), class (2), TTL (4) and
            // data length (2). The data length sits at pos + 8.
            pos = skipName(data, pos, length);
            if (pos + 10 > length) {
                throw new IOException("truncated dns answer from " + serverHost);
            }
            int type = readShort(data, pos);
            int dataLength = readShort(data, pos + 8);
            pos += 10;
            if (pos + dataLength > length) {
                throw new IOException("truncated dns answer from " + serverHost);
            }
            // CNAME and other records are passed over: a recursive server lists the A records too.
            if (type == TYPE_A && dataLength == 4) {
                records.add(new DnsRecord((data[pos] & 0xFF) + "." + (data[pos + 1] & 0xFF) + "."
                        + (data[pos + 2] & 0xFF) + "." + (data[pos + 3] & 0xFF)));
            }
            pos += dataLength;
        }
        return records.toArray(new DnsRecord[0]);
    }

    /**
     * The position after the name at pos: labels up to a zero byte, or a two-byte pointer.
     */
    private static int skipName(byte[] data, int pos, int length) throws IOException {
        while (pos < length) {
            int len = data[pos] & 0xFF;
            if (len == 0) {
                return pos + 1;
            }
            // Both top bits set mark a compression pointer. It always ends the name after two
            // bytes, and the name it points to is not followed.
            if ((len & 0xC0) == 0xC0) {
                return pos + 2;
            }
            // A label that runs past length ends the loop, and the name is rejected.
            pos += len + 1;
        }
        throw new IOException("bad name in dns answer");
    }

    private static int readShort(byte[] data, int pos) {
        return ((data[pos] & 0xFF) << 8) | (data[pos + 1] & 0xFF);
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write((value >> 8) & 0xFF);
        out.write(value & 0xFF);
    }
}
