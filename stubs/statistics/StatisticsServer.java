// A small working replacement for the app's statistics server, which can't be had here. It answers
// GET /statistics?location=LAT,LNG with the shares (whole percentages) of safe, average and danger
// among the reports within RADIUS_KM of that location, and the zone: the level with the largest share
// ("none" when no report is near). Reports come from a file of "latitude,longitude,level" lines.
// Start: java stubs/statistics/StatisticsServer.java [reports file] [port]
package statistics;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class StatisticsServer {
    static final double RADIUS_KM = 10;
    static final String[] LEVELS = {"safe", "average", "danger"};

    public static void main(String[] args) throws IOException {
        List<String> reports = Files.readAllLines(Path.of(args.length > 0 ? args[0] : "stubs/statistics/reports.csv"));
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/statistics", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            System.out.println("GET " + exchange.getRequestURI());
            try {
                String[] point = query.substring(query.indexOf("location=") + 9).split(",");
                reply(exchange, 200, statistics(reports, Double.parseDouble(point[0]), Double.parseDouble(point[1])));
            } catch (RuntimeException e) {
                reply(exchange, 400, "{\"error\":\"expected location=LAT,LNG\"}");
            }
        });
        server.start();
        System.out.println("Statistics server on http://localhost:" + port + "/ with " + reports.size() + " reports");
    }

    static String statistics(List<String> reports, double latitude, double longitude) {
        int[] counts = new int[LEVELS.length];
        int near = 0;
        for (String report : reports) {
            String[] fields = report.split(",");
            if (fields.length == 3 && distanceKm(latitude, longitude, Double.parseDouble(fields[0]), Double.parseDouble(fields[1])) <= RADIUS_KM) {
                counts[List.of(LEVELS).indexOf(fields[2].trim())]++;
                near++;
            }
        }
        String zone = "none";
        for (int i = 0, largest = 0; i < LEVELS.length; i++) {
            if (counts[i] > largest) {
                largest = counts[i];
                zone = LEVELS[i];
            }
        }
        return String.format("{\"safe_level\":%d,\"average_level\":%d,\"danger_level\":%d,\"zone\":\"%s\"}",
                share(counts[0], near), share(counts[1], near), share(counts[2], near), zone);
    }

    static long share(int count, int total) {
        return total == 0 ? 0 : Math.round(100.0 * count / total);
    }

    /** Great-circle distance by the haversine formula. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
