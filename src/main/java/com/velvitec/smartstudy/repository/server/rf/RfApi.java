/*
 * Declares the four calls that Retrofit turns into requests against the base address from
 * ApiClient; each returns a Call that the caller enqueues, and the replies are parsed into the
 * response classes shown.
 */
package com.velvitec.smartstudy.repository.server.rf;

import com.velvitec.smartstudy.model.LogOutModel;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.GetDefaultDiscountResponse;
import com.velvitec.smartstudy.repository.pojo.ActivationKey;
import com.velvitec.smartstudy.repository.pojo.rfuserprofile.RfUserProfile;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The endpoints of the app's server. The user's token goes in the Authorization header.
 */
public interface RfApi {

    @GET("api/User/GetUserProfile")
    Call<RfUserProfile> getUserProfile(@Header("Authorization") String token);

    /**
     * A POST with no body: the activation code travels as the ActivationCode query parameter.
     */
    @POST("api/User/VerifyActivationCode")
    Call<ActivationKey> verifyActivationCode(@Header("Authorization") String token, @Query("ActivationCode") String activationCode);

    /**
     * The only call here without an Authorization header; the user and device ids go in the JSON
     * body.
     */
    @POST("api/User/Logout")
    Call<Void> logout(@Body LogOutModel logOutModel);

    /**
     * IsFullSync is sent as the text true or false.
     */
    @GET("api/Cart/GetDefaultDiscount")
    Call<GetDefaultDiscountResponse> rfDefaultDiscount(@Header("Authorization") String token, @Query("PartnerID") String partnerId,
                                                      @Query("ClassID") String classId, @Query("SyncDate") String syncDate,
                                                      @Query("DeviceID") String deviceId, @Query("IsFullSync") boolean isFullSync);
}
