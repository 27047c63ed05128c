// Stand-in for Minecraft's LiteralText; colours are not shown here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2585 implements class_2561 {

    private final String text;
    private final List<class_2561> siblings = new ArrayList<>();

    public class_2585(String text) {
        this.text = text;
    }

    public class_2585 method_27692(class_124 formatting) {
        // Formatting is ignored here; Minecraft's formatted() applies it as style.
        return this;
    }

    public class_2585 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder string = new StringBuilder(text);
        siblings.forEach(sibling -> string.append(sibling.getString()));
        return string.toString();
    }
}
