// Stand-in for Minecraft's TradeOffer; its fields are open, as the mod's access widener makes them.
package net.minecraft;

public class class_1914 {

    public int field_9147; // uses
    public int field_9144; // maxUses
    public int field_18677; // demand bonus

    public class_1914(int uses, int maxUses, int demandBonus) {
        field_9147 = uses;
        field_9144 = maxUses;
        field_18677 = demandBonus;
    }
}
