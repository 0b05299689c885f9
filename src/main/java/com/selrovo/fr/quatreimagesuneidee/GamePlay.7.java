package com.selrovo.fr.quatreimagesuneidee;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.selrovo.fr.quatreimagesuneidee.util.IabHelper;
import com.selrovo.fr.quatreimagesuneidee.util.IabResult;
import com.selrovo.fr.quatreimagesuneidee.util.Purchase;
import java.util.ArrayList;
import java.util.Random;

public class GamePlay extends Activity implements View.OnClickListener, RewardedVideoAdListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

	boolean FromLvlUp;
	int LVLenCours;
	String Rewarded;
	long StartTime;
	int actualeasy;
	int actualhard;
	int actualmedium;
	int actualspe;
	MediaPlayer backgroundmusic;
	int easyMax;
	int hardMax;
	int interstitialnumber;
	private InterstitialAd mInterstitialAd;
	private RewardedVideoAd mRewardedVideoAd;
	IInAppBillingService mService;
	ServiceConnection mServiceConn;
	int mediumMax;
	MediaPlayer player;
	int speMax;
	String statut;
	Vibrator vibrer;
	boolean Debug;
	boolean GlobalTuto;
	int TutoExecute;
	boolean NoCon;
	boolean RewardBonusOk;
	Boolean WHatToDo;
	boolean AfterBannerLoaded;
	int HowtoState;
	int State;//Niveau de difficulté
	Boolean pubActive;
	int totalLeveldone;
	boolean Music;
	boolean Sound;
	boolean Vibration;
	int Speciallevel;
	ArrayList<Character> TabStaterep;
	Boolean isUpToMax999;
	int nMusic;
	boolean TryBonus0;
	float AlphaBord;
	Boolean OnTitle;
	boolean BoutiqueActive;
	IabHelper mHelper;
	Boolean alreadyExplained;
	int whatisDiplay;
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener;

	public void LayoutInflater(int a, Boolean addOrRemove) {
		int[] AdatetoInflate = {  R.layout.infobulle,	//[0]

				R.layout.usebonus,						//[1]

				R.layout.freetokens,				//[2]

				R.layout.nan,							//[3]

				R.layout.buyiteminfo,					//[4]

				R.layout.winlayout,						//[5]

				R.layout.itemsku,						//[6]

				R.layout.backbutton,					//[7]

				R.layout.title,							//[8]

				R.layout.fourpicsoneword,				//[9]

				R.layout.middle							//[10]
			};

			int[] layoutResID = { R.id.Infobulle, R.id.usebonus,R.id.freetokens,
								  R.id.nan, R.id.buyItemsInfos, R.id.win_layout,
					              R.id.itemsku,R.id.onbackbutton, R.id.MenuMain,
			 					  R.id.globalscene,R.id.middle};

			RelativeLayout layout = (RelativeLayout) findViewById(R.id.sceneglobal);

			if (addOrRemove) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			    View margredyAd = inflater.inflate(AdatetoInflate[a], null, false);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				layout.addView(margredyAd, layoutParams);

			} else if (!addOrRemove) {
						View view = layout.findViewById(layoutResID[a]);
						if (view != null) {
							layout.removeView(view);
						}
			}
		}

	private void LoadReward() {
		if (mRewardedVideoAd != null){
			if (mRewardedVideoAd.isLoaded()){
				mRewardedVideoAd.show();
				setButton(0, true);
			} else if (!mRewardedVideoAd.isLoaded()){
				if (!mRewardedVideoAd.isLoaded()){
					loadRewardedVideoAd();
				}
				UpdateUI(40,null,0);
			}
		} else if (mRewardedVideoAd==null){
			UpdateUI(40,null,0);
		}
	}

	public void whatToDo(){
		WHatToDo=true;

		if (!alreadyExplained && !OnTitle){

				switch (Speciallevel){

					case 0:
						info(4, 1, 1, 0, getResources().getString(R.string.ExtraData));
						alreadyExplained=true;
						break;
					case 1:
						info(5, 1, 2, 0, getResources().getString(R.string.ExtraData));
						alreadyExplained=true;
						break;
					case 2:
						info(6, 1, 3, 0, getResources().getString(R.string.ExtraData));
						alreadyExplained=true;
						break;

				}
		}
	}

	public void noteMoi (){

		Noted();

		Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
				Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
		}
	}

	private void Noted(){
		SharedPreferences Rater = getApplicationContext().getSharedPreferences(getResources().getString(R.string.apprater), 0);
		SharedPreferences.Editor editor = Rater.edit();
		editor.putBoolean(getResources().getString(R.string.dontshowagain), false);
		editor.apply();
	}

	private boolean checkLayout(int checkTag) {
		   Boolean Result = false;
		   View lo = findViewById(checkTag);

		   if (lo != null) {
		      Result = true;
		   }

		   return Result;
	}

	private void UpdatecenterBTN() {
		Log.i("VideoReward", "center button " + totalLeveldone + " " + State
				+ " " + HowtoState);

		int TopStateKeepTuto = 1;

		Button centerBTN = (Button) findViewById(R.id.bonus0);

		if (!(State == TopStateKeepTuto && HowtoState == 0 && totalLeveldone == 0) && totalLeveldone != 0){
			if (HowtoState >=1 && totalLeveldone >10) {
				centerBTN.setBackgroundResource(2131099771);
				centerBTN.setText(getResources().getString(R.string.ExtraData));
			}
		} else {
			centerBTN.setVisibility(Button.INVISIBLE);
		}
	}

	private void loadRewardedVideoAd(){

		Bundle extras = new Bundle();
		extras.putString(getResources().getString(R.string.npa), getResources().getString(R.string.one));

		Rewarded = getResources().getString(R.string.Rewarded);

		if (Debug) {
			Rewarded = getResources().getString(R.string.DRewarded);
		}

		Log.i("VideoReward","Video Reward : statut : "+statut+" id : "+Rewarded);

		if (statut!=null) {
			if (statut.equals(getResources().getString(R.string.NON_PERSONALIZED))) {

				mRewardedVideoAd.loadAd(Rewarded, new AdRequest.Builder()
						.addNetworkExtrasBundle(AdMobAdapter.class, extras).build());

			} else if (statut.equals(getResources().getString(R.string.PERSONALIZED))) {

				mRewardedVideoAd.loadAd(Rewarded, new AdRequest.Builder().build());

			} else if (!statut.equals(getResources().getString(R.string.NON_PERSONALIZED)) && !statut.equals(getResources().getString(R.string.PERSONALIZED))) {

				mRewardedVideoAd.loadAd(Rewarded, new AdRequest.Builder().build());

			}
		} else if(statut==null){

			mRewardedVideoAd.loadAd(Rewarded, new AdRequest.Builder().build());

		}
	}

	private void LoadInterstitial() {
		if (totalLeveldone > ReturnCFG.displaypub && pubActive && CheckShowInterstitial()) {
			if (!mInterstitialAd.isLoading()){
				if (mInterstitialAd.isLoaded()) {

					mInterstitialAd.show();

					WHatToDo=false;
					interstitialnumber=0;

					StartTime= System.currentTimeMillis();

				} else {
					ReloadInterstitial();
				}
			}
		}
	}

	private void ReloadInterstitial(){

		Bundle extras = new Bundle();
		extras.putString(getResources().getString(R.string.npa), getResources().getString(R.string.one));

			if (statut!=null) {
				if (statut.equals(getResources().getString(R.string.NON_PERSONALIZED))) {

					mInterstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());

				} else if (statut.equals(getResources().getString(R.string.PERSONALIZED))) {

					mInterstitialAd.loadAd(new AdRequest.Builder().build());

				} else if (!statut.equals(getResources().getString(R.string.NON_PERSONALIZED)) && !statut.equals(getResources().getString(R.string.PERSONALIZED))) {

					mInterstitialAd.loadAd(new AdRequest.Builder().build());

				}
			} else {

				mInterstitialAd.loadAd(new AdRequest.Builder().build());

			}
	}

	@Override
	public void onRewardedVideoAdClosed() {
		if (RewardBonusOk){
			RewardBonusOk = false;
			loadRewardedVideoAd();
		}
	}

	@Override
	public void onRewarded(RewardItem rewardItem) {
		RewardBonusOk = true;
		bonus0(true);
	}

	private void PlaySound(int soundreference) {
		if (Sound){
		try {
			player = MediaPlayer.create(GamePlay.this, soundreference);
			player.start();
		} catch (Exception e) {

		}
		}
	}

	private void ShakeIt() {
		if (Vibration){
		vibrer.vibrate(300);
		}
	}

	private void inAppbilling(){
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}

			@Override
			public void onServiceConnected(ComponentName name,
										   IBinder service) {
				mService = IInAppBillingService.Stub.asInterface(service);
			}
		};

		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		mHelper = new IabHelper(getApplicationContext(), base64EncodedPublicKey);

		mHelper.enableDebugLogging(true);

		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {

				if (!result.isSuccess()) {
					BoutiqueActive=false;
					return;
				}

				if (mHelper == null){
					BoutiqueActive=false;
					return;
				} else if (mHelper.isSetupDone() && !mHelper.isAsyncInProgress()) {
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			}

		});
	}

	public void updateAchat(int a){
		LinearLayout btn01 = (LinearLayout) findViewById(R.id.achatItem01);
		LinearLayout btn02 = (LinearLayout) findViewById(R.id.achatItem02);
		LinearLayout btn03 = (LinearLayout) findViewById(R.id.achatItem03);
		LinearLayout btn04 = (LinearLayout) findViewById(R.id.achatItem04);

		TextView infoAchat = (TextView) findViewById(R.id.infoAchat);
		String upto999=getResources().getString(R.string.upto999);
		if (isUpToMax999){
			infoAchat.setText(String.format(upto999,String.valueOf(ReturnCFG.nbindiceMax),String.valueOf(ReturnCFG.nbindiceMax)));
		}

		switch (a){
			case 0:
				btn02.setVisibility(LinearLayout.GONE);
				btn03.setVisibility(LinearLayout.GONE);
				btn04.setVisibility(LinearLayout.GONE);
				break;
			case 1:
				btn01.setVisibility(LinearLayout.GONE);
				btn03.setVisibility(LinearLayout.GONE);
				btn04.setVisibility(LinearLayout.GONE);
				break;
			case 2:
				btn01.setVisibility(LinearLayout.GONE);
				btn02.setVisibility(LinearLayout.GONE);
				btn04.setVisibility(LinearLayout.GONE);
				break;
			case 3:
				btn01.setVisibility(LinearLayout.GONE);
				btn02.setVisibility(LinearLayout.GONE);
				btn03.setVisibility(LinearLayout.GONE);

				break;
			case 4:
				btn01.setVisibility(LinearLayout.VISIBLE);
				btn02.setVisibility(LinearLayout.VISIBLE);
				btn03.setVisibility(LinearLayout.VISIBLE);
				btn04.setVisibility(LinearLayout.VISIBLE);
				break;
		}

	}

	public void consumeItem(int position, int numberItems) {
		switch (position
				) {
			case 0:
				bonusPlusMinus(true, 0, numberItems);
				break;
			case 1:
				bonusPlusMinus(true, 0, numberItems);
				break;
			case 2:
				bonusPlusMinus(true, 0, numberItems);
				break;
			case 3:
				SaveJson.get();
				if (FromLvlUp) {
					if (checkLayout(R.id.win_layout)) {
						LinearLayout winTokenPub = (LinearLayout) findViewById(R.id.Winitempreums);
						winTokenPub.setVisibility(FrameLayout.GONE);
						pubActive = false;
						info(10, 1, 6, position, getResources().getString(R.string.stopads));
						setButton(14, false);
						FromLvlUp = false;
					}
				} else if (!FromLvlUp){
					setButton(0, true);
					pubActive = false;
					info(10, 1, 6, position, getResources().getString(R.string.stopads));
					FromLvlUp = false;
					}
				break;
			case 4:
				int lose = 0;
				bonusPlusMinus(true, lose, numberItems);
				break;
		}

		SaveGame saveGame = new SaveGame(this);
		saveGame.execute();

		if (!FromLvlUp){
			UpdateUI(101,null,0);
			setButton(0,true);
		}
	}

	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();


		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (mHelper == null) return;

		if (!mHelper.handleActivityResult(requestCode, resultCode, data)){
			super.onActivityResult(requestCode, resultCode, data);
		}


	}

	private void StatinBonus() {

		boolean currentStat = TabStaterep.get(0).equals('$');

		if (!currentStat){
			if (TutoExecute==totalLeveldone&&HowtoState==0&&GlobalTuto){
				UpdateUI(0, null, 0);
				UpdateUI(8000, null, 0);
				TryBonus0=true;
				bonus0(true);
				setButton(0, false);
				setButton(21, true);
				whatisDiplay=5;
			} else if (totalLeveldone>=0&&totalLeveldone<10) {
				bonus0(true);
			}
		}
	}

	public Drawable DrawableRes (String id){

		 String packageName = "@drawable/";
		 int resId = getResources().getIdentifier(packageName + id, null, getPackageName());

	    return getResources().getDrawable(resId);

	}

	
	private void MainMenuTransition(){
		FrameLayout menuTransition = (FrameLayout) findViewById(R.id.MenuMain);
		AlphaAnimation animFade = new AlphaAnimation(1.0f, 0.0f);
		animFade.setDuration(1000);
		animFade.setFillAfter(true);

		animFade.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				setButton(17,false);
				NoCon=true;

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				Handler handler = new Handler();
				handler.post(new Runnable() {
					public void run() {
						UpdateUI(1001,null,0);
						Loading();
					}
				});

			}
			public void onAnimationRepeat(Animation animation) {

			}

		});

		if (menuTransition!=null){
			menuTransition.startAnimation(animFade);

		} else {

			UpdateUI(1001, null, 0);
			Loading();

		}

	}

	private void Loading(){

		musicChange(false);

		UpdateUI(5000,null,0);

		LaunchGame launchGame = new LaunchGame(this);
		launchGame.execute();

		int levelcomplete = 0;

		Log.i("DisplayBanner", "check for banner : " + LVLenCours+" "+ ReturnCFG.LastExpl+" state : "+State);

		switch (State){

			case 1:
				levelcomplete = actualeasy;
				break;

			case 2:
				levelcomplete = actualmedium;
				break;

			case 3:
				levelcomplete = actualhard;
				break;

			case 4:
				levelcomplete = actualspe;
				break;

				}

		Log.i("DisplayBanner", "check for banner : " + levelcomplete+" "+ ReturnCFG.LastExpl+" state : "+State);

		if (State == 1&&levelcomplete < ReturnCFG.LastExpl) {
			Log.i("DisplayBanner", "Must create banner ...");
			CreateBanner();

		}
	}

	public void MajOption() {
		Vibrator vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		int[] checkboxId = {R.id.tic00,R.id.tic10,R.id.tic20};
		Boolean[] optionBOOLEAN = {Music,Sound,Vibration};
		int[] checkbox = { 2131099997, 2131099998};


		      boolean i=false;
		            for(int j=0;j<optionBOOLEAN.length;j++) {
						i=optionBOOLEAN[j];
						ImageButton sound00 = (ImageButton) findViewById(checkboxId[j]);
						sound00.setImageDrawable(getResources().getDrawable(checkbox[i ? 1 : 0]));
					}


			if (!vibrate.hasVibrator()){

				findViewById(R.id.vibs).setVisibility(View.GONE);

			}
	}

	private void OptionButtonUpdate(int actualboolean) {
		int[] checkboxId = {R.id.tic00,R.id.tic10,R.id.tic20};
		ImageButton sound00 = (ImageButton) findViewById(checkboxId[actualboolean]);

		Boolean[] optionBOOLEAN = {Music,Sound,Vibration};
		int[] checkbox = { 2131099997, 2131099998};

		if (optionBOOLEAN[actualboolean]) {
			sound00.setImageDrawable(getResources().getDrawable(checkbox[1]));
		} else if (!optionBOOLEAN[actualboolean]) {

			sound00.setImageDrawable(getResources().getDrawable(checkbox[0]));
		}
	}

	private void BackTomain() {

		if (checkLayout(R.id.win_layout)){

			LayoutInflater(5,  false);

		}

		AfterBannerLoaded = false;
		UpdateUI(601, null, 0);
		DisableInfobull();
		UpdateUI(5001, null, 0);
		OnTitle = true;
		NoCon=false;
		AlphaBord = 0.0f;
		whatisDiplay = 0;
		SaveGame saveGame = new SaveGame(this);
		saveGame.execute();
		UpdateUI(1000, null, 0);
		setButton(15, null);
		musicChange(true);
	}

	private void BackToMainFromTheMiddle() {
		UpdateUI(6001, null, 0);
		OnTitle = true;
		NoCon=false;
		AlphaBord = 0.0f;
		whatisDiplay = 0;
		SaveGame saveGame = new SaveGame(this);
		saveGame.execute();
		UpdateUI(1000, null, 0);
		setButton(15, null);
		musicChange(true);
	}

	private void GoToTheMiddle(){
		Log.i("RecupLvl","inside GototheMiddle");


			if (checkLayout(R.id.win_layout)){

				LayoutInflater(5,  false);

			}

			AfterBannerLoaded = false;

			if (actualeasy < easyMax) {
				NextStep(1);

			} else if (actualmedium< mediumMax) {
				NextStep(2);

			} else if (actualhard < hardMax) {
				NextStep(3);

			} else if (actualspe < speMax) {
				NextStep(4);

			}else {


				NoCon = true;
				UpdateUI(5001, null, 0);
				UpdateUI(6000, null, 0);
				setButton(19, true);

			}
	}

	private void NextStep( int step) {

		State = step;

		switch (step){

			case 1:


				LVLenCours = actualeasy;

				break;

			case 2:


				LVLenCours = actualmedium;

				break;

			case 3:


				LVLenCours = actualhard;

				break;

			case 4:


				LVLenCours = actualspe;

				break;

		}

		if (step == 1 && LVLenCours < ReturnCFG.LastExpl){

			CreateBanner();

		}

		if (step != 4) {

			Log.i("RecupLvl","Changing style ");

			LinearLayout larmheight = (LinearLayout) findViewById(R.id.btnimg0);
			larmheight.setVisibility(LinearLayout.VISIBLE);

			LinearLayout gravityHeight = (LinearLayout) findViewById(R.id.btnimg1);
			gravityHeight.setVisibility(LinearLayout.INVISIBLE);

			Button bonus0 = (Button) findViewById(R.id.bonus0);
			FrameLayout.LayoutParams gravityCentralBtn = (FrameLayout.LayoutParams) bonus0.getLayoutParams();
			gravityCentralBtn.gravity = Gravity.CENTER;
			bonus0.setLayoutParams(gravityCentralBtn);

		}

		Log.i("RecupLvl", "Changing level en cours : " + LVLenCours);

		RecupLevel Recup = new RecupLevel(this);
		Recup.execute();

		FadeIntGlobalSCene();

		setButton(0, true);

	}



	private void PrepareMusic() {

			try {
				int MaxRandom=4;
				int min=0;
				Random rand2 = new Random();

				nMusic = rand2.nextInt(MaxRandom)+min;
				int MusicId = R.raw.intromenu;
				backgroundmusic = MediaPlayer.create(getApplicationContext(), MusicId);
				backgroundmusic.setOnPreparedListener(GamePlay.this);
				backgroundmusic.setOnCompletionListener(GamePlay.this);
			} catch (Exception e){

			}

	}

}
