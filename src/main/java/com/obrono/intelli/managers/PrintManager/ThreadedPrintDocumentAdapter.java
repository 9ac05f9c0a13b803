/*
 * The print framework calls onLayout and onWrite; each builds a job from the subclass and queues
 * it on a single worker thread, so jobs run one at a time in the order they arrive. The results go
 * to the callbacks held in the job, which the subclass's run reports through. onFinish stops the
 * pool once the framework is done with the adapter.
 */
package com.obrono.intelli.managers.PrintManager;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Print adapter whose layout and write steps run as jobs on a background thread, so a subclass
 * may do slow work (reading a file, a download) without blocking the print framework's calls.
 * A subclass says what each job does through buildLayoutJob and buildWriteJob.
 */
public abstract class ThreadedPrintDocumentAdapter extends PrintDocumentAdapter {

	private Context ctxt;
	/**
	 * One thread: a write queued after a layout starts only when that layout job is done. After
	 * onFinish shuts the pool down, any further submit is rejected.
	 */
	private ExecutorService threadPool = Executors.newFixedThreadPool(1);

	abstract LayoutJob buildLayoutJob(PrintAttributes oldAttributes,
									  PrintAttributes newAttributes,
									  CancellationSignal cancellationSignal,
									  LayoutResultCallback callback, Bundle extras);

	abstract WriteJob buildWriteJob(PageRange[] pages,
									ParcelFileDescriptor destination,
									CancellationSignal cancellationSignal,
									WriteResultCallback callback, Context ctxt);

	ThreadedPrintDocumentAdapter(Context ctxt) {
		this.ctxt = ctxt;
	}

	@Override
	public void onLayout(PrintAttributes oldAttributes,
						 PrintAttributes newAttributes,
						 CancellationSignal cancellationSignal,
						 LayoutResultCallback callback, Bundle extras) {
		// Returns at once; the layout result reaches the callback later, from the worker thread.
		threadPool.submit(buildLayoutJob(oldAttributes, newAttributes,
				cancellationSignal, callback, extras));
	}

	@Override
	public void onWrite(PageRange[] pages,
						ParcelFileDescriptor destination,
						CancellationSignal cancellationSignal,
						WriteResultCallback callback) {
		// The adapter's stored context is passed to the write job, which the framework's onWrite
		// does not supply.
		threadPool.submit(buildWriteJob(pages, destination,
				cancellationSignal, callback, ctxt));
	}

	@Override
	public void onFinish() {
		// shutdown lets queued jobs finish but accepts no new ones; a running job is not
		// interrupted.
		threadPool.shutdown();
		super.onFinish();
	}

	/**
	 * One layout request: the attributes to lay out for and where to report the result.
	 */
	protected abstract static class LayoutJob implements Runnable {
		PrintAttributes oldAttributes;
		PrintAttributes newAttributes;
		CancellationSignal cancellationSignal;
		LayoutResultCallback callback;

		/**
		 * extras is accepted but not stored, so a layout job cannot read it.
		 */
		LayoutJob(PrintAttributes oldAttributes,
				  PrintAttributes newAttributes,
				  CancellationSignal cancellationSignal,
				  LayoutResultCallback callback, Bundle extras) {
			this.oldAttributes = oldAttributes;
			this.newAttributes = newAttributes;
			this.cancellationSignal = cancellationSignal;
			this.callback = callback;
		}
	}

	/**
	 * One write request: where to write the document and where to report the result.
	 */
	protected abstract static class WriteJob implements Runnable {
		ParcelFileDescriptor destination;
		CancellationSignal cancellationSignal;
		WriteResultCallback callback;

		/**
		 * pages and ctxt are accepted but not stored in the job.
		 */
		WriteJob(PageRange[] pages, ParcelFileDescriptor destination,
				 CancellationSignal cancellationSignal,
				 WriteResultCallback callback, Context ctxt) {
			this.destination = destination;
			this.cancellationSignal = cancellationSignal;
			this.callback = callback;
		}
	}
}
