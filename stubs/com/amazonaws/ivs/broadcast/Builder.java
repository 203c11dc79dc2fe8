// Stand-in for Amazon IVS broadcast (com.amazonaws:ivs-broadcast, not served here): the builder a
// mixer slot is configured with; it gets the slot and returns it configured.
package com.amazonaws.ivs.broadcast;

public interface Builder {
    Object op(Object obj);
}
