/*
 * Drives the mod through the stub platform. The main entrypoints start once, and their commands go
 * into one shared dispatcher. Each test begins from a freshly written default config and an empty
 * message log. Settings are changed with operator commands, then checked both in the saved JSON
 * and by what a simulated right-click does to a fully used offer. The config file and static state
 * carry over between tests, so each test relies on defaults() to reset them.
 */
package api.StarByte.instarestockfabricv2;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import org.junit.jupiter.api.*;

class InstaRestockTest {

    static final Path FILE = Path.of("config", "instarestock.json");
    static final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    static final List<String> messages = new ArrayList<>();
    /**
     * Expected uses/maxUses when no trade limit applies: uses go back to 0 and maxUses to
     * 2147483647.
     */
    static final String UNLIMITED = "0/" + Integer.MAX_VALUE;

    @BeforeAll
    static void start() {
        // The entrypoints must run first, because they register the command listener, and the
        // invoker only reaches listeners already present when it is called.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, true);
    }

    @BeforeEach
    void defaults() throws Exception {
        // Deleting the file and then reloading makes the config write its defaults back, so every
        // test starts with default settings and an existing file.
        Files.deleteIfExists(FILE);
        run("reload");
        messages.clear();
    }

    static int run(String command) throws CommandSyntaxException {
        // Uses permission level 2 and captures the replies; the tests read the result as 1 for
        // accepted and 0 for rejected.
        return dispatcher.execute("instarestock " + command, new class_2168(2, text -> messages.add(text.getString())));
    }

    static String saved(String key) throws Exception {
        // Returns the raw JSON text, so a number reads as 5 and strings keep their quotes, as in
        // ["MASON"].
        return JsonParser.parseString(Files.readString(FILE)).getAsJsonObject().get(key).toString();
    }

    /** Gives uses/maxUses/demand bonus of an offer at 12/12/3 after a right-click. */
    static String rightClick(class_3988 merchant, boolean clientWorld) {
        class_1914 offer = new class_1914(12, 12, 3);
        merchant.method_8264().add(offer);
        // The click must still pass through; the invoker returns PASS only if every listener does.
        assertEquals(class_1269.field_5811, UseEntityCallback.EVENT.invoker()
                .interact(new class_1657(), new class_1937(clientWorld), class_1268.field_5808, merchant, null));
        return offer.field_9147 + "/" + offer.field_9144 + "/" + offer.field_18677;
    }

    /**
     * Registers a new profession object under minecraft:<profession>, so the mod can find the
     * profession by its registry path.
     */
    static class_1646 villager(String profession) {
        return new class_1646(new class_3850(class_2378.method_10230(class_2378.field_17167,
                new class_2960("minecraft", profession), new class_3852())));
    }

    @Test
    void firstStartWritesDefaults() throws Exception {
        Files.delete(FILE);
        start();
        // Gson's parser accepts unquoted keys, and JSON elements compare by content, so key order
        // and spacing don't matter.
        assertEquals(JsonParser.parseString("{maxTrades: 0, disablePricePenalty: false,"
                + " allowTravellingMerchants: true, villagerBlacklist: []}"), JsonParser.parseString(Files.readString(FILE)));
    }

    @Test
    void rightClickRestocks() throws Exception {
        run("config maxtrades 5");
        // A limit of 5 is expected to change only maxUses, leaving uses at 12.
        assertEquals("12/5/3", rightClick(villager("farmer"), false));
        run("config maxtrades infinite");
        run("config disablepricepenalty true");
        assertEquals(UNLIMITED + "/0", rightClick(new class_3989(), false));
    }

    @Test
    void merchantsLeftAlone() throws Exception {
        assertEquals("12/12/3", rightClick(villager("farmer"), true));
        run("config allowtravellingmerchants false");
        assertEquals("12/12/3", rightClick(new class_3989(), false));
        run("villagerblacklist add farmer");
        assertEquals("12/12/3", rightClick(villager("farmer"), false));
        assertEquals(UNLIMITED + "/3", rightClick(villager("mason"), false));
    }

    @Test
    void reloadReadsEditedFile() throws Exception {
        Files.writeString(FILE, "{\"maxTrades\": 7}");
        run("reload");
        assertEquals("12/7/3", rightClick(new class_3989(), false));
    }

    @Test
    void maxTrades() throws Exception {
        assertEquals(1, run("config maxtrades 5"));
        // Rejected values return 0 and leave the saved 5 in place.
        assertEquals(0, run("config maxtrades -1"));
        assertEquals(0, run("config maxtrades many"));
        assertEquals("5", saved("maxTrades"));
        assertEquals(1, run("config maxtrades infinite"));
        assertEquals("0", saved("maxTrades"));
    }

    @Test
    void togglesTakeOnlyTrueOrFalse() throws Exception {
        for (String key : new String[] {"disablePricePenalty", "allowTravellingMerchants"}) {
            // Flips whatever value is saved, so the check works whichever default applies.
            String flipped = String.valueOf(!Boolean.parseBoolean(saved(key)));
            assertEquals(1, run("config " + key.toLowerCase() + " " + flipped));
            assertEquals(0, run("config " + key.toLowerCase() + " yes"));
            assertEquals(flipped, saved(key));
        }
    }

    @Test
    void blacklist() throws Exception {
        run("villagerblacklist list");
        assertEquals(1, run("villagerblacklist add farmer"));
        assertEquals(1, run("villagerblacklist add MASON"));
        // Names are stored in upper case, so FARMER duplicates farmer and is refused.
        assertEquals(0, run("villagerblacklist add FARMER"));
        assertEquals(0, run("villagerblacklist add WIZARD"));
        run("villagerblacklist list");
        assertEquals(1, run("villagerblacklist remove farmer"));
        assertEquals(0, run("villagerblacklist remove FARMER"));
        assertEquals("[\"MASON\"]", saved("villagerBlacklist"));
        assertEquals("[InstaRestock] Blacklist: (empty)", messages.get(0));
        // Index 5 assumes that each of the four add calls sends exactly one message between the
        // two list calls.
        assertEquals("[InstaRestock] Blacklist: FARMER, MASON", messages.get(5));
    }

    @Test
    void onlyOperatorsSeeTheCommand() {
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("instarestock reload", new class_2168(1, null)));
    }

    @Test
    void clientAndModMenuEntrypoints() {
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).get(0).onInitializeClient();
        assertNull(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0)
                .getModConfigScreenFactory().create(new class_437()));
    }
}
