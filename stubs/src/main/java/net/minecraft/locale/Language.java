// Stand-in for Minecraft's Language (host not available here): en_us text from every assets/<ns>/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

public final class Language {
    private Language() {}

    private static Map<String, String> entries;

    /** The text for key, or the key itself when no file names it. */
    public static String getOrDefault(String key) { return entries().getOrDefault(key, key); }

    private static synchronized Map<String, String> entries() {
        if (entries == null) entries = load();
        return entries;
    }

    /** Namespaces come from the assets folders of class path roots; each namespace's files load through the class loader. */
    private static Map<String, String> load() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = Language.class.getClassLoader();
        Set<String> namespaces = new TreeSet<>(Set.of("minecraft"));
        Map<String, String> out = new HashMap<>();
        try {
            for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
                if (!entry.isEmpty()) namespaces(Paths.get(entry), namespaces);
            }
            for (URL root : Collections.list(loader.getResources("assets"))) {
                String url = root.toString();
                if (url.startsWith("jar:")) namespaces(Paths.get(URI.create(url.substring(4, url.indexOf("!/")))), namespaces);
                else if (url.startsWith("file:")) namespaces(Paths.get(root.toURI()).getParent(), namespaces);
            }
            for (String ns : namespaces) {
                for (URL file : Collections.list(loader.getResources("assets/" + ns + "/lang/en_us.json"))) {
                    try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                        for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                            out.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not load the language files", e);
        }
        return out;
    }

    /** Adds the folder names under root's assets; a root that cannot be read adds none. */
    private static void namespaces(Path root, Set<String> out) {
        try {
            if (Files.isDirectory(root)) {
                list(root.resolve("assets"), out);
            } else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) {
                try (FileSystem jar = FileSystems.newFileSystem(root)) { list(jar.getPath("assets"), out); }
            }
        } catch (IOException | RuntimeException ignored) {
            // not a readable class path root
        }
    }

    private static void list(Path assets, Set<String> out) throws IOException {
        if (!Files.isDirectory(assets)) return;
        try (Stream<Path> children = Files.list(assets)) {
            children.filter(Files::isDirectory).forEach(p -> out.add(p.getFileName().toString().replace("/", "")));
        }
    }
}
