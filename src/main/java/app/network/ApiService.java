/*
 * Declares the backend endpoints as Retrofit calls. Each method returns an unexecuted Call that
 * the caller either enqueues with a Callback, like those in app.favorites, or runs with execute().
 * Several methods share one path and differ only in the type the JSON is read into, so the caller
 * must pick the method whose type fits the reply it expects. Retrofit leaves out any @Query
 * parameter passed as null, so optional filters can be given as null.
 */
package app.network;

import app.data.ApplicationListResponse;
import app.data.ApplicationRecordListResponse;
import app.data.CountryListResponse;
import app.data.ChangePasswordRequest;
import app.data.DegreeRequirementListResponse;
import app.data.DescriptionListResponse;
import app.data.FlagListResponse;
import app.data.GenericListResponse;
import app.data.InfoResponse;
import app.data.LinkListResponse;
import app.data.NameItemsResponse;
import app.data.NameListResponse;
import app.data.ProgramFilter;
import app.data.ProgramListResponse;
import app.data.ProgramItemListResponse;
import app.data.ProgramSearchRequest;
import app.data.OpportunityListResponse;
import app.data.SignUpRequest;
import app.data.StatusResponse;
import app.data.TokenResponse;
import app.data.UniversitiesResponse;
import app.data.UniversityListResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's calls. Every call but login, signUp and forgetPassword sends the "Bearer" token as
 * its Authorization header; "hl" is the language of the texts asked for.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("token")
    Call<TokenResponse> login(@Field("username") String username, @Field("password") String password, @Field("grant_type") String grantType);

    /**
     * The Retrofit converter serializes SignUpRequest into the request body. The reply stays a raw
     * ResponseBody, so the caller reads its status and text itself.
     */
    @POST("api/account/register")
    Call<ResponseBody> signUp(@Body SignUpRequest request);

    /**
     * The email travels in the query string, not in a body, even though this is a POST.
     */
    @POST("api/account/forget")
    Call<ResponseBody> forgetPassword(@Query("email") String email);

    /**
     * changePassword and logout carry the token explicitly. AuthInterceptor keeps a header given
     * here because it only fills in a missing one.
     */
    @POST("api/account/changepassword")
    Call<ResponseBody> changePassword(@Header("Authorization") String token, @Body ChangePasswordRequest request);

    @POST("api/account/logout")
    Call<ResponseBody> logout(@Header("Authorization") String token);

    /**
     * getAllDomains, getFields and getMasterFields send the same request. A test calls getFields
     * with the old token after logout and expects 401.
     */
    @GET("api/fields")
    Call<NameListResponse> getAllDomains(@Header("Authorization") String token);

    @GET("api/fields")
    Call<NameListResponse> getFields(@Header("Authorization") String token);

    @GET("api/fields")
    Call<NameListResponse> getMasterFields(@Header("Authorization") String token);

    /**
     * getAllCountries, getCountries and getFlags send the same request. HomeCountryListCallback
     * reads the FlagListResponse reply.
     */
    @GET("api/countries")
    Call<FlagListResponse> getAllCountries(@Header("Authorization") String token);

    @GET("api/countries")
    Call<FlagListResponse> getCountries(@Header("Authorization") String token);

    @GET("api/countries")
    Call<FlagListResponse> getFlags(@Header("Authorization") String token);

    @GET("api/universities")
    Call<NameItemsResponse> getUniversities(@Header("Authorization") String token);

    @GET("api/recommendation/universities")
    Call<UniversitiesResponse> getRecommendedUniversities(@Header("Authorization") String token);

    @GET("api/ads")
    Call<LinkListResponse> getAds(@Header("Authorization") String token);

    /**
     * Both calls post a JSON body of different types but read the reply as the same
     * ProgramListResponse.
     */
    @POST("api/programs/search")
    Call<ProgramListResponse> searchPrograms(@Header("Authorization") String token, @Body ProgramSearchRequest request);

    @POST("api/programs/filter")
    Call<ProgramListResponse> filterPrograms(@Header("Authorization") String token, @Body ProgramFilter filter);

    /**
     * The three api/program calls send the same query keys. Retrofit reads the JSON into whatever
     * type the chosen method declares, so the caller must pick the method that matches the part it
     * passes.
     */
    @GET("api/program")
    Call<InfoResponse> getProgramDetails(@Header("Authorization") String token, @Query("id") String id, @Query("part") String part, @Query("hl") String language);

    @GET("api/program")
    Call<DegreeRequirementListResponse> getProgramRequirements(@Header("Authorization") String token, @Query("id") String id, @Query("part") String part, @Query("hl") String language);

    @GET("api/program")
    Call<DescriptionListResponse> getDescriptions(@Header("Authorization") String token, @Query("id") String id, @Query("part") String part, @Query("hl") String language);

    /**
     * getCountryDetails and searchCountry are the same request. CountrySearchCallback handles
     * their reply.
     */
    @GET("api/search/country")
    Call<CountryListResponse> getCountryDetails(@Header("Authorization") String token, @Query("name") String country, @Query("hl") String language);

    @GET("api/search/country")
    Call<CountryListResponse> searchCountry(@Header("Authorization") String token, @Query("name") String country, @Query("hl") String language);

    @GET("api/search/university")
    Call<UniversityListResponse> searchUniversity(@Header("Authorization") String token, @Query("name") String university, @Query("hl") String language);

    /**
     * The query names are the server's keys and differ from the Java names, for example
     * bachelorScore goes out as BachelorGPA, languageType as LanguageExamName and articles as
     * ArticleNumber.
     */
    @GET("api/admissions/bachelor")
    Call<ProgramItemListResponse> getBachelorPrograms(@Header("Authorization") String token, @Query("BachelorField") String bachelorField, @Query("BachelorUniversity") String bachelorUniversity, @Query("BachelorGPA") String bachelorScore,
                                                   @Query("LanguageExamName") String languageType, @Query("LanguageExamOverall") String languageScore, @Query("ArticleNumber") String articles, @Query("hl") String language);

    /**
     * This is the bachelor request plus the three Master keys, sent to the master path.
     */
    @GET("api/admissions/master")
    Call<ProgramItemListResponse> getMasterPrograms(@Header("Authorization") String token, @Query("BachelorField") String bachelorField, @Query("BachelorUniversity") String bachelorUniversity, @Query("BachelorGPA") String bachelorScore,
                                                 @Query("MasterField") String masterField, @Query("MasterUniversity") String masterUniversity, @Query("MasterGPA") String masterScore,
                                                 @Query("LanguageExamName") String languageType, @Query("LanguageExamOverall") String languageScore, @Query("ArticleNumber") String articles, @Query("hl") String language);

    /**
     * These filter calls hit the same paths as getBachelorPrograms and getMasterPrograms. They add
     * Status, Country, Fund and DegreeID, and read the reply as GenericListResponse instead of
     * ProgramItemListResponse. degreeIds is a single String, so every selected id travels in one
     * DegreeID value.
     */
    @GET("api/admissions/bachelor")
    Call<GenericListResponse> filterBachelorPrograms(@Header("Authorization") String token, @Query("BachelorField") String bachelorField, @Query("BachelorUniversity") String bachelorUniversity, @Query("BachelorGPA") String bachelorScore,
                                                     @Query("LanguageExamName") String languageType, @Query("LanguageExamOverall") String languageScore, @Query("ArticleNumber") String articles,
                                                     @Query("Status") String accepted, @Query("Country") String country, @Query("Fund") String hasFund, @Query("DegreeID") String degreeIds, @Query("hl") String language);

    @GET("api/admissions/master")
    Call<GenericListResponse> filterMasterPrograms(@Header("Authorization") String token, @Query("BachelorField") String bachelorField, @Query("BachelorUniversity") String bachelorUniversity, @Query("BachelorGPA") String bachelorScore,
                                                   @Query("MasterField") String masterField, @Query("MasterUniversity") String masterUniversity, @Query("MasterGPA") String masterScore,
                                                   @Query("LanguageExamName") String languageType, @Query("LanguageExamOverall") String languageScore, @Query("ArticleNumber") String articles,
                                                   @Query("Status") String accepted, @Query("Country") String country, @Query("Fund") String hasFund, @Query("DegreeID") String degreeIds, @Query("hl") String language);

    /**
     * One admission is fetched by id, with its texts in the language given by hl.
     */
    @GET("api/admission")
    Call<ApplicationRecordListResponse> getAdmission(@Header("Authorization") String token, @Query("id") String id, @Query("hl") String language);

    @GET("api/favorites/admissions")
    Call<ApplicationListResponse> getFavoriteAdmissions(@Header("Authorization") String token, @Query("hl") String language);

    @GET("api/favorites/programs")
    Call<OpportunityListResponse> getFavoritePrograms(@Header("Authorization") String token, @Query("hl") String language);

    /**
     * addFavorite, addProgramFavorite and addAdmissionFavorite send the same request, so only the
     * id tells the server which item to add.
     */
    @POST("api/favorites/add")
    Call<StatusResponse> addFavorite(@Header("Authorization") String token, @Query("id") String id);

    @POST("api/favorites/add")
    Call<StatusResponse> addProgramFavorite(@Header("Authorization") String token, @Query("id") String id);

    @POST("api/favorites/add")
    Call<StatusResponse> addAdmissionFavorite(@Header("Authorization") String token, @Query("id") String id);

    /**
     * removeFavorite and removeAdmissionFavorite send the same request, so only the id picks the
     * item to remove.
     */
    @POST("api/favorites/remove")
    Call<StatusResponse> removeFavorite(@Header("Authorization") String token, @Query("id") String id);

    @POST("api/favorites/remove")
    Call<StatusResponse> removeAdmissionFavorite(@Header("Authorization") String token, @Query("id") String id);
}
