// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer). The copies that a registry
// serves render through native pdfium, which does not load on the JVM, so this plain view renders
// no pages: it reads the file, and reports load complete with the page count (and page 0 as the
// current page), or an error for a missing file or one that is not a PDF.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Counts the page objects; where none stand in plain text, the largest page-tree count. */
    private static int countPages(File file) throws IOException {
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("Not a PDF file: " + file.getPath());
        }
        int pages = 0;
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            pages++;
        }
        Matcher count = COUNT.matcher(text);
        while (pages == 0 && count.find()) {
            pages = Math.max(pages, Integer.parseInt(count.group(1)));
        }
        if (pages == 0) {
            throw new IOException("No pages in " + file.getPath());
        }
        return pages;
    }

    public class Configurator {

        private final File file;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onErrorListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        /** No pages are drawn, so the scroll direction changes nothing. */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        /** No pages are drawn, so there is no zoom to double-tap. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        /** Reads the file and answers on the main thread after this call returns. */
        public void load() {
            Handler handler = new Handler(Looper.getMainLooper());
            try {
                final int pages = countPages(file);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onLoadCompleteListener != null) {
                            onLoadCompleteListener.loadComplete(pages);
                        }
                        if (onPageChangeListener != null) {
                            onPageChangeListener.onPageChanged(0, pages);
                        }
                    }
                });
            } catch (final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onErrorListener != null) {
                            onErrorListener.onError(e);
                        }
                    }
                });
            }
        }
    }
}
