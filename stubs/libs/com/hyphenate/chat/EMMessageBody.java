// Stand-in for the IM SDK (no registry serves it): the content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
