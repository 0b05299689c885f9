/*
 * Runs the start-up screen: a fullscreen, portrait, untitled window shows a fading logo, checks ad
 * consent, then fades in a loading screen and hands over to GamePlay. On each start the logo fade
 * begins and the saved game file is checked. Whichever comes first, the end of the fade or a tap
 * on the logo, triggers the consent check, arbitrated by the Clicked and AnimationEnd flags. The
 * check shows the EU consent dialog or goes straight on, and each answer, error or failure ends in
 * LaunchLoadingScreen, whose fade-in starts GamePlay and closes this activity.
 */
package com.selrovo.fr.quatreimagesuneidee;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener  {
    /**
     * Set by a logo tap; together with AnimationEnd it decides which of the two triggers starts
     * the consent check. Both are reset in Showlogo on every onStart.
     */
    boolean Clicked =false;
    boolean AnimationEnd=false;
    /**
     * True when the stored consent is non-personalized; set by the consent-status callback and by
     * the dialog buttons.
     */
    public boolean mShowNonPersonalizedAdRequests = false;
    /**
     * Holds the latest consent dialog; each showMyConsentDialog call replaces it, and onPause,
     * onDestroy and LaunchLoadingScreen cancel it.
     */
    private AlertDialog mEuDialog;
    /**
     * Used as the href of the app's own link in euMoreInfoDialog.
     */
    String URLPolicy = "http://studio.example/confidentialite.html";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why the window setup comes
        // before the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);
        ImageButton Kazlogo = (ImageButton) findViewById(R.id.logokaz);
        Kazlogo.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back is consumed here: super.onBackPressed is not called, so the activity stays and only
        // a short centred toast with an image appears.
        info();
    }

    public void info() {
        final LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_layout_id));

        ImageView image = (ImageView) layout.findViewById(R.id.image);
        layout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        image.setImageResource(R.drawable.noback);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    protected void onStart() {
        // Runs on every start, including returns from the background, so the logo fade and the
        // consent check repeat each time the activity becomes visible.
        Showlogo();
        PreStartGame();
        super.onStart();

    }

    /**
     * Reads savegame.json from private storage only to see whether it can be read; a null result,
     * meaning the file is missing or a read failed, passes the application context to
     * PreSTart.VerifyJsonExist.
     */
    private void PreStartGame()
    {
        JsonFile jsonFile = JsonFile.get();
        String json = null;
        if (jsonFile ==null)
        {
            jsonFile =JsonFile.get();
        }
        json = jsonFile.JsonReader(getApplicationContext(),false,"savegame.json");
        if (json == null)
        {
            PreSTart PreStart = PreSTart.get();
            if (PreStart == null)
                PreStart = PreSTart.get();
            PreStart.VerifyJsonExist(getApplicationContext());
        }
    }

    @Override
    protected void onPause() {
        // cancel() dismisses the dialog even though it was built with setCancelable(false), which
        // only blocks Back and outside touches.
        if (mEuDialog != null) {
            mEuDialog.cancel();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        if (mEuDialog != null && mEuDialog.isShowing()) {
            mEuDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // A tap triggers the consent check only while the fade is still running; once AnimationEnd
        // is true the fade's own callback has already started it, so a later tap does nothing.
        if(view.getId() == R.id.logokaz)
        {
            Clicked = true;
            if (!AnimationEnd)
            {
                checkConsentStatus();
            }
        }
    }

    public void Showlogo()
    {
        // Each fade may start the consent check again: onPause cancelled any dialog of the last one.
        Clicked = false;
        AnimationEnd = false;
        final ImageButton logo = (ImageButton) findViewById(R.id.logokaz);
        final Animation logoshow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.logofade);
        logo.startAnimation(logoshow);

        logoshow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                logo.setVisibility(View.VISIBLE);
                AnimationEnd = true;
                // Skipped when a tap already started the check during the fade.
                if (!Clicked)
                {
                    checkConsentStatus();
                }

            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void LaunchMainMenu()
    {
        // finish() right after starting GamePlay removes this activity from the back stack, so
        // Back from GamePlay does not return to the logo.
        startActivityForResult(new Intent(this, GamePlay.class), 0);
        finish();
    }

    private void LaunchLoadingScreen()
    {

        // Cancels a dialog still showing, for the paths that arrive from the consent callbacks
        // rather than from a dialog button.
        if (mEuDialog != null && mEuDialog.isShowing()) {
            mEuDialog.cancel();
        }
        // Swaps the logo frame for the loading layout before its fade-in starts; GamePlay is
        // launched only when that fade ends.
        FrameLayout Logo = (FrameLayout) findViewById(R.id.logo);
        Logo.setVisibility(View.GONE);
        LinearLayout loadingScreen = (LinearLayout) findViewById(R.id.LoadingScreen);
        loadingScreen.setVisibility(View.VISIBLE);

        //animation loading
        final Animation fadeinLoadingScreen = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
        loadingScreen.startAnimation(fadeinLoadingScreen);
        fadeinLoadingScreen.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LaunchMainMenu();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * requestConsentInfoUpdate answers asynchronously through the listener; an exception thrown
     * while starting the request goes straight to the loading screen so start-up does not stall.
     */
    private void checkConsentStatus() {
        try {
            String publisherId = "pub-0000000000000000";
            ConsentInformation consentInformation = ConsentInformation.getInstance(this);
            String[] publisherIds = {publisherId};
            consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                    // User's consent status successfully updated.
                    ConsentInformation consentInformation = ConsentInformation.getInstance(MainActivity.this);
                    if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                        if (consentStatus == ConsentStatus.UNKNOWN) {
                            // If the user's consent status is unknown and they're in the EEA or the
                            // location is unknown, we want to ask for consent.
                            showMyConsentDialog(false);
                        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED || consentStatus == ConsentStatus.PERSONALIZED) {
                            // Consent was already given, so go on to the loading screen.
                            mShowNonPersonalizedAdRequests = consentStatus == ConsentStatus.NON_PERSONALIZED;
                            LaunchLoadingScreen();
                        }
                    } else{
                        LaunchLoadingScreen();

                    }
                }

                @Override
                public void onFailedToUpdateConsentInfo(String errorDescription) {
                    // User's consent status failed to update.
                    LaunchLoadingScreen();
                }
            });
        }catch (Exception e) {
            LaunchLoadingScreen();
        }
    }

    public void showMyConsentDialog(boolean withCloseButton) {
        // setCancelable(false) forces the user to press Yes or No. A close button is added only
        // when withCloseButton is true, and it only dismisses the dialog without recording a status.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.Theme_AppCompat_Light_Dialog);
        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent because the builder attaches it through setView.
        final View dialogLayout = inflater.inflate(R.layout.eu_consent, null);
        builder.setView(dialogLayout)
                .setCancelable(false);
        if (withCloseButton)
        {
            builder.setPositiveButton(R.string.dialog_close, null);
        }

        mEuDialog = builder.create();
        // The dialog is always created and its buttons wired, but shown only if the activity is
        // not finishing, since showing a window for a finishing activity can fail.
        if (!isFinishing())
        {
            mEuDialog.show();
        }


        Button btnYes = (Button)dialogLayout.findViewById(R.id.btn_eu_consent_yes);
        Button btnNo = (Button)dialogLayout.findViewById(R.id.btn_eu_consent_no);

        btnYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Cancel first so the dialog is gone before the loading screen replaces the logo;
                // the choice is saved through the consent SDK so the next check finds PERSONALIZED
                // and skips the dialog.
                mEuDialog.cancel();
                ConsentInformation.getInstance(MainActivity.this).setConsentStatus(ConsentStatus.PERSONALIZED);
                mShowNonPersonalizedAdRequests = false;
                LaunchLoadingScreen();
            }

        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Same order as Yes, but saves NON_PERSONALIZED and sets the flag to true.
                mEuDialog.cancel();
                ConsentInformation.getInstance(MainActivity.this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                mShowNonPersonalizedAdRequests = true;
                LaunchLoadingScreen();
            }
        });
        // More Info link
        TextView tvLearnMore = (TextView)dialogLayout.findViewById(R.id.tv_eu_learn_more);
        // Opens a second dialog over the consent dialog; closing it leaves the consent dialog in
        // place.
        tvLearnMore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                euMoreInfoDialog();
            }
        });

    }

    // Dialog listing the privacy policies of the app and its ad providers
    private void euMoreInfoDialog() {
        // Build the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog);
        // Create a ScrollView and TextViews programmatically
        ScrollView scrollView = new ScrollView(this);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams textViewLayoutParams
                = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, not density-independent units.
        textViewLayoutParams.setMargins(40, 20, 40, 20);
        // Add the App Privacy Policy TextView
        TextView tvAppPrivacyPolicy = new TextView(this);
        String appPrivacyPolicyText
                = "<a href=" + URLPolicy + ">" + getResources().getString(R.string.app_name) + "</a>";
        // Html.fromHtml turns the anchor into a link span, and LinkMovementMethod makes it open on
        // tap.
        tvAppPrivacyPolicy.setText(Html.fromHtml(appPrivacyPolicyText));
        tvAppPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        linearLayout.addView(tvAppPrivacyPolicy, textViewLayoutParams);
        // Add the Google Partners TextView
        TextView tvGooglePartners = new TextView(this);
        tvGooglePartners.setText(R.string.google_partners);
        tvGooglePartners.setPadding(40, 40, 40, 20);
        linearLayout.addView(tvGooglePartners);
        // Add one TextView for each ad provider
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        // One linked line per provider the SDK returns; with an empty list the dialog holds only
        // the app link and the partners text.
        List<AdProvider> adProviders = consentInformation.getAdProviders();
        for (AdProvider provider : adProviders) {
            String providerText
                    = "<a href=" + provider.getPrivacyPolicyUrlString() + ">" + provider.getName() + "</a>";
            TextView providerTextView = new TextView(this);
            providerTextView.setText(Html.fromHtml(providerText));
            providerTextView.setMovementMethod(LinkMovementMethod.getInstance());
            linearLayout.addView(providerTextView, textViewLayoutParams);
        }
        // Add the ScrollView to the dialog
        scrollView.addView(linearLayout);
        builder.setTitle(R.string.privacy_policy)
                .setView(scrollView)
                .setPositiveButton((R.string.dialog_close), null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
