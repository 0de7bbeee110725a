/*
 * Stands in for the material servers the app talks to, which can't be had: the sticker
 * catalogue and sticker packs, the effect store catalogue and effect files, the legacy online
 * store's effect list, and the home waterfall. A small HTTP server (JDK com.sun.net.httpserver)
 * on 127.0.0.1 and a free port, answering on the paths the app's code names; the catalogues are
 * the data files beside it (stubs/materialserver/data, or the folder in the system property
 * "materialserver.data"), where "{base}" stands for this server's address. Pack zips and images
 * are made on request: solid-colour placeholder PNGs. start() also points the app's server
 * setting (system property "app.server.base") at it; stop() clears it.
 */
package materialserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LocalMaterialServer {
    private static final String API = "/Material_library/public/V1/CollageEditorPro/";

    private final HttpServer server;
    private final File dataDir;

    private LocalMaterialServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static LocalMaterialServer start() {
        try {
            LocalMaterialServer running = new LocalMaterialServer(new File(System.getProperty("materialserver.data", "stubs/materialserver/data")));
            System.setProperty("app.server.base", running.getBaseUrl());
            return running;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the material server", e);
        }
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        if (getBaseUrl().equals(System.getProperty("app.server.base"))) {
            System.clearProperty("app.server.base");
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals(API + "getGroupStickers")) {
                send(exchange, "application/json", catalogue("stickers.json"));
            } else if (path.equals(API + "getGroupEffects")) {
                send(exchange, "application/json", catalogue("effects.json"));
            } else if (path.equals(API + "getHomeWaterfall")) {
                send(exchange, "application/json", catalogue("home_waterfall.json"));
            } else if (path.equals("/collagemakerplus/effect.json")) {
                send(exchange, "application/json", catalogue("legacy_effect.json"));
            } else if (path.startsWith("/files/") && path.endsWith(".zip")) {
                send(exchange, "application/zip", packZip(path));
            } else if (path.startsWith("/files/") && path.endsWith(".png")) {
                boolean wide = path.contains("banner") || path.contains("preview") || path.startsWith("/files/hot/");
                send(exchange, "image/png", png(wide ? 320 : 96, wide ? 160 : 96, path.hashCode()));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } catch (IOException e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String text(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private byte[] catalogue(String name) throws IOException {
        return text(name).replace("{base}", getBaseUrl()).getBytes(StandardCharsets.UTF_8);
    }

    /** A pack's zip: as many numbered PNGs as the catalogue's data_number for it (else 6). */
    private byte[] packZip(String path) throws IOException {
        String file = path.substring(path.lastIndexOf('/') + 1);
        Matcher matcher = Pattern.compile(Pattern.quote("/" + file) + "\"[^}]*?\"data_number\"\\s*:\\s*(\\d+)").matcher(text("stickers.json"));
        int count = matcher.find() ? Integer.parseInt(matcher.group(1)) : 6;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 1; i <= count; i++) {
                zip.putNextEntry(new ZipEntry(i + ".png"));
                zip.write(png(96, 96, (file + i).hashCode()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** A solid-colour RGB PNG; the colour comes from the seed. */
    static byte[] png(int width, int height, int seed) throws IOException {
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (80 + (seed & 0x7f));
            row[2 + x * 3] = (byte) (80 + ((seed >> 8) & 0x7f));
            row[3 + x * 3] = (byte) (80 + ((seed >> 16) & 0x7f));
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(raw, new Deflater(9))) {
            for (int y = 0; y < height; y++) {
                deflater.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
