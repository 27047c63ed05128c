// Stand-in for Minecraft's ServerCommandSource.
package net.minecraft;

import java.util.function.Consumer;

public class class_2168 {

    private final int permissionLevel;
    private final Consumer<class_2561> output;

    public class_2168(int permissionLevel, Consumer<class_2561> output) {
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    public void method_9226(class_2561 message, boolean broadcastToOps) {
        // broadcastToOps is ignored; Minecraft then also tells other online operators.
        output.accept(message);
    }

    public void method_9213(class_2561 message) {
        output.accept(message);
    }
}
