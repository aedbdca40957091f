// Stands in for the backing-track catalog server the app's BacktrackApi and TrackAnalysisApi call:
// a small HTTP server answering each endpoint from the catalog it holds, choosing the entries by
// the request's parameters. Run `java catalog.CatalogServer [port]` (8080 by default, the app's
// api_base_url), or start it on a free port from a test with new CatalogServer(0).
package catalog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public final class CatalogServer {
    /**
     * Endpoint, catalog list, key the matches are sent under (none: the first match alone), then
     * the query parameters each naming the entry field it selects on. An entry without that field,
     * or a request without that parameter, matches any value; a list field matches any of its values.
     */
    private static final String[][] ENDPOINTS = {
            {"GetHomePageV11.php", "homeSections", "sections", "instrument=instruments"},
            {"GetDefaultValues.php", "defaultValues", null, "version=version"},
            {"GetBackingTracks.php", "backingTracks", "data", "genreId=genreId", "musicKey=key"},
            {"GetPlaylistBackingTracks.php", "backingTracks", "data", "playlistId=playlistIds"},
            {"GetBackingTrackPerformances.php", "performances", "data", "trackId=trackId"},
            {"GetSubGenres.php", "subGenreSections", "sections", "genreId=genreId"},
            {"GetInteractiveDrumTracks.php", "drumTracks", "data", "genreId=genreId"},
            {"GetInteractiveDrumsPage.php", "drumsPageSections", "sections"},
            {"GetSoundPacks.php", "soundPacks", "data"},
            {"GetTrackAnalysisV2.php", "trackAnalyses", null, "song=songTitle", "artist=artistName"},
    };

    private static final String CATALOG = """
            {
              "defaultValues": [{"delayBetweenInterstitial": 180, "numNativeAds": 2, "libraryBannerText": "Practice with a band"}],
              "backingTracks": [
                {"id": "101", "title": "Slow Blues Shuffle", "genreId": "7", "key": "Amaj", "bpm": 70, "playlistIds": ["p1"], "url": "{base}/tracks/101.mp3", "previewLink": "{base}/previews/101.m4a", "fileLength": 1644, "description": "A slow shuffle in A", "enabled": true},
                {"id": "102", "title": "Texas Blues", "genreId": "7", "key": "Emaj", "bpm": 120, "playlistIds": ["p1"], "url": "{base}/tracks/102.mp3", "previewLink": "{base}/previews/102.m4a", "fileLength": 1644, "description": "A driving blues in E", "enabled": true},
                {"id": "711", "title": "Delta Walk", "genreId": "71", "key": "Emaj", "bpm": 90, "playlistIds": ["p71"], "url": "{base}/tracks/711.wav", "previewLink": "{base}/previews/711.m4a", "fileLength": 1644, "description": "A walking delta blues", "enabled": true,
                 "chords": [{"root": "E", "scale": "maj", "timestamp": 0}, {"root": "A", "scale": "maj", "timestamp": 4}, {"root": "B", "scale": "maj", "timestamp": 8}]},
                {"id": "712", "title": "Delta Stomp", "genreId": "71", "key": "Amin", "bpm": 100, "playlistIds": ["p71"], "url": "{base}/tracks/712.wav", "previewLink": "{base}/previews/712.m4a", "fileLength": 1644, "description": "A stomping minor blues", "enabled": false},
                {"id": "201", "title": "Rock Ballad", "genreId": "3", "key": "Gmaj", "bpm": 80, "playlistIds": ["p2"], "url": "{base}/tracks/201.mp3", "previewLink": "{base}/previews/201.m4a", "fileLength": 1644, "description": "A slow rock ballad", "enabled": true,
                 "chords": [{"root": "G", "scale": "maj", "timestamp": 0}, {"root": "C", "scale": "maj", "timestamp": 4}, {"root": "D", "scale": "maj", "timestamp": 8}]},
                {"id": "301", "title": "Minor Swing", "genreId": "9", "key": "Amin", "bpm": 150, "playlistIds": [], "url": "{base}/tracks/301.mp3", "previewLink": "{base}/previews/301.m4a", "fileLength": 1644, "description": "Gypsy jazz swing", "enabled": true}
              ],
              "performances": [
                {"id": "pf1", "trackId": "101", "imageUrl": "performances/pf1.jpg", "musician": {"title": "Jo Player", "url": "https://example.org/jo"}}
              ],
              "subGenreSections": [
                {"genreId": "7", "type": "genre", "title": "Blues styles", "data": [
                  {"id": "71", "name": "Delta Blues"}, {"id": "72", "name": "Chicago Blues"}]}
              ],
              "drumTracks": [
                {"id": "d1", "genreId": "g1", "name": "Rock Beat 1", "bpm": 100, "enabled": true, "imageUrl": "images/d1.jpg", "url": "{base}/drums/d1.zip", "statesArr": ["fill", "groove"]},
                {"id": "d2", "genreId": "g2", "name": "Funk Groove", "bpm": 95, "enabled": true, "imageUrl": "images/d2.jpg", "url": "{base}/drums/d2.zip", "statesArr": ["fill", "groove"]},
                {"id": "d3", "genreId": "g2", "name": "Funk Odd Meter", "bpm": 110, "enabled": false, "imageUrl": "images/d3.jpg", "url": "{base}/drums/d3.zip", "statesArr": ["fill", "groove"]}
              ],
              "drumsPageSections": [
                {"type": "interactviedrumsection", "data": [{"id": "g1", "name": "Rock", "description": "Straight beats"}]},
                {"type": "interactviedrumsection", "data": [{"id": "g2", "name": "Funk", "description": "Syncopated grooves"}]}
              ],
              "soundPacks": [
                {"id": "sp1", "title": "Acoustic", "description": "Strummed guitar chords", "imageUrl": "{base}/images/sp1.jpg",
                 "previewUrl": "{base}/previews/sp1.m4a", "purchaseId": "", "chordSounds": [
                  {"id": "sp1min", "title": "min", "downloadUrl": "{base}/chords/sp1min.zip", "fileLength": 100000},
                  {"id": "sp1maj", "title": "maj", "downloadUrl": "{base}/chords/sp1maj.zip", "fileLength": 100000}]},
                {"id": "sp2", "title": "Synth Pads", "description": "Warm pads", "imageUrl": "{base}/images/sp2.jpg",
                 "previewUrl": "{base}/previews/sp2.m4a", "purchaseId": "soundpack_synth", "chordSounds": [
                  {"id": "sp2min", "title": "min", "downloadUrl": "{base}/chords/sp2min.zip", "fileLength": 100000},
                  {"id": "sp2maj", "title": "maj", "downloadUrl": "{base}/chords/sp2maj.zip", "fileLength": 100000}]}
              ],
              "trackAnalyses": [
                {"songTitle": "Minor Swing", "artistName": "Quintette", "key": "Amin", "tempo": 150, "albumImageUrl": "images/minor-swing.jpg", "url": "https://example.org/minor-swing"}
              ],
              "homeSections": [
                {"type": "songsbannersection", "title": "Featured", "data": [
                  {"id": "102", "title": "Texas Blues", "key": "Emaj", "bpm": 120, "url": "{base}/tracks/102.mp3", "previewLink": "{base}/previews/102.m4a", "fileLength": 1644, "description": "A driving blues in E", "enabled": true}]},
                {"type": "genre", "id": "genres", "title": "Genres", "data": [
                  {"id": "7", "name": "Blues", "hasSubGenres": true}, {"id": "3", "name": "Rock"}, {"id": "9", "name": "Jazz"}]},
                {"type": "song", "id": "guitar", "instruments": ["1"], "title": "Guitar solos", "seeAllId": "7", "data": [
                  {"id": "101", "title": "Slow Blues Shuffle", "key": "Amaj", "bpm": 70, "url": "{base}/tracks/101.mp3", "previewLink": "{base}/previews/101.m4a", "fileLength": 1644, "description": "A slow shuffle in A", "enabled": true}]},
                {"type": "btrackPerformances", "title": "Performances", "data": [
                  {"id": "pf1", "imageUrl": "{base}/images/pf1.jpg", "musician": {"title": "Jo Player", "url": "https://example.org/jo"}}]},
                {"type": "quotesection", "title": "Practice", "text": "Play a little every day."},
                {"type": "playlist", "title": "Playlists", "data": [
                  {"id": "p71", "title": "Delta Jam", "subtitle": "2 tracks", "description": "Shuffles to solo over", "imageUrl": "{base}/images/p71.jpg"}]}
              ]
            }
            """;

    private final JsonObject catalog = JsonParser.parseString(CATALOG).getAsJsonObject();
    private final HttpServer server;

    public CatalogServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        for (String[] endpoint : ENDPOINTS) {
            server.createContext("/" + endpoint[0], exchange -> answer(exchange, endpoint));
        }
        server.createContext("/drums/", this::sendDrumArchive);
        server.createContext("/tracks/", this::sendTone);
        server.createContext("/previews/", this::sendTone);
        server.createContext("/chords/", this::sendChordArchive);
        server.createContext("/freetracks/chords/", this::sendChordArchive);
        server.createContext("/freetracks/previews/", this::sendTone);
        server.createContext("/images/", this::sendImage);
        server.createContext("/audiotracksplitter/demo/", this::sendTone);
        server.start();
    }

    /** Every track file, preview and demo stem is the same 0.1 s tone of 440 Hz (1644 bytes). */
    private void sendTone(HttpExchange exchange) throws IOException {
        byte[] wav = tone(440, 800);
        send(exchange, "audio/wav", wav);
    }

    /** The address the app's Retrofit client takes as its base URL. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, String[] endpoint) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        JsonArray matches = new JsonArray();
        for (JsonElement entry : catalog.getAsJsonArray(endpoint[1])) {
            boolean match = true;
            for (int i = 3; i < endpoint.length; i++) {
                String[] selector = endpoint[i].split("=");
                match &= matches(entry.getAsJsonObject().get(selector[1]), query.get(selector[0]));
            }
            if (match) {
                matches.add(entry);
            }
        }
        JsonElement body;
        if (endpoint[2] != null) {
            JsonObject wrapper = new JsonObject();
            wrapper.add(endpoint[2], matches);
            body = wrapper;
        } else {
            body = matches.isEmpty() ? new JsonObject() : matches.get(0);
        }
        byte[] bytes = body.toString().replace("{base}/", baseUrl()).getBytes(StandardCharsets.UTF_8);
        send(exchange, "application/json", bytes);
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Every image is a plain square of one colour, as PNG. */
    private void sendImage(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 256 * 256; i++) {
            image.setRGB(i % 256, i / 256, 0x3F51B5);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, "image/png", png.toByteArray());
    }

    /** A drum track's archive: two generated audio files per part (a plain bar, then its ending). */
    private void sendDrumArchive(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String part : new String[]{"fill", "groove"}) {
                for (int i = 1; i <= 2; i++) {
                    zip.putNextEntry(new ZipEntry(part + "_" + i + ".wav"));
                    zip.write(tone(part.equals("fill") ? 330 * i : 220 * i, 4000));
                }
            }
        }
        send(exchange, "application/zip", bytes.toByteArray());
    }

    /** A chord-sound set's archive: one generated tone per root note, named as the looper reads them. */
    private void sendChordArchive(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        String[] roots = {"c", "csharp", "d", "dsharp", "e", "f", "fsharp", "g", "gsharp", "a", "asharp", "b"};
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < roots.length; i++) {
                zip.putNextEntry(new ZipEntry(roots[i] + ".wav"));
                zip.write(tone((int) (262 * Math.pow(2, i / 12.0)), 4000));
            }
        }
        send(exchange, "application/zip", bytes.toByteArray());
    }

    /** A sine tone of so many samples as 8 kHz, 16-bit mono WAV. */
    private static byte[] tone(int hertz, int samples) {
        int rate = 8000;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * hertz * i / rate)));
        }
        return wav.array();
    }

    private static boolean matches(JsonElement field, String value) {
        if (field == null || value == null || value.isEmpty()) {
            return true;
        }
        if (field.isJsonArray()) {
            for (JsonElement element : field.getAsJsonArray()) {
                if (element.getAsString().equalsIgnoreCase(value)) {
                    return true;
                }
            }
            return false;
        }
        return field.getAsString().equalsIgnoreCase(value);
    }

    public static void main(String[] args) throws IOException {
        CatalogServer server = new CatalogServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Catalog server at " + server.baseUrl());
    }
}
