package api.StarByte.instarestockfabricv2.handler;

import api.StarByte.instarestockfabricv2.config.ModConfig;

import net.minecraft.class_1646;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_2378;
import net.minecraft.class_3988;
import net.minecraft.class_3989;

/**
 * Applies InstaRestock logic to any villager or merchant entity.
 *
 * <p>In Yarn mappings:
 * <ul>
 *   <li>class_1646 = VillagerEntity</li>
 *   <li>class_3988 = MerchantEntity  (base class of all traders)</li>
 *   <li>class_3989 = WanderingTraderEntity (subclass of class_3988)</li>
 *   <li>class_1914 = TradeOffer</li>
 *   <li>class_1916 = TradeOfferList</li>
 * </ul>
 */
public class VillagerHandler {

    /**
     * Apply InstaRestock settings to the given merchant.
     *
     * @param merchant the trading entity (Villager, WanderingTrader, etc.)
     */
    public static void applyToMerchant(class_3988 merchant) {
        // Read once per call, so a command that changes settings takes effect from the next
        // interaction.
        ModConfig config = ModConfig.getInstance();

        // Respect the allowTravellingMerchants toggle
        if (merchant instanceof class_3989 && !config.allowTravellingMerchants) {
            return;
        }

        // Respect the villager profession blacklist
        if (merchant instanceof class_1646 villager) {
            // A failed profession lookup only skips the blacklist check; the restock below still
            // runs.
            try {
                // method_7231() → villager data, method_16924() → profession.
                // The registry ID path gives a stable name like "farmer".
                String profName = class_2378.field_17167
                        .method_10221(villager.method_7231().method_16924())
                        .method_12832()
                        .toUpperCase();
                // Entries are compared upper-case: registry path "farmer" becomes "FARMER".
                if (config.villagerBlacklist.contains(profName)) {
                    return;
                }
            } catch (Exception ignored) {
                // If profession lookup fails for any reason, skip the blacklist check
            }
        }

        // Get the current trade list from the merchant
        class_1916 offers = merchant.method_8264();
        // There is nothing to change for a merchant with no offers.
        if (offers == null || offers.isEmpty()) return;

        // maxTrades <= 0 means "unlimited" — use Integer.MAX_VALUE as the cap.
        int newMaxUses = (config.maxTrades <= 0) ? Integer.MAX_VALUE : config.maxTrades;

        // Every offer gets the same cap, and this runs on every interaction, so a config change is
        // reapplied to existing offers.
        for (class_1914 offer : offers) {
            offer.field_9144 = newMaxUses;

            // When unlimited, also reset currently used trades so the stock is fully refreshed
            if (newMaxUses == Integer.MAX_VALUE) {
                // A finite cap keeps the used count, so lowering the cap can leave an offer whose
                // used count is already at or above it.
                offer.field_9147 = 0;
            }

            if (config.disablePricePenalty) {
                // This value is only forced to 0 while the option is on; turning it off later does
                // not restore earlier values.
                offer.field_18677 = 0;
            }
        }
    }
}
