// Stand-in for the EaseUI kit's voice recorder (no registry serves the kit). The microphone is a
// device, not had here: this recorder hears nothing and writes a silent recording of the held
// length (WAV, 8 kHz, 8-bit mono) to the kit's voice file.
package com.hyphenate.easeui.model;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class EaseVoiceRecorder {
    private static final int RATE = 8000;

    private EaseVoiceRecorder() {
    }

    /**
     * Writes millis of silence to file.
     */
    public static void record(File file, long millis) throws IOException {
        int samples = (int) (RATE * millis / 1000);
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        while (wav.hasRemaining()) {
            wav.put((byte) 128); // the silent level of 8-bit samples
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
    }
}
