// Stand-in for Minecraft's Registry.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {

    public static final class_2378<class_3852> field_17167 = new class_2378<>(); // villager professions

    private final Map<T, class_2960> ids = new HashMap<>();

    public static <V, E extends V> E method_10230(class_2378<V> registry, class_2960 id, E entry) {
        registry.ids.put(entry, id);
        return entry;
    }

    public class_2960 method_10221(T entry) {
        // Null if unknown; Minecraft's profession registry returns 'none'.
        return ids.get(entry);
    }
}
