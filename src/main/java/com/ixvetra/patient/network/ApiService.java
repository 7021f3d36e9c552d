/*
 * Declares the patient backend's HTTP endpoints as a Retrofit interface, which Retrofit turns into
 * a working client when create is called on it. Every method sends the APPSOURCE:P header, and
 * most also take the caller's Authorization value, which goes into the header unchanged. Paths are
 * relative to the Retrofit base URL, and each call except the picture upload returns a raw
 * ResponseBody whose JSON the caller parses. Request bodies are model objects or maps that the
 * Gson converter writes as JSON; a few calls send form fields instead.
 */
package com.ixvetra.patient.network;

import com.ixvetra.patient.hospitalDetails.DoctorSubscriptionRequest;
import com.ixvetra.patient.hospitalDetails.IdRequest;
import com.ixvetra.patient.login.ConvertTokenBody;
import com.ixvetra.patient.map.Location2;
import com.ixvetra.patient.map.QueryRequest;
import com.ixvetra.patient.model2.OtpRequest;
import com.ixvetra.patient.model2.PatientProfile;
import com.ixvetra.patient.model2.PatientRecordUpdate;
import com.ixvetra.patient.model2.SportRecord;
import com.ixvetra.patient.model2.VitalEcg;
import com.ixvetra.patient.model2.VitalEcgRecord;
import com.ixvetra.patient.model2.VitalEcgResponse;
import com.ixvetra.patient.model2.VitalEcgV2;
import com.ixvetra.patient.model2.VitalPpg;
import com.ixvetra.patient.model2.VitalSleep;
import com.ixvetra.patient.model2.VitalSugar;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Calling a method only builds a Call, which sends nothing until execute or enqueue runs, and each
 * Call can run once.
 */
public interface ApiService {

    /**
     * The page number goes into the query string, so page 2 requests api/blogs/?page=2.
     */
    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @GET("api/blogs/")
    Call<ResponseBody> getBlogs(@Header("Authorization") String authHeader, @Query("page") int page);

    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @GET("api/newsletter/")
    Call<ResponseBody> getNewsletter(@Header("Authorization") String authHeader);

    /**
     * The item to fetch is chosen by the IdRequest sent as a JSON body in a POST, not by the path;
     * hospital, campaign and news details follow the same pattern.
     */
    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @POST("api/blog_detail/")
    Call<ResponseBody> getBlogDetail(@Header("Authorization") String authHeader, @Body IdRequest idRequest);


    @Headers({"APPSOURCE:P"})
    @FormUrlEncoded
    @POST("api/register")
    Call<ResponseBody> register(@Field("username") String username, @Field("password") String password, @Field("mobile") String mobile, @Field("name") String name, @Field("social_provider") String socialProvider, @Field("social_access_token") String socialAccessToken);

    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @POST("api/hospital/")
    Call<ResponseBody> getHospitalDetail(@Header("Authorization") String authHeader, @Body IdRequest idRequest);

    /**
     * Credentials and client values travel as form fields with no Authorization header, so this
     * call can run before any token is held; the token comes back inside the raw response body.
     */
    @Headers({"APPSOURCE:P"})
    @FormUrlEncoded
    @POST("api/auth/token")
    Call<ResponseBody> requestToken(@Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("grant_type") String grantType, @Field("username") String username, @Field("password") String password);

    //vital related
    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @POST("api/vital/")
    Call<ResponseBody> saveVitalReading(@Header("Authorization") String authHeader, @Body VitalEcgV2 vitalEcgV2);

    /**
     * Same POST path as the other vital saves; only the body type, and so the JSON Gson writes,
     * differs between them.
     */
    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @POST("api/vital/")
    Call<ResponseBody> saveVitalSample(@Header("Authorization") String authHeader, @Body SportRecord sportRecord);


    /**
     * The part name carries a quote-escaped suffix so the Content-Disposition line reads
     * name="file"; filename="pp.png", making the upload a file named pp.png. This returns an
     * RxJava Observable, which works only because the Retrofit instance registers an RxJava2 call
     * adapter.
     */
    @Multipart
    @Headers({"APPSOURCE:P"})
    @POST("api/profile_picture/")
    io.reactivex.Observable<Response<ResponseBody>> uploadProfilePicture(@Header("Authorization") String authHeader, @Part("file\"; filename=\"pp.png\" ") RequestBody file, @Part("is_doctor") RequestBody id);



    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @POST("api/vital/")
    Call<ResponseBody> saveVitalRecord(@Header("Authorization") String authHeader, @Body VitalSugar vitalSugar);

    //Vital ECG data save
    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @POST("api/vital-ecg/")
    Call<ResponseBody> saveVitalEcg(@Header("Authorization") String authHeader, @Body VitalEcgResponse vitalEcg);


    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @GET("api/notifications/")
    Call<ResponseBody> getNotifications(@Header("Authorization") String authHeader);

    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @POST("api/contact_us/")
    Call<ResponseBody> postContactUs(@Header("Authorization") String authHeader, @Body QueryRequest queryRequest);

    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @POST("api/vital-ppg/")
    Call<ResponseBody> saveVitalPpg(@Header("Authorization") String authHeader, @Body VitalPpg vitalPpg);


    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @POST("api/mobile_device/")
    Call<ResponseBody> registerMobileDevice(@Header("Authorization") String authHeader, @Body MobileDeviceBody mobileDevice);


    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @GET("api/all-vital-ppg/")
    Call<ResponseBody> getAllVitalPpg(@Header("Authorization") String authHeader);


    /**
     * PUT with the full PatientProfile; updatePatientFields hits the same path with a map when
     * only some fields are sent.
     */
    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @PUT("api/patient/")
    Call<ResponseBody> updatePatient(@Header("Authorization") String authHeader, @Body PatientProfile profile);

    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @POST("api/hospitals/")
    Call<ResponseBody> searchHospitals(@Header("Authorization") String authHeader, @Body Location2 location);

    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @POST("api/campaigns_detail/")
    Call<ResponseBody> getCampaignDetail(@Header("Authorization") String authHeader, @Body IdRequest idRequest);

    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @POST("api/doctor_subscription/")
    Call<ResponseBody> subscribeDoctor(@Header("Authorization") String authHeader, @Body DoctorSubscriptionRequest doctorSubscriptionRequest);

    //User name verification

    @Headers({"APPSOURCE:P"})
    @FormUrlEncoded
    @POST("api/user-exists/")
    Call<ResponseBody> checkUserExists(@Field("username") String username);

    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @GET("api/subscriptions/")
    Call<ResponseBody> getSubscriptions(@Header("Authorization") String authHeader);

    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @GET("api/patient/")
    Call<ResponseBody> getPatient(@Header("Authorization") String authHeader);

    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @GET("api/news/")
    Call<ResponseBody> getNews(@Header("Authorization") String authHeader, @Query("page") int page);

    /**
     * No Content-Type header is listed here, yet the Gson converter still labels the body as JSON;
     * the path also sits under auth/ rather than api/.
     */
    @Headers({"APPSOURCE:P"})
    @POST("auth/convert-token/")
    Call<ResponseBody> convertToken(@Body ConvertTokenBody convertTokenBody);

    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @GET("api/campaigns/")
    Call<ResponseBody> getCampaigns(@Header("Authorization") String authHeader, @Query("page") int page);

    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @POST("api/hospital_subscription/")
    Call<ResponseBody> subscribeHospital(@Header("Authorization") String authHeader, @Body HospitalSubscriptionBody hospitalSubscriptionBody);

    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @POST("api/mobile-verification/")
    Call<ResponseBody> verifyMobile(@Header("Authorization") String authHeader, @Body OtpRequest otpRequest);

    /**
     * Each map entry becomes one JSON property, so a map holding name and mobile sends just those
     * two keys to the same PUT path as updatePatient.
     */
    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @PUT("api/patient/")
    Call<ResponseBody> updatePatientFields(@Header("Authorization") String authHeader, @Body Map<String, Object> updates);

    //VitalEcg
    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @POST("api/vital/")
    Call<ResponseBody> saveVitalMeasurement(@Header("Authorization") String authHeader, @Body VitalEcg vitalsModel);


    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @GET("api/all-vital-ecg/")
    Call<ResponseBody> getAllVitalEcg(@Header("Authorization") String authHeader);


    //App specific configurations
    @Headers({"APPSOURCE:P"})
    @GET("api/app-config")
    Call<ResponseBody> getAppConfig();

    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @POST("/api/vital-access/")
    Call<ResponseBody> updateVitalAccess(@Header("Authorization") String authHeader, @Body Map<String, Object> updates);

    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @GET("api/settings/")
    Call<ResponseBody> getSettings(@Header("Authorization") String authHeader);

    @Headers({"APPSOURCE:P"})
    @FormUrlEncoded
    @POST("api/forgot-password/")
    Call<ResponseBody> forgotPassword(@Field("username") String username);


    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @POST("api/vital/")
    Call<ResponseBody> saveVitalLog(@Header("Authorization") String authHeader, @Body VitalEcgRecord vitalEcgRecord);

    /**
     * Every flag is always sent, written as true or false, so asking only for sleep data adds
     * VITAL=false&SLEEP=true&SPORT=false&SUGAR=false&BP=false&ECGv2=false after the two dates; the
     * dates go as whatever strings the caller passes.
     */
    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @GET("api/vital/")
    Call<ResponseBody> getVitals(@Header("Authorization") String authHeader,
                    @Query("start_date") String startDate,
                    @Query("end_date") String endDate,
                    @Query("VITAL") boolean vital,
                    @Query("SLEEP") boolean sleep,
                    @Query("SPORT") boolean sport,
                    @Query("SUGAR") boolean sugar,
                    @Query("BP") boolean bp,
                    @Query("ECGv2") boolean ecgv2);


    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @POST("api/vital/")
    Call<ResponseBody> saveVitalBundle(@Header("Authorization") String authHeader, @Body VitalSleep vitalSleep);

    /**
     * POST on api/patient/ sends a PatientRecordUpdate, while the same path takes GET in
     * getPatient and PUT in the two update calls; only the HTTP method tells them apart.
     */
    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @POST("api/patient/")
    Call<ResponseBody> registerPatient(@Header("Authorization") String authHeader, @Body PatientRecordUpdate patientRecordUpdate);

    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @POST("api/news_detail/")
    Call<ResponseBody> getNewsDetail(@Header("Authorization") String authHeader, @Body IdRequest idRequest);


    /**
     * POST here writes settings from a map, while getSettings reads the same path with GET.
     */
    @Headers({"Content-Type:application/json", "APPSOURCE:P"})
    @POST("api/settings/")
    Call<ResponseBody> updateSettings(@Header("Authorization") String authHeader, @Body Map<String, Object> updates);

}
