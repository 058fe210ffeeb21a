// Stand-in for the IM SDK (no registry serves it): the in-memory client keeps no groups.
package com.hyphenate.chat;

public class EMGroupManager {
    /**
     * Nothing to load: the app has no group chats and the client holds everything in memory.
     */
    public void loadAllGroups() {
    }
}
