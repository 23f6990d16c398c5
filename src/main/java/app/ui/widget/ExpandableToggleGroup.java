/*
 * Tracks an open/closed flag together with a trigger ToggleItem, plus a list of other ToggleItems
 * whose containers can be shown or hidden together. A click flips the flag and toggles the
 * trigger. Item visibility changes only when a caller passes a value to setItemsVisibility.
 */
package app.ui.widget;

import java.util.ArrayList;
import java.util.List;

public class ExpandableToggleGroup {

    public boolean isOpen = false;
    public List<ToggleItem> items = new ArrayList<>();
    public ToggleItem trigger;

    public ExpandableToggleGroup(ToggleItem trigger) {
        this.trigger = trigger;
    }

    public void addItem(ToggleItem item) {
        items.add(item);
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void onClick() {
        // The flag flips just before the trigger toggles, so both change on each click, starting
        // from closed and unchecked.
        isOpen = !isOpen;
        trigger.onClick();
    }

    public void setItemsVisibility(int visibility) {
        for (ToggleItem item : items) {
            item.setContainerVisibility(visibility);
        }
    }
}
