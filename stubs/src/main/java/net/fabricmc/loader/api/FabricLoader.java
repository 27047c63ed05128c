// Stand-in for Fabric Loader's FabricLoader: config folder and mod entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Path;
import java.util.*;

public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        // Fixed relative path; Fabric Loader gives the game directory's config folder.
        return Path.of("config");
    }

    /** Creates the classes that each fabric.mod.json on the classpath lists under the key. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), "UTF-8")) {
                    JsonObject listed = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                    if (listed == null || !listed.has(key)) continue;
                    for (JsonElement name : listed.getAsJsonArray(key)) {
                        // Only no-argument classes; Fabric also accepts Class::member references.
                        entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not create the " + key + " entrypoints", e);
        }
        return entrypoints;
    }
}
