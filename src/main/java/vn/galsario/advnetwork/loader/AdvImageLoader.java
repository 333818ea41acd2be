/*
 * Downloads images by URL into files under the app's files folder and shows them in image views.
 * loadImage and cacheImage both queue work on a shared pool of two threads. That work goes through
 * download, which holds one class-wide lock, checks for the file and otherwise fetches it over
 * HTTP into a ".part" file that is then renamed into place. getCachedImage and downloadOnce both
 * find the file through fileFor, so a view is only given a bitmap decoded from a file that a
 * finished download produced.
 */
package vn.galsario.advnetwork.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vn.galsario.advnetwork.AdvUtils;

/**
 * Loads ad images: each image is downloaded once on a background thread and kept in a file of the app
 * (files/adv_images), so that it can be shown again offline.
 */
public class AdvImageLoader {

	/**
	 * Static, so every loader shares these two threads. Because download locks on the class, the
	 * second thread waits while the first is downloading, so only one image is fetched at a time.
	 */
	private static final ExecutorService THREADS = Executors.newFixedThreadPool(2);
	private static final int TIMEOUT_MS = 15000;

	private final File folder;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public AdvImageLoader(Context context) {
		folder = new File(context.getFilesDir(), "adv_images");
	}

	/** Shows the image at the URL in the view, from its file or else downloaded (and kept) first. */
	public void loadImage(final String url, final ImageView view) {
		THREADS.execute(new Runnable() {
			@Override
			public void run() {
				// Decoding runs here on the pool thread, and the view is only touched in the
				// posted task on the main thread. A failed download, or a file that BitmapFactory
				// cannot decode, gives null; then nothing is posted and the view keeps what it
				// showed.
				final Bitmap bitmap = download(url) ? getCachedImage(url) : null;
				if (bitmap != null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							view.setImageBitmap(AdvUtils.fitAdvSize(bitmap));
						}
					});
				}
			}
		});
	}

	/** Downloads the image at the URL into its file on a background thread, unless it is kept already. */
	public void cacheImage(final String url) {
		THREADS.execute(new Runnable() {
			@Override
			public void run() {
				download(url);
			}
		});
	}

	/** The kept image of the URL, or null. */
	public Bitmap getCachedImage(String url) {
		File file = fileFor(url);
		return file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
	}

	private File fileFor(String url) {
		return new File(folder, AdvUtils.computeChecksum(url));
	}

	/** Makes sure the image's file exists; false when it could not be downloaded. One download at a time. */
	private boolean download(String url) {
		// The lock is the class object, not this loader, so it spans all instances. A second
		// request for the same URL waits here, then finds the file and returns true without
		// fetching again.
		synchronized (AdvImageLoader.class) {
			return downloadOnce(url);
		}
	}

	private boolean downloadOnce(String url) {
		File file = fileFor(url);
		if (file.isFile()) {
			return true;
		}
		folder.mkdirs();
		// Bytes go to this side file first, and only the rename below gives the image its real
		// name, so isFile never sees a half-written image. A failed transfer deletes the side file
		// in the catch.
		File part = new File(folder, file.getName() + ".part");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				connection.setConnectTimeout(TIMEOUT_MS);
				connection.setReadTimeout(TIMEOUT_MS);
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return false;
				}
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(part);
				try {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
					in.close();
				}
			} finally {
				connection.disconnect();
			}
			// Reached only after a 200 reply whose body was fully copied; the result is false if
			// the rename fails.
			return part.renameTo(file);
		} catch (IOException e) {
			e.printStackTrace();
			part.delete();
			return false;
		}
	}
}
