// Stand-in helper for the host's resource, data pack and mod file loading (host not available here): finds files on the class path.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.jar.JarFile;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class ClassPathResources {
    private ClassPathResources() {}

    public static ClassLoader loader() { return Thread.currentThread().getContextClassLoader(); }

    /** Every resource path below folder, in each class path root (directory or jar) that has the folder. */
    public static List<String> list(String folder) {
        List<String> found = new ArrayList<>();
        for (URL root : resources(folder)) entries(root).forEach(path -> found.add(folder + "/" + path));
        return found;
    }

    /**
     * The mod classes beside each copy of a mods.toml-style metadata file (in its class path root): those carrying the
     * annotation with a modId the file lists; loaded without initialising.
     */
    public static <A extends Annotation> List<Class<?>> modClasses(String metadata, Class<A> annotation, Function<A, String> modId) {
        List<Class<?>> found = new ArrayList<>();
        for (URL url : resources(metadata)) {
            List<String> modIds;
            try (InputStream in = url.openStream()) {
                modIds = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .results().map(m -> m.group(1)).toList();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            String text = url.toString();
            for (String path : entries(url(text.substring(0, text.length() - metadata.length())))) {
                if (!path.endsWith(".class") || path.contains("-")) continue;
                try {
                    Class<?> type = Class.forName(path.substring(0, path.length() - 6).replace('/', '.'), false, loader());
                    A mod = type.getAnnotation(annotation);
                    if (mod != null && modIds.contains(modId.apply(mod))) found.add(type);
                } catch (ClassNotFoundException | LinkageError e) {
                    throw new IllegalStateException("Cannot load " + path, e);
                }
            }
        }
        return found;
    }

    public static InputStream open(String path) {
        InputStream stream = loader().getResourceAsStream(path);
        if (stream == null) throw new UncheckedIOException(new IOException("Missing resource " + path));
        return stream;
    }

    private static List<URL> resources(String name) {
        try {
            return Collections.list(loader().getResources(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static URL url(String text) {
        try {
            return URI.create(text).toURL();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Paths of the files below a directory or jar folder URL, relative to it. */
    private static List<String> entries(URL root) {
        List<String> found = new ArrayList<>();
        try {
            if (root.getProtocol().equals("jar")) {
                JarURLConnection connection = (JarURLConnection) root.openConnection();
                connection.setUseCaches(false);
                String prefix = connection.getEntryName() == null ? "" : connection.getEntryName().replaceAll("/?$", "/");
                try (JarFile jar = connection.getJarFile()) {
                    jar.stream().map(e -> e.getName()).filter(n -> n.startsWith(prefix) && !n.endsWith("/"))
                            .forEach(n -> found.add(n.substring(prefix.length())));
                }
            } else {
                Path dir = Path.of(root.toURI());
                try (Stream<Path> files = Files.walk(dir)) {
                    files.filter(Files::isRegularFile).forEach(p -> found.add(dir.relativize(p).toString().replace('\\', '/')));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list " + root, e);
        }
        return found;
    }
}
