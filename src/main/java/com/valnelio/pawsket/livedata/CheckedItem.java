/*
 * Pairs an item, set once in the constructor, with a public checked flag that callers can flip
 * directly.
 */
package com.valnelio.pawsket.livedata;

public class CheckedItem<T> {
    private T item;
    public boolean checked;

    public CheckedItem(boolean checked, T item) {
        this.checked = checked;
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    public boolean isChecked() {
        return checked;
    }
}
