package api.StarByte.instarestockfabricv2.config;

import api.StarByte.instarestockfabricv2.Instarestockfabricv2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * InstaRestock settings, kept as JSON in config/instarestock.json; a key missing from the file keeps its default.
 */
public class ModConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir()
            .resolve(Instarestockfabricv2.MOD_ID + ".json");

    private static ModConfig instance = new ModConfig();

    /** Uses each trade offer gets; 0 means unlimited. */
    public int maxTrades = 0;
    public boolean disablePricePenalty = false;
    public boolean allowTravellingMerchants = true;
    /** Professions (upper case, e.g. FARMER) whose villagers are left alone. */
    public List<String> villagerBlacklist = new ArrayList<>();

    public static ModConfig getInstance() {
        return instance;
    }

    /** Reads the file; a missing one is written with the defaults, a broken one leaves the defaults in force. */
    public static void load() {
        // Starts from defaults, so a missing or unreadable file never keeps the previous settings.
        instance = new ModConfig();
        if (Files.notExists(FILE)) {
            // Writes the defaults so the new file lists every key.
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(FILE)) {
            ModConfig loaded = GSON.fromJson(reader, ModConfig.class);
            // Gson returns null for an empty file; the defaults then stay.
            if (loaded != null) instance = loaded;
        } catch (IOException | JsonParseException e) {
            System.err.println("[InstaRestock] Could not read " + FILE + ", using defaults: " + e.getMessage());
        }
    }

    public static void save() {
        try {
            // Creates the config folder on the first save; an existing folder is left as is.
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(instance));
        } catch (IOException e) {
            System.err.println("[InstaRestock] Could not save " + FILE + ": " + e.getMessage());
        }
    }
}
