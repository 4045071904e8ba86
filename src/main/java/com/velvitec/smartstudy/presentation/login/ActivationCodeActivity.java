/*
 * Runs the screen where a user types a three-part activation code, sends it for verification
 * through ActivationCallBackImpl, and is moved on once the licence is active. On every resume it
 * fetches the user profile with the stored header and copies it into the shared Preference object.
 * It then shows either the subscription button or the payment link, and leaves the screen when the
 * stored end date and licence key pass the check. A verified code comes back through onSuccess and
 * a rejected one through onFail. The intent extras "isFromProfile" and "isFromLogin" pick the next
 * screen and also control the back arrow, the back key and the logout button.
 */
package com.velvitec.smartstudy.presentation.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.boardselection.chooseboard.ChooseBoardActivity;
import com.velvitec.smartstudy.database.ModuleStatusDBController;
import com.velvitec.smartstudy.model.ChapterStatus;
import com.velvitec.smartstudy.model.LogOutModel;
import com.velvitec.smartstudy.model.ModuleStatus;
import com.velvitec.smartstudy.model.SubjectStatus;
import com.velvitec.smartstudy.presentation.boardselection.chooseclass.ChooseClassActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.GetDefaultDiscountResponse;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.SubscriptionDetailsActivity;
import com.velvitec.smartstudy.presentation.subscription.SubscriptionsActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.ActivationKey;
import com.velvitec.smartstudy.repository.pojo.rfuserprofile.RfUserProfile;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.CompositeDisposable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Implement the module to activate the application with valid activation key
 */

public class ActivationCodeActivity extends AppCompatActivity implements ActivationCallBacks {

    /**
     * Created in the constructor; nothing in this class adds to or clears it.
     */
    private CompositeDisposable disposable;
    /**
     * Sends the entered code for verification. In onCreate it gets this activity as both its host
     * and its ActivationCallBacks listener, so results return through onSuccess and onFail.
     */
    public ActivationCallBackImpl activationCallBackImpl;
    /**
     * Static, so its value is shared by every instance and outlives this activity. It is set to 1
     * just before SubscriptionDetailsActivity is opened from the profile flow, and it is never
     * reset here.
     */
    public static int toProfile;
    /**
     * Retrofit service built in onCreate; both network requests in this class go through it.
     */
    public RfApi apiInterface;
    /**
     * A new non-cancelable dialog replaces this field at the start of each request, and that
     * request's callbacks dismiss it.
     */
    public ProgressDialog progressDialog;
    /**
     * Shared settings store that holds the auth header, ids and licence data read and written
     * across this class; values are persisted only when save is called.
     */
    public Preference preference;
    public Button btnSubmit;
    public TextView tvContactSupport;
    public TextView title;
    /**
     * tvMakePayment opens the stored payment page link. tvSubscriptionPayment opens
     * SubscriptionsActivity and is made visible only when the profile reports the payment gateway
     * as enabled.
     */
    public TextView tvMakePayment, tvSubscriptionPayment;
    /**
     * The three code boxes. On submit their text is upper-cased and joined with dashes, and the
     * text watchers move focus between them.
     */
    public EditText edtCode1;
    public EditText edtCode2;
    public EditText edtCode3;
    public ImageView imgBack;
    /**
     * Read from the launching intent in onCreate; it becomes null when that extra is absent.
     */
    private String myAssigmentScreen = "";
    /**
     * True only when a non-null, non-empty payment page link is stored; updateRazorPayLink uses it
     * to decide whether tvMakePayment is shown.
     */
    private Boolean isRazorPayExist = false;
    /**
     * Request code for SubscriptionsActivity.
     */
    private int subscriptionRequestCode = 54321;

    /**
     * Builds the disposable container before any lifecycle callback runs.
     */
    public ActivationCodeActivity() {
        disposable = new CompositeDisposable();
    }

    /**
     * Requests the default discount and content visibility data for the stored partner, class and
     * sync date, then writes module, subject and chapter status rows into the local database. On a
     * successful body it opens SubscriptionDetailsActivity in a fresh task, stores the response
     * and a new sync date, and closes this task. When the body is missing or unsuccessful, it only
     * dismisses the dialog.
     */
    private void getDefaultDiscount() {
        progressDialog = new ProgressDialog(ActivationCodeActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.show();

        apiInterface.rfDefaultDiscount(preference.getHeader(), preference.getPartnerID(), preference.getClassId(),
                preference.getSyncDate(), Utility.androidDeveiceID(ActivationCodeActivity.this), false).enqueue(new Callback<GetDefaultDiscountResponse>() {
            @Override
            public void onResponse(Call<GetDefaultDiscountResponse> call, Response<GetDefaultDiscountResponse> response) {
                // body() is null for non-2xx responses, and the check below then skips every step,
                // so nothing is written and the user stays here.
                GetDefaultDiscountResponse response1 = response.body();
                progressDialog.dismiss();
                if (response1 != null && response1.getSuccess() != null && response1.getSuccess()) {
                    ModuleStatusDBController dbController = ModuleStatusDBController.getInstance(ActivationCodeActivity.this);
                    // Old module status rows are deleted only when all four lists are non-null and
                    // at least one is non-empty. For example, with empty PDF, master and paper
                    // lists and a question bank list of 2, the rows are cleared before inserting.
                    // If any list is null, new rows are inserted on top of the existing ones.
                    if (response1.getDataTextBookPdf() != null && response1.getDataTextBookMaster() != null && response1.getDataPapersetModels() != null &&
                            response1.getDataQuestionBankChapterList() != null && (response1.getDataTextBookPdf().size() != 0 || response1.getDataTextBookMaster().size() != 0
                            || response1.getDataPapersetModels().size() != 0 || response1.getDataQuestionBankChapterList().size() != 0)) {
                        dbController.deleteModuleStatusData();
                    }
                    List<GetDefaultDiscountResponse.CCSModule> cCSModule = response1.getcCSModules();
                    if (cCSModule != null) {
                        for (int i = 0; i < cCSModule.size(); i++) {
                            ModuleStatus module = new ModuleStatus();
                            // Concatenating with "" stores the module code as a string, so a
                            // numeric code 5 becomes "5".
                            module.setModuleCode(cCSModule.get(i).getCustomContentSettingModuleCode() + "");
                            module.setModuleStatus(cCSModule.get(i).getShowInAppStatus());
                            dbController.insertModule(module);
                        }
                    }
                    List<GetDefaultDiscountResponse.DataTextBookPdf> dataTextBookPdfs = response1.getDataTextBookPdf();
                    if (dataTextBookPdfs != null) {
                        for (int i = 0; i < dataTextBookPdfs.size(); i++) {
                            SubjectStatus subjectStatus = new SubjectStatus();
                            // Each content list is saved to the subject table under its own module
                            // code constant, so the same id can exist once per module.
                            subjectStatus.setModuleCode(Constant.MODULE_CODE_TB_PDF);
                            subjectStatus.setSubjectID(dataTextBookPdfs.get(i).getTextBookID());
                            subjectStatus.setSubjectStatus(dataTextBookPdfs.get(i).getPDFVisible());
                            dbController.insertSubject(subjectStatus);
                        }
                    }
                    List<GetDefaultDiscountResponse.DataTextBookMaster> dataTextBookMasters = response1.getDataTextBookMaster();
                    if (dataTextBookMasters != null) {
                        for (int i = 0; i < dataTextBookMasters.size(); i++) {
                            SubjectStatus subjectStatus = new SubjectStatus();
                            subjectStatus.setModuleCode(Constant.MODULE_CODE_TB);
                            subjectStatus.setSubjectID(dataTextBookMasters.get(i).getTextBookID());
                            subjectStatus.setSubjectStatus(dataTextBookMasters.get(i).getTextbookVisible());
                            dbController.insertSubject(subjectStatus);
                            // Chapter rows are written only for textbook masters, each keyed by
                            // the chapter id and the id of its owning textbook.
                            List<GetDefaultDiscountResponse.TextBookChapter> textBookChapters = dataTextBookMasters.get(i).getTextBookChapters();
                            for (int j = 0; j < textBookChapters.size(); j++) {
                                ChapterStatus chapterStatus = new ChapterStatus();
                                chapterStatus.setChapterID(textBookChapters.get(j).getChapterTopicID());
                                chapterStatus.setSubjectID(dataTextBookMasters.get(i).getTextBookID());
                                chapterStatus.setChapterStatus(textBookChapters.get(j).getShowAnswers());
                                chapterStatus.setModuleCode(Constant.MODULE_CODE_TB);
                                dbController.insertChapter(chapterStatus);
                            }
                        }
                    }
                    List<GetDefaultDiscountResponse.DataPapersetModel> dataPapersetModels = response1.getDataPapersetModels();
                    if (dataPapersetModels != null) {
                        for (int i = 0; i < dataPapersetModels.size(); i++) {
                            SubjectStatus subjectStatus = new SubjectStatus();
                            subjectStatus.setModuleCode(Constant.MODULE_CODE_SOLVED_PAPER);
                            subjectStatus.setSubjectID(dataPapersetModels.get(i).getPaperSetID());
                            subjectStatus.setSubjectStatus(dataPapersetModels.get(i).getShowAnswer());
                            dbController.insertSubject(subjectStatus);
                        }
                    }
                    List<GetDefaultDiscountResponse.DataQuestionBankChapterList> dataQuestionBankChapterLists = response1.getDataQuestionBankChapterList();
                    if (dataQuestionBankChapterLists != null) {
                        for (int i = 0; i < dataQuestionBankChapterLists.size(); i++) {
                            SubjectStatus subjectStatus = new SubjectStatus();
                            subjectStatus.setModuleCode(Constant.MODULE_CODE_QB);
                            subjectStatus.setSubjectID(dataQuestionBankChapterLists.get(i).getChapterID());
                            subjectStatus.setSubjectStatus(dataQuestionBankChapterLists.get(i).getShowInAppStatus());
                            dbController.insertSubject(subjectStatus);
                        }
                    }

                    // CLEAR_TASK together with NEW_TASK makes SubscriptionDetailsActivity the only
                    // activity in a new task; finishAffinity below also closes the activities of
                    // this task.
                    Intent intent = new Intent(ActivationCodeActivity.this, SubscriptionDetailsActivity.class);
                    intent.putExtra("myAssigmentScreen", "1");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                    // Keeps the whole response through Preference and advances the sync date, so
                    // the next request sends the new date.
                    Preference.setDefaultDiscountData(response1, ActivationCodeActivity.this.getApplicationContext());
                    preference.setSyncDate(Utility.getSyncDate());
                    preference.save(ActivationCodeActivity.this.getApplicationContext());
                    finishAffinity();
                }
            }

            @Override
            public void onFailure(Call<GetDefaultDiscountResponse> call, Throwable t) {
                // A network failure only cancels the call and dismisses the dialog; no message is
                // shown and no data changes.
                call.cancel();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the profile for the given token, copies it into preferences and sets up the payment
     * views. It navigates away when the stored end date passes Utility.converDateToTimeStamp and a
     * non-empty licence key is present; otherwise the user stays on this screen to enter a code.
     */
    private void getUserProfile(String userToken) {
        progressDialog = new ProgressDialog(ActivationCodeActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.show();
        apiInterface.getUserProfile(userToken).enqueue(new Callback<RfUserProfile>() {
            @Override
            public void onResponse(Call<RfUserProfile> call, Response<RfUserProfile> response) {
                RfUserProfile response1 = response.body();
                progressDialog.dismiss();
                // A null body, for example on an error HTTP status, returns without a message and
                // leaves both payment views unchanged.
                if (response1 == null) {
                    return;
                } else if (response1.getSuccess() != null && response1.getSuccess()) {

                    preference.setInstitudeID(response1.getData().getInstituteID());
                    preference.setInstitudeEmail(response1.getData().getInstituteEmailID());
                    preference.setInstitudePhone(response1.getData().getInstituteMobileNo());
                    preference.setInstituteName(response1.getData().getInstituteName());
                    preference.setInstituteMobileNo(response1.getData().getInstituteMobileNo());

                    // With the gateway enabled, the subscription button opens
                    // SubscriptionsActivity for a result, which onActivityResult checks.
                    if (response1.getData().getPaymentGatewayStatus()) {
                        tvSubscriptionPayment.setVisibility(View.VISIBLE);
                        tvSubscriptionPayment.setOnClickListener((v) -> {
                            Intent intent = new Intent(ActivationCodeActivity.this, SubscriptionsActivity.class);
                            startActivityForResult(intent, subscriptionRequestCode);
                        });
                    } else {
                        // Without the gateway, whether the fallback link is shown depends on
                        // isRazorPayExist, which is computed once in onCreate.
                        updateRazorPayLink();
                    }

                    try {

                        // The institute code is overwritten only when the server sends a non-empty
                        // one, so a blank value keeps the previously stored code.
                        if (response1.getData().getInstituteCode() != null && response1.getData().getInstituteCode().length() > 0) {
                            preference.setInstituteCode(response1.getData().getInstituteCode());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Copies the rest of the profile. The splash-loaded flag is reset together
                    // with the new splash image path.
                    preference.setActvationDate(response1.getData().getActivationDate());
                    preference.setUserEndDate(response1.getData().getUserEndDateText());
                    preference.setInstituteUserID(response1.getData().getInstituteUserID());
                    preference.setAppIconImagePath(response1.getData().getAppIconImagePath());
                    preference.setActvationKey(response1.getData().getLicenceKey());
                    preference.setUserName(Utility.camelCase(response1.getData().getName()));
                    preference.setClassName(Utility.toTitleCase(response1.getData().getClassNameDisp()));
                    preference.setBoardName(Utility.toTitleCase(response1.getData().getBoardNameDisp()));
                    preference.setMediumName(Utility.toTitleCase(response1.getData().getMediumNameDisp()));
                    // Concatenating with "" stores the counts as strings, so an int 0 becomes "0".
                    preference.setStAnswerGivenCount("" + response1.getData().getAnswerGivenCount());
                    preference.setStTotalView("" + response1.getData().getTotalView());
                    preference.setStQuestionsAskedCount("" + response1.getData().getQuestionsAskedCount());
                    preference.setStBlogsShareCount("" + response1.getData().getBlogsShareCount());
                    preference.setBoardId(response1.getData().getBoardID());
                    preference.setClassId(response1.getData().getClassID());
                    preference.setMediumId(response1.getData().getMediumID());
                    preference.setAppSreachIconImagePath(response1.getData().getAppSreachIconImagePath());
                    preference.setSplashScreenImagePath(response1.getData().getSplashScreenImagePath());
                    preference.setSplashLoaded(false);
                    preference.setAppBrandingImagePath(response1.getData().getAppBrandingImagePath());
                    preference.setUserId(response1.getData().getUserID());
                    preference.setInstituteUserID(response1.getData().getInstituteUserID());
                    preference.setFreeTrialDays(String.valueOf(response1.getData().getFreeTrialDays()));
                    // A null licence key is stored as "", which replaces the value set a few lines
                    // above and lets the check below call isEmpty.
                    if (response1.getData().getLicenceKey() != null)
                        preference.setActvationKey(response1.getData().getLicenceKey());
                    else
                        preference.setActvationKey("");

                    // Saving before the check below matters because that check reads the end date
                    // and licence key back from preferences.
                    preference.save(ActivationCodeActivity.this);

                    // For example, a licence key of "" fails this check, so the screen stays and
                    // the payment link is shown or hidden by updateRazorPayLink.
                    if (Utility.converDateToTimeStamp(preference.getUserEndDate()) && preference.getActvationKey() != null && !preference.getActvationKey().isEmpty()
                            && preference.getActvationKey().length() >= 1) {

                        // Uses the same three-way routing as onSuccess: the profile flow and the
                        // default flow open SubscriptionDetailsActivity and finish, and the login
                        // flow goes through gotoNext.
                        boolean isFromProfile = getIntent().getBooleanExtra("isFromProfile", false);
                        if (isFromProfile) {
                            toProfile = 1;
                            Intent intent = new Intent(ActivationCodeActivity.this, SubscriptionDetailsActivity.class);
                            intent.putExtra("myAssigmentScreen", "1");
                            startActivity(intent);
                            finish();
                        } else {
                            boolean isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
                            if (isFromLogin) {
                                // gotoNext starts its screen in a cleared task, so this activity
                                // is removed without calling finish.
                                gotoNext();
                            } else {
                                Intent intent = new Intent(ActivationCodeActivity.this, SubscriptionDetailsActivity.class);
                                intent.putExtra("myAssigmentScreen", "1");
                                startActivity(intent);
                                finish();
                            }
                        }

                    } else {
                        updateRazorPayLink();
                    }
                } else {
                    // A body whose success flag is null or false shows a generic error and changes
                    // nothing.
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<RfUserProfile> call, Throwable t) {
                call.cancel();
                progressDialog.dismiss();
                // A network failure still applies updateRazorPayLink, so the payment link stays
                // visible whenever a link is stored.
                updateRazorPayLink();
            }
        });
    }

    /**
     * Chooses the next screen from the stored board, medium and class ids and starts it in a new
     * cleared task. With a board and no class it opens ChooseClassActivity; with all three set it
     * opens SubscriptionDetailsActivity. With a board and class but no medium, or with an empty
     * board string, the final else opens ChooseBoardActivity.
     */
    private void gotoNext() {
        Intent intent = null;
        String userBoard = preference.getBoardId();
        // Each id that equals this compared constant is set to null, so it takes the same branches
        // as an absent id.
        if (userBoard != null) {
            if (userBoard.equals("00000000-0000-0000-0000-000000000000"))
                userBoard = null;
        }
        String userMedium = preference.getMediumId();
        if (userMedium != null) {
            if (userMedium.equals("00000000-0000-0000-0000-000000000000"))
                userMedium = null;
        }
        String userClass = preference.getClassId();
        if (userClass != null) {
            if (userClass.equals("00000000-0000-0000-0000-000000000000"))
                userClass = null;
        }
        if (userBoard == null) {
            intent = new Intent(ActivationCodeActivity.this, ChooseBoardActivity.class);
        } else if (userBoard.length() > 0 && userClass == null) {
            intent = new Intent(ActivationCodeActivity.this, ChooseClassActivity.class);
        } else if (userBoard.length() > 0 && (userMedium != null && userMedium.length() > 0) && (userClass != null && userClass.length() > 0)) {
            intent = new Intent(ActivationCodeActivity.this, SubscriptionDetailsActivity.class);
            intent.putExtra("myAssigmentScreen", "1");
        } else {
            intent = new Intent(ActivationCodeActivity.this, ChooseBoardActivity.class);
        }

        // These flags clear the current task, which removes this activity along with everything
        // below it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivationCodeActivity.this.startActivity(intent);

    }

    /**
     * If getCurrentFocus returns null, the exception is caught and ignored, and the keyboard stays
     * as it is.
     */
    private void hideKeyboard() {
        try {

            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    /**
     * Moves focus between the boxes automatically. Typing a third character in box 1 or box 2
     * moves focus forward. Emptying box 2 or box 3 moves focus back one box. Box 1 never moves
     * focus back.
     */
    private void setupActivationInputListeners() {
        edtCode1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 3) {
                    edtCode2.requestFocus(View.FOCUS_DOWN);
                }
            }
        });
        edtCode2.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    edtCode1.requestFocus(View.FOCUS_DOWN);
                } else if (s.length() == 3) {
                    edtCode3.requestFocus(View.FOCUS_DOWN);
                }
            }
        });
        edtCode3.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    edtCode2.requestFocus(View.FOCUS_DOWN);
                }
            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call. Any
     * exception, such as having no dialer app, shows the generic error instead.
     */
    private void startDialActivity(String phoneNumber) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        } catch (Exception e) {
            Utility.showErrorSnackBar(findViewById(android.R.id.content), getString(R.string.something_wrong));
        }

    }

    /**
     * Resets the boxes to black before each verification, which undoes the red applied by onFail.
     */
    private void tryAgainActivation() {
        edtCode1.setTextColor(Color.BLACK);
        edtCode2.setTextColor(Color.BLACK);
        edtCode3.setTextColor(Color.BLACK);
    }

    /**
     * The link's visibility depends only on the flag set in onCreate, never on the profile
     * response.
     */
    private void updateRazorPayLink() {
        if (isRazorPayExist) {
            tvMakePayment.setVisibility(View.VISIBLE);
        } else {
            tvMakePayment.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onFail; the red stays until the next submit calls tryAgainActivation.
     */
    private void wrongActivationCodeEror() {
        edtCode1.setTextColor(Color.RED);
        edtCode2.setTextColor(Color.RED);
        edtCode3.setTextColor(Color.RED);
    }


    /**
     * Acts only on RESULT_OK for the subscription request code. It passes paymentStatus back to
     * whoever started this activity, then opens SubscriptionDetailsActivity and finishes. Any
     * other result keeps the user here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == subscriptionRequestCode) {
            if (resultCode == RESULT_OK) {
                String paymentStatus = data.getStringExtra("paymentStatus");
                Intent intent = new Intent();
                intent.putExtra("paymentStatus", paymentStatus);
                setResult(Activity.RESULT_OK, intent);

                Intent i = new Intent(ActivationCodeActivity.this, SubscriptionDetailsActivity.class);
                i.putExtra("myAssigmentScreen", "1");
                startActivity(i);
                finish();
            }
        }
    }

    /**
     * From the profile flow, Back behaves as normal. Otherwise finishAffinity also closes the
     * activities below this one in the task, so Back cannot return to earlier screens.
     */
    @Override
    public void onBackPressed() {
        boolean isFromProfile = getIntent().getBooleanExtra("isFromProfile", false);
        if (isFromProfile) {
            super.onBackPressed();
        } else {
            finishAffinity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_code);

        // Views and the API service are bound before anything below uses them.
        apiInterface = ApiClient.getClient().create(RfApi.class);
        btnSubmit = findViewById(R.id.btnSubmit);
        title = findViewById(R.id.title);
        imgBack = findViewById(R.id.imgBack);
        edtCode1 = findViewById(R.id.edtCode1);
        edtCode2 = findViewById(R.id.edtCode2);
        tvContactSupport = findViewById(R.id.tvContactSupport);
        tvMakePayment = findViewById(R.id.tvMakePayment);
        tvSubscriptionPayment = findViewById(R.id.tvSubscriptionPayment);
        edtCode3 = findViewById(R.id.edtCode3);

        title.setText("Subscription Info");

        Intent intent = getIntent();
        if (intent != null) {
            myAssigmentScreen = intent.getStringExtra("myAssigmentScreen");
        }

        // The back arrow is shown and wired only in the profile flow; otherwise it keeps its
        // layout visibility.
        if (getIntent().getBooleanExtra("isFromProfile", false)) {
            imgBack.setVisibility(View.VISIBLE);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });


        }

        preference = Preference.getInstance(this);

        activationCallBackImpl = new ActivationCallBackImpl();
        activationCallBackImpl.setActivity(this);
        activationCallBackImpl.setActivationCallBacks(this);

        // The link counts as present only when it is non-null and non-empty. It is read once here,
        // so a link stored later takes effect only when the activity is created again.
        if (preference.getRazorPageLink() == null || preference.getRazorPageLink().length() == 0) {
            isRazorPayExist = false;
        } else {
            isRazorPayExist = true;
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // The code is always built as "XXX-YYY-ZZZ" with both dashes. For example, "ab",
                // "cde" and "f" give "AB-CDE-F", length 8, which fails the length check; "abc",
                // "def" and "gh" give length 10 and are submitted.
                String code = edtCode1.getText().toString().toUpperCase() + "-"
                        + edtCode2.getText().toString().toUpperCase() + "-"
                        + edtCode3.getText().toString().toUpperCase();
                // Connectivity is checked before any validation, so offline users see only the
                // internet message.
                if (Utility.checkInternetConnection(ActivationCodeActivity.this)) {
                    if (code != null && !code.isEmpty()) {
                        if (code.length() < 9) {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), "Please enter valid activation code");

                        } else {
                            tryAgainActivation();
                            // Verification uses the stored auth header; the result arrives
                            // asynchronously in onSuccess or onFail.
                            activationCallBackImpl.verifyActivationCode(preference.getHeader(), code);
                        }
                    } else {

                        Utility.showErrorSnackBar(findViewById(android.R.id.content), "Please enter activation code");
                    }

                } else {
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }

            }
        });

        // Logout is offered only outside the profile flow and sends the stored user id and device
        // id to Utility.logoutApi.
        if (!getIntent().getBooleanExtra("isFromProfile", false)) {
            View btnLogout = findViewById(R.id.btnLogout);
            btnLogout.setOnClickListener(v -> {
                LogOutModel logOutModel = new LogOutModel(preference.getUserId(), preference.getDeviceID());
                new Utility(ActivationCodeActivity.this).logoutApi(logOutModel, true);
            });
        } else {
            findViewById(R.id.btnLogout).setVisibility(View.GONE);
        }

        tvContactSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the institute phone number stored earlier by getUserProfile or onSuccess.
                startDialActivity(preference.getInstitudePhone());
            }
        });

        tvMakePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens TermsWebViewActivity with the stored payment page link in the "url" extra.
                Intent intent = new Intent(ActivationCodeActivity.this, TermsWebViewActivity.class);
                intent.putExtra("url", preference.getRazorPageLink());
                startActivity(intent);
            }
        });

        setupActivationInputListeners();
    }

    /**
     * Splits the text into groups of 3, 3 and the remainder, upper-cases them and joins them with
     * dashes; for example, "abc123xyz" becomes "ABC-123-XYZ". Input shorter than 6 characters
     * throws StringIndexOutOfBoundsException.
     */
    public String addChar(String str) {
        return str.substring(0, 3).toUpperCase() + "-" + str.substring(3, 6).toUpperCase() + "-" + str.substring(6).toUpperCase();
    }

    /**
     * Turns the code boxes red and shows the message; concatenating with "" always passes a
     * non-null string to the snackbar.
     */
    @Override
    public void onFail(String msg) {
        wrongActivationCodeEror();
        Utility.showErrorSnackBar(findViewById(android.R.id.content), msg + "");

    }

    /**
     * The profile is fetched on every resume, including the first one after onCreate and each
     * return from SubscriptionsActivity or the dialer. Because that fetch can leave the screen, a
     * user with a valid licence never stays here.
     */
    @Override
    public void onResume() {
        getUserProfile(preference.getHeader());
        super.onResume();
    }

    /**
     * Stores the verified activation data, saves it, and routes on the intent extras. The
     * institute email is set twice from two getters, and the later call wins.
     */
    @Override
    public void onSuccess(ActivationKey.Data data) {
        preference.setPartnerID(data.getPartnerID());
        preference.setInstituteName(data.getInstituteName());
        preference.setInstitudeEmail(data.getInstituteEmailID());
        preference.setInstituteMobileNo(data.getInstituteMobileNo());
        preference.setInstituteUserID(data.getInstituteUserID());
        preference.setInstituteCode(data.getInstituteCode());
        preference.setAppName(data.getAppName());
        preference.setInstitudeEmail(data.getInstituteEmailId());
        preference.setInstitudePhone(data.getInstituteMobileNo());
        preference.setActvationKey(data.getLicenceKey());
        // The expiry date is stored as the user end date, which is the value the getUserProfile
        // check reads back.
        preference.setUserEndDate(data.getExpieryDate());
        preference.setActvationDate(data.getActivationDate());
        preference.setSplashScreenImagePath(data.getSplashScreenImagePath());
        preference.setSplashLoaded(false);
        preference.setAppBrandingImagePath(data.getAppBrandingImagePath());
        preference.setAppIconImagePath(data.getAppIconImagePath());
        preference.setAppSreachIconImagePath(data.getAppSreachIconImagePath());
        preference.save(ActivationCodeActivity.this);
        // The confirmation is shown on this activity's content, which is then finished or cleared
        // in every branch below.
        Utility.showSnackBar(findViewById(android.R.id.content), "Successfully Activated");

        // The profile flow also sets toProfile to 1. The login flow uses gotoNext and its cleared
        // task, and every other flow opens SubscriptionDetailsActivity and finishes.
        boolean isFromProfile = getIntent().getBooleanExtra("isFromProfile", false);
        if (isFromProfile) {
            toProfile = 1;
            Intent intent = new Intent(ActivationCodeActivity.this, SubscriptionDetailsActivity.class);
            intent.putExtra("myAssigmentScreen", "1");
            startActivity(intent);
            finish();
        } else {
            boolean isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
            if (isFromLogin) {
                gotoNext();
            } else {

                Intent intent = new Intent(ActivationCodeActivity.this, SubscriptionDetailsActivity.class);
                intent.putExtra("myAssigmentScreen", "1");
                startActivity(intent);
                finish();
            }
        }
    }
}
