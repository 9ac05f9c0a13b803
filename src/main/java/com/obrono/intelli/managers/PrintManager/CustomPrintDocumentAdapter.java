/*
 * Feeds an existing PDF file to the Android print framework. The constructor records the file
 * path, and buildLayoutJob and buildWriteJob wrap each framework request in a job whose run()
 * answers the framework's callback. Layout reports an unknown content type and page count. Write
 * copies the whole file, block by block, into the destination descriptor, checking the
 * cancellation signal between blocks.
 */
package com.obrono.intelli.managers.PrintManager;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Print adapter that runs layout and write as jobs. The write job streams the PDF at the given file
 * path into the print destination.
 */
public class CustomPrintDocumentAdapter extends
        ThreadedPrintDocumentAdapter {

    /**
     * Static, so every adapter instance shares one path. Each constructor call replaces it, and
     * every write job reads whatever value is current when it runs; the static nested write job
     * can reach it only because it is static.
     */
    static String mFilePath="";
    public CustomPrintDocumentAdapter(Context ctxt, String filepath) {
        super(ctxt);
        mFilePath = filepath;
    }

    @Override
    LayoutJob buildLayoutJob(PrintAttributes oldAttributes,
                             PrintAttributes newAttributes,
                             CancellationSignal cancellationSignal,
                             LayoutResultCallback resultCallback, Bundle metadata) {
        // Both attribute sets are kept so the job can tell the framework whether the layout
        // changed.
        return (new PdfLayoutJob(oldAttributes, newAttributes,
                cancellationSignal, resultCallback, metadata));
    }

    @Override
    WriteJob buildWriteJob(PageRange[] pages,
                           ParcelFileDescriptor destination,
                           CancellationSignal cancellationSignal,
                           WriteResultCallback callback, Context ctxt) {
        // The requested page ranges go to the job, but its run() reports all pages regardless of
        // them.
        return (new CustomDocumentWriteJob(pages, destination,
                cancellationSignal, callback, ctxt));
    }

    private static class PdfLayoutJob extends LayoutJob {
        PdfLayoutJob(PrintAttributes oldAttributes,
                     PrintAttributes newAttributes,
                     CancellationSignal cancellationSignal,
                     LayoutResultCallback resultCallback, Bundle metadata) {
            super(oldAttributes, newAttributes, cancellationSignal,
                    resultCallback, metadata);

        }

        @Override
        public void run() {
            // A request cancelled before the job runs is reported as cancelled without building
            // any document info.
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
            } else { // TODO: Find some way to
                // get the page count
                // and set it here

                PrintDocumentInfo info = new PrintDocumentInfo.Builder(
                        "CHANGE ME PLEASE").setContentType(
                        PrintDocumentInfo.CONTENT_TYPE_UNKNOWN)
                        .setPageCount(
                                PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                        .build();
                // Layout counts as changed whenever the attributes differ; identical attributes
                // pass false, so the framework may keep content it already has.
                callback.onLayoutFinished(info, !newAttributes
                        .equals(oldAttributes));
            }
        }
    }

    private static class CustomDocumentWriteJob extends
            WriteJob {
        CustomDocumentWriteJob(PageRange[] pages,
                               ParcelFileDescriptor destination,
                               CancellationSignal cancellationSignal,
                               WriteResultCallback callback, Context ctxt) {
            super(pages, destination, cancellationSignal, callback, ctxt);
        }

        @Override
        public void run() {

            InputStream input = null;
            OutputStream output = null;

            try {
                input = new FileInputStream(mFilePath);
                output = new FileOutputStream(destination.getFileDescriptor());

                // Copies in 16 KB blocks. read returns -1 at end of file, which ends the loop, and
                // the cancellation check after each read means a block read after a cancel is
                // never written.
                byte[] buf = new byte[16384];
                int bytesRead;

                while ((bytesRead = input.read(buf)) >= 0
                        && !cancellationSignal.isCanceled()) {
                    output.write(buf, 0, bytesRead);
                }

                // Checked again because the loop ends either at end of file or on cancel; a cancel
                // arriving after the last block still reports cancelled rather than finished.
                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                } else {
                    // Reports every page as written, since the whole file was copied whatever
                    // ranges were asked for.
                    callback.onWriteFinished(new PageRange[] { PageRange.ALL_PAGES });
                }
            } catch (Exception e) {
                // Any failure opening, reading or writing lands here; the callback gets only the
                // message, while the log keeps the full stack trace.
                callback.onWriteFailed(e.getMessage());
                Log.e(getClass().getSimpleName(),
                        "Exception printing PDF", e);
            } finally {
                try {
                    // If the file fails to open, input and output are still null here. The
                    // NullPointerException that follows is caught and logged below, not passed on.
                    input.close();
                    output.close();
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName(),
                            "Exception cleaning up from printing PDF",
                            e);
                }
            }
        }
    }
}
