/*
 * Runs the search screen for a bundled database of Latin texts (Versione records): it prepares the
 * database on a worker thread, shows totals and an author filter, and routes each search to the
 * right screen. In onCreate a progress dialog stays up while the thread makes sure the database
 * exists, reads the counts from a private preferences file or from the database, and then, on the
 * UI thread, fills the instructions and calls popCombo. The search button runs selectByLatin on
 * another thread and hands the list to postRes, which picks a dialog, a detail screen or a list
 * screen from the result size. The static VersioniDB is opened and closed on several of these
 * paths, so each one checks isOpen or reopens it before querying.
 */
package eu.nornevio.alatino;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import eu.nornevio.alatino.helpers.DataBaseHelper;
import eu.nornevio.alatino.helpers.Eula;
import eu.nornevio.alatino.helpers.PreferenceHelper;
import eu.nornevio.models.Versione;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class SearchVersione extends LicenseCheckActivity {
	private final static String TAG = "AlaTino:SEARCH";
	/**
	 * Starts at 120 but onStart replaces it with the value from the preferences, so postRes always
	 * compares against the user's current setting.
	 */
	private static int LIST_LIMIT=120; // soglia al di sopra della quale, invece che elencare tutte le versioni, si stampa un avviso

	private Button SearchButt;
	private CheckBox algo;
	private PreferenceHelper opzioni;

	static Boolean searched = false;
	private ProgressDialog initDialog;
	private Spinner SpinnerFiltroAutori;	
	/**
	 * Id of the last opened Versione, read from the "lastVisited" key, where -1 means no text has
	 * been visited.
	 */
	private Long lastVersioneId = null; 
	int numTotVersioni;
	int numtradotte;
	private int autcount=0;
	/**
	 * Stays null until the database thread has loaded the authors, which is why onStart only calls
	 * popCombo once it is filled.
	 */
	private List<String> tuttigliautori = null;
	/**
	 * Created while the activity is built on the main thread, so Runnables posted to it from the
	 * worker threads update the dialog on the UI thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Static and shared by the loading thread, the search thread and the UI callbacks.
	 */
	static DataBaseHelper VersioniDB;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		Eula.show(this);

		opzioni = new PreferenceHelper(getApplicationContext());
		SearchButt=(Button)this.findViewById(R.id.search);
		SpinnerFiltroAutori=(Spinner)this.findViewById(R.id.filtroautore);
		algo=(CheckBox)this.findViewById(R.id.CheckBoxSearch);


		initDialog= ProgressDialog.show(this, "", getResources().getString(R.string.search_init_progress), true);
		// The license check receives the dialog that is already showing, and the message is then
		// switched while the check runs.
		checkLicense(initDialog);

		initDialog.setMessage(getResources().getString(R.string.allow));

		try {
			LinearLayout cont = (LinearLayout) this.findViewById(R.id.container);
			// The container background is assumed to be a GradientDrawable. Its radius becomes
			// half the display width, so a 480 px wide screen gives a radius of 240. If the cast
			// or any lookup throws, the exception is swallowed and the layout keeps its default
			// background.
			GradientDrawable gradient = (GradientDrawable)cont.getBackground();
			WindowManager mWinMgr = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
			int displayWidth=mWinMgr.getDefaultDisplay().getWidth();
			Log.d(TAG, "setto gradient width " + (displayWidth)/2);

			gradient.setGradientRadius(displayWidth/2);
		} 
		catch (Exception e1) {

		}


		VersioniDB=new DataBaseHelper(getApplicationContext());
		initDialog.setMessage(getResources().getString(R.string.search_init_progress));


		// Database work stays off the UI thread. Any view change made from here goes through
		// mHandler or runOnUiThread.
		Thread thread =  new Thread(new Runnable() {

			public void run() {
				
				SharedPreferences customSharedPreference = getSharedPreferences(
						"personalizzatiSecondaPersonaSingolare", Activity.MODE_PRIVATE);

				VersioniDB.checkSD();
				VersioniDB.getReadableDatabase();
				try {
					// When checkDataBase reports no usable database, it is created and counted,
					// and the cached count keys are cleared. Without this, stale totals from an
					// older database would be shown.
					if (!VersioniDB.checkDataBase()) {
						mHandler.post(new Runnable() {
							public void run() {
								initDialog.setMessage(SearchVersione.this.getResources().getString(R.string.update_DB_inprogress));
							}
						});
						VersioniDB.CreateDataBase();
						VersioniDB.openDataBase();
						numTotVersioni = VersioniDB.countVersioni();
						tuttigliautori=VersioniDB.getAutoriString();
						autcount=tuttigliautori.size();


						SharedPreferences.Editor editor = customSharedPreference.edit();
						
						if(customSharedPreference.contains("lastVisited"))
							editor.remove("lastVisited");
						if(customSharedPreference.contains("numTotVersioni"))
							editor.remove("numTotVersioni");
						if(customSharedPreference.contains("numtradotte"))
							editor.remove("numtradotte");
						if(customSharedPreference.contains("autcount"))
							editor.remove("autcount");
						editor.commit();

						editor.putInt("numTotVersioni", numTotVersioni);
						editor.putInt("numtradotte", numtradotte);
						editor.putInt("autcount", autcount);
						VersioniDB.close();
					}
				} catch (IOException ioe) {		throw new java.lang.Error("Unable to create database:" + ioe);}
				try {
					mHandler.post(new Runnable() {
						public void run() {
							initDialog.setMessage(getResources().getString(R.string.search_init_progress) + "\n" + getResources().getString(R.string.search_init_complete));
						}
					});
					VersioniDB.openDataBase();
				}catch (android.database.SQLException sqle) {	throw sqle;}
				// Cached counts are used only when present and non-zero. On a first run the key is
				// missing, so countVersioni queries the database and the total is stored for later
				// launches.
				if(customSharedPreference.contains("numTotVersioni") && customSharedPreference.getInt("numTotVersioni", 0)!= 0 ){
					numTotVersioni = customSharedPreference.getInt("numTotVersioni",0);
				}
				else{
					numTotVersioni = VersioniDB.countVersioni();
					SharedPreferences.Editor editor = customSharedPreference.edit();
					editor.putInt("numTotVersioni", numTotVersioni);
					editor.putInt("numtradotte", numtradotte);
					editor.putInt("autcount", autcount);
					editor.commit();
					Log.d(TAG, "Caricati conteggi dal DB: " + numTotVersioni);
				}
				tuttigliautori=VersioniDB.getAutoriString();
				autcount = tuttigliautori.size();
				Log.d(TAG, "DB aperto. Versioni presenti: " + numTotVersioni);


				String istruzioniFormat = getResources().getString(R.string.ingnistruzioni);
				// The format string takes two values in this order: the number of texts and the
				// number of authors.
				final String istruzioniMsg=String.format(istruzioniFormat, numTotVersioni, autcount);

				final TextView istruzioniTextView = (TextView) findViewById(R.id.ingnistruzioni);

				runOnUiThread(new Runnable() {
					public void run() {
						istruzioniTextView.setText(istruzioniMsg);			
						istruzioniTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, opzioni.getListDimensTesto());
						popCombo();
						// The dialog is dismissed and the database closed only after the text and
						// the spinner are filled, so the user cannot search before the author list
						// exists.
						initDialog.dismiss();	
						VersioniDB.close();
					}
				});

			}
		});
		thread.start();

		// Keeps the checkbox label in step with the search mode. onStart repeats this because
		// setChecked there may not change the state, and then no event fires.
		algo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
				if(isChecked)
					algo.setText( getResources().getString(R.string.search_algo_single));
				else
					algo.setText( getResources().getString(R.string.search_algo_def));
			}
		});
		final TextView campoRicercaTextView = (TextView)findViewById(R.id.camporicerca);
		campoRicercaTextView.setImeOptions(EditorInfo.IME_ACTION_GO);

		final InputMethodManager imm = (InputMethodManager)getSystemService(
				Context.INPUT_METHOD_SERVICE);

		campoRicercaTextView.setOnEditorActionListener(
				new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						// Handles the GO key and unspecified actions such as a hardware Enter.
						// When a key event is present, only the non-ACTION_DOWN one triggers the
						// search, so one key press runs the search once and not twice. Returning
						// true consumes every action.
						if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||  actionId == EditorInfo.IME_ACTION_GO) {
							if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
								imm.hideSoftInputFromWindow(campoRicercaTextView.getWindowToken(), 0);

								SearchButt.performClick();
							}
						}
						return true;
					}
				});


		SearchButt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The button stays disabled while a search is in flight. It is re-enabled either
				// in the short-input branch below or at the end of postRes.
				SearchVersione.this.SearchButt.setEnabled(false);

				// Queries need at least four characters: "amo" (3) only shows the toast, while
				// "amor" (4) starts the search.
				if (campoRicercaTextView.getText().toString().length() <= 3) 
				{
					Toast shortToast=Toast.makeText(SearchVersione.this, getResources().getString(R.string.inserire_almeno), Toast.LENGTH_SHORT);
					shortToast.show();
					SearchVersione.this.SearchButt.setEnabled(true);
				}
				else
				{
					Toast longToast=Toast.makeText(SearchVersione.this, getResources().getString(R.string.search_in_progress), Toast.LENGTH_LONG);
					longToast.setGravity(Gravity.CENTER, 0,0);

					longToast.show();

					Thread threadsearch = new Thread(new Runnable() {

						public void run() {
							// Gives this worker thread its own Looper, for Android calls that need
							// one on the current thread.
							Looper.prepare(); 
							String stt=null;
							// The author filter applies only when the spinner is visible and its
							// selection is not the "no filter" entry (compared ignoring case).
							// Otherwise stt stays null and selectByLatin searches every author.
							if(SearchVersione.this.SpinnerFiltroAutori.getVisibility()==View.VISIBLE && 
									(((String)SearchVersione.this.SpinnerFiltroAutori.getSelectedItem()).compareToIgnoreCase(SearchVersione.this.getResources().getString(R.string.no_filter)))
									!=0)
								stt=(String)SearchVersione.this.SpinnerFiltroAutori.getSelectedItem();

							if(!VersioniDB.isOpen())
								VersioniDB.openDataBase();
							final List<Versione> names=VersioniDB.selectByLatin(campoRicercaTextView.getText().toString(), algo.isChecked(), stt,opzioni.isFiltroTitoloON());
							// Posting through the button sends the results back to the UI thread,
							// where postRes can start activities and show dialogs.
							SearchButt.post(new Runnable() {
								public void run() {
									SearchVersione.this.postRes(names, campoRicercaTextView.getText().toString() );
									VersioniDB.close();
								}	
							});

						}
					});
					threadsearch.start();
				}
			}
		});

	}


	/**
	 * Landscape and undefined orientations hide the danascondere block, and portrait shows it
	 * again.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		RelativeLayout hide=(RelativeLayout) this.findViewById(R.id.danascondere) ;

		if(newConfig.orientation==Configuration.ORIENTATION_UNDEFINED || 
				newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){

			hide.setVisibility(View.GONE);
		}				
		else
		{
			hide.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.Opzioni:
			Intent settingsActivity = new Intent(getBaseContext(),
					Preferences.class);
			startActivity(settingsActivity);
			return true;

		// Sends the user to the home screen with a HOME intent. The activity is not finished, so
		// it is still there when the app is reopened.
		case R.id.Nascondi:
			Intent setIntent = new Intent(Intent.ACTION_MAIN);
			setIntent.addCategory(Intent.CATEGORY_HOME);
			startActivity(setIntent);
			return true;
		case R.id.Esci:	
			VersioniDB.close();	
			super.finish();


		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onStart(){
		super.onStart();		
		// Preferences are read again on each start, so changes made in the Preferences screen take
		// effect when the user comes back to this one.
		opzioni =  new PreferenceHelper(getApplicationContext());
		searched = false;
		LIST_LIMIT = opzioni.getListLimit();

		if(tuttigliautori != null)
			popCombo();
		algo.setChecked(opzioni.isDefaultParoleSingole());
		if(algo.isChecked())
			algo.setText( getResources().getString(R.string.search_algo_single));
		else
			algo.setText( getResources().getString(R.string.search_algo_def));
	}

	/**
	 * Fills the author spinner from tuttigliautori and shows or hides the "last visited" shortcut.
	 * It needs tuttigliautori to be loaded, and it opens the database itself when it has to look
	 * up the last text.
	 */
	private void popCombo() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item); 			
		TextView filtroautoreTextView=(TextView)findViewById(R.id.TextViewFiltroAutoreDesc);
		TextView descTextView=(TextView)findViewById(R.id.TextViewLastDesc);

		if(opzioni.isFiltroAutoreON()){
			Iterator<String> itet = tuttigliautori.iterator();
			// The "no filter" entry is always first, which the search thread relies on to tell "no
			// author chosen" apart from a real author.
			adapter.add(getResources().getString(R.string.no_filter));

			while(itet.hasNext()){
				String autore = itet.next();
				// Names are shown with underscores turned into spaces and in lower case, so
				// "AUTORE_UNO" appears as "autore uno". That displayed form is also what the
				// search passes as the filter.
				autore=autore.replaceAll("_", " ").toLowerCase();
				adapter.add(autore);}

			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 		
			this.SpinnerFiltroAutori.setAdapter(adapter);	
			SpinnerFiltroAutori.setVisibility(View.VISIBLE);	
			filtroautoreTextView.setVisibility(View.VISIBLE);}
		else
		{   SpinnerFiltroAutori.setVisibility(View.GONE);
			filtroautoreTextView.setVisibility(View.GONE);
			filtroautoreTextView.setVisibility(View.GONE);
		}

		final TextView istruzioniTextView = (TextView) findViewById(R.id.ingnistruzioni);
		istruzioniTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, opzioni.getListDimensTesto());

		SharedPreferences customSharedPreference = getSharedPreferences(
				"personalizzatiSecondaPersonaSingolare", Activity.MODE_PRIVATE);

		final RelativeLayout linlast=(RelativeLayout)findViewById(R.id.lastvisitedlayout);


		// The shortcut appears only when "lastVisited" holds an id other than -1. Otherwise the
		// shortcut and its heading are hidden.
		if(customSharedPreference.contains("lastVisited") && 
				customSharedPreference.getLong("lastVisited", -1)!= -1){

			if(!VersioniDB.isOpen()) VersioniDB.openDataBase();
			lastVersioneId = customSharedPreference.getLong("lastVisited", -1);
			final Versione lastVersione =  VersioniDB.selectById(lastVersioneId) ;

			// The listener holds the Versione loaded here, so a tap opens the text as it was when
			// popCombo last ran.
			linlast.setOnClickListener(new View.OnClickListener() {	
				public void onClick(View v) {
					v.setBackgroundResource(android.R.drawable.list_selector_background);	
					Intent myIntent = new Intent(SearchVersione.this, VersioneTrovata.class);
					myIntent.putExtra("VERSIONE", lastVersione);
					startActivity(myIntent);
				}
			});

			TextView lastvisitedtext = (TextView) findViewById(R.id.lastvisitedTextView01);
			TextView lastvisitedtext2 = (TextView) findViewById(R.id.lastvisitedTextView02);

			ImageView lastvisitedimage = (ImageView) findViewById(R.id.lastvisited_icon);

			if(lastVersione!=null){
				// The "def" font preference means the plain system typeface. Any other value is
				// applied through the PreferenceHelper.
				if(opzioni.getFontPreference().compareTo("def") != 0)
					opzioni.setFont(lastvisitedtext);
				else
					lastvisitedtext.setTypeface(null,Typeface.NORMAL); 

				lastvisitedtext.setText(lastVersione.getNiceAutore() + " - "+lastVersione.getTitolo().replaceAll("_"," "));
				lastvisitedtext2.setTextSize(TypedValue.COMPLEX_UNIT_SP, opzioni.getListDimensTesto());								
				lastvisitedtext2.setText(lastVersione.getTxtIta());
				descTextView.setVisibility(View.VISIBLE);
				linlast.setVisibility(View.VISIBLE);
				// findAuthorIcon returns a resource id, where 0 or less means the author has no
				// icon of its own. In that case the app icon is used.
				if(Versione.findAuthorIcon(lastVersione.getAutore().toLowerCase(),getApplicationContext())>0)
					lastvisitedimage.setImageResource(Versione.findAuthorIcon(lastVersione.getAutore().toLowerCase(),getApplicationContext()));
				else
					lastvisitedimage.setImageResource(R.drawable.icon);
				if(VersioniDB.isOpen()){ 
					VersioniDB.close();
				}
			}
		}
		else{    
			descTextView.setVisibility(View.GONE);
			linlast.setVisibility(View.GONE);}

	}


	//  Controllo la lista dei risultati
	private void postRes(List<Versione> names, String keywords){
		Versione res=null;

		if(names.size()==0)
		{
			AlertDialog.Builder alt_bld=new AlertDialog.Builder(this);
			alt_bld.setMessage(getResources().getString(R.string.not_found))
			.setCancelable(false)
			.setPositiveButton("Ok", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int id)
				{
					dialog.cancel();
				}
			});

			AlertDialog alert=alt_bld.create();
			alert.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
			alert.setTitle(getResources().getString(R.string.search_no_matches));

			alert.show();
		}
		else
		{
			if(names.size()==1)
			{
				// The loop runs once, because the list has exactly one element.
				Iterator<Versione> ite=names.iterator();
				while(ite.hasNext())
				{
					res=ite.next();
				}
				Intent myIntent = new Intent(this, VersioneTrovata.class);
				myIntent.putExtra("quantity",1);
				myIntent.putExtra("searchedwords",keywords);
				myIntent.putExtra("VERSIONE", res);

				startActivity(myIntent);
			}   
			else
			{
				if(names.size()>1 && names.size()<=LIST_LIMIT)
				{
					// Each Versione is put in the Bundle under its position as a string ("0", "1",
					// …), so the list screen can read them back in search order.
					long t=0;
					Bundle bun=new Bundle();
					Iterator<Versione> ite=names.iterator();
					while(ite.hasNext())
					{	Versione versione=ite.next();
					bun.putSerializable(t+"", versione);
					t++;
					}
					Intent myIntent = new Intent(this, TroppeVersioni.class);
					myIntent.putExtra("quantity",names.size());
					myIntent.putExtra("searchedwords",keywords);
					myIntent.putExtra("VERSIONI",bun);
					startActivity(myIntent);

				}
				else{
					if(names.size()>LIST_LIMIT)
					{
						AlertDialog.Builder alt_bld=new AlertDialog.Builder(this);
						alt_bld.setMessage(getResources().getString(R.string.search_too_much_matches)).setCancelable(false)
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
						alt_bld.setIcon(android.R.drawable.ic_menu_info_details);
						AlertDialog alert = alt_bld.create();
						alert.setTitle("Troppe Versioni Trovate");
						alert.setIcon(android.R.drawable.ic_menu_info_details);

						alert.show();
					}
				}
			}
		}
		// Runs after every branch, so the search button becomes usable again after any outcome.
		this.SearchButt.setEnabled(true);
	}

}
