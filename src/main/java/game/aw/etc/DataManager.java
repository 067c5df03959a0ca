/*
 * Keeps one process-wide DataManager of screen sizes, offsets, a user ID and an exit flag, saved
 * to and loaded from the app-private file setting.dat by Java serialization. getInstance(Context)
 * must run first: it loads the saved object or builds a new one, and until then the no-argument
 * getInstance returns null. Every instance field is transient, so the file holds the object but
 * none of these values, and a loaded instance starts with zeros, null and false.
 */
package game.aw.etc;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

// 데이터 관리하는 클래스 입니다.
public class DataManager implements Serializable {
	/**
	 * Must match the value recorded in setting.dat; a mismatch makes readObject throw, which
	 * loadInstanceData logs and turns into null, so getInstance falls back to a new instance.
	 */
	private static final long serialVersionUID = 7374305528479163155L;
	private static final String CLASS_NAME = "DataManager.class";
	private static final String INSTANCE_SAVE_DATA_FILENAME = "setting.dat";
	/**
	 * Volatile so the double-checked test in getInstance sees a fully built object when another
	 * thread set it.
	 */
	private static volatile DataManager uniqueInstance = null;
	
	private transient float _DevWidth;
	private transient float _DevHeight;
	private transient float _Dev_XX;
	private transient float _Dev_YY;
	private transient String _UserID;
	private transient boolean _IsExit;

	public static DataManager getInstance(Context oContext) {
		if (uniqueInstance == null) {
			synchronized (DataManager.class) {
				if (uniqueInstance == null) {
					uniqueInstance = loadInstanceData(oContext);
				}
				
				if (uniqueInstance == null) {
					uniqueInstance = new DataManager();
				}
			}
		}
		return uniqueInstance;
	}
	
	public static DataManager getInstance() {
		return uniqueInstance;
	}
	
	public void saveInstanceData(Context oContext) {
		FileOutputStream fos = null;
		try {
			fos = oContext.openFileOutput(
					INSTANCE_SAVE_DATA_FILENAME, Context.MODE_PRIVATE);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			ObjectOutputStream out = new ObjectOutputStream(bos);
			out.writeObject(this);
			// Closing the object stream also closes the buffered and file streams beneath it; on
			// failure only fos is closed, and the message is logged only when it is non-null.
			out.close();
			fos.close();
		} catch (Exception e) {
			if (e != null && e.getMessage() != null)
				Log.e(CLASS_NAME, e.getMessage());
			closeQuietly(fos);
		}
	}
	
	private static DataManager loadInstanceData(Context oContext) {
		DataManager returnData = null;
		FileInputStream fis = null;
		try {
			fis = oContext.openFileInput(INSTANCE_SAVE_DATA_FILENAME);
			BufferedInputStream bis = new BufferedInputStream(fis);
			// An empty file counts as no saved data, because building an ObjectInputStream on zero
			// bytes would throw while reading the stream header.
			if (bis.available() > 0) {
				ObjectInputStream ois = new ObjectInputStream(bis);
				returnData = (DataManager) ois.readObject();
				ois.close();
				fis.close();
			} else {
				fis.close();
			}
		} catch (Exception e) {
			if (e != null && e.getMessage() != null)
				Log.e(CLASS_NAME, e.getMessage());
			closeQuietly(fis);
		}
		return returnData;
	}
	
	private static void closeQuietly(Closeable stream) {
		try {
			if (stream != null)
				stream.close();
		} catch (IOException e) {
		}
	}
	
	private DataManager() {
	}
	
	public float get_DevWidth() {
		return _DevWidth;
	}
	
	public void set_DevWidth(float _DevWidth) {
		this._DevWidth = _DevWidth;
	}
	
	public float get_DevHeight() {
		return _DevHeight;
	}
	
	public void set_DevHeight(float _DevHeight) {
		this._DevHeight = _DevHeight;
	}
	
	public float get_Dev_XX() {
		return _Dev_XX;
	}
	
	public void set_Dev_XX(float _Dev_XX) {
		this._Dev_XX = _Dev_XX;
	}
	
	public float get_Dev_YY() {
		return _Dev_YY;
	}
	
	public void set_Dev_YY(float _Dev_YY) {
		this._Dev_YY = _Dev_YY;
	}
	
	public String get_UserID() {
		return _UserID;
	}
	
	public void set_UserID(String _UserID) {
		this._UserID = _UserID;
	}

	public boolean is_IsExit() {
		return _IsExit;
	}

	public void set_IsExit(boolean _IsExit) {
		this._IsExit = _IsExit;
	}
}
