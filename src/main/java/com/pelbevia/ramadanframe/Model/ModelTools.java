package com.pelbevia.ramadanframe.Model;

/**
 * One entry of a tool list: the value (a drawable name, a label or a colour name) and its type,
 * which tells RecylerAdapterToolsTextItems how to show it.
 */
public class ModelTools {

    private String value;
    private int type;

    public ModelTools(String value, int type) {
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
