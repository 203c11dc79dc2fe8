// Stand-in for Amazon IVS broadcast (not served here): the session's sending statistics.
package com.amazonaws.ivs.broadcast;

public class TransmissionStats {
    private final NetworkHealth networkHealth;

    public TransmissionStats(NetworkHealth networkHealth) {
        this.networkHealth = networkHealth;
    }

    public NetworkHealth getNetworkHealth() {
        return networkHealth;
    }

    public enum NetworkHealth {
        EXCELLENT, HIGH, MEDIUM, LOW, BAD
    }
}
