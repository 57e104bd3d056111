/*
 * Shows the splash screen and feeds SplashViewModel the two deep-link sources: the launching
 * intent and the Branch session. onCreate passes the starting intent to handleIntent. onStart
 * initialises a Branch session whose callback passes any route it finds to handleBranchRoute. A
 * new intent replaces the stored one, is handled again, and the session is re-initialised with the
 * same callback. Each of these view-model calls counts there as one startup step.
 */
package com.valnelio.pawsket.ui.view.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valnelio.pawsket.binding.ImageStubBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;
import com.valnelio.pawsket.util.EventLogger;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseBindingActivity<ImageStubBinding, SplashViewModel> {

    /**
     * The same listener instance serves both init and reInit.
     */
    private Branch.BranchReferralInitListener onBranchResultListener = (data, error) -> onBranchResult(data, error);

    private void onBranchResult(JSONObject data, BranchError error) {
        // Stays empty when Branch reports an error, the data is null or getString throws because
        // the "route" key is missing. handleBranchRoute is still called in every case, so the step
        // is always counted.
        String deepLink = "";
        if (error == null) {
            if (data != null) {
                try {
                    deepLink = data.getString("route");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            EventLogger.getInstance().logEvent("BRANCH_SDK", error.getMessage());
        }

        this.getViewModel().handleBranchRoute(deepLink);
    }

    @Override
    protected boolean shouldUseDataBindingStub() {
        return false;
    }

    @Override
    protected void attachViewModel(SplashViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<SplashViewModel> getViewModelClass() {
        return SplashViewModel.class;
    }

    @Override
    public int getLayoutResId() {
        return 2131558792;
    }

    @Override
    protected int getStatusBarColorRes() {
        return 2131099729;
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewModel().handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the next onStart read this intent's data rather than the first intent's.
        setIntent(intent);
        getViewModel().handleIntent(intent);

        Branch.InitSessionBuilder lSession = Branch.sessionBuilder(this);
        lSession.withCallback(onBranchResultListener);
        lSession.reInit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Branch.InitSessionBuilder lSession = Branch.sessionBuilder(this);
        lSession.withCallback(onBranchResultListener);

        lSession.withData(getIntent() != null ? getIntent().getData() : null);

        lSession.init();
    }
}
