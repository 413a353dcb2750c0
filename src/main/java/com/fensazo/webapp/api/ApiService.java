/*
 * Declares the Retrofit endpoints the app posts to for AEPS onboarding and two-factor data,
 * fingerprint processing, transaction status and details, bank and server lists, and micro-ATM
 * requests. The paths are relative to the Retrofit instance's base URL. Methods marked
 * @FormUrlEncoded send their map as url-encoded form fields, and the rest serialize their argument
 * as the request body through that instance's converter.
 */
package com.fensazo.webapp.api;

import com.fensazo.webapp.models.AepsBankFavImageModel;
import com.fensazo.webapp.models.AepsFingerDataMOdel;
import com.fensazo.webapp.models.AepsServerListModel;
import com.fensazo.webapp.models.BankListModel;
import com.fensazo.webapp.models.CheckStatusRequest;
import com.fensazo.webapp.models.CheckStatusResponse;
import com.fensazo.webapp.models.MatmModel;
import com.fensazo.webapp.models.TransactionDetailsRequest;
import com.fensazo.webapp.models.TransactionDetailsResponse;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * Returns the raw ResponseBody without conversion, so the caller parses it and must close it.
     */
    @FormUrlEncoded
    @POST("api/aeps/onboarding-data")
    Call<ResponseBody> aepsOnboardingData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/aeps/get-onboarding-data")
    Call<ResponseBody> getAepsOnboardingData(@FieldMap Map<String, String> params);


    /**
     * Request and response are typed models, so the configured converter serializes and parses
     * both.
     */
    @POST("api/transaction/check-status")
    Call<CheckStatusResponse> checkTransactionStatus(@Body CheckStatusRequest request);

    @POST("api/user/get-txn-details-by-id")
    Call<TransactionDetailsResponse> getTransactionDetails(@Body TransactionDetailsRequest request);

    /**
     * The same model type is used for the request body and for each item of the returned list.
     */
    @POST("api/aeps/get-bank-list")
    Call<List<BankListModel>> getBankName(@Body BankListModel request);

    @POST("api/aeps/get-server-list")
    Call<List<AepsServerListModel>> getServerList(@Body AepsServerListModel request);
    @POST("api/aeps/get-user-fab-bank-list")
    Call<List<AepsBankFavImageModel>> getFavBankName(@Body AepsBankFavImageModel request);

    @FormUrlEncoded
    @POST("api/aeps/get-two-factor-auth-data")
    Call<ResponseBody> getAepsTwoFactorAuthData(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/aeps/two-factor-data")
    Call<ResponseBody> sendAepsTwoFactorData(@FieldMap Map<String, String> params);


    /**
     * Sends the model as the body and returns the reply unparsed, like the form-encoded calls.
     */
    @POST("api/aeps/process")
    Call<ResponseBody> sendFingerData(@Body AepsFingerDataMOdel dataModel);

    /**
     * The String body is encoded by whichever converter accepts String, so what goes over the wire
     * depends on how Retrofit is set up.
     */
    @POST("api/matm/callback")
    Call<MatmModel> sendMatmBalanceEnquiryData(@Body String dataModel);

    @POST("api/matm/index")
    Call<MatmModel> sendMatmData(@Body MatmModel dataModel);


}
