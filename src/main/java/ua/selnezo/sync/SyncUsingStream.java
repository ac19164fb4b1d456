/*
 * Pulls the array stored under a "data" key out of a JSON response stream, writes it to a temp
 * file, and later loads that file into the database. handleAndCloseResponseStream prepares a file
 * in the temp dir named after the item class. It then runs parseAndWriteJsonToFile over the stream
 * and returns the file, or null on failure. parseAndDeleteFile opens that file, passes it to
 * DBHelper.checkAndUpdate, and deletes the file afterwards. Both steps use the class's simple name
 * as the file name, so a second sync for the same class replaces the earlier file.
 */
package ua.selnezo.sync;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.stanko.tools.FileUtils;
import com.stanko.tools.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import ua.selnezo.db.DBHelper;
import ua.selnezo.db.StoreFilter;
import ua.selnezo.util.FileInputStreamWithReset;
import ua.selnezo.util.ParseHelper;
import ua.selnezo.util.PermissionsHelper;

@SuppressWarnings("unchecked")
public class SyncUsingStream {
	/**
	 * The shared instance reads each item as newsClass and writes it back out, so the file holds
	 * items in this Gson's output form.
	 */
	private static final Gson gson = ParseHelper.gson;

    /**
     * Returns null if the stream is null, the file cannot be prepared, parsing throws, or the file
     * is unreadable afterwards. The stream is closed on every path except the null one.
     */
    public static File handleAndCloseResponseStream(InputStream stream, Class newsClass) {
        File tempFile = null;
        if (stream == null) {
            Log.e("handleAndCloseResponseStream() stream is null for: " + newsClass.getSimpleName());
        } else {
            Log.i("handleAndCloseResponseStream() got stream for: " + newsClass.getSimpleName());

            tempFile = new File(PermissionsHelper.getTempDir(), newsClass.getSimpleName());
            boolean isResultOK = false;
            // A leftover file is deleted first because createNewFile returns false when the file
            // already exists. Otherwise the parent directories are created.
            if (tempFile.exists())
                isResultOK = tempFile.delete();
            else
                isResultOK = FileUtils.makeDirsForFile(tempFile);

            if (isResultOK) {
                try {
                    isResultOK = tempFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
					Crashlytics.logException(e);
                    isResultOK = false;
                }
            }

            if (isResultOK) {
                JsonReader reader = null;
                try {
                    reader = new JsonReader(new InputStreamReader(stream));
                    // Lenient mode lets the reader accept JSON that strict parsing would reject.
                    reader.setLenient(true);

                    parseAndWriteJsonToFile(reader, newsClass, tempFile);
                    // Still set when no "data" array was found. The file then stays at zero length
                    // and parseAndDeleteFile later rejects it.
                    isResultOK = true;
                } catch (final Exception e) {
                    Log.e(e);
					Crashlytics.logException(e);
                    isResultOK = false;
                } finally {
                    if (reader != null)
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (isResultOK && FileUtils.isReadable(tempFile)) {
                    Log.i("SYNC OK! isResultOK: " + isResultOK + " is File Readable: " + FileUtils.isReadable(tempFile) + " file: " + tempFile);
                } else {
                    Log.i("SYNC FAILED! isResultOK: " + isResultOK + " is File Readable: " + FileUtils.isReadable(tempFile) + " file: " + tempFile);
					Crashlytics.log("SYNC FAILED! isResultOK: " + isResultOK + " is File Readable: " + FileUtils.isReadable(tempFile) + " file: " + tempFile);
                    // If the delete fails, the file is scheduled for removal when the JVM exits
                    // instead.
                    if (!tempFile.delete())
                        tempFile.deleteOnExit();
                    tempFile = null;
                }
            } else {
                // Preparing the file failed, but the stream still has to be closed here because
                // nothing else will close it.
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                tempFile = null;
            }
        }
        return tempFile;
    }

    public static boolean parseAndDeleteFile(File tempFile, Class newsClass) {
        return parseAndDeleteFile(tempFile, newsClass, false);
	}

	/**
	 * Returns true only if the file is readable, non-empty and opens, and checkAndUpdate reports
	 * success. The file is deleted on every path, so a failed load cannot be retried from the same
	 * file.
	 */
	public static boolean parseAndDeleteFile(File tempFile, Class newsClass, boolean isAttachedTTN) {
		Log.i("Priority: " + Thread.currentThread().getPriority());

		boolean isResultOK;
		InputStream isr = null;

		// A zero-length file, for example from a response without a "data" array, fails here
		// without touching the DB.
		if(FileUtils.isReadable(tempFile) && tempFile.length() > 0) {
			try {
				isr = new FileInputStreamWithReset(tempFile);
			} catch (Exception e) {
				e.printStackTrace();
				Crashlytics.logException(e);
			}
			if(isr != null) {
				isResultOK = DBHelper.checkAndUpdate(isr, newsClass, null, isAttachedTTN, null, false, StoreFilter.Default.INSTANCE);
				if(isResultOK) {
					Log.i("successfully updated DB for: " +newsClass.getSimpleName());
				} else {
					Crashlytics.log("SYNC FAILED! is File Readable: " + FileUtils.isReadable(tempFile) + " file: " + tempFile);
				}

				try {
					isr.close();

				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				isResultOK = false;
				Log.i("file stream i/o error for: " + newsClass.getSimpleName());
				Crashlytics.log("SYNC FAILED! is File Readable: " + FileUtils.isReadable(tempFile) + " file: " + tempFile);
			}
		} else {
			Log.i("SYNC FAILED! isResultOK: is File Readable: " + FileUtils.isReadable(tempFile) + " file: " + tempFile);
			isResultOK = false;
			Crashlytics.log("SYNC FAILED! isResultOK: is File Readable: " + FileUtils.isReadable(tempFile) + " file: " + tempFile);
		}
		if (!tempFile.delete()) {
			tempFile.deleteOnExit();
		}

		return isResultOK;
	}

	/**
	 * Walks the token stream and descends only through objects. Any array whose key is "data" is
	 * streamed item by item into newsFile. All other values are skipped.
	 */
	static void parseAndWriteJsonToFile(final JsonReader r, final Class newsClass, File newsFile) throws IOException, StackOverflowError {
		String name = null;
		boolean insideOfDATA = false;
		while (r.peek() != JsonToken.END_DOCUMENT) {
			JsonToken token = r.peek();
			switch (token) {
				case BEGIN_ARRAY:
					// name holds the last key read. An array under any other key is consumed whole
					// by skipValue, so its contents never reach this loop.
					if (name.equals("data")) {
						r.beginArray();
						insideOfDATA = true;
                    } else {
						insideOfDATA = false;
						r.skipValue();
					}

					if(insideOfDATA) {
						// Opening the stream truncates the file, so if several "data" arrays
						// appear, the last one's items are what remain.
						FileOutputStream fos = new FileOutputStream(newsFile);
                        FileWriter fWriter = null;
                        try {
                        fWriter = new FileWriter(fos.getFD());
                        fWriter.write("[");
                        // Each item after the first gets a leading comma. Items A, B, C give
                        // "[A,B,C]", and an empty array gives "[]".
                        boolean doAddComma = false;
						while (r.hasNext()) {
							// parse and store items as they come
							Object item = gson.fromJson(r, newsClass);
                            String itemInString = gson.toJson(item);
                            if(doAddComma)
                                fWriter.write("," + itemInString);
                            else {
                                fWriter.write(itemInString);
                                doAddComma = true;
                            }
						}
						// Consumes the closing bracket so the outer loop continues inside the
						// enclosing object.
						r.endArray();
                        fWriter.write("]");
                        // The writer is flushed before FileUtils.sync so its buffered text has
                        // reached fos first.
                        fWriter.flush();
                        FileUtils.sync(fos);
                        } finally {
                            try {
                                if (fWriter != null)
                                    fWriter.close();
                            } finally {
                                // The nested finally closes fos even when closing the writer
                                // throws.
                                fos.close();
                            }
                        }
					}
					break;

				case END_ARRAY:
					r.endArray();
					break;
				case NAME:
					name = r.nextName();
					break;

				case BEGIN_OBJECT:
					r.beginObject();
					break;

				case END_OBJECT:
					r.endObject();
					break;

				case STRING:
					// Scalar values are skipped because only keys and structure decide where the
					// "data" array is.
					r.skipValue();
					break;

				case NUMBER:
					r.skipValue();
					break;

				case BOOLEAN:
					r.skipValue();
					break;

				case NULL:
					r.skipValue();
					break;
			}
		} // End of JSON reading
	} // End of parseAndWriteJsonToFile()

}
