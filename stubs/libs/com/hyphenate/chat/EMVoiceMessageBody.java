// Stand-in for the IM SDK (no registry serves it): the recording of a voice message.
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {
    public EMVoiceMessageBody(File voiceFile) {
        super(voiceFile);
    }
}
