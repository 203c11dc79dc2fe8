// Stand-in for Amazon IVS broadcast (not served here): the session's mixer, its named slots and
// the devices bound to them.
package com.amazonaws.ivs.broadcast;

import java.util.LinkedHashMap;
import java.util.Map;

public class Mixer {
    private final Map<String, BroadcastConfiguration.Mixer.Slot> slots = new LinkedHashMap<>();
    private final Map<String, Device> bound = new LinkedHashMap<>();

    public boolean addSlot(BroadcastConfiguration.Mixer.Slot slot) {
        if (slots.containsKey(slot.getName())) return false;
        slots.put(slot.getName(), slot);
        return true;
    }

    public boolean removeSlot(String name) {
        bound.remove(name);
        return slots.remove(name) != null;
    }

    /** Binds a device to a slot that exists; false when there is no such slot. */
    public boolean bind(Device device, String slotName) {
        if (!slots.containsKey(slotName)) return false;
        bound.put(slotName, device);
        return true;
    }

    public BroadcastConfiguration.Mixer.Slot[] getSlots() {
        return slots.values().toArray(new BroadcastConfiguration.Mixer.Slot[0]);
    }

    public Device getBoundDevice(String slotName) {
        return bound.get(slotName);
    }
}
