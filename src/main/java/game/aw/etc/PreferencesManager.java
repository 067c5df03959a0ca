/*
 * Reads and writes a handful of flags, counters, a time value and date strings in the app-private
 * SharedPreferences file Icarus, usually through the shared instance made by getInstance(Context).
 * Getters read straight from the preferences with fixed defaults. Each setter puts one key through
 * a single Editor kept for the object's life and commits it at once, so the value is written
 * before the setter returns.
 */
package game.aw.etc;

import android.content.Context;
import android.content.SharedPreferences;

// 환경설정을 하기 위해 자주사용하는 설정 정보를 관리하는 클래스 입니다.
public class PreferencesManager {
	private static volatile PreferencesManager uniqueInstance = null;
		
	private SharedPreferences _SharedPreferences;
	private SharedPreferences.Editor _Editor;
	
	private String _CheckDate;
	
	// singleton class
	public static PreferencesManager getInstance(Context oContext) {
		if(uniqueInstance == null) {
			synchronized (PreferencesManager.class) {
				if(uniqueInstance == null) {
					uniqueInstance = new PreferencesManager(oContext);
				}				
			}
		}
		
		return uniqueInstance;
	}
	
	public static PreferencesManager getInstance() {
		return uniqueInstance;
	}
	
	/**
	 * Public, so extra instances can be built; they all read and write the same Icarus file.
	 */
	public PreferencesManager(Context context) {
		_SharedPreferences = context.getSharedPreferences("Icarus", Context.MODE_PRIVATE);
		_Editor = _SharedPreferences.edit();
	}
	
	public String get_CheckDate() {
		// Also cached in _CheckDate, but each call rereads the stored value; null when never set.
		_CheckDate = _SharedPreferences.getString("_CheckDate", null);
		
		return _CheckDate;
	}
	
	public void set_CheckDate(String _CheckDate) {
		_Editor.putString("_CheckDate", _CheckDate);
		_Editor.commit();
	}
	
	public boolean isbFirstCheck() {
		// Defaults to true until a false has been stored.
		return _SharedPreferences.getBoolean("bFirstCheck", true);
	}
	
	public void setbFirstCheck(boolean bFirstCheck) {
		_Editor.putBoolean("bFirstCheck", bFirstCheck);
		_Editor.commit();
	}
		
	public boolean isbIapUser() {
		return _SharedPreferences.getBoolean("bIapUser", false);
	}
	
	public void setbIapUser(boolean bIapUser) {
		_Editor.putBoolean("bIapUser", bIapUser);
		_Editor.commit();
	}
	
	public boolean isVungle() {
		return _SharedPreferences.getBoolean("isVungle", true);
	}
	
	public void setVungle(boolean isVungle) {
		_Editor.putBoolean("isVungle", isVungle);
		_Editor.commit();
	}
	
	public int getnRewardVungle() {
		// The counters and the time value read 0 until one is stored.
		return _SharedPreferences.getInt("nRewardVungle", 0);
	}
	
	public void setnRewardVungle(int nRewardVungle) {
		_Editor.putInt("nRewardVungle", nRewardVungle);
		_Editor.commit();
	}
	
	public long getnVungleTime() {
		return _SharedPreferences.getLong("nVungleTime", 0);
	}
	
	public void setnVungleTime(long nVungleTime) {
		_Editor.putLong("nVungleTime", nVungleTime);
		_Editor.commit();	
	}
	
	public String getAttendanceDays() {
		return _SharedPreferences.getString("attendanceDays", null);
	}
	
	public void setAttendanceDays(String attendanceDays) {
		_Editor.putString("attendanceDays", attendanceDays);
		_Editor.commit();	
	}
	
	public int getNattendanceDays() {
		return _SharedPreferences.getInt("nattendanceDays", 0);
	}
	
	public void setNattendanceDays(int nattendanceDays) {
		_Editor.putInt("nattendanceDays", nattendanceDays);
		_Editor.commit();
	}
	
}
