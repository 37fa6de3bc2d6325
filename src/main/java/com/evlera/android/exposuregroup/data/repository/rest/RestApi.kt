/*
 * Retrofit endpoints for the app's server, each returning an RxJava Single of a Retrofit Response,
 * so non-2xx statuses arrive as a Response to inspect rather than as a Single error. Bodies decode
 * into DataResponse or ItemsResponse envelopes. Authenticated calls put a token in the
 * access-token header. login, resetPassword and logout send url-encoded fields, while the image
 * uploads are multipart. The sync getters take a lastSync query value, and getReports also takes a
 * page.
 */
package com.evlera.android.exposuregroup.data.repository.rest

import com.evlera.android.exposuregroup.data.entities.Report
import com.evlera.android.exposuregroup.data.entities.User
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * TODO: Use @FormUrlEncoded for x-www-form-urlencoded and @Multipart for form-data request types
 */
interface RestApi {

    /**
     * Login to server using email and password and device id
     *
     * @param email
     * @param password
     * @param device
     */
    @FormUrlEncoded
    @POST("user/login")
    fun login(@Field("email") email: String, @Field("password") password: String, @Field("device") device: String): Single<Response<DataResponse<User?>?>?>?

    /**
     * Request server to reset password
     *
     * @param email
     */
    @FormUrlEncoded
    @POST("user/request-password-reset")
    fun resetPassword(@Field("email") email: String): Single<Response<ItemsResponse<Any?>?>?>?

    /**
     * Logout from server using authorization header token
     *
     * @param accessToken
     * @param device
     */
    @FormUrlEncoded
    @POST("user/logout")
    fun logout(@Header(HEADER_AUTHORIZATION) accessToken: String?, @Field("device") device: String): Single<Response<ItemsResponse<Any?>?>?>?

    /**
     * Calls a generic endpoint using authorization header token
     *
     * @param accessToken
     */
    @GET("any/endpoint/to-process")
    fun operation(@Header(HEADER_AUTHORIZATION) accessToken: String?): Single<Response<ItemsResponse<String?>?>?>?

    /**
     * Update images to a testEntity using authorization header token
     *
     * @param accessToken
     * @param images
     */
    @Multipart
    @PATCH("testEntity/update-testEntityImages")
    fun updateTestEntityImages(@Header(HEADER_AUTHORIZATION) accessToken: String?, @Part images: List<MultipartBody.Part?>?): Single<Response<DataResponse<Any?>?>?>?


    @GET("vehicles")
    fun getVehicles(@Header(HEADER_AUTHORIZATION) accessToken: String, @Query("lastSync") lastSync: Long): Single<Response<DataResponse<VehicleResponse?>?>?>

    /**
     * Also sends an expand query value, passed through unchanged.
     */
    @GET("locations")
    fun getLocations(@Header(HEADER_AUTHORIZATION) accessToken: String, @Query("expand") expand: String, @Query("lastSync") lastSync: Long): Single<Response<DataResponse<LocationResponse?>?>?>

    @GET("unloading-locations")
    fun getUnloadingLocations(@Header(HEADER_AUTHORIZATION) accessToken: String, @Query("lastSync") lastSync: Long): Single<Response<DataResponse<UnloadingLocationsResponse?>?>?>

    @GET("clients")
    fun getClients(@Header(HEADER_AUTHORIZATION) accessToken: String, @Query("lastSync") lastSync: Long): Single<Response<DataResponse<ClientResponse?>?>?>

    @GET("products")
    fun getProducts(@Header(HEADER_AUTHORIZATION) accessToken: String, @Query("lastSync") lastSync: Long): Single<Response<DataResponse<ProductResponse?>?>?>


    /**
     * Paged listing: page selects which page, and the ReportResponse carries the _links and _meta
     * that come with it.
     */
    @GET("reports")
    fun getReports(@Header(HEADER_AUTHORIZATION) accessToken: String, @Query("lastSync") lastSync: Long, @Query("page") page: Int): Single<Response<DataResponse<ReportResponse?>?>?>

    /**
     * Overload of getReports, told apart by its parameters; it fetches one Report by the id in the
     * path.
     */
    @GET("reports/{id}")
    fun getReports(@Header(HEADER_AUTHORIZATION) accessToken: String, @Path("id") id: Long): Single<Response<DataResponse<Report?>?>?>

    /**
     * The ReportRequest is serialized as the request body by the configured converter, and the
     * server's Report comes back inside a DataResponse.
     */
    @POST("reports")
    fun sendReport(@Header(HEADER_AUTHORIZATION) accessToken: String, @Body report: ReportRequest): Single<Response<DataResponse<Report?>?>?>

    @Multipart
    @POST("reports/{id}/images")
    fun sendReportImages(@Header(HEADER_AUTHORIZATION) accessToken: String, @Path("id") reportId: Long, @Part images: MultipartBody.Part): Single<Response<DataResponse<Report?>?>?>

    /**
     * Holds the header name so the annotations above can use it as a compile-time constant.
     */
    companion object {

        // The token header is access-token, not the standard Authorization header.
        private const val HEADER_AUTHORIZATION = "access-token"

    }

}
