/*
 * Stand-in for the cloud storage bucket the app reads its catalogue, images and videos from: serves
 * a folder over HTTP on 127.0.0.1. An object is asked for as <base><url-encoded object path>?alt=media
 * with base http://127.0.0.1:<port>/, e.g. /android%2Fjson%2Fdata.json?alt=media for the file
 * android/json/data.json under the folder. Sample content: stubs/storage/content.
 * Start: java -cp target/classes storage.StorageServer <folder> <port>
 */
package storage;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StorageServer {
    private final File root;
    private HttpServer server;

    public StorageServer(File root) {
        this.root = root;
    }

    /** Starts serving; port 0 picks a free port. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // The query is never read, so without alt=media this still sends the file's bytes, where
        // Cloud Storage would send JSON metadata.
        server.createContext("/", exchange -> {
            // getPath() gives the decoded path, so %2F in the object name reads as a folder.
            File file = new File(root, exchange.getRequestURI().getPath().substring(1));
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            String type = Files.probeContentType(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream body = exchange.getResponseBody()) {
                Files.copy(file.toPath(), body);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    /** The base URL the app joins object paths to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StorageServer server = new StorageServer(new File(args[0]));
        server.start(Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " at " + server.baseUrl());
    }
}
