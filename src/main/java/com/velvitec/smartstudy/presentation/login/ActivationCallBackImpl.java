/*
 * Sends the activation code through RfApi.verifyActivationCode and reports one outcome per call to
 * the ActivationCallBacks set beforehand. Both setters must run before the reply arrives, since
 * the callback reads the fields only then, and the activity supplies the generic error text.
 */
package com.velvitec.smartstudy.presentation.login;

import android.app.Activity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.ActivationKey;
import com.velvitec.smartstudy.repository.server.rf.RfApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server to verify an activation code and hands its verdict to the callbacks.
 */
public class ActivationCallBackImpl {

    private Activity activity;
    private ActivationCallBacks activationCallBacks;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setActivationCallBacks(ActivationCallBacks activationCallBacks) {
        this.activationCallBacks = activationCallBacks;
    }

    public void verifyActivationCode(String header, String code) {
        RfApi apiInterface = ApiClient.getClient().create(RfApi.class);
        apiInterface.verifyActivationCode(header, code).enqueue(new Callback<ActivationKey>() {
            @Override
            public void onResponse(Call<ActivationKey> call, Response<ActivationKey> response) {
                // Retrofit leaves the body null for a non-2xx status, so that case gets the
                // generic message.
                ActivationKey activationKey = response.body();
                if (activationKey == null) {
                    activationCallBacks.onFail(activity.getString(R.string.something_wrong));
                } else if (activationKey.getSuccess() != null && activationKey.getSuccess()) {
                    activationCallBacks.onSuccess(activationKey.getData());
                } else {
                    activationCallBacks.onFail(activationKey.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ActivationKey> call, Throwable t) {
                // Network errors and replies Gson cannot read both land here.
                activationCallBacks.onFail(activity.getString(R.string.something_wrong));
            }
        });
    }
}
