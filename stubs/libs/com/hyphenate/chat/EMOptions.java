// Stand-in for the IM SDK (no registry serves it): the options the kit starts the client with. The
// in-memory client has none to read.
package com.hyphenate.chat;

public class EMOptions {
}
