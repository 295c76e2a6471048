package com.pritania;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import newsapp.NewsServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server once per JVM on a copy of stubs/newsapp/data and points news.host at it,
 * before Res is first read. put() lets a test serve other data.
 */
public class TestServer {

    public static void start() {
        if (System.getProperty("news.host") != null) return;
        try {
            Path dir = Files.createTempDirectory("news-data");
            Path src = Paths.get("stubs/newsapp/data");
            try (Stream<Path> files = Files.walk(src)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    Path to = dir.resolve(src.relativize(p).toString());
                    if (Files.isDirectory(p)) Files.createDirectories(to);
                    else Files.copy(p, to);
                }
            }
            NewsServer server = new NewsServer(dir.toFile(), 0);
            server.start();
            System.setProperty("news.data", dir.toString());
            System.setProperty("news.host", "127.0.0.1:" + server.getPort());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Replaces a data file; returns its old text. */
    public static String put(String path, String text) throws IOException {
        File f = new File(System.getProperty("news.data"), path);
        String old = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return old;
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
