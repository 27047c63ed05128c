// Stand-in for Minecraft's dedicated server: starts the mods, runs console lines.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.*;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

public class Main {

    public static void main(String[] args) throws IOException {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, true);
        class_2168 console = new class_2168(4, message -> System.out.println(message.getString()));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            line = line.trim().replaceFirst("^/", "");
            // The use lines are this stub's own and not Minecraft commands: each builds a
            // merchant, gives it two offers at 12/12/3 and 16/16/5, and reports a right-click,
            // while the real server only dispatches commands.
            class_3988 merchant = line.equals("use wandering_trader") ? new class_3989()
                    : line.matches("use villager \\w+") ? new class_1646(new class_3850(class_2378.method_10230(
                            class_2378.field_17167, new class_2960("minecraft", line.substring(13)), new class_3852())))
                    : null;
            if (merchant == null) {
                try {
                    dispatcher.execute(line, console);
                } catch (CommandSyntaxException e) {
                    System.out.println(e.getMessage());
                }
                continue;
            }
            merchant.method_8264().add(new class_1914(12, 12, 3));
            merchant.method_8264().add(new class_1914(16, 16, 5));
            class_1269 result = UseEntityCallback.EVENT.invoker()
                    .interact(new class_1657(), new class_1937(false), class_1268.field_5808, merchant, null);
            System.out.println("Right-click: " + (result == class_1269.field_5811 ? "PASS" : result));
            for (class_1914 offer : merchant.method_8264()) {
                System.out.println("  offer: uses " + offer.field_9147 + "/" + offer.field_9144
                        + ", demand bonus " + offer.field_18677);
            }
        }
    }
}
