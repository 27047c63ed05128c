package api.StarByte.instarestockfabricv2;

import api.StarByte.instarestockfabricv2.command.CommandHandler;
import api.StarByte.instarestockfabricv2.config.ModConfig;
import api.StarByte.instarestockfabricv2.handler.VillagerHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_3988;

/**
 * InstaRestock - common initializer.
 *
 * <ul>
 *   <li>ClientModInitializer  → Instarestockfabricv2Client</li>
 *   <li>ModMenu API           → ModMenuIntegration</li>
 * </ul>
 */
public class Instarestockfabricv2 implements ModInitializer {

    /**
     * Also used as the prefix of the /instarestock command.
     */
    public static final String MOD_ID = "instarestock";

    /**
     * Config is loaded before the callbacks are registered, so both the interaction handler and
     * the commands read the saved settings from the first call.
     */
    @Override
    public void onInitialize() {
        // Load config on startup.
        ModConfig.load();

        // Fires when ANY player right-clicks ANY entity.
        // Villager instances are merchants, so this covers villager trading too.
        // Only the server side modifies the merchant offers.
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Client-side calls are skipped, and entities that are not merchants fall through
            // untouched.
            if (!world.field_9236 && entity instanceof class_3988 merchant) {
                VillagerHandler.applyToMerchant(merchant);
            }
            // Always PASS, so the normal interaction still proceeds after the offers are adjusted.
            return class_1269.field_5811; // PASS — don't block the interaction
        });

        // Brigadier command registration.
        CommandRegistrationCallback.EVENT.register((dispatcher, dedicated) ->
                CommandHandler.register(dispatcher));
    }
}
