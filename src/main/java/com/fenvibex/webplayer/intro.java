/*
 * Splash activity that checks the device before handing a video link to the player. onCreate lays
 * out the splash and calls gocheck, which stops on a network or HDMI check reported by Etc, or
 * else starts ckTask and a 100 ms fallback timer. ckTask's thread fetches the published version
 * and either shows goupdate or calls gomain, and the gomain flag lets only one of these paths
 * proceed. gomain needs the launching Intent to carry a data Uri; it may ask for confirmation on
 * one network state, then runs Task. Task reads the Uri's query and starts FenvibexPlayerActivity
 * after sptime milliseconds.
 */
package com.fenvibex.webplayer;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.fenvibex.lib.player.gui.video.Etc;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class intro extends Activity{
	/**
	 * Used only as the key argument a caller passes to Decrypt.
	 */
	private static final String EncryptKey = "ENCRYPT_KEY_PLACEHOLDER";
    /**
     * Splash backgrounds picked by index in onCreate; the index expression there only works while
     * this has exactly one entry.
     */
    public static final int[] intro_backgrounds = {
        R.drawable.intro
    };

	private ProgressBar mloading;
	private String[] urlresult;

	/**
	 * Delay in ms before Task launches the player; goupdate's "later" button sets it to 0 so
	 * launch is immediate.
	 */
	private int sptime = 1000;

	/**
	 * Set to 1 by whichever path first moves on (fallback timer, version check, or goupdate), so
	 * gomain is not entered twice by those paths.
	 */
	private int gomain = 0;
	/**
	 * Counts onCreate calls on this instance; only logged, in octal.
	 */
	public int load_etc=0; 
	private String result="";
	private final Activity activity = this;
	public Etc etc = new Etc();


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
    

    @Override
    protected void onStart() {
        super.onStart();
    }
    
    
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    

    @Override
    protected void onStop() {
        super.onStop();
    }

 
    
    @Override
    protected void onPostResume() {
        super.onPostResume();
    }
    

    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
	
    private String strUrl = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        am.restartPackage(getPackageName());
		load_etc++;
		Log.e("====",Integer.toOctalString(load_etc)+"===================intro onCreate =================\n");

		// scale the loading bar position to the screen height (layout designed for 502px)
		float dh = getWindow().getWindowManager().getDefaultDisplay().getHeight()/502f;
		// The layout places the bar at 370 of 502 pixels, so it is scaled by screen height: a 1004
		// px tall screen gives dh 2.0 and a 740 px top margin.
		int top_margin = (int)(370f*dh);
		Log.e("screen",""+dh+"--"+top_margin+"--"+getWindow().getWindowManager().getDefaultDisplay().getHeight());
		
	    setContentView(R.layout.intro);
	    LinearLayout layout = (LinearLayout) findViewById(R.id.splashLayout);
	    // Math.random() is below 1, so this is always 0, the only entry of intro_backgrounds.
	    int index = (int)(Math.random()*1);
        layout.setBackgroundResource(intro_backgrounds[index]);
        
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
 	    // Forcing non-fullscreen keeps the status bar visible while the splash shows.
 	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
 	    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
 	    
 		mloading = (ProgressBar) findViewById(R.id.inload);
 		LinearLayout.LayoutParams layparam = (LinearLayout.LayoutParams)mloading.getLayoutParams();
 		layparam.topMargin = top_margin;
 		mloading.setLayoutParams(layparam);
 	    // The window progress scale runs 0 to 10000, so 5000 marks it half done.
 	    setProgress(5000);
 	    setProgressBarVisibility(true);

		gocheck();
	}


	private void gocheck(){
		ConnectivityManager cManager = (ConnectivityManager)
		getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo mobile = cManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		Log.d("", "--------------"+mobile);

		// When Etc.wifi returns 0 the app cannot continue; the dialog's button kills the whole
		// process, not just this activity.
		if(etc.wifi(intro.this)==0){
			AlertDialog.Builder ad = new AlertDialog.Builder(activity);		
			ad.setPositiveButton("확인", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					moveTaskToBack(true);
					finish();
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});
			ad.setMessage("인터넷 연결을 확인하세요.");
			ad.show();

		}else{
			// is_device runs before is_hdmi is read; a nonzero is_hdmi result blocks playback with
			// a kill-on-confirm dialog.
			etc.is_device();
			if(etc.is_hdmi()!=0){
				AlertDialog.Builder ad = new AlertDialog.Builder(activity);		
				ad.setPositiveButton("확인", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						moveTaskToBack(true);
						finish();
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
				ad.setMessage("HDMI에 연결된 기기를 해제후 다시 사용하세요.");
				ad.show();

			}else{
				new ckTask().execute();
				// Fallback: 100 ms after the version check starts, gomain runs unless the check
				// has already set gomain to 1 by then.
				final Handler handler = new Handler(){
					public void handleMessage(Message msg) {
						if (gomain ==0){
							gomain = 1;
							gomain();
						}
					}
				};handler.sendEmptyMessageDelayed(0, 100);
			}
		}

	}
	

	/**
	 * Its doInBackground only starts a separate thread and returns at once, so the fetch and
	 * comparison run outside the AsyncTask's lifetime.
	 */
	private class ckTask extends AsyncTask<Void,Void,Void> {
		private String ver = null;
		private String msg = null;

		@Override
		protected Void doInBackground(Void... params) {


			try{

				
				new Thread(){

					public void run() {

						try{
							// The current time is appended as a query so each request has a
							// distinct URL and a cached response is not reused.
							long dcache = System.currentTimeMillis();
							String update_url = "http://update.example/ver.txt?"+Long.toString(dcache);
							Log.e("====","v: 00 "+update_url);
							String html = etc.httpgo(update_url);

						    PackageManager pm = activity.getPackageManager();
						    PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
						    // Dots are removed so versions compare as integers, e.g. "1.2.3"
						    // becomes 123.
						    String version = packageInfo.versionName.replace(".", "");

						    // the response is a query string: v=<version>&m=<message>
						    Uri uri = Uri.parse("http://?"+html);
							ver = uri.getQueryParameter("v");
						    msg = uri.getQueryParameter("m");
						    // A missing v makes this throw, and any exception from fetch or parse
						    // is swallowed by the catch, leaving the fallback timer to reach
						    // gomain.
						    if(ver.length()>0){
						    	ver = ver.replace(".", "");
							    int ver_num = Integer.parseInt(ver);
							    int version_num = Integer.parseInt(version);
							    Log.e("====","v:"+ver_num+"==v:"+version_num+"==m:"+msg);
							    // Example: published "1.3.0" gives 130 against an installed 123,
							    // so the update dialog is offered; otherwise playback continues.
							    if(version_num<ver_num){
							    	activity.runOnUiThread(new Runnable() {
					 					public void run() {  
										   			// Checked on the UI thread because the fallback
										   			// timer may already have set gomain and moved on.
										   			if (gomain ==0){
										   				goupdate(ver,msg);
										   			}
					 					}
				 					});
							    }else{
							    	activity.runOnUiThread(new Runnable() {
					 					public void run() {  
					 						if (gomain ==0){
					 							gomain = 1;
					 							gomain();
					 						}
					 					}
				 					});
							    }
						    }
						    

						}catch(Exception e){}
						
					}
				}.start();
				
			}catch(Exception e){}

			return null;			
		}
		
	}
	

    /**
     * Decrypts Base64 text with AES-CBC and PKCS5 padding. The key's UTF-8 bytes are cut or
     * zero-padded to 16 bytes, e.g. "abc" gives 3 bytes then 13 zeros, and those same 16 bytes
     * also serve as the IV.
     */
    public static String Decrypt(String text, String key) throws Exception
	{
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] keyBytes = new byte[16];
        byte[] b = key.getBytes("UTF-8");
        int len = b.length;
        if (len > keyBytes.length) len = keyBytes.length;
        System.arraycopy(b, 0, keyBytes, 0, len);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
        cipher.init(Cipher.DECRYPT_MODE,keySpec,ivSpec);

        // Throws if the text is not valid Base64 or the padding does not check out under this key.
        byte [] results = cipher.doFinal(Base64.decode(text,Base64.DEFAULT)); // decode and decrypt
        return new String(results,"UTF-8");
    }

    /**
     * Does no background work; all logic is in onPostExecute on the UI thread, which reads the
     * launch Uri and schedules the player after sptime.
     */
    private class Task extends AsyncTask<Void,Void,Void> {
    	
    	String url_text; String start_pos;
		String jurl;
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			return null;
		}

		protected void onPostExecute(Void aVoid) {
			
			Intent intent = getIntent();
		    Uri uri = intent.getData();
			url_text = uri.getQueryParameter("mp4");
			start_pos = uri.getQueryParameter("start_pos");
			jurl = uri.getQueryParameter("jurl");
			// jurl arrives with '?', '=' and '&' escaped as '*', '!' and '$'
			if(jurl!=null){
				jurl = jurl.replaceAll("\\*", "?");
				jurl = jurl.replaceAll("\\!", "=");
				jurl = jurl.replaceAll("\\$", "&");
			}
			

		    
			SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE); 
			SharedPreferences.Editor editor = pref.edit();

			// Commits an editor with no changes, so the "pref" file's contents stay as they were.
			editor.commit();
			

	        final Handler handler = new Handler(){
	            @Override
	            public void handleMessage(Message msg) {
	            	
	            	Intent intentMainActivity = new Intent(intro.this, FenvibexPlayerActivity.class);

	            	intentMainActivity.putExtra("vurl", "http://"+url_text);
	            	intentMainActivity.putExtra("start_pos", start_pos);
	            	intentMainActivity.putExtra("jurl", jurl);
	            	intentMainActivity.putExtra("vtitle", "");
	            	// finish() right after means this activity never receives the result for
	            	// request code 99.
	            	startActivityForResult(intentMainActivity, 99);
				    finish();
	            }
	        };handler.sendEmptyMessageDelayed(0, sptime);

		}
    }

    private void gomain(){

		Intent intent = getIntent();
	    Uri uri = intent.getData();

	    Log.d("", "tag=====>"+uri);
	    
		// No data Uri means the app was opened on its own rather than through a link; the user can
		// only exit, by button or Back, both killing the process.
		if(uri==null || uri.equals("")){
			AlertDialog.Builder ad = new AlertDialog.Builder(activity);	
			ad.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					boolean returnValue = false;
					switch (keyCode) {
					case KeyEvent.KEYCODE_BACK:
						moveTaskToBack(true);
						finish();
						android.os.Process.killProcess(android.os.Process.myPid());
			            returnValue = true;
					    break;
					}
					return returnValue;
				}
			});
			ad.setPositiveButton("확인", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

						moveTaskToBack(true);
				    	finish();
						android.os.Process.killProcess(android.os.Process.myPid());
				}
			});
			ad.setMessage("단독으로 실행할 수 없습니다.");
			ad.show();
		}else{
			// When Etc.wifi returns 2 the user must confirm before playing (the message warns of
			// mobile data charges); "yes" runs Task, "no" kills the process.
			if(etc.wifi(intro.this)==2){
				AlertDialog.Builder ad = new AlertDialog.Builder(activity);	
			    ad.setOnKeyListener(new DialogInterface.OnKeyListener() {
					
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						boolean returnValue = false;
						switch (keyCode) {
						case KeyEvent.KEYCODE_BACK:
							moveTaskToBack(true);
							finish();
							android.os.Process.killProcess(android.os.Process.myPid());
				            returnValue = true;
						    break;
						}
						return returnValue;
					}
				});
				ad.setPositiveButton("예", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new Task().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				});
				ad.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						moveTaskToBack(true);
						finish();
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
				ad.setMessage("LTE 또는 3G로 접속중입니다. 과도한 요금이 발생할 수 있습니다. 동영상을 재생하시겠습니까?");
				ad.show();
			}else{
				// Any other network state goes straight to Task without asking.
				new Task().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}	
		}
    }

    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = false;
		switch (keyCode) {
		// Back on the splash exits the task and kills the process instead of returning to a
		// previous screen.
		case KeyEvent.KEYCODE_BACK:
			moveTaskToBack(true);
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
            returnValue = true;
		    break;
		default:
		    returnValue = super.onKeyDown(keyCode, event);
		    break;
		}
		return returnValue;
	}
	/**
	 * Offers a store page with the server's message. Setting gomain to 1 before showing stops the
	 * pending fallback timer from also launching; "later" sets sptime to 0 and calls gomain
	 * directly.
	 */
	private void goupdate(String ver,String msg){
		AlertDialog.Builder ad = new AlertDialog.Builder(activity);	
		
		ad.setMessage(msg+"\n업데이트 하시겠습니까?");
		ad.setPositiveButton("업데이트", new DialogInterface.OnClickListener() {   
		   public void onClick(DialogInterface dialog, int whichButton) {
			   Intent intent = new Intent(Intent.ACTION_VIEW);
			   intent.addCategory(Intent.CATEGORY_DEFAULT);
			   intent.setData(Uri.parse("market://details?id=com.example.updater"));

			   startActivity(intent);	
		   }
		});
		ad.setNegativeButton("나중에", new DialogInterface.OnClickListener() {   
		   public void onClick(DialogInterface dialog, int whichButton) {	  
			   sptime = 0;
				 dialog.dismiss();     
				 gomain();
		   }
		});
		gomain = 1;
		ad.show();
	}

	
	
	/**
	 * Opens the main activity after a fixed 3 second delay and finishes this one.
	 */
	private void maingo(){    
		final Handler handler = new Handler(){  
			public void handleMessage(Message msg) {  
        		 Intent intentMainActivity = new Intent(intro.this, main.class);
         		 startActivityForResult(intentMainActivity, 99);
         		 finish();
			}
		};handler.sendEmptyMessageDelayed(0, 3000);   
	}
}
