package com.velvitec.smartstudy.presentation.login;

import com.velvitec.smartstudy.repository.pojo.ActivationKey;

/**
 * The server's verdict on an activation code.
 */
public interface ActivationCallBacks {

    void onSuccess(ActivationKey.Data data);

    void onFail(String msg);
}
