package api.StarByte.instarestockfabricv2.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client-side entrypoint for InstaRestock.
 *
 * <p>InstaRestock does all its work server-side; this entrypoint does nothing.</p>
 */
public class Instarestockfabricv2Client implements ClientModInitializer {

    /**
     * Left empty: all behaviour lives in the common initializer.
     */
    @Override
    public void onInitializeClient() {
    }
}
