// Stand-in for the EaseUI kit (no registry serves it): how avatars are drawn. This chat screen
// shows no avatars, so the shape is only kept.
package com.hyphenate.easeui.domain;

public class EaseAvatarOptions {
    private int avatarShape;

    public void setAvatarShape(int avatarShape) {
        this.avatarShape = avatarShape;
    }
}
