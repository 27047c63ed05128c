package api.StarByte.instarestockfabricv2.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.minecraft.class_437;

/**
 * ModMenu API integration.
 *
 * <p>Returns a factory that yields {@code null} because there is no in-game GUI;
 * configuration is done via commands (/instarestock).</p>
 */
public class ModMenuIntegration implements ModMenuApi {

    /**
     * A factory is still returned, but each call yields no screen; settings change only through
     * the /instarestock commands.
     */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // InstaRestock has no GUI config screen.
        return (class_437 parent) -> null;
    }
}
