// Stand-in for Minecraft's MerchantEntity.
package net.minecraft;

public abstract class class_3988 extends class_1297 {

    private final class_1916 offers = new class_1916();

    public class_1916 method_8264() {
        return offers;
    }
}
