// Stand-in for Minecraft's Formatting: the colours InstaRestock uses.
package net.minecraft;

public enum class_124 {
    field_1062, field_1068, field_1061
}
