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

import j.f0;
import j.h0;

import java.util.Map;

import retrofit2.d_2;
import retrofit2.s;
import retrofit2.z.a;
import retrofit2.z.c_2;
import retrofit2.z.e_2;
import retrofit2.z.f_2;
import retrofit2.z.i_2;
import retrofit2.z.k_2;
import retrofit2.z.l_2;
import retrofit2.z.o;
import retrofit2.z.p;
import retrofit2.z.q;
import retrofit2.z.t;

/**
 * Every call returns the raw response body; callers parse the JSON themselves. All requests carry
 * the APPSOURCE:P header.
 */
public interface ApiService {

    /**
     * Page number goes into the query string; the token is passed in by the caller, not added by
     * the client.
     */
    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @f_2("api/blogs/")
    d_2<h0> getBlogs(@i_2("Authorization") String str, @t("page") int page);

    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @f_2("api/newsletter/")
    d_2<h0> getNewsletter(@i_2("Authorization") String str);

    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @o("api/blog_detail/")
    d_2<h0> getBlogDetail(@i_2("Authorization") String str, @a IdRequest idRequest);


    /**
     * Form-encoded, so it declares no JSON content type and sends no Authorization header.
     */
    @k_2({"APPSOURCE:P"})
    @e_2
    @o("api/register")
    d_2<h0> register(@c_2("username") String str, @c_2("password") String str2, @c_2("mobile") String str3, @c_2("name") String str4, @c_2("social_provider") String str5, @c_2("social_access_token") String str6);

    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @o("api/hospital/")
    d_2<h0> getHospitalDetail(@i_2("Authorization") String str, @a IdRequest idRequest);

    /**
     * Form-encoded token request carrying client credentials and user credentials together.
     */
    @k_2({"APPSOURCE:P"})
    @e_2
    @o("api/auth/token")
    d_2<h0> requestToken(@c_2("client_id") String str, @c_2("client_secret") String str2, @c_2("grant_type") String str3, @c_2("username") String str4, @c_2("password") String str5);

    //vital related
    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @o("api/vital/")
    d_2<h0> saveVitalReading(@i_2("Authorization") String str, @a VitalEcgV2 vitalEcgV2);

    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @o("api/vital/")
    d_2<h0> saveVitalSample(@i_2("Authorization") String str, @a SportRecord vitalEcgV2);


    /**
     * Multipart upload. The part name carries the filename through header injection, so the server
     * sees the file as pp.png whatever the source was.
     */
    @l_2
    @k_2({"APPSOURCE:P"})
    @o("api/profile_picture/")
    h.a.e_2<s<h0>> uploadProfilePicture(@i_2("Authorization") String authHeader, @q("file\"; filename=\"pp.png\" ") f0 file, @q("is_doctor") f0 id);



    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @o("api/vital/")
    d_2<h0> saveVitalRecord(@i_2("Authorization") String str, @a VitalSugar vitalEcgV2);

    //Vital ECG data save
    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @o("api/vital-ecg/")
    d_2<h0> saveVitalEcg(@i_2("Authorization") String str, @a VitalEcgResponse vitalEcgV2);


    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @f_2("api/notifications/")
    d_2<h0> getNotifications(@i_2("Authorization") String str);

    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @o("api/contact_us/")
    d_2<h0> postContactUs(@i_2("Authorization") String str, @a QueryRequest queryRequest);

    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @o("api/vital-ppg/")
    d_2<h0> saveVitalPpg(@i_2("Authorization") String str, @a VitalPpg vp);


    /**
     * Sends a platform and token pair for this device.
     */
    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @o("api/mobile_device/")
    d_2<h0> registerMobileDevice(@i_2("Authorization") String str, @a MobileDeviceBody vp);


    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @f_2("api/all-vital-ppg/")
    d_2<h0> getAllVitalPpg(@i_2("Authorization") String str);


    /**
     * PUT with a full profile; updatePatientFields sends a partial map to the same path.
     */
    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @p("api/patient/")
    d_2<h0> updatePatient(@i_2("Authorization") String authHeader, @a PatientProfile patientRecordUpdate);

    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @o("api/hospitals/")
    d_2<h0> searchHospitals(@i_2("Authorization") String str, @a Location2 location);

    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @o("api/campaigns_detail/")
    d_2<h0> getCampaignDetail(@i_2("Authorization") String str, @a IdRequest idRequest);

    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @o("api/doctor_subscription/")
    d_2<h0> subscribeDoctor(@i_2("Authorization") String authHeader, @a DoctorSubscriptionRequest doctorSubscriptionRequest);

    //User name verification

    @k_2({"APPSOURCE:P"})
    @e_2
    @o("api/user-exists/")
    d_2<h0> checkUserExists(@c_2("username") String username);

    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @f_2("api/subscriptions/")
    d_2<h0> getSubscriptions(@i_2("Authorization") String str);

    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @f_2("api/patient/")
    d_2<h0> getPatient(@i_2("Authorization") String str);

    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @f_2("api/news/")
    d_2<h0> getNews(@i_2("Authorization") String str, @t("page") int page);

    /**
     * Sends no Authorization header, so it can be called before any token exists.
     */
    @k_2({"APPSOURCE:P"})
    @o("auth/convert-token/")
    d_2<h0> convertToken(@a ConvertTokenBody convertTokenBody);

    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @f_2("api/campaigns/")
    d_2<h0> getCampaigns(@i_2("Authorization") String str, @t("page") int page);

    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @o("api/hospital_subscription/")
    d_2<h0> subscribeHospital(@i_2("Authorization") String str, @a HospitalSubscriptionBody hospitalSubscriptionBody);

    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @o("api/mobile-verification/")
    d_2<h0> verifyMobile(@i_2("Authorization") String str, @a OtpRequest otpRequest);

    /**
     * Only the keys present in the map are serialized, so absent fields are left out of the
     * request.
     */
    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @p("api/patient/")
    d_2<h0> updatePatientFields(@i_2("Authorization") String str, @a Map<String, Object> updates);

    //VitalEcg
    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @o("api/vital/")
    d_2<h0> saveVitalMeasurement(@i_2("Authorization") String str, @a VitalEcg vitalsModel);


    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @f_2("api/all-vital-ecg/")
    d_2<h0> getAllVitalEcg(@i_2("Authorization") String str);


    //App specific configurations
    @k_2({"APPSOURCE:P"})
    @f_2("api/app-config")
    d_2<h0> getAppConfig();

    /**
     * The leading slash makes this path absolute from the host root, dropping any path segment in
     * the base URL.
     */
    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @o("/api/vital-access/")
    d_2<h0> updateVitalAccess(@i_2("Authorization") String str, @a Map<String, Object> updates);

    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @f_2("api/settings/")
    d_2<h0> getSettings(@i_2("Authorization") String str);

    /**
     * Form-encoded, takes only a username and no token.
     */
    @k_2({"APPSOURCE:P"})
    @e_2
    @o("api/forgot-password/")
    d_2<h0> forgotPassword(@c_2("username") String username);


    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @o("api/vital/")
    d_2<h0> saveVitalLog(@i_2("Authorization") String str, @a VitalEcgRecord vitalEcgRecord);

    /**
     * Each boolean is sent as a true or false query flag; the dates go through as raw strings with
     * no format check here.
     */
    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @f_2("api/vital/")
    d_2<h0> getVitals(@i_2("Authorization") String str,
                    @t("start_date") String startDate,
                    @t("end_date") String endDate,
                    @t("VITAL") boolean vital,
                    @t("SLEEP") boolean sleep,
                    @t("SPORT") boolean sport,
                    @t("SUGAR") boolean sugar,
                    @t("BP") boolean bp,
                    @t("ECGv2") boolean ecgv2);


    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @o("api/vital/")
    d_2<h0> saveVitalBundle(@i_2("Authorization") String str, @a VitalSleep vr);

    /**
     * POST creates the record on the path that getPatient reads and updatePatient replaces.
     */
    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @o("api/patient/")
    d_2<h0> registerPatient(@i_2("Authorization") String str, @a PatientRecordUpdate patientRecordUpdate);

    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @o("api/news_detail/")
    d_2<h0> getNewsDetail(@i_2("Authorization") String str, @a IdRequest idRequest);


    @k_2({"Content-Type:application/json", "APPSOURCE:P"})
    @o("api/settings/")
    d_2<h0> updateSettings(@i_2("Authorization") String str, @a Map<String, Object> updates);

}
