// Stand-in for the video SDK's section description (com.baijiahulian.player.bean.SectionItem),
// handed to OnPlayerViewListener.onPlayCompleted; the callers read nothing from it.
package com.baijiahulian.player.bean;

public class SectionItem {
}
