/*
 * Hosts the whole game and gives scenes a set of platform services. onCreate sets up a fullscreen
 * portrait GL surface and attaches the cocos2d director. It then loads saved game data, stores
 * screen size and scale factors in Global, builds the shared fly animation and runs MainScene.
 * Last, it overlays a banner and shows an Appnext bubble. Scenes reach this activity through the
 * director and call back into it for ads, rating, sharing, vibration, the leaderboard and the exit
 * dialog. Most shared state lives in static Global fields that this class fills in during
 * onCreate.
 */
package com.telmeno.jetpack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.appnext.appnextsdk.Appnext;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quaveria.doubleyou.plugin.DoubleYou;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

public class JetPackActivity extends Activity   {
	private CCGLSurfaceView mGLSurfaceView;
	public static JetPackActivity me;

	private static final String TAG = "Chartboost";
	private static final int SPLASH_DELAY = 1700;
	private Appnext appnext;
	private EasyTracker easyTracker = null;
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
    public InterstitialAd interstitial;
    public RelativeLayout layout;
    private AdView adView;
    private boolean enableCaching = true;
    /**
     * Set by the first onCreate on this instance. All setup, including super.onCreate, is kept
     * behind it.
     */
    private boolean isCreated = false;

    
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

	

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

	}
	
    @Override
	public void onStart() {
	  super.onStart();

	  // activityStart and activityStop are paired across onStart and onStop so the analytics
	  // session follows the activity's visible lifetime.
	  EasyTracker.getInstance().activityStart(this);
	}

	
    @Override
	public void onStop() {
	  super.onStop();

	  EasyTracker.getInstance().activityStop(this);
	}

    public void onBackPressed() {
        super.onBackPressed();
    }

	/**
	 * Writes the screen's pixel size and its ratio to the design size into Global. For example, a
	 * screen twice the design width gives G_SCALEX of 2. It must run before any scene is built,
	 * because sprite placement and getX/getY read these values.
	 */
	private void getScaledCoordinate() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		Global.G_SWIDTH = displaymetrics.widthPixels;
		Global.G_SHEIGHT = displaymetrics.heightPixels;
		Global.G_SCALEX = Global.G_SWIDTH / Global.G_ORG_WIDTH;
		Global.G_SCALEY = Global.G_SHEIGHT / Global.G_ORG_HEIGHT;

	}
	/**
	 * Shares a PNG from external storage along with a score message. The file URI joins the
	 * storage root and strImgName directly, so the name must start with a separator, as in
	 * "/shot.png". The method then asks the package manager which activities accept the intent and
	 * starts each one whose class name contains "facebook". If none match, nothing is launched.
	 */
	public void sendFacebookAttach(String strImgName, int nScore) {
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("image/png");
		share.putExtra(Intent.EXTRA_SUBJECT, "My Score Image");
		String sMessage = "WOW! After hours of playing i just got ";
		sMessage += nScore;
		sMessage += " points on The Boss " + "(" + "https://play.google.com/store/apps/details?id=" + getPackageName() + ")." ;
		share.putExtra(android.content.Intent.EXTRA_TEXT, sMessage );
		share.putExtra(Intent.EXTRA_STREAM,
				Uri.parse("file:///" + Environment.getExternalStorageDirectory().toString() + strImgName));
		List<ResolveInfo> resInfo = getApplicationContext().getPackageManager().queryIntentActivities(share, 0);
		for (ResolveInfo info : resInfo) {
			if (info.activityInfo.name.contains("facebook")) {
				ActivityInfo activity = info.activityInfo;
				ComponentName name = new ComponentName(
						activity.applicationInfo.packageName, activity.name);
				// The same intent object is changed and reused for every match, so its category,
				// flags and component carry over between launches.
				share.addCategory(Intent.CATEGORY_LAUNCHER);
				share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				share.setComponent(name);
				startActivity(share);
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These two calls run on every onCreate call, ahead of the isCreated guard.
		DoubleYou.initialize(this);

		getKeyHash();
		if(!isCreated) {
			isCreated = true;
			super.onCreate(savedInstanceState);
			// Android requires window features to be requested before setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
			
			appnext = new Appnext(this);
			appnext.setAppID(getString(R.string.app_next_placement_death_id));
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
			mGLSurfaceView = new CCGLSurfaceView(this);
	
			setContentView(mGLSurfaceView);
	
			// The director must be attached to the surface before runWithScene so it has a view to
			// draw into.
			CCDirector.sharedDirector().attachInView(mGLSurfaceView);
			// showAdmob uses this reference as the context for each AdView it creates.
			Global.MainActivity = this;
			
			// Logs the Base64 SHA-1 digest of each signing certificate of this package. Lookup or
			// algorithm errors are swallowed so startup continues.
			try {
			    PackageInfo info = getPackageManager().getPackageInfo(
			            "com.telmeno.jetpack", 
			            PackageManager.GET_SIGNATURES);
			    for (Signature signature : info.signatures) {
			        MessageDigest md = MessageDigest.getInstance("SHA");
			        md.update(signature.toByteArray());
			        Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
			        System.out.println(Base64.encodeToString(md.digest(), Base64.DEFAULT));
	          }
	    } catch (PackageManager.NameNotFoundException e) {

	    } catch (NoSuchAlgorithmException e) {
	    }
					

	        // Saved data is loaded before MainScene is built, since its best-score label reads
	        // Global.maxScore.
	        Global.loadGameInfo();
			getScaledCoordinate();
			Global.g_nBird = 1;
			// Builds Global.g_frmFly before any scene that may run it.
			initAni();
			CCScene scene = CCScene.node();
	
			scene.addChild(new MainScene());
	
			CCDirector.sharedDirector().runWithScene(scene);
			 
			// Both overlays come after setContentView, because addContentView stacks views over
			// the content that is already set.
			addBanner();
			showSplash();
			 
		}

	}
    /**
     * Uses a fresh Appnext instance with the launch placement ID, separate from the field that
     * uses the death placement.
     */
    private void showSplash() {
        Appnext appnext = new Appnext(this);
        appnext.setAppID(getString(R.string.app_next_placement_launch_id));
        appnext.showBubble();
    }
  
	/**
	 * Registers frames "fly0001.png" to "fly0004.png", each shown for 0.1 s, so one cycle lasts
	 * 0.4 s. The fixed "000" prefix fits only single-digit indices: an index of 10 would give
	 * "fly00010.png".
	 */
	public void initAni() {
		Global.g_frmFly = CCAnimation.animation("fly", 0.1f);
		for (int i = 1; i <= 4; i++) {

			String strFrame = "fly000" + i + ".png";
			Global.g_frmFly.addFrame(strFrame);

		}
	}
	
	/**
	 * Vibrates for 500 ms. Android requires the VIBRATE permission for this.
	 */
	public void OnVibrate() {
    	Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE); 
    	v.vibrate(500);

	}
	
	public void loadAd() {

	}
	/**
	 * The bubble is posted to the UI thread because view work must happen there. It uses the
	 * appnext field set in onCreate, so it needs onCreate to have run first.
	 */
	public void showInterstitial() {
		runOnUiThread(new Runnable() {
			public void run() {
				
				appnext.showBubble();
			}
		});

	}
	
	/**
	 * Does nothing once g_bRemoveAds is set. Otherwise each call adds a new bottom-centred AdView
	 * over the content and starts loading it. MainScene calls this from its constructor, so each
	 * new menu adds another view.
	 */
	public void showAdmob() {
			if (!Global.g_bRemoveAds){
				CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
					public void run() {
						// Create an ad.
						AdView adView = new AdView(Global.MainActivity);
						adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
						adView.setAdSize(AdSize.BANNER);
						
						// Add the AdView to the view hierarchy, bottom centered.
						FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT,
								FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
		
						CCDirector.sharedDirector().getActivity().addContentView(adView, adParams);
						
						// Create an ad request.
						AdRequest adRequest = new AdRequest.Builder()
						.build();
		
						// Start loading the ad.
						adView.loadAd(adRequest);		
						loadAd();
					}
				});			
				

			}

	}
	
	public void showRateUs() {
		runOnUiThread(new Runnable() {
			public void run() {

				Intent rateIntent = new Intent(Intent.ACTION_VIEW);
				try {
					rateIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
					startActivity(rateIntent);
				} catch (Exception e) {
					try {
						rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
						startActivity(rateIntent);
					} catch (Exception e2) {
					}
				}
			}
		});
	}
	
	/**
	 * The back key opens the exit confirmation instead of the default back handling. Other keys go
	 * to Activity as usual.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGameDialog();
			bRet = false;
		} else {
			bRet = super.onKeyDown(keyCode, event);
		}

		return bRet;
	}
	
    public void exitGameDialog() {
    	
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle("Exit the Game?")
				.setMessage("Are you sure?");
		alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Progress is saved first, because System.exit ends the process without further
				// lifecycle callbacks.
				Global.saveGameInfo();
                try {
                    System.exit(0);
                } catch (Exception e) {
                    System.out.println("Error!");
                }
			}
		});
		alertDialog.create().show();
    }
    
	/**
	 * Opens FirstActivity as a separate activity on top of the game.
	 */
	public void onShowLeaderboard() {
		Intent mainIntent = new Intent(this, FirstActivity.class);
	    startActivity(mainIntent);
	}
    
	/**
	 * Adds a StartApp banner over the game view and asks for bottom-centre placement.
	 */
	public void addBanner() {
    	Banner banner = new Banner(CCDirector.sharedDirector().getActivity());
    	RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
    	bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        CCDirector.sharedDirector().getActivity().addContentView(banner, bannerParameters);
	}
	
	/**
	 * Logs key hashes for a package other than this one. If that package is not installed, the
	 * exception is swallowed and nothing is logged.
	 */
	public void getKeyHash() {
		  // Print out the key hash
		  try {
		      PackageInfo info = getPackageManager().getPackageInfo(
		              "com.brxmobinc.oink", 
		              PackageManager.GET_SIGNATURES);
		      for (Signature signature : info.signatures) {
		          MessageDigest md = MessageDigest.getInstance("SHA");
		          md.update(signature.toByteArray());
		          Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
		      }
		  } catch (PackageManager.NameNotFoundException e) {

		  } catch (NoSuchAlgorithmException e) {

		  }
	}
}
