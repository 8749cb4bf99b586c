/*
 * Reads and updates the riddles table in a database file that MainActivity copies from assets. The
 * file is opened directly by its path for each query and closed again afterwards. onCreate and
 * onUpgrade stay empty because the schema arrives with the copied file.
 */
package com.meltetor.riddles;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DataBaseHelper extends SQLiteOpenHelper {
	public static final String DBNAME = "riddlesdb.db";
	private Context mContext;
	private SQLiteDatabase mDatabase;

	public DataBaseHelper(Context context) {
		super(context, DBNAME, null, 1);
		this.mContext = context;
	
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	
	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
		

	}

	/**
	 * Returns early while a connection is open. After closeDatabase the field still holds the
	 * closed handle, and the isOpen test lets the next call reopen it.
	 */
	public void openDatabase() {
		String dbPath = mContext.getDatabasePath(DBNAME).getPath();
		if (mDatabase != null && mDatabase.isOpen()) {
			
			return;
		}
		
		mDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	public void closeDatabase() {
		if (mDatabase != null) {
			mDatabase.close();			
		}
	}
	
	public List<Riddle> getRiddlesByType(String type)
	{
		List<Riddle> riddlesList = new ArrayList<Riddle>();
		openDatabase();
		
				System.out.println("is mDatabase is null ");
				// Columns are read by index: 0 as the integer id and 1 to 4 as strings, in the
				// order Riddle's constructor takes them, so the table's column order matters. On
				// an empty result moveToFirst leaves isAfterLast true, and the method returns an
				// empty list.
				Cursor cursor = mDatabase.rawQuery("SELECT * FROM riddles where type=?", new String[]{type});
				cursor.moveToFirst();

				while (cursor.isAfterLast() == false) {
					Riddle riddle = new Riddle(cursor.getInt(0),cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
					riddlesList.add(riddle);
					cursor.moveToNext();
				}		

				cursor.close();			
			closeDatabase();
		return riddlesList;
	}
	
	public List<Riddle> getFavorites()
	{
		List<Riddle> riddlesList = new ArrayList<Riddle>();
		openDatabase();
		
				// Only rows whose flag is exactly 'yes' match, which is the value setFaverte
				// writes when adding a favourite.
				Cursor cursor = mDatabase.rawQuery("SELECT * FROM riddles where isfaverite='yes'", null);
				cursor.moveToFirst();

				while (cursor.isAfterLast() == false) {
					Riddle riddle = new Riddle(cursor.getInt(0),cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
					riddlesList.add(riddle);
					cursor.moveToNext();
				}		

				cursor.close();

		closeDatabase();
		return riddlesList;
	}
	
	/**
	 * Bind values follow placeholder order: the flag first, then the id.
	 */
	public void setFaverte(int id,String isfaverte)
	{
		String sql = "update riddles set isfaverite=? where id=?";
		
		System.out.println(sql);
		openDatabase();
		mDatabase.execSQL(sql, new Object[]{isfaverte, id});
		closeDatabase();
		
	}


}
