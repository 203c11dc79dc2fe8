// Stand-in for Amazon IVS broadcast (not served here): an error of the broadcast session.
package com.amazonaws.ivs.broadcast;

public class BroadcastException extends Exception {
    private final String detail;

    public BroadcastException(String detail) {
        super(detail);
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }
}
