/*
 * Records operation events as text lines, buffers them in memory, appends them to a file on
 * external storage and uploads that file from time to time. track formats each event as
 * type|thing|JSON and queues it; at ten queued records, flush hands the batch to a looper thread
 * that appends it through the shared static FileWriter. Once more than ten non-empty flushes have
 * happened since the last upload, flush first calls upload, which reads and truncates the file and
 * posts its contents. Nothing is recorded until setServices supplies a serializer, and init opens
 * the file and starts the writer thread.
 */
package com.belbevio.muse.desktop;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.network.http.request.OpReportRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OperationTracker {

	private static OperationTracker instance;
	/**
	 * Set by init; readDataFile and clearDataFile reopen the file from this path rather than using
	 * dataFile.
	 */
	private static String dataFilePath;
	private final List<String> pendingData = new CopyOnWriteArrayList<>();
	private Disposable uploadDisposable;
	/**
	 * Counts non-empty flushes since the last upload; upload resets it to 0.
	 */
	private static int uploadCount;
	private File dataFile;

	private boolean firstClickReported = false;

	private static FileWriter fileWriter;

	/**
	 * Gates writeToFile and sendToWriter, and decides whether a new WriterThread starts its
	 * looper.
	 */
	private static boolean running;
	private WriterThread writerThread;
	private MuseHttpService reportService;
	private JsonParser serializer;

	private OperationTracker() {
	}

	public static OperationTracker getInstance() {
		if (instance == null) {
			instance = new OperationTracker();
		}
		return instance;
	}

	public void init() {

		dataFilePath = getDataDirectory() + File.separator + "data.txt";
		dataFile = new File(dataFilePath);
		reopenWriter();
		startWriterThread();

		// The app_start record is dropped if setServices has not run yet, because track returns
		// early without a serializer.
		scheduleAppRunningReport();
	}

	public void setServices(MuseHttpService reportService, JsonParser serializer) {
		this.reportService = reportService;
		this.serializer = serializer;
	}

	private void scheduleAppRunningReport() {
		track("auto", "app_start");

		if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
			uploadDisposable.dispose();
		}

		// An initial delay of 0 sends the first app_running record at once, then one every 10
		// minutes until stop disposes it.
		uploadDisposable = Observable.interval(0L, 10L, TimeUnit.MINUTES)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::reportAppRunning);
	}

	private void reportAppRunning(Long l) {
		OpData req = new OpData();
		req.setAppStartTIme(App.startTime);
		// Milliseconds since App.startTime; a start 5 minutes ago gives 300000.
		req.setDuration(System.currentTimeMillis() - App.startTime);
		track("auto", "app_running", req);
	}

	private String getDataDirectory() {
		File file = new File(Environment.getExternalStorageDirectory(), "/muse/op");
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getPath();
	}

	public void startWriterThread() {
		// Set before start because WriterThread.run only prepares its looper while running is
		// true.
		running = true;

		if (writerThread != null && !writerThread.isInterrupted()) {
			writerThread.interrupt();
			if (writerThread.handler != null) writerThread.handler.getLooper().quitSafely();
		}

		writerThread = new WriterThread();
		writerThread.start();
	}

	public void stop() {
		// Written synchronously before running is cleared, because writeToFile drops data once
		// running is false.
		flush(true);

		running = false;

		if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
			uploadDisposable.dispose();
		}

		if (writerThread != null && !writerThread.isInterrupted()) {
			writerThread.interrupt();
			if (writerThread.handler != null) writerThread.handler.getLooper().quitSafely();
		}
	}

	// Runs a looper so that file writes are handled off the caller's thread.
	private static class WriterThread extends Thread {

		Handler handler;

		@Override
		public void run() {
			if (running) {
				Looper.prepare();
				handler = new WriterHandler();
				Looper.loop();
			}
		}
	}

	private static class WriterHandler extends Handler {

		public WriterHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			writeToFile((String) msg.obj);
		}
	}

	private void reopenWriter(){
		// Close and open errors are ignored; with no earlier writer, a failed open leaves
		// fileWriter null and writeToFile then skips writing.
		if (Objects.nonNull(fileWriter)) {
			try {
				fileWriter.flush();
				fileWriter.close();
			} catch (Exception e) {
			}
		}

		try {
			fileWriter = new FileWriter(dataFile, true);
		} catch (Exception e) {
		}
	}

	public void track(String type, String thing) {
		track(type, thing, null);
	}

	public void track(String type, String thing, OpData req) {

		if (!AppConfig2.opReportEnabled) return;

		if (Objects.isNull(serializer)) {
			return;
		}

		if (Objects.isNull(req)) {
			req = new OpData();
		}

		req.setTimestamp(System.currentTimeMillis());

		// Only the first click_module record this instance sees is marked.
		if (TextUtils.equals(type, "click_module") && !firstClickReported) {
			firstClickReported = true;
			req.setIsFirstClick(true);
		}

		if (TextUtils.equals(type, "click_module") || TextUtils.equals(type, "click_button")) {
			req.setSkinType(AppConfig2.skinType);
			req.setSkinName(AppConfig2.skinName);
		}

		String data = type + "|" + thing + "|" + serializer.toJson(req);

		Logger2.debug("save data: %s", data);

		pendingData.add(data);

		// The tenth queued record triggers an asynchronous flush.
		if (pendingData.size() >= 10) {
			flush(false);
		}
	}

	private void flush(boolean sync) {

		if (pendingData.size() == 0) return;

		uploadCount++;
		// Upload runs before this batch is drained, so the batch lands in the file after the file
		// was read and goes out with a later upload.
		if (uploadCount > 10) {
			upload();
		}

		String data = drainPendingData();
		if (sync) {
			OperationTracker.writeToFile(data);
		} else {
			sendToWriter(data);
		}
	}

	/**
	 * Hands the records buffered so far to the writer thread now, instead of at the next timed
	 * flush (pages call it when they open, so the records of the page before are kept).
	 */
	public void flushPending() {
		flush(false);
	}

	public void upload() {
		// Reset even when nothing is sent below; an empty file or a missing service leaves the
		// file untouched.
		uploadCount = 0;
		String data = readDataFile();
		if (TextUtils.isEmpty(data)) return;
		if (Objects.isNull(reportService)) return;

		OpReportRequest req = new OpReportRequest(data);
		// Emptied before the upload starts, so records written meanwhile stay; a failed upload
		// writes its records back.
		clearDataFile();
		reportService.reportOp(req)
				.subscribeOn(Schedulers.io())
				.subscribe(new Observer<BaseResponse>() {

					public void handleResponse(BaseResponse response) {
					}

					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(BaseResponse value) {
						handleResponse(value);
					}

					@Override
					public void onError(Throwable e) {
						// Appends the sent lines back to the file; like any write, this is skipped
						// if running is false.
						writeToFile(data);
					}

					@Override
					public void onComplete() {

					}
				});
	}


	private static void writeToFile(String data) {

		// No-op after stop or without a writer; write errors are swallowed.
		if (!running || Objects.isNull(fileWriter)) {
			return;
		}

		try {
			fileWriter.write(data);
			fileWriter.flush();
		} catch (Exception e) {
		}
	}

	private String readDataFile() {
		StringBuilder data = new StringBuilder();

		// Each line regains its "\n"; a missing file is logged and yields "", which upload treats
		// as nothing to send.
		try (BufferedReader in = new BufferedReader(new FileReader(new File(dataFilePath)))) {
			String line;
			while ((line = in.readLine()) != null) {
				data.append(line).append("\n");
			}
		} catch (Exception e) {
			Logger2.error(e, "读取打点数据文件失败");
		}

		return data.toString();
	}

	private void clearDataFile() {
		try {
			FileWriter writer = new FileWriter(new File(dataFilePath), false);
			writer.write("");
			writer.close();
		} catch (Exception e) {
			Logger2.error(e, "清空打点数据失败");
		}
	}


	private void sendToWriter(String data) {
		// While the writer thread's handler is still null, or tracking is stopped, the batch is
		// dropped.
		if (!running || Objects.isNull(writerThread) || Objects.isNull(writerThread.handler) || writerThread.isInterrupted()) {
			return;
		}

		Message msg = Message.obtain();
		msg.obj = data;
		writerThread.handler.sendMessage(msg);
	}

	private String drainPendingData() {
		StringBuilder data = new StringBuilder();
		// Two records a and b become "a\nb\n"; the buffer is then emptied.
		for (int i = 0; i < pendingData.size(); i++) {
			String item = pendingData.get(i);
			data.append(item).append("\n");
		}
		pendingData.clear();
		return data.toString();
	}

}
