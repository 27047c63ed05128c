/*
 * Builds the /instarestock Brigadier tree, with every branch under one root requires predicate
 * (method_9259 called with 2), so no subcommand runs unless the source passes it. Each leaf reads
 * its word argument, normalises its case, validates it, writes a field of the shared
 * ModConfig.getInstance() object, calls ModConfig.save(), then reports through msg or err. A leaf
 * returns 1 when it changed or showed something and 0 when it rejected input, and Brigadier passes
 * that back as the command result. VillagerHandler reads these same fields later, when a merchant
 * is used.
 */
package api.StarByte.instarestockfabricv2.command;

import api.StarByte.instarestockfabricv2.config.ModConfig;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2585;

/**
 * Brigadier command registration for InstaRestock.
 *
 * <p>Registers {@code /instarestock} with all subcommands and sub-arguments.
 * Called once via {@code CommandRegistrationCallback}.</p>
 *
 * Usage:
 * <pre>
 *   /instarestock reload
 *   /instarestock config maxtrades &lt;n|infinite&gt;
 *   /instarestock config disablepricepenalty &lt;true|false&gt;
 *   /instarestock config allowtravellingmerchants &lt;true|false&gt;
 *   /instarestock villagerblacklist list
 *   /instarestock villagerblacklist add &lt;PROFESSION&gt;
 *   /instarestock villagerblacklist remove &lt;PROFESSION&gt;
 * </pre>
 */
public class CommandHandler {

    /**
     * These are the names the blacklist add branch accepts. They are upper case because input is
     * upper-cased before the contains check, and VillagerHandler compares upper-cased registry
     * paths against the same blacklist. The list is fixed-size and only read.
     */
    private static final List<String> PROFESSIONS = Arrays.asList(
            "ARMORER", "BUTCHER", "CARTOGRAPHER", "CLERIC", "FARMER",
            "FISHERMAN", "FLETCHER", "LEATHERWORKER", "LIBRARIAN",
            "MASON", "SHEPHERD", "TOOLSMITH", "WEAPONSMITH"
    );

    /**
     * Returns the "[InstaRestock] " prefix styled with field_1062, with the message appended and
     * styled with field_1068. err differs only in using field_1061 for the message part.
     */
    private static class_2585 msg(String text) {
        return (class_2585) new class_2585("[InstaRestock] ")
                .method_27692(class_124.field_1062)
                .method_10852(new class_2585(text).method_27692(class_124.field_1068));
    }

    /**
     * Used for every rejected input; its result goes to method_9213 rather than method_9226.
     */
    private static class_2585 err(String text) {
        return (class_2585) new class_2585("[InstaRestock] ")
                .method_27692(class_124.field_1062)
                .method_10852(new class_2585(text).method_27692(class_124.field_1061));
    }

    /**
     * Called from the common initializer's CommandRegistrationCallback handler. It only builds the
     * tree, so config is untouched until a command actually runs.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("instarestock")
                .requires(src -> src.method_9259(2))

                // /instarestock reload
                .then(class_2170.method_9247("reload")
                        .executes(ctx -> {
                            // Re-reads the config into ModConfig. The confirmation below is sent
                            // only after load returns, so a load that throws sends no success
                            // message.
                            ModConfig.load();
                            ctx.getSource().method_9226(msg("Config reloaded."), true);
                            return 1;
                        })
                )

                // /instarestock config ...
                .then(class_2170.method_9247("config")

                        // maxtrades <number | infinite>
                        .then(class_2170.method_9247("maxtrades")
                                .then(class_2170.method_9244("value", StringArgumentType.word())
                                        .executes(ctx -> {
                                            String val = StringArgumentType.getString(ctx, "value");
                                            // "infinite" in any letter case stores 0.
                                            // VillagerHandler treats 0 as unlimited: it sets every
                                            // offer's cap to Integer.MAX_VALUE and resets that
                                            // offer's uses to 0.
                                            if (val.equalsIgnoreCase("infinite")) {
                                                ModConfig.getInstance().maxTrades = 0;
                                                ModConfig.save();
                                                ctx.getSource().method_9226(msg("maxTrades set to unlimited."), true);
                                                return 1;
                                            }
                                            try {
                                                // parseInt rejects non-numbers and values beyond int
                                                // range, such as "abc" or "2147483648". Negatives
                                                // throw the same exception on purpose, so "-3" also
                                                // ends in the error branch. "5" stores 5, and "0" is
                                                // accepted and, like "infinite", means unlimited.
                                                int n = Integer.parseInt(val);
                                                if (n < 0) throw new NumberFormatException();
                                                ModConfig.getInstance().maxTrades = n;
                                                ModConfig.save();
                                                ctx.getSource().method_9226(msg("maxTrades set to " + n + "."), true);
                                                return 1;
                                            } catch (NumberFormatException e) {
                                                // Echoes the raw argument so the user sees exactly
                                                // what failed; no config field is changed and
                                                // nothing is saved on this path.
                                                ctx.getSource().method_9213(err("Invalid value: " + val));
                                                return 0;
                                            }
                                        })
                                )
                        )

                        // disablepricepenalty <true|false>
                        .then(class_2170.method_9247("disablepricepenalty")
                                .then(class_2170.method_9244("value", StringArgumentType.word())
                                        .executes(ctx -> {
                                            // Lower-casing first lets "TRUE" or "False" pass,
                                            // while "yes" or "1" fail the check below.
                                            String val = StringArgumentType.getString(ctx, "value").toLowerCase();
                                            if (!val.equals("true") && !val.equals("false")) {
                                                ctx.getSource().method_9213(err("Use 'true' or 'false'."));
                                                return 0;
                                            }
                                            // Stored as a real boolean. When it is true,
                                            // VillagerHandler zeroes each offer's field_18677.
                                            ModConfig.getInstance().disablePricePenalty = val.equals("true");
                                            ModConfig.save();
                                            ctx.getSource().method_9226(msg("disablePricePenalty set to " + val + "."), true);
                                            return 1;
                                        })
                                )
                        )

                        // allowtravellingmerchants <true|false>
                        .then(class_2170.method_9247("allowtravellingmerchants")
                                .then(class_2170.method_9244("value", StringArgumentType.word())
                                        .executes(ctx -> {
                                            String val = StringArgumentType.getString(ctx, "value").toLowerCase();
                                            if (!val.equals("true") && !val.equals("false")) {
                                                ctx.getSource().method_9213(err("Use 'true' or 'false'."));
                                                return 0;
                                            }
                                            // Read by VillagerHandler, which leaves class_3989
                                            // merchants untouched when this is false.
                                            ModConfig.getInstance().allowTravellingMerchants = val.equals("true");
                                            ModConfig.save();
                                            ctx.getSource().method_9226(msg("allowTravellingMerchants set to " + val + "."), true);
                                            return 1;
                                        })
                                )
                        )
                )

                // /instarestock villagerblacklist ...
                .then(class_2170.method_9247("villagerblacklist")

                        // list
                        .then(class_2170.method_9247("list")
                                .executes(ctx -> {
                                    List<String> bl = ModConfig.getInstance().villagerBlacklist;
                                    // Joins entries in list order and prints "(empty)" instead of
                                    // a blank list when nothing is blacklisted.
                                    String list = bl.isEmpty() ? "(empty)" : String.join(", ", bl);
                                    ctx.getSource().method_9226(msg("Blacklist: " + list), false);
                                    return 1;
                                })
                        )

                        // add <profession>
                        .then(class_2170.method_9247("add")
                                .then(class_2170.method_9244("profession", StringArgumentType.word())
                                        .executes(ctx -> {
                                            String prof = StringArgumentType.getString(ctx, "profession").toUpperCase();
                                            // Only the thirteen known professions may be added, so
                                            // "farmer" becomes "FARMER" and is accepted, while a
                                            // misspelling is rejected before config is touched.
                                            if (!PROFESSIONS.contains(prof)) {
                                                ctx.getSource().method_9213(err("Unknown profession: " + prof));
                                                return 0;
                                            }
                                            ModConfig cfg = ModConfig.getInstance();
                                            // Duplicates are refused, so each profession appears
                                            // at most once as long as entries only arrive through
                                            // this branch.
                                            if (cfg.villagerBlacklist.contains(prof)) {
                                                ctx.getSource().method_9213(err(prof + " is already blacklisted."));
                                                return 0;
                                            }
                                            cfg.villagerBlacklist.add(prof);
                                            ModConfig.save();
                                            ctx.getSource().method_9226(msg("Added " + prof + " to blacklist."), true);
                                            return 1;
                                        })
                                )
                        )

                        // remove <profession>
                        .then(class_2170.method_9247("remove")
                                .then(class_2170.method_9244("profession", StringArgumentType.word())
                                        .executes(ctx -> {
                                            String prof = StringArgumentType.getString(ctx, "profession").toUpperCase();
                                            ModConfig cfg = ModConfig.getInstance();
                                            // remove(Object) both tests for and deletes the first
                                            // equal entry, so an absent name fails without saving.
                                            // Unlike add, there is no PROFESSIONS check, so any
                                            // name already in the list can be removed.
                                            if (!cfg.villagerBlacklist.remove(prof)) {
                                                ctx.getSource().method_9213(err(prof + " is not in the blacklist."));
                                                return 0;
                                            }
                                            // The save happens only after a successful removal.
                                            ModConfig.save();
                                            ctx.getSource().method_9226(msg("Removed " + prof + " from blacklist."), true);
                                            return 1;
                                        })
                                )
                        )
                )
        );
    }
}
