/*
 * Lists the riddles of the type chosen on the home screen, or the favourites, through
 * CustomListAdapter, and also keeps the list in Global.riddles. Any exception while loading shows
 * an error toast and closes the screen.
 */
package com.meltetor.riddles;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AdSettings;

import java.io.File;
import java.util.List;

public class ShowRiddles extends Activity {

	DataBaseHelper mDBHelper;
	ListView listView;
	List<Riddle> listItems;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_riddles);
		
		overridePendingTransition(R.anim.left_out,R.anim.no_move);
		listView = findViewById(R.id.lvRiddles);
		
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_8");
		
		final RelativeLayout rlNotFound = findViewById(R.id.rlNotFound);
		
		mDBHelper = new DataBaseHelper(ShowRiddles.this);
		
		try
		{
			File file = getDatabasePath(DataBaseHelper.DBNAME);
			System.out.println("The Size is "+file.length());
			// MainActivity sets Global.type before starting this screen. "favorite" selects
			// flagged riddles; any other value becomes the type in the query.
			if(Global.type.equalsIgnoreCase("favorite"))
			listItems = mDBHelper.getFavorites();
			else
			listItems = mDBHelper.getRiddlesByType(Global.type);
			
			// The not-found panel stays visible only when the list is empty.
			if(listItems.size()!= 0)
			rlNotFound.setVisibility(View.INVISIBLE);
			
			 
			Global.riddles = listItems;
						
			// These type strings only give ArrayAdapter its row count; each row's content comes
			// from listItems by the same position.
			String[] itemname =new String[listItems.size()];
			for(int i=0;i<listItems.size();i++)
			{
				itemname[i]=listItems.get(i).type;
				
			}
			
			CustomListAdapter adapter=new CustomListAdapter(ShowRiddles.this, itemname,listItems);
			listView.setAdapter(adapter);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Toast.makeText(ShowRiddles.this, "Error Occurs", Toast.LENGTH_SHORT).show();
			finish();
		}

	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.no_move,R.anim.right_out);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	

}
