// Stands in for com.jieli.filebrowse.bean.SDCardBean of the vendor file-browse SDK (not served): one storage of the device (card, USB, flash).
package com.jieli.filebrowse.bean;

public class SDCardBean {
    private int type;
    private int index;
    private String name;

    public int getType() {
        return type;
    }

    public SDCardBean setType(int type) {
        this.type = type;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public SDCardBean setIndex(int index) {
        this.index = index;
        return this;
    }

    public String getName() {
        return name;
    }

    public SDCardBean setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String toString() {
        return "SDCardBean{type=" + type + ", index=" + index + ", name='" + name + "'}";
    }
}
