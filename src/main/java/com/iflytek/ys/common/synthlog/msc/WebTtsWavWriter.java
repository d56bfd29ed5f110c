/*
 * Records synthesized PCM audio into one WAV file on external storage and can hand it back when
 * the same request comes again. All state is static and guarded by one lock. createWav opens the
 * file and writes a blank 44-byte header, writeData appends PCM bytes and counts them, and
 * finishWav seeks back to fill in a header for 16 kHz mono 16-bit audio and closes the file.
 * openCachedStream returns the file only after finishWav, and only when key, text and param match
 * the last createWav.
 */
package com.iflytek.ys.common.synthlog.msc;

import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class WebTtsWavWriter {
	private static RandomAccessFile wavFile = null;
	/**
	 * Size of the standard PCM WAV header. finishWav writes exactly these bytes:
	 * 4+4+4+4+4+2+2+4+4+2+2+4+4 = 44.
	 */
	public static int headerSize = 44;
	/**
	 * Counts PCM bytes written since the last createWav. It becomes the data chunk size and, plus
	 * 36, the RIFF chunk size.
	 */
	private static int dataLength = 0;
	private static int sampleRate = 16000;
	private static short channels = 1;
	private static short bitsPerSample = 16;

	private static Object lock = new Object();

	private static String requestKey;
	private static String requestText;
	private static int requestParam = 0;
	private static String filePath;

	private static long timestamp = 0;

	public static void writeData(byte[] pcmData) {
		synchronized (lock) {
			// Data that arrives before createWav, after finishWav or after a failed open is logged
			// and dropped, and it is not counted.
			if (wavFile == null || pcmData == null) {
				Logger.error("SPEECH_TtsWebFileLog", " writeTtsData file is null");
			} else {
				final byte[] data = pcmData;
				try {
					int size = data.length;
					wavFile.write(data, 0, size);
					dataLength += size;
				} catch (IOException e) {
					Logger.error("SPEECH_TtsWebFileLog", e.toString());
				}

			}
		}
	}

	public static void createWav(String key, String text, int param) {
		synchronized (lock) {
			dataLength = 0;
			sampleRate = 16000;
			final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/web" + ".wav";
			requestKey = key;
			requestText = text;
			requestParam = param;
			filePath = path;
			// An unfinished earlier recording is closed without a header, so its first 44 bytes
			// stay zero.
			if (wavFile != null) {
				try {
					wavFile.close();
				} catch (IOException e) {
					Logger.error("SPEECH_TtsWebFileLog", e.toString());
				}
				wavFile = null;
			}
			File file = (new File(path));
			try {
				// Either branch ends in an "rw" RandomAccessFile, which creates the file if it is
				// missing, so deleting an old file discards its earlier contents.
				if (!file.exists()) {
					file.createNewFile();
				} else {
					file.delete();
				}
				wavFile = new RandomAccessFile(file, "rw");
				// reserve room for the header, filled in by finishWav()
				byte[] header = new byte[headerSize];
				wavFile.write(header, 0, headerSize);
			} catch (FileNotFoundException e) {
				Logger.error("SPEECH_TtsWebFileLog", e.toString());
			} catch (IOException e) {
				Logger.error("SPEECH_TtsWebFileLog", e.toString());
			}

		}
	}

	public static void finishWav() {
		synchronized (lock) {
			if (wavFile != null) {
				try {
					wavFile.seek(0);
					RandomAccessFile rfile = wavFile;
					int totalAudioLen = dataLength;
					int longSampleRate = sampleRate;
					// Despite its name this holds bytes per sample frame: 1 * 16 / 8 = 2. The
					// byte-rate field below is therefore 16000 * 2 = 32000.
					int byteRate = channels * bitsPerSample / 8;
					writeFourCc(rfile, "RIFF");
					// The RIFF size counts everything after this field, which is the 36 remaining
					// header bytes plus the audio. For example, 32000 data bytes give 32036.
					writeInt(rfile, totalAudioLen + 36);
					writeFourCc(rfile, "WAVE");
					writeFourCc(rfile, "fmt ");
					// 16 is the fmt chunk size for PCM, and the 1 that follows is the PCM format
					// tag.
					writeInt(rfile, 16);
					writeShort(rfile, (short) 1);
					writeShort(rfile, channels);
					writeInt(rfile, longSampleRate);
					writeInt(rfile, longSampleRate * byteRate);
					writeShort(rfile, (short) (channels * bitsPerSample / 8));
					writeShort(rfile, bitsPerSample);
					writeFourCc(rfile, "data");
					writeInt(rfile, totalAudioLen);
					wavFile.close();
				} catch (IOException e) {
					Logger.error("SPEECH_TtsWebFileLog", e.toString());
				} finally {
					// The field is cleared even on error, and that is what lets openCachedStream
					// treat the recording as finished.
					wavFile = null;
				}
			}
		}
	}

	private static void writeFourCc(RandomAccessFile raf, String val) throws IOException {
		for (int i = 0; i < val.length(); i++) {
			raf.write(val.charAt(i));
		}
	}

	// little-endian
	private static void writeInt(RandomAccessFile raf, int val) throws IOException {
		// RandomAccessFile.write(int) keeps only the low 8 bits, so each shift emits one byte,
		// lowest first. For example, 32000 is written as 00 7D 00 00.
		raf.write(val >> 0);
		raf.write(val >> 8);
		raf.write(val >> 16);
		raf.write(val >> 24);
	}

	// little-endian
	private static void writeShort(RandomAccessFile raf, short val) throws IOException {
		raf.write(val >> 0);
		raf.write(val >> 8);
	}

	private static boolean isFileExists() {
		synchronized (lock) {
			String path = NetworkUtils.getStoragePath() + "/web" + ".wav";
			return FileUtils.isFileExists(path);
		}
	}

	public static void deleteFile() {
		synchronized (lock) {
			if (isFileExists()) {
				String path = NetworkUtils.getStoragePath() + "/web" + ".wav";
				FileUtils.deleteFile(path);
				requestKey = null;
				filePath = null;
				requestText = null;
			}
		}
	}

	public static InputStream openCachedStream(String key, String text, int param) {
		synchronized (lock) {
			if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(text)) {
				// wavFile == null means no recording is in progress, so a half-written file is
				// never returned.
				if (wavFile == null && key.equals(requestKey) && text.equals(requestText) && param == requestParam) {
					String path = filePath;
					if (filePath != null) {
						if (!FileUtils.isFileExists(filePath)) {
							path = null;
						}
					} else {
						path = null;
					}
					if (!TextUtils.isEmpty(path)) {
						try {
							return new FileInputStream(path);
						} catch (FileNotFoundException e) {
							Logger.error("SPEECH_TtsWebFileLog", e.toString());
						}
					}
				}
			}
			return null;
		}
	}
}
