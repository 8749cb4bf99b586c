/*
 * Static fields carry the chosen riddle type, the selected question and answer, and the font name
 * between activities. setAppVer and getAppVer keep the last seen version code in shared
 * preferences.
 */
package com.meltetor.riddles;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

public class Global {
	public static String answer;
	public static String question;
	public static String fontName = "Amaranth-Regular.ttf";
	public static String type;
	
	public static List<Riddle> riddles;
	
	public static void setAppVer(Context con,int ver)
	{
		SharedPreferences pfs = con.getSharedPreferences("appSet", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pfs.edit();
		editor.putInt("ver", ver);
		editor.commit();
	}
	
	public static int getAppVer(Context con)
	{
		SharedPreferences pfs = con.getSharedPreferences("appSet", Context.MODE_PRIVATE);
		// Returns 1 before setAppVer has ever stored a value.
		return pfs.getInt("ver", 1);
	}
}
