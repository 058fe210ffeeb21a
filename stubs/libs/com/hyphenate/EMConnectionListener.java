// Stand-in for the IM SDK (no registry serves it): told when the in-memory client signs in or out.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
