/*
 * Declares the HTTP endpoints of one backend as a Retrofit interface: each method names a path
 * relative to the base URL of the Retrofit instance that creates it, and its annotations set the
 * verb, the query string and the body. Retrofit serializes each @Body argument with the converter
 * registered on that instance. Endpoints are declared in pairs: a Call form, run once with execute
 * or enqueue, and an Observable<Response<...>> form, which needs an RxJava 2 call adapter on the
 * same Retrofit instance and sends a fresh request on each subscription. Overloads that share a
 * path differ only in which query parameters they add. Many object endpoints identify their target
 * through AuthType, AuthRef and Reference, and the MGuard and MguardLite families add or swap in
 * ComSet, ObjNum and ClientNum.
 */
package eu.dorrivik.service2;

import eu.dorrivik.service2.model.Address;
import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.dorrivik.service2.model.AlarmObjectOverview;
import eu.dorrivik.service2.model.ContactList;
import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.ContactRole;
import eu.dorrivik.service2.model.ContactsList;
import eu.dorrivik.service2.model.HolidayInfo;
import eu.dorrivik.service2.model.Info;
import eu.dorrivik.service2.model.LogLine;
import eu.dorrivik.service2.model.ObjectCamerasList;
import eu.dorrivik.service2.model.ObjectSchedule;
import eu.dorrivik.service2.model.ObjectState;
import eu.dorrivik.service2.model.PostalCode;
import eu.dorrivik.service2.model.ServiceObject;
import eu.dorrivik.service2.request.AcceptPushNotificationsRequest;
import eu.dorrivik.service2.request.AddInvitedObjectContactMemberRequest;
import eu.dorrivik.service2.request.BaseMGuardRequest;
import eu.dorrivik.service2.request.BaseRequest;
import eu.dorrivik.service2.request.CancelAlarmRequest;
import eu.dorrivik.service2.request.ChangePasswordRequest;
import eu.dorrivik.service2.request.DeleteAccountRequest;
import eu.dorrivik.service2.request.EndRouteRequest;
import eu.dorrivik.service2.request.GetPushConfigurationRequest;
import eu.dorrivik.service2.request.InviteObjectContactMemberRequest;
import eu.dorrivik.service2.request.InviteObjectContactMemberRevokeRequest;
import eu.dorrivik.service2.request.LoginRequest;
import eu.dorrivik.service2.request.LogoutRequest;
import eu.dorrivik.service2.request.MGuardAcceptPushNotificationsRequest;
import eu.dorrivik.service2.request.MGuardCalculateETARequest;
import eu.dorrivik.service2.request.MGuardDelInfoRequest;
import eu.dorrivik.service2.request.MGuardEmergencyRequest;
import eu.dorrivik.service2.request.MGuardObjectLeaveRequest;
import eu.dorrivik.service2.request.MGuardPositionRequest;
import eu.dorrivik.service2.request.MGuardPutFormRequest;
import eu.dorrivik.service2.request.MGuardSetCarRequest;
import eu.dorrivik.service2.request.MGuardSetObjectActionRequest;
import eu.dorrivik.service2.request.MGuardSetObjectActivityRequest;
import eu.dorrivik.service2.request.MGuardSetObjectMsTagRequest;
import eu.dorrivik.service2.request.MGuardSetRemarksRequest;
import eu.dorrivik.service2.request.MGuardSetRouteRequest;
import eu.dorrivik.service2.request.MGuardSetShortInstructionRequest;
import eu.dorrivik.service2.request.MGuardStartObjectEmailReportRequest;
import eu.dorrivik.service2.request.MGuardStoreTagRequest;
import eu.dorrivik.service2.request.MGuardTagScannedRequest;
import eu.dorrivik.service2.request.MGuardUserActionRequest;
import eu.dorrivik.service2.request.MguardLiteObjectActionRequest;
import eu.dorrivik.service2.request.MguardLiteObjectLeaveRequest;
import eu.dorrivik.service2.request.MguardLiteUserActionRequest;
import eu.dorrivik.service2.request.RegisterPushIdentifierRequest;
import eu.dorrivik.service2.request.RegisterRequest;
import eu.dorrivik.service2.request.RemoveObjectExternalServiceRequest;
import eu.dorrivik.service2.request.ResetCredentialsRequest;
import eu.dorrivik.service2.request.ResetPasswordRequest;
import eu.dorrivik.service2.request.SaveCameraManagerAccountRequest;
import eu.dorrivik.service2.request.SetCredentialsRequest;
import eu.dorrivik.service2.request.SetMarketingPushEnabledRequest;
import eu.dorrivik.service2.request.SetObjectAddressRequest;
import eu.dorrivik.service2.request.SetObjectContactHolidayInfosRequest;
import eu.dorrivik.service2.request.SetObjectContactMemberRequest;
import eu.dorrivik.service2.request.SetObjectContactPhoneRequest;
import eu.dorrivik.service2.request.SetObjectContactsRequest;
import eu.dorrivik.service2.request.SetObjectExternalServiceRequest;
import eu.dorrivik.service2.request.SetObjectLogRequest;
import eu.dorrivik.service2.request.SetObjectPhoneRequest;
import eu.dorrivik.service2.request.SetObjectScheduleTimeRequest;
import eu.dorrivik.service2.request.SetObjectTestStateRequest;
import eu.dorrivik.service2.request.SetSecurityQuestionRequest;
import eu.dorrivik.service2.request.StartObjectEmailReportRequest;
import eu.dorrivik.service2.request.StartObjectSupportedServiceRequest;
import eu.dorrivik.service2.request.StartUserActionRequest;
import eu.dorrivik.service2.response.AcceptTermsResponse;
import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;
import eu.dorrivik.service2.response.ChangePasswordResponse;
import eu.dorrivik.service2.response.CheckCredentialsResponse;
import eu.dorrivik.service2.response.CreateAppRestResult;
import eu.dorrivik.service2.response.DeleteAccountResponse;
import eu.dorrivik.service2.response.DocumentGetResponse;
import eu.dorrivik.service2.response.DocumentIndexResponse;
import eu.dorrivik.service2.response.GetCredentialsResponse;
import eu.dorrivik.service2.response.GetExternalServicesResponse;
import eu.dorrivik.service2.response.GetMarketingPushResponse;
import eu.dorrivik.service2.response.GetObjectCameraUrlResponse;
import eu.dorrivik.service2.response.GetObjectCamerasResponse;
import eu.dorrivik.service2.response.GetObjectContactListsWithOptionsResponse;
import eu.dorrivik.service2.response.GetObjectContactPhonesResponse;
import eu.dorrivik.service2.response.GetObjectContactTextsResponse;
import eu.dorrivik.service2.response.GetObjectExternalServiceAccessResponse;
import eu.dorrivik.service2.response.GetObjectPhonesResponse;
import eu.dorrivik.service2.response.GetObjectSupportedServicesResponse;
import eu.dorrivik.service2.response.GetObjectTestStateResponse;
import eu.dorrivik.service2.response.GetObjectTestZonesResponse;
import eu.dorrivik.service2.response.GetObjectTextsResponse;
import eu.dorrivik.service2.response.GetPasswordPolicyReponse;
import eu.dorrivik.service2.response.GetPushConfigurationResponse;
import eu.dorrivik.service2.response.GetPushNotificationsResponse;
import eu.dorrivik.service2.response.GetSecurityInfoResponse;
import eu.dorrivik.service2.response.GetSecurityQuestionResponse;
import eu.dorrivik.service2.response.GetUserActionsResponse;
import eu.dorrivik.service2.response.MGuardGetCarResponse;
import eu.dorrivik.service2.response.MGuardGetCollectiveDetailsResponse;
import eu.dorrivik.service2.response.MGuardGetCollectiveListResponse;
import eu.dorrivik.service2.response.MGuardGetDutiesResponse;
import eu.dorrivik.service2.response.MGuardGetFormByIdResponse;
import eu.dorrivik.service2.response.MGuardGetFormListResponse;
import eu.dorrivik.service2.response.MGuardGetFormLookupSearchResponse;
import eu.dorrivik.service2.response.MGuardGetFormLookupZipSearchResponse;
import eu.dorrivik.service2.response.MGuardGetFormResponse;
import eu.dorrivik.service2.response.MGuardGetInfosResponse;
import eu.dorrivik.service2.response.MGuardGetObjectActivityListResponse;
import eu.dorrivik.service2.response.MGuardGetObjectDetailsResponse;
import eu.dorrivik.service2.response.MGuardGetObjectTextsResponse;
import eu.dorrivik.service2.response.MGuardGetOptionsResponse;
import eu.dorrivik.service2.response.MGuardGetRouteDiffResponse;
import eu.dorrivik.service2.response.MGuardGetRouteResponse;
import eu.dorrivik.service2.response.MGuardGetSavedFormsResponse;
import eu.dorrivik.service2.response.MGuardObjectActionResponse;
import eu.dorrivik.service2.response.MGuardObjectCheckStateResponse;
import eu.dorrivik.service2.response.MGuardSetCarResponse;
import eu.dorrivik.service2.response.MGuardSetObjectMsTagResponse;
import eu.dorrivik.service2.response.MGuardSetRouteResponse;
import eu.dorrivik.service2.response.MGuardTagScannedResponse;
import eu.dorrivik.service2.response.MguardLiteGetAlarmsResponse;
import eu.dorrivik.service2.response.MguardLiteGetFormByIdResponse;
import eu.dorrivik.service2.response.MguardLiteGetFormListResponse;
import eu.dorrivik.service2.response.MguardLiteGetFormLookupSearchResponse;
import eu.dorrivik.service2.response.MguardLiteGetFormLookupZipSearchResponse;
import eu.dorrivik.service2.response.MguardLiteGetInfosResponse;
import eu.dorrivik.service2.response.MguardLiteGetObjectDetailsResponse;
import eu.dorrivik.service2.response.MguardLiteGetSavedFormsResponse;
import eu.dorrivik.service2.response.MguardLitePutFormResponse;
import eu.dorrivik.service2.response.MguardPutFormResponse;
import eu.dorrivik.service2.response.SetObjectScheduleTimeResponse;
import eu.dorrivik.service2.response.SetObjectTestStateResponse;
import eu.dorrivik.service2.response.StartObjectEmailReportResponse;
import eu.dorrivik.service2.response.ViewCameraResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit.create builds a proxy for this interface and checks each method's annotations the first
 * time that method is called, so a bad annotation throws only then. Retrofit requires the base URL
 * to end in a slash, and no path here starts with one, so each path is appended after the base
 * path instead of replacing it. For both return styles a non-2xx reply is not an exception:
 * Response.isSuccessful() is false, body() is null and the server text is in errorBody().
 */
public interface AppRest {
    /**
     * Call<Void> discards the response body, so the outcome can be read only from the status code
     * and headers. Retrofit throws IllegalArgumentException if the body argument is null. A Call
     * instance runs once; executing it again throws IllegalStateException unless clone() is used.
     */
    @POST("AcceptPushNotifications")
    Call<Void> AcceptPushNotifications(@Body AcceptPushNotificationsRequest body);

    /**
     * The Observable emits exactly one Response per subscription, even for error statuses. Only
     * transport failures such as an IOException reach onError. Because the adapter clones the call
     * on each subscribe, subscribing twice posts the acceptance twice.
     */
    @POST("AcceptPushNotifications")
    Observable<Response<Void>> AcceptPushNotificationsObservable(@Body AcceptPushNotificationsRequest body);

    /**
     * With no body parameter, Retrofit still sends an empty request body, because OkHttp requires
     * a body for POST. Nothing in this method identifies the caller, so the request carries only
     * what the shared client adds.
     */
    @POST("AcceptTerms")
    Call<AcceptTermsResponse> AcceptTerms();

    /**
     * On a 2xx reply the body is decoded as AcceptTermsResponse. On any other status body() is
     * null and the caller has to inspect errorBody() instead.
     */
    @POST("AcceptTerms")
    Observable<Response<AcceptTermsResponse>> AcceptTermsObservable();

    /**
     * The reply is decoded as AppRestResult, the result type shared by many of the write endpoints
     * below, so a change to that class affects all of them.
     */
    @POST("AddInvitedObjectContactMember")
    Call<AppRestResult> AddInvitedObjectContactMember(@Body AddInvitedObjectContactMemberRequest body);

    /**
     * Same request and reply types as the Call form above. Each subscription issues a separate
     * POST, so a retry operator repeats the whole invitation step.
     */
    @POST("AddInvitedObjectContactMember")
    Observable<Response<AppRestResult>> AddInvitedObjectContactMemberObservable(@Body AddInvitedObjectContactMemberRequest body);

    /**
     * Posts a CancelAlarmRequest and decodes the reply as AppRestResult. DispatchAlarm sends the
     * same request type to another path.
     */
    @POST("CancelAlarm")
    Call<AppRestResult> CancelAlarm(@Body CancelAlarmRequest body);

    /**
     * Observable partner of CancelAlarm. A non-2xx reply arrives through onNext as a Response
     * whose isSuccessful() is false, not through onError.
     */
    @POST("CancelAlarm")
    Observable<Response<AppRestResult>> CancelAlarmObservable(@Body CancelAlarmRequest body);

    /**
     * The reply has its own ChangePasswordResponse type rather than the shared AppRestResult, so
     * callers read the outcome from that class.
     */
    @POST("ChangePassword")
    Call<ChangePasswordResponse> ChangePassword(@Body ChangePasswordRequest body);

    /**
     * Observable partner of ChangePassword, with the same body and reply types.
     */
    @POST("ChangePassword")
    Observable<Response<ChangePasswordResponse>> ChangePasswordObservable(@Body ChangePasswordRequest body);

    /**
     * A bare GET with no query string. The server decides the CheckCredentialsResponse only from
     * whatever the client sends outside these parameters.
     */
    @GET("CheckCredentials")
    Call<CheckCredentialsResponse> CheckCredentials();

    /**
     * Observable partner of CheckCredentials. Re-subscribing issues a new GET each time.
     */
    @GET("CheckCredentials")
    Observable<Response<CheckCredentialsResponse>> CheckCredentialsObservable();

    /**
     * Posts a DeleteAccountRequest and decodes the reply as DeleteAccountResponse.
     */
    @POST("DeleteAccount")
    Call<DeleteAccountResponse> DeleteAccount(@Body DeleteAccountRequest body);

    /**
     * Observable partner of DeleteAccount. The adapter sends one POST per subscription, so the
     * same Observable should not be subscribed more than once for a single deletion.
     */
    @POST("DeleteAccount")
    Observable<Response<DeleteAccountResponse>> DeleteAccountObservable(@Body DeleteAccountRequest body);

    /**
     * Takes the same CancelAlarmRequest type as CancelAlarm and differs only in the path, so a
     * field added to that request class changes the body of both calls.
     */
    @POST("DispatchAlarm")
    Call<AppRestResult> DispatchAlarm(@Body CancelAlarmRequest body);

    /**
     * Observable partner of DispatchAlarm, with the same body and reply types.
     */
    @POST("DispatchAlarm")
    Observable<Response<AppRestResult>> DispatchAlarmObservable(@Body CancelAlarmRequest body);

    /**
     * Declared as POST, but all four values travel in the URL query string and the body is empty.
     * Retrofit omits a query parameter whose argument is null. For example, DocumentGet("T", null,
     * "R", "7") requests DocumentGet?AuthType=T&Reference=R&Id=7.
     */
    @POST("DocumentGet")
    Call<DocumentGetResponse> DocumentGet(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("Id") String id
    );

    /**
     * Query parameters are appended in parameter order: AuthType, AuthRef, Reference, then Id.
     * Each value is URL-encoded by Retrofit, so callers pass raw text.
     */
    @POST("DocumentGet")
    Observable<Response<DocumentGetResponse>> DocumentGetObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("Id") String id
    );

    /**
     * Same query layout as DocumentGet but without Id. The empty POST body is supplied by
     * Retrofit.
     */
    @POST("DocumentIndex")
    Call<DocumentIndexResponse> DocumentIndex(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * Observable partner of DocumentIndex, with the same three query parameters.
     */
    @POST("DocumentIndex")
    Observable<Response<DocumentIndexResponse>> DocumentIndexObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * The reply is decoded straight into List<PostalCode> with no wrapper response object. A null
     * postalCode drops the only parameter, leaving a bare GET.
     */
    @GET("GetAddressFromPostalCode")
    Call<List<PostalCode>> GetAddressFromPostalCode(@Query("PostalCode") String postalCode);

    /**
     * Observable partner of GetAddressFromPostalCode. Any unsuccessful status gives a Response
     * with a null list, not an empty one.
     */
    @GET("GetAddressFromPostalCode")
    Observable<Response<List<PostalCode>>> GetAddressFromPostalCodeObservable(@Query("PostalCode") String postalCode);

    /**
     * The method name follows the GetCredentialTypes path, but the reply is decoded into
     * GetCredentialsResponse.
     */
    @GET("GetCredentialTypes")
    Call<GetCredentialsResponse> GetCredentialTypes();

    /**
     * Observable partner of GetCredentialTypes, with the same reply type.
     */
    @GET("GetCredentialTypes")
    Observable<Response<GetCredentialsResponse>> GetCredentialTypesObservable();

    /**
     * The path carries an Enabled suffix that the method name lacks. This overload sends only
     * AppType.
     */
    @GET("GetMarketingPushEnabled")
    Call<GetMarketingPushResponse> GetMarketingPush(@Query("AppType") String appType);

    /**
     * This overload reaches the same path with AuthType, AuthRef and Reference instead of AppType.
     * The two forms are told apart by argument count.
     */
    @GET("GetMarketingPushEnabled")
    Call<GetMarketingPushResponse> GetMarketingPush(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * Observable form of the single-AppType overload.
     */
    @GET("GetMarketingPushEnabled")
    Observable<Response<GetMarketingPushResponse>> GetMarketingPushObservable(@Query("AppType") String appType);

    /**
     * Observable form of the three-parameter overload. A null argument omits that parameter, so
     * passing null for all three sends a bare GetMarketingPushEnabled.
     */
    @GET("GetMarketingPushEnabled")
    Observable<Response<GetMarketingPushResponse>> GetMarketingPushObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * The reply is decoded into List<Address>. Options is passed through as a single opaque
     * string, and a null Options is simply not sent.
     */
    @GET("GetObjectAddresses")
    Call<List<Address>> GetObjectAddresses(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("Options") String options
    );

    /**
     * Observable partner of GetObjectAddresses, with the same four parameters in the same order.
     */
    @GET("GetObjectAddresses")
    Observable<Response<List<Address>>> GetObjectAddressesObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("Options") String options
    );

    /**
     * Because every parameter is a String, only the argument count picks this overload over the
     * four-argument one. In this form the second argument is Reference, while in the other form
     * the second argument is AuthRef.
     */
    @GET("GetObjectCameraUrl")
    Call<GetObjectCameraUrlResponse> GetObjectCameraUrl(
            @Query("AuthType") String authType,
            @Query("Reference") String reference,
            @Query("CameraId") String cameraId
    );

    /**
     * Adds AuthRef between AuthType and Reference. The camera id is always the last argument in
     * both forms.
     */
    @GET("GetObjectCameraUrl")
    Call<GetObjectCameraUrlResponse> GetObjectCameraUrl(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("CameraId") String cameraId
    );

    /**
     * Observable form of the three-argument overload with no AuthRef.
     */
    @GET("GetObjectCameraUrl")
    Observable<Response<GetObjectCameraUrlResponse>> GetObjectCameraUrlObservable(
            @Query("AuthType") String authType,
            @Query("Reference") String reference,
            @Query("CameraId") String cameraId
    );

    /**
     * Observable form with AuthRef. Parameters are appended in the order AuthType, AuthRef,
     * Reference, CameraId.
     */
    @GET("GetObjectCameraUrl")
    Observable<Response<GetObjectCameraUrlResponse>> GetObjectCameraUrlObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("CameraId") String cameraId
    );

    /**
     * The two-argument form decodes the reply as GetObjectCamerasResponse, while the
     * three-argument form decodes it as ObjectCamerasList. Switching a caller between overloads
     * therefore changes the type it must handle, not just the query string.
     */
    @GET("GetObjectCameras")
    Call<GetObjectCamerasResponse> GetObjectCameras(
            @Query("AuthType") String authType,
            @Query("Reference") String reference
    );

    /**
     * With AuthRef added, the reply is decoded into ObjectCamerasList instead of
     * GetObjectCamerasResponse.
     */
    @GET("GetObjectCameras")
    Call<ObjectCamerasList> GetObjectCameras(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * Observable of GetObjectCamerasResponse, matching the two-argument Call overload.
     */
    @GET("GetObjectCameras")
    Observable<Response<GetObjectCamerasResponse>> GetObjectCamerasObservable(
            @Query("AuthType") String authType,
            @Query("Reference") String reference
    );

    /**
     * Observable of ObjectCamerasList, matching the three-argument Call overload.
     */
    @GET("GetObjectCameras")
    Observable<Response<ObjectCamerasList>> GetObjectCamerasObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * The reply is decoded into List<HolidayInfo> for the person named by PersonId. This form
     * sends no AuthRef.
     */
    @GET("GetObjectContactHolidayInfos")
    Call<List<HolidayInfo>> GetObjectContactHolidayInfos(
            @Query("AuthType") String authType,
            @Query("Reference") String reference,
            @Query("PersonId") String personId
    );

    /**
     * Adds AuthRef. Because all parameters are Strings, an argument left out of place shifts every
     * later value to the wrong query name without a compile error.
     */
    @GET("GetObjectContactHolidayInfos")
    Call<List<HolidayInfo>> GetObjectContactHolidayInfos(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("PersonId") String personId
    );

    /**
     * Observable form without AuthRef.
     */
    @GET("GetObjectContactHolidayInfos")
    Observable<Response<List<HolidayInfo>>> GetObjectContactHolidayInfosObservable(
            @Query("AuthType") String authType,
            @Query("Reference") String reference,
            @Query("PersonId") String personId
    );

    /**
     * Observable form with AuthRef, in the same parameter order as the Call form.
     */
    @GET("GetObjectContactHolidayInfos")
    Observable<Response<List<HolidayInfo>>> GetObjectContactHolidayInfosObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("PersonId") String personId
    );

    /**
     * Both forms read the reply as a List of ContactList.
     */
    @GET("GetObjectContactLists")
    Call<List<ContactList>> GetObjectContactLists(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * GetObjectContactListsWithOptions uses a different path and decodes into a wrapper response
     * type rather than a bare list.
     */
    @GET("GetObjectContactLists")
    Observable<Response<List<ContactList>>> GetObjectContactListsObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * Adds Options to the contact-list query and decodes the reply into
     * GetObjectContactListsWithOptionsResponse.
     */
    @GET("GetObjectContactListsWithOptions")
    Call<GetObjectContactListsWithOptionsResponse> GetObjectContactListsWithOptions(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("Options") String options
    );

    /**
     * Observable partner of GetObjectContactListsWithOptions.
     */
    @GET("GetObjectContactListsWithOptions")
    Observable<Response<GetObjectContactListsWithOptionsResponse>> GetObjectContactListsWithOptionsObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("Options") String options
    );

    /**
     * Retrofit turns the CONTACT_TYPE enum into its query value through its string conversion,
     * which by default calls toString() and so gives the constant name unless the enum overrides
     * it. This overload sends neither Reference nor AuthRef, only the type and Options.
     */
    @GET("GetObjectContactMembers")
    Call<List<ContactMember>> GetObjectContactMembers(
            @Query("AuthType") String authType,
            @Query("ContactType") Contants.CONTACT_TYPE contactType,
            @Query("Options") String options
    );

    /**
     * The overload is chosen by where the enum sits: here it is third and Reference is second,
     * while in the Options overload the enum is second. A null literal in the enum's place still
     * resolves, because the other slot types differ.
     */
    @GET("GetObjectContactMembers")
    Call<List<ContactMember>> GetObjectContactMembers(
            @Query("AuthType") String authType,
            @Query("Reference") String reference,
            @Query("ContactType") Contants.CONTACT_TYPE contactType
    );

    /**
     * Adds AuthRef. The four-argument overloads differ only in whether the enum is third or
     * fourth, so the static types of the arguments decide which query names are sent.
     */
    @GET("GetObjectContactMembers")
    Call<List<ContactMember>> GetObjectContactMembers(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ContactType") Contants.CONTACT_TYPE contactType
    );

    /**
     * Adds ContactId after the enum, with no AuthRef. Compare the overload above, where the fourth
     * argument is the enum itself.
     */
    @GET("GetObjectContactMembers")
    Call<List<ContactMember>> GetObjectContactMembers(
            @Query("AuthType") String authType,
            @Query("Reference") String reference,
            @Query("ContactType") Contants.CONTACT_TYPE contactType,
            @Query("ContactId") String contactId
    );

    /**
     * The full form, with AuthRef and ContactId. With five arguments it has no competing overload.
     */
    @GET("GetObjectContactMembers")
    Call<List<ContactMember>> GetObjectContactMembers(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ContactType") Contants.CONTACT_TYPE contactType,
            @Query("ContactId") String ContactId
    );

    /**
     * Observable form of the AuthType, type and Options overload.
     */
    @GET("GetObjectContactMembers")
    Observable<Response<List<ContactMember>>> GetObjectContactMembersObservable(
            @Query("AuthType") String authType,
            @Query("ContactType") Contants.CONTACT_TYPE contactType,
            @Query("Options") String options
    );

    /**
     * Observable form that sends Reference and the contact type.
     */
    @GET("GetObjectContactMembers")
    Observable<Response<List<ContactMember>>> GetObjectContactMembersObservable(
            @Query("AuthType") String authType,
            @Query("Reference") String reference,
            @Query("ContactType") Contants.CONTACT_TYPE contactType
    );

    /**
     * Observable form with AuthRef, whose enum sits in fourth position.
     */
    @GET("GetObjectContactMembers")
    Observable<Response<List<ContactMember>>> GetObjectContactMembersObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ContactType") Contants.CONTACT_TYPE contactType
    );

    /**
     * Observable form with Reference, type and ContactId, but no AuthRef.
     */
    @GET("GetObjectContactMembers")
    Observable<Response<List<ContactMember>>> GetObjectContactMembersObservable(
            @Query("AuthType") String authType,
            @Query("Reference") String reference,
            @Query("ContactType") Contants.CONTACT_TYPE contactType,
            @Query("ContactId") String contactId
    );

    /**
     * Observable form with every parameter. A null ContactId omits it, giving the same request as
     * the four-argument AuthRef overload.
     */
    @GET("GetObjectContactMembers")
    Observable<Response<List<ContactMember>>> GetObjectContactMembersObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ContactType") Contants.CONTACT_TYPE contactType,
            @Query("ContactId") String ContactId
    );

    /**
     * A single five-parameter form with no overloads, so every caller passes all of them, using
     * null for any to omit.
     */
    @GET("GetObjectContactPhones")
    Call<GetObjectContactPhonesResponse> GetObjectContactPhones(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ContactType") Contants.CONTACT_TYPE contactType,
            @Query("ContactId") String contactId
    );

    /**
     * Observable partner of GetObjectContactPhones. The enum is converted to text the same way as
     * in GetObjectContactMembers.
     */
    @GET("GetObjectContactPhones")
    Observable<Response<GetObjectContactPhonesResponse>> GetObjectContactPhonesObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ContactType") Contants.CONTACT_TYPE contactType,
            @Query("ContactId") String contactId
    );

    /**
     * The reply is decoded into List<ContactRole>. This form sends no AuthRef.
     */
    @GET("GetObjectContactRoles")
    Call<List<ContactRole>> GetObjectContactRoles(
            @Query("AuthType") String authType,
            @Query("Reference") String reference
    );

    /**
     * Adds AuthRef before Reference.
     */
    @GET("GetObjectContactRoles")
    Call<List<ContactRole>> GetObjectContactRoles(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * Observable form without AuthRef.
     */
    @GET("GetObjectContactRoles")
    Observable<Response<List<ContactRole>>> GetObjectContactRolesObservable(
            @Query("AuthType") String authType,
            @Query("Reference") String reference
    );

    /**
     * Observable form with AuthRef.
     */
    @GET("GetObjectContactRoles")
    Observable<Response<List<ContactRole>>> GetObjectContactRolesObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * Types is passed as one opaque string. Callers that need several types must encode them into
     * that single value themselves.
     */
    @GET("GetObjectContactTexts")
    Call<GetObjectContactTextsResponse> GetObjectContactTexts(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("Types") String types
    );

    /**
     * Observable partner of GetObjectContactTexts.
     */
    @GET("GetObjectContactTexts")
    Observable<Response<GetObjectContactTextsResponse>> GetObjectContactTextsObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("Types") String types
    );

    /**
     * The path is GetObjectContactsList, with Contacts in plural, and the reply is decoded into
     * List<ContactsList>. It is a different endpoint from GetObjectContactLists above, not an
     * alias.
     */
    @GET("GetObjectContactsList")
    Call<List<ContactsList>> GetObjectContactsList(
            @Query("AuthType") String authType,
            @Query("Reference") String reference
    );

    /**
     * Adds AuthRef to the contacts-list query.
     */
    @GET("GetObjectContactsList")
    Call<List<ContactsList>> GetObjectContactsList(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * Observable form without AuthRef.
     */
    @GET("GetObjectContactsList")
    Observable<Response<List<ContactsList>>> GetObjectContactsListObservable(
            @Query("AuthType") String authType,
            @Query("Reference") String reference
    );

    /**
     * Observable form with AuthRef.
     */
    @GET("GetObjectContactsList")
    Observable<Response<List<ContactsList>>> GetObjectContactsListObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * Four GetObjectDetails overloads all decode into AlarmObjectDetails and differ only in the
     * query. This one sends AuthType and Reference.
     */
    @GET("GetObjectDetails")
    Call<AlarmObjectDetails> GetObjectDetails(
            @Query("AuthType") String authType,
            @Query("Reference") String reference
    );

    /**
     * Adds AuthRef. A null authRef produces the same URL as the two-argument overload.
     */
    @GET("GetObjectDetails")
    Call<AlarmObjectDetails> GetObjectDetails(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * Adds Options. The four all-String parameters differ from the Lon/Lat overload only in count,
     * so a fourth argument means Options and a fifth turns the last two into coordinates.
     */
    @GET("GetObjectDetails")
    Call<AlarmObjectDetails> GetObjectDetails(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("Options") String options
    );

    /**
     * Longitude and latitude are Strings, so their format is whatever the caller builds; for
     * example "4.9" is sent as Lon=4.9. Note that Lon comes before Lat in the argument list.
     */
    @GET("GetObjectDetails")
    Call<AlarmObjectDetails> GetObjectDetails(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("Lon") String lon,
            @Query("Lat") String lat
    );

    @GET("GetObjectDetails")
    Observable<Response<AlarmObjectDetails>> GetObjectDetailsObservable(
            @Query("AuthType") String authType,
            @Query("Reference") String reference
    );

    /**
     * Observable form with AuthRef.
     */
    @GET("GetObjectDetails")
    Observable<Response<AlarmObjectDetails>> GetObjectDetailsObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * Observable form with Options.
     */
    @GET("GetObjectDetails")
    Observable<Response<AlarmObjectDetails>> GetObjectDetailsObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("Options") String options
    );

    /**
     * Observable form with coordinates, in the order Lon then Lat.
     */
    @GET("GetObjectDetails")
    Observable<Response<AlarmObjectDetails>> GetObjectDetailsObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("Lon") String lon,
            @Query("Lat") String lat
    );

    /**
     * ExternalType selects which external service's access data the reply describes. This form
     * sends no AuthRef.
     */
    @GET("GetObjectExternalServiceAccess")
    Call<GetObjectExternalServiceAccessResponse> GetObjectExternalServiceAccess(
            @Query("AuthType") String authType,
            @Query("Reference") String reference,
            @Query("ExternalType") String externalType
    );

    /**
     * Adds AuthRef between AuthType and Reference.
     */
    @GET("GetObjectExternalServiceAccess")
    Call<GetObjectExternalServiceAccessResponse> GetObjectExternalServiceAccess(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ExternalType") String externalType
    );

    /**
     * Observable form without AuthRef.
     */
    @GET("GetObjectExternalServiceAccess")
    Observable<Response<GetObjectExternalServiceAccessResponse>> GetObjectExternalServiceAccessObservable(
            @Query("AuthType") String authType,
            @Query("Reference") String reference,
            @Query("ExternalType") String externalType
    );

    /**
     * Observable form with AuthRef.
     */
    @GET("GetObjectExternalServiceAccess")
    Observable<Response<GetObjectExternalServiceAccessResponse>> GetObjectExternalServiceAccessObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ExternalType") String externalType
    );

    /**
     * This two-argument form sends lower-case query names, authType and reference, while the
     * three-argument form sends AuthType, AuthRef and Reference. Retrofit uses the names exactly
     * as written, so the two overloads produce differently spelled query strings.
     */
    @GET("GetObjectExternalServices")
    Call<GetExternalServicesResponse> GetObjectExternalServices(
            @Query("authType") String authType,
            @Query("reference") String reference
    );

    /**
     * The capitalised parameter names here match those of the other object endpoints.
     */
    @GET("GetObjectExternalServices")
    Call<GetExternalServicesResponse> GetObjectExternalServices(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * Observable form with the lower-case authType and reference names.
     */
    @GET("GetObjectExternalServices")
    Observable<Response<GetExternalServicesResponse>> GetObjectExternalServicesObservable(
            @Query("authType") String authType,
            @Query("reference") String reference
    );

    /**
     * Observable form with capitalised names and AuthRef.
     */
    @GET("GetObjectExternalServices")
    Observable<Response<GetExternalServicesResponse>> GetObjectExternalServicesObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * The minimal log request. The decoded List<LogLine> is whatever page the server returns when
     * no paging or filter values are given.
     */
    @GET("GetObjectLog")
    Call<List<LogLine>> GetObjectLog(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    /**
     * NumLines and StartDate are primitives and can never be null, so they are always sent; a 0
     * becomes NumLines=0 rather than being omitted. Forward and AppType are enums converted to
     * text by Retrofit, and only the String and enum arguments can be dropped by passing null.
     */
    @GET("GetObjectLog")
    Call<List<LogLine>> GetObjectLog(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("NumLines") int numLines,
            @Query("FromID") String fromID,
            @Query("StartDate") long startDate,
            @Query("Forward") Contants.LOG_DIRECTION forward,
            @Query("AppType") Contants.APP_TYPE appType,
            @Query("Filter") String filter
    );

    /**
     * Map entries are appended after the three fixed parameters, in the map's iteration order.
     * Retrofit throws IllegalArgumentException for a null map or a null key or value, so absent
     * options must be left out of the map, not set to null. A map key equal to a fixed name such
     * as Reference adds a second parameter rather than replacing the first.
     */
    @GET("GetObjectLog")
    Call<List<LogLine>> GetObjectLog(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @QueryMap Map<String, String> queryParameters
    );

    /**
     * Leaves out AuthRef. A null literal as the third argument is ambiguous between this overload
     * and the three-String one and fails to compile without a cast.
     */
    @GET("GetObjectLog")
    Call<List<LogLine>> GetObjectLog(
            @Query("AuthType") String authType,
            @Query("Reference") String reference,
            @QueryMap Map<String, String> queryParameters
    );

    /**
     * Observable form of the three-parameter log request.
     */
    @GET("GetObjectLog")
    Observable<Response<List<LogLine>>> GetObjectLogObservable(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    /**
     * Observable form with the typed paging parameters. As in the Call form, NumLines and
     * StartDate are always present in the URL.
     */
    @GET("GetObjectLog")
    Observable<Response<List<LogLine>>> GetObjectLogObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("NumLines") int numLines,
            @Query("FromID") String fromID,
            @Query("StartDate") long startDate,
            @Query("Forward") Contants.LOG_DIRECTION forward,
            @Query("AppType") Contants.APP_TYPE appType,
            @Query("Filter") String filter
    );

    /**
     * Observable form with a query map after AuthType, AuthRef and Reference. The same null rules
     * for map keys and values apply.
     */
    @GET("GetObjectLog")
    Observable<Response<List<LogLine>>> GetObjectLogObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @QueryMap Map<String, String> queryParameters
    );

    /**
     * Observable form with a query map and no AuthRef.
     */
    @GET("GetObjectLog")
    Observable<Response<List<LogLine>>> GetObjectLogObservable(
            @Query("AuthType") String authType,
            @Query("Reference") String reference,
            @QueryMap Map<String, String> queryParameters
    );

    /**
     * Three overloads decode into AlarmObjectOverview and differ only in the query. This one sends
     * AuthType and Reference.
     */
    @GET("GetObjectOverview")
    Call<AlarmObjectOverview> GetObjectOverview(@Query("AuthType") String authType, @Query("Reference") String reference);

    /**
     * Adds AuthRef. With all-String parameters, the argument count alone selects among the
     * overloads.
     */
    @GET("GetObjectOverview")
    Call<AlarmObjectOverview> GetObjectOverview(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    /**
     * Adds ObjectType and Options. A null for either omits it, so this overload can reproduce the
     * three-argument request.
     */
    @GET("GetObjectOverview")
    Call<AlarmObjectOverview> GetObjectOverview(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ObjectType") String objectType,
            @Query("Options") String options
    );

    /**
     * Observable form without AuthRef.
     */
    @GET("GetObjectOverview")
    Observable<Response<AlarmObjectOverview>> GetObjectOverviewObservable(@Query("AuthType") String authType, @Query("Reference") String reference);

    /**
     * Observable form with AuthRef.
     */
    @GET("GetObjectOverview")
    Observable<Response<AlarmObjectOverview>> GetObjectOverviewObservable(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    /**
     * Observable form with ObjectType and Options.
     */
    @GET("GetObjectOverview")
    Observable<Response<AlarmObjectOverview>> GetObjectOverviewObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ObjectType") String objectType,
            @Query("Options") String options
    );

    /**
     * Four overloads share this path. Both three-argument forms start with two Strings, so a null
     * literal third argument is ambiguous between the PHONE_TYPE and AuthRef overloads and needs a
     * cast.
     */
    @GET("GetObjectPhones")
    Call<GetObjectPhonesResponse> GetObjectPhones(@Query("AuthType") String authType, @Query("Reference") String reference);

    /**
     * Type is a PHONE_TYPE enum, sent as text through Retrofit's string conversion, after
     * Reference.
     */
    @GET("GetObjectPhones")
    Call<GetObjectPhonesResponse> GetObjectPhones(@Query("AuthType") String authType, @Query("Reference") String reference, @Query("Type") Contants.PHONE_TYPE type);

    /**
     * The third parameter here is Reference, while in the PHONE_TYPE overload Reference is second.
     */
    @GET("GetObjectPhones")
    Call<GetObjectPhonesResponse> GetObjectPhones(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    /**
     * Full form with AuthRef and the phone type.
     */
    @GET("GetObjectPhones")
    Call<GetObjectPhonesResponse> GetObjectPhones(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference, @Query("Type") Contants.PHONE_TYPE type);

    /**
     * Observable form with AuthType and Reference.
     */
    @GET("GetObjectPhones")
    Observable<Response<GetObjectPhonesResponse>> GetObjectPhonesObservable(@Query("AuthType") String authType, @Query("Reference") String reference);

    /**
     * Observable form with the phone type and no AuthRef.
     */
    @GET("GetObjectPhones")
    Observable<Response<GetObjectPhonesResponse>> GetObjectPhonesObservable(@Query("AuthType") String authType, @Query("Reference") String reference, @Query("Type") Contants.PHONE_TYPE type);

    /**
     * Observable form with AuthRef.
     */
    @GET("GetObjectPhones")
    Observable<Response<GetObjectPhonesResponse>> GetObjectPhonesObservable(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    /**
     * Observable form with AuthRef and the phone type.
     */
    @GET("GetObjectPhones")
    Observable<Response<GetObjectPhonesResponse>> GetObjectPhonesObservable(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference, @Query("Type") Contants.PHONE_TYPE type);

    /**
     * The reply is decoded into List<ObjectSchedule>. This form lets the server apply its defaults
     * for content, start and schedule id.
     */
    @GET("GetObjectSchedules")
    Call<List<ObjectSchedule>> GetObjectSchedules(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * IncludeContent is a primitive boolean and is always sent as true or false. StartDate is a
     * String here, unlike the long StartDate of GetObjectLog, so its format is whatever the caller
     * passes.
     */
    @GET("GetObjectSchedules")
    Call<List<ObjectSchedule>> GetObjectSchedules(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("IncludeContent") boolean includeContent,
            @Query("StartDate") String startDate,
            @Query("ScheduleId") String scheduleId
    );

    /**
     * Observable form of the three-parameter schedule request.
     */
    @GET("GetObjectSchedules")
    Observable<Response<List<ObjectSchedule>>> GetObjectSchedulesObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * Observable form with IncludeContent, StartDate and ScheduleId.
     */
    @GET("GetObjectSchedules")
    Observable<Response<List<ObjectSchedule>>> GetObjectSchedulesObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("IncludeContent") boolean includeContent,
            @Query("StartDate") String startDate,
            @Query("ScheduleId") String scheduleId
    );

    /**
     * The reply is decoded into List<LogLine>, the same element type as the object log. The map
     * follows the same Retrofit null rules as the GetObjectLog map overloads.
     */
    @GET("GetObjectSessionForms")
    Call<List<LogLine>> GetObjectSessionForms(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @QueryMap Map<String, String> parameters
    );

    /**
     * Observable partner of GetObjectSessionForms.
     */
    @GET("GetObjectSessionForms")
    Observable<Response<List<LogLine>>> GetObjectSessionFormsObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @QueryMap Map<String, String> parameters
    );

    /**
     * The reply is decoded into List<ObjectState>. This form sends no AuthRef.
     */
    @GET("GetObjectStates")
    Call<List<ObjectState>> GetObjectStates(@Query("AuthType") String authType, @Query("Reference") String reference);

    /**
     * Adds AuthRef between AuthType and Reference.
     */
    @GET("GetObjectStates")
    Call<List<ObjectState>> GetObjectStates(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    /**
     * Observable form without AuthRef.
     */
    @GET("GetObjectStates")
    Observable<Response<List<ObjectState>>> GetObjectStatesObservable(@Query("AuthType") String authType, @Query("Reference") String reference);

    /**
     * Observable form with AuthRef.
     */
    @GET("GetObjectStates")
    Observable<Response<List<ObjectState>>> GetObjectStatesObservable(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    /**
     * Without Services, the server chooses which services to report in
     * GetObjectSupportedServicesResponse.
     */
    @GET("GetObjectSupportedServices")
    Call<GetObjectSupportedServicesResponse> GetObjectSupportedServices(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * Services is one opaque string appended after Reference.
     */
    @GET("GetObjectSupportedServices")
    Call<GetObjectSupportedServicesResponse> GetObjectSupportedServices(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("Services") String services
    );

    /**
     * Observable form without Services.
     */
    @GET("GetObjectSupportedServices")
    Observable<Response<GetObjectSupportedServicesResponse>> GetObjectSupportedServicesObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * Observable form with Services.
     */
    @GET("GetObjectSupportedServices")
    Observable<Response<GetObjectSupportedServicesResponse>> GetObjectSupportedServicesObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("Services") String services
    );

    /**
     * The reply is decoded into GetObjectTestStateResponse. SetObjectTestState further below is
     * the write side with a body.
     */
    @GET("GetObjectTestState")
    Call<GetObjectTestStateResponse> GetObjectTestState(@Query("AuthType") String authType, @Query("Reference") String reference);

    /**
     * Adds AuthRef.
     */
    @GET("GetObjectTestState")
    Call<GetObjectTestStateResponse> GetObjectTestState(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    /**
     * Observable form without AuthRef.
     */
    @GET("GetObjectTestState")
    Observable<Response<GetObjectTestStateResponse>> GetObjectTestStateObservable(@Query("AuthType") String authType, @Query("Reference") String reference);

    /**
     * Observable form with AuthRef.
     */
    @GET("GetObjectTestState")
    Observable<Response<GetObjectTestStateResponse>> GetObjectTestStateObservable(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    /**
     * Three overloads decode into GetObjectTestZonesResponse. This one sends only AuthType and
     * Reference.
     */
    @GET("GetObjectTestZones")
    Call<GetObjectTestZonesResponse> GetObjectTestZones(
            @Query("AuthType") String authType,
            @Query("Reference") String reference
    );

    /**
     * Adds AuthRef.
     */
    @GET("GetObjectTestZones")
    Call<GetObjectTestZonesResponse> GetObjectTestZones(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * From is a primitive long, so it is always sent; 0 becomes From=0. Only the String arguments
     * can be omitted with null.
     */
    @GET("GetObjectTestZones")
    Call<GetObjectTestZonesResponse> GetObjectTestZones(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("From") long from
    );

    /**
     * Observable form without AuthRef.
     */
    @GET("GetObjectTestZones")
    Observable<Response<GetObjectTestZonesResponse>> GetObjectTestZonesObservable(
            @Query("AuthType") String authType,
            @Query("Reference") String reference
    );

    /**
     * Observable form with AuthRef.
     */
    @GET("GetObjectTestZones")
    Observable<Response<GetObjectTestZonesResponse>> GetObjectTestZonesObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference
    );

    /**
     * Observable form with the always-present From value.
     */
    @GET("GetObjectTestZones")
    Observable<Response<GetObjectTestZonesResponse>> GetObjectTestZonesObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("From") long from
    );

    /**
     * A single form with AuthRef, with no two-argument overload.
     */
    @GET("GetObjectTexts")
    Call<GetObjectTextsResponse> GetObjectTexts(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    /**
     * Observable partner of GetObjectTexts.
     */
    @GET("GetObjectTexts")
    Observable<Response<GetObjectTextsResponse>> GetObjectTextsObservable(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    /**
     * A bare GET with no query. The overloads with parameters use the plural name AuthTypes,
     * unlike the AuthType used by most object endpoints.
     */
    @GET("GetObjects")
    Call<List<ServiceObject>> GetObjects();

    /**
     * Sends only AuthTypes. The reply is decoded into List<ServiceObject>.
     */
    @GET("GetObjects")
    Call<List<ServiceObject>> GetObjects(@Query("AuthTypes") String authTypes);

    @GET("GetObjects")
    Call<List<ServiceObject>> GetObjects(
            @Query("AuthTypes") String authTypes,
            @Query("FuId") String fuId,
            @Query("FuPin") String fuPin
    );

    /**
     * PageSize is a String here, while the MGuard lookups take an int PageSize. IncludeCity and
     * IncludeMatches are primitives and always sent as true or false.
     */
    @GET("GetObjects")
    Call<List<ServiceObject>> GetObjects(
            @Query("AuthTypes") String authTypes,
            @Query("FuId") String fuId,
            @Query("FuPin") String fuPin,
            @Query("Search") String search,
            @Query("PageSize") String pageSize,
            @Query("IncludeCity") boolean includeCity,
            @Query("IncludeMatches") boolean includeMatches
    );

    /**
     * This overload has no FuId or FuPin. It is told apart from the seven-argument form by count,
     * and from the three-argument form by the two trailing booleans.
     */
    @GET("GetObjects")
    Call<List<ServiceObject>> GetObjects(
            @Query("AuthTypes") String authTypes,
            @Query("Search") String search,
            @Query("PageSize") String pageSize,
            @Query("IncludeCity") boolean includeCity,
            @Query("IncludeMatches") boolean includeMatches
    );

    /**
     * Observable form with no query.
     */
    @GET("GetObjects")
    Observable<Response<List<ServiceObject>>> GetObjectsObservable();

    /**
     * Observable form with AuthTypes only.
     */
    @GET("GetObjects")
    Observable<Response<List<ServiceObject>>> GetObjectsObservable(@Query("AuthTypes") String authTypes);

    /**
     * Observable form with FuId and FuPin.
     */
    @GET("GetObjects")
    Observable<Response<List<ServiceObject>>> GetObjectsObservable(
            @Query("AuthTypes") String authTypes,
            @Query("FuId") String fuId,
            @Query("FuPin") String fuPin
    );

    /**
     * Observable form with search, paging and both flags.
     */
    @GET("GetObjects")
    Observable<Response<List<ServiceObject>>> GetObjectsObservable(
            @Query("AuthTypes") String authTypes,
            @Query("FuId") String fuId,
            @Query("FuPin") String fuPin,
            @Query("Search") String search,
            @Query("PageSize") String pageSize,
            @Query("IncludeCity") boolean includeCity,
            @Query("IncludeMatches") boolean includeMatches
    );

    /**
     * Observable form with search and flags but no FuId or FuPin.
     */
    @GET("GetObjects")
    Observable<Response<List<ServiceObject>>> GetObjectsObservable(
            @Query("AuthTypes") String authTypes,
            @Query("Search") String search,
            @Query("PageSize") String pageSize,
            @Query("IncludeCity") boolean includeCity,
            @Query("IncludeMatches") boolean includeMatches
    );

    /**
     * Fixed search form, with PageSize as a String.
     */
    @GET("GetObjectsSearch")
    Call<List<ServiceObject>> GetObjectsSearch(
            @Query("AuthTypes") String authTypes,
            @Query("Search") String search,
            @Query("PageSize") String pageSize
    );

    /**
     * The whole query comes from the map, so this overload can send keys the fixed form cannot.
     * Retrofit rejects a null map or any null key or value with IllegalArgumentException.
     */
    @GET("GetObjectsSearch")
    Call<List<ServiceObject>> GetObjectsSearch(
            @QueryMap Map<String, String> queryParameters
    );

    /**
     * Observable form of the fixed search.
     */
    @GET("GetObjectsSearch")
    Observable<Response<List<ServiceObject>>> GetObjectsSearchObservable(
            @Query("AuthTypes") String authTypes,
            @Query("Search") String search,
            @Query("PageSize") String pageSize
    );

    /**
     * Observable form of the map-driven search.
     */
    @GET("GetObjectsSearch")
    Observable<Response<List<ServiceObject>>> GetObjectsSearchObservable(
            @QueryMap Map<String, String> queryParameters
    );

    /**
     * Sends AppType and Locale. The reply type is named GetPasswordPolicyReponse and is used as
     * declared.
     */
    @GET("GetPasswordPolicy")
    Call<GetPasswordPolicyReponse> GetPasswordPolicy(
            @Query("AppType") String appType,
            @Query("Locale") String locale
    );

    /**
     * Observable partner of GetPasswordPolicy.
     */
    @GET("GetPasswordPolicy")
    Observable<Response<GetPasswordPolicyReponse>> GetPasswordPolicyObservable(
            @Query("AppType") String appType,
            @Query("Locale") String locale
    );

    /**
     * Fetches configuration through a POST with a request body rather than a GET with a query, so
     * its inputs live in GetPushConfigurationRequest.
     */
    @POST("GetPushConfiguration")
    Call<GetPushConfigurationResponse> GetPushConfiguration(@Body GetPushConfigurationRequest body);

    /**
     * Observable partner of GetPushConfiguration.
     */
    @POST("GetPushConfiguration")
    Observable<Response<GetPushConfigurationResponse>> GetPushConfigurationObservable(@Body GetPushConfigurationRequest body);

    /**
     * A POST with no parameters, so Retrofit supplies an empty body. MGuardGetPushNotifications
     * decodes into the same reply type from its own path.
     */
    @POST("GetPushNotifications")
    Call<GetPushNotificationsResponse> GetPushNotifications();

    /**
     * Observable partner of GetPushNotifications.
     */
    @POST("GetPushNotifications")
    Observable<Response<GetPushNotificationsResponse>> GetPushNotificationsObservable();

    /**
     * Sends AppType only. The reply is decoded into GetSecurityInfoResponse.
     */
    @GET("GetSecurityInfo")
    Call<GetSecurityInfoResponse> GetSecurityInfo(@Query("AppType") String appType);

    /**
     * Observable partner of GetSecurityInfo.
     */
    @GET("GetSecurityInfo")
    Observable<Response<GetSecurityInfoResponse>> GetSecurityInfoObservable(@Query("AppType") String appType);

    /**
     * A GET with no query. SetSecurityQuestion further below is the write side.
     */
    @GET("GetSecurityQuestion")
    Call<GetSecurityQuestionResponse> GetSecurityQuestion();

    /**
     * Observable partner of GetSecurityQuestion.
     */
    @GET("GetSecurityQuestion")
    Observable<Response<GetSecurityQuestionResponse>> GetSecurityQuestionObservable();

    /**
     * Sends AuthType and AuthRef only, with no Reference. The reply is decoded into
     * GetUserActionsResponse.
     */
    @GET("GetUserActions")
    Call<GetUserActionsResponse> GetUserActions(@Query("AuthType") String authType, @Query("AuthRef") String authRef);

    /**
     * Observable partner of GetUserActions.
     */
    @GET("GetUserActions")
    Observable<Response<GetUserActionsResponse>> GetUserActionsObservable(@Query("AuthType") String authType, @Query("AuthRef") String authRef);

    /**
     * Posts an invitation request and decodes the shared AppRestResult.
     */
    @POST("InviteObjectContactMember")
    Call<AppRestResult> InviteObjectContactMember(@Body InviteObjectContactMemberRequest body);

    /**
     * Observable partner of InviteObjectContactMember.
     */
    @POST("InviteObjectContactMember")
    Observable<Response<AppRestResult>> InviteObjectContactMemberObservable(@Body InviteObjectContactMemberRequest body);

    /**
     * Revokes through its own request type and path. It shares the AppRestResult reply with the
     * invite call.
     */
    @POST("InviteObjectContactMemberRevoke")
    Call<AppRestResult> InviteObjectContactMemberRevoke(@Body InviteObjectContactMemberRevokeRequest body);

    /**
     * Observable partner of InviteObjectContactMemberRevoke.
     */
    @POST("InviteObjectContactMemberRevoke")
    Observable<Response<AppRestResult>> InviteObjectContactMemberRevokeObservable(@Body InviteObjectContactMemberRevokeRequest body);

    /**
     * Login and Login2 post the same LoginRequest to the same path. This form decodes the reply as
     * AppRestResult.
     */
    @POST("Login")
    Call<AppRestResult> Login(@Body LoginRequest body);

    /**
     * Same request as Login, but the reply body is discarded, leaving only the status and headers
     * through Response.
     */
    @POST("Login")
    Call<Void> Login2(@Body LoginRequest body);

    /**
     * Observable form that discards the body, matching Login2.
     */
    @POST("Login")
    Observable<Response<Void>> Login2Observable(@Body LoginRequest body);

    /**
     * Observable form that decodes AppRestResult, matching Login.
     */
    @POST("Login")
    Observable<Response<AppRestResult>> LoginObservable(@Body LoginRequest body);

    /**
     * No body parameter, so Retrofit sends an empty POST body. The reply body is discarded.
     */
    @POST("Logout")
    Call<Void> Logout();

    /**
     * Observable form of the body-less logout.
     */
    @POST("Logout")
    Observable<Response<Void>> LogoutObservable();

    /**
     * A LogoutRequest body is available only in this Observable form; the Call form sends no body.
     */
    @POST("Logout")
    Observable<Response<Void>> LogoutObservable(@Body LogoutRequest body);

    /**
     * The path is spelled Mguard while the method name says MGuard; Retrofit uses the path text
     * exactly as written.
     */
    @POST("MguardAcceptPushNotifications")
    Call<Void> MGuardAcceptPushNotifications(@Body MGuardAcceptPushNotificationsRequest body);

    /**
     * Observable partner of MGuardAcceptPushNotifications. The reply body is discarded.
     */
    @POST("MguardAcceptPushNotifications")
    Observable<Response<Void>> MGuardAcceptPushNotificationsObservable(@Body MGuardAcceptPushNotificationsRequest body);

    /**
     * Posts an ETA request and decodes AppRestResult, with no ETA-specific reply type.
     */
    @POST("MguardCalculateETA")
    Call<AppRestResult> MGuardCalculateETA(@Body MGuardCalculateETARequest body);

    /**
     * Observable partner of MGuardCalculateETA.
     */
    @POST("MguardCalculateETA")
    Observable<Response<AppRestResult>> MGuardCalculateETAObservable(@Body MGuardCalculateETARequest body);

    /**
     * Posts to MGuardDelInfo and decodes AppRestResult.
     */
    @POST("MGuardDelInfo")
    Call<AppRestResult> MGuardDelInfo(@Body MGuardDelInfoRequest body);

    /**
     * Observable partner of MGuardDelInfo, despite the Report in its name; path and body type are
     * the same.
     */
    @POST("MGuardDelInfo")
    Observable<Response<AppRestResult>> MGuardDelInfoReportObservable(@Body MGuardDelInfoRequest body);

    /**
     * Posts an emergency request. The reply type is the shared AppRestResult.
     */
    @POST("MGuardEmergency")
    Call<AppRestResult> MGuardEmergency(@Body MGuardEmergencyRequest body);

    /**
     * Observable partner of MGuardEmergency. Each subscription sends a new emergency POST.
     */
    @POST("MGuardEmergency")
    Observable<Response<AppRestResult>> MGuardEmergencyObservable(@Body MGuardEmergencyRequest body);

    /**
     * The request type is EndRouteRequest, without the MGuard prefix used by the other MGuard
     * bodies.
     */
    @POST("MguardEndRoute")
    Call<AppRestResult> MGuardEndRoute(@Body EndRouteRequest body);

    /**
     * Observable partner of MGuardEndRoute.
     */
    @POST("MguardEndRoute")
    Observable<Response<AppRestResult>> MGuardEndRouteObservable(@Body EndRouteRequest body);

    /**
     * The path starts with a lower-case m and is sent verbatim. Parameters are in the order
     * AuthType, AuthRef, Reference, ComSet.
     */
    @GET("mGuardGetCar")
    Call<MGuardGetCarResponse> MGuardGetCar(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet
    );

    /**
     * Observable partner of MGuardGetCar.
     */
    @GET("mGuardGetCar")
    Observable<Response<MGuardGetCarResponse>> MGuardGetCarObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet
    );

    /**
     * Adds ObjNum and ActivType after the common four. All six are Strings, so argument order is
     * checked only by position.
     */
    @GET("MguardGetCollectiveDetails")
    Call<MGuardGetCollectiveDetailsResponse> MGuardGetCollectiveDetails(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("ObjNum") String objNum,
            @Query("ActivType") String activType
    );

    /**
     * Observable partner of MGuardGetCollectiveDetails.
     */
    @GET("MguardGetCollectiveDetails")
    Observable<Response<MGuardGetCollectiveDetailsResponse>> MGuardGetCollectiveDetailsObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("ObjNum") String objNum,
            @Query("ActivType") String activType
    );

    /**
     * Same path with Options added last. It uses a distinct method name even though an overload by
     * count would also compile.
     */
    @GET("MguardGetCollectiveDetails")
    Call<MGuardGetCollectiveDetailsResponse> MGuardGetCollectiveDetailsWithOptions(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("ObjNum") String objNum,
            @Query("ActivType") String activType,
            @Query("Options") String options
    );

    /**
     * Observable partner of MGuardGetCollectiveDetailsWithOptions.
     */
    @GET("MguardGetCollectiveDetails")
    Observable<Response<MGuardGetCollectiveDetailsResponse>> MGuardGetCollectiveDetailsWithOptionsObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("ObjNum") String objNum,
            @Query("ActivType") String activType,
            @Query("Options") String options
    );

    /**
     * Unlike CollectiveDetails, this sends ActivId and BeginPart, not ActivType.
     */
    @GET("MguardGetCollectiveList")
    Call<MGuardGetCollectiveListResponse> MGuardGetCollectiveList(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("ObjNum") String objNum,
            @Query("ActivId") String activId,
            @Query("BeginPart") String beginPart
    );

    /**
     * Observable partner of MGuardGetCollectiveList.
     */
    @GET("MguardGetCollectiveList")
    Observable<Response<MGuardGetCollectiveListResponse>> MGuardGetCollectiveListObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("ObjNum") String objNum,
            @Query("ActivId") String activId,
            @Query("BeginPart") String beginPart
    );

    /**
     * ComSet comes before Reference here, the reverse of MGuardGetCar. All ten arguments are
     * Strings, so swapping two compiles and sends each value under the other name.
     */
    @GET("MGuardGetForm")
    Call<MGuardGetFormResponse> MGuardGetForm(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ComSet") String comSet,
            @Query("Reference") String reference,
            @Query("ObjNum") String objNum,
            @Query("ClientNum") String clientNum,
            @Query("RouteNum") String routeNum,
            @Query("ActivityType") String activityType,
            @Query("ActivityId") String activityId,
            @Query("ActivityName") String activityName
    );

    /**
     * Fetches one form by FormId, with ComSet before Reference as in MGuardGetForm.
     */
    @GET("MGuardGetFormById")
    Call<MGuardGetFormByIdResponse> MGuardGetFormById(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ComSet") String comSet,
            @Query("Reference") String reference,
            @Query("FormId") String formId
    );

    /**
     * Observable partner of MGuardGetFormById.
     */
    @GET("MGuardGetFormById")
    Observable<Response<MGuardGetFormByIdResponse>> MGuardGetFormByIdObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ComSet") String comSet,
            @Query("Reference") String reference,
            @Query("FormId") String formId
    );

    /**
     * The order here is RouteNum, ClientNum, ObjNum, while MGuardGetForm takes ObjNum, ClientNum,
     * RouteNum. Callers switching between the two must reorder their arguments.
     */
    @GET("MGuardGetFormList")
    Call<MGuardGetFormListResponse> MGuardGetFormList(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ComSet") String comSet,
            @Query("Reference") String reference,
            @Query("RouteNum") String routeNum,
            @Query("ClientNum") String clientNum,
            @Query("ObjNum") String objNum,
            @Query("ActivityType") String activityType,
            @Query("ActivityNum") String activityNum,
            @Query("ActivityName") String activityName
    );

    /**
     * Observable partner of MGuardGetFormList, with the same reordered parameters.
     */
    @GET("MGuardGetFormList")
    Observable<Response<MGuardGetFormListResponse>> MGuardGetFormListObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ComSet") String comSet,
            @Query("Reference") String reference,
            @Query("RouteNum") String routeNum,
            @Query("ClientNum") String clientNum,
            @Query("ObjNum") String objNum,
            @Query("ActivityType") String activityType,
            @Query("ActivityNum") String activityNum,
            @Query("ActivityName") String activityName
    );

    /**
     * Page and PageSize are ints and always sent; for example 0 and 20 give Page=0&PageSize=20.
     * Search is a String and is dropped if null.
     */
    @GET("MguardGetFormLookupSearch")
    Call<MGuardGetFormLookupSearchResponse> MGuardGetFormLookupSearch(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ComSet") String comSet,
            @Query("Reference") String reference,
            @Query("ObjNum") String objNum,
            @Query("ClientNum") String clientNum,
            @Query("LookupId") String lookupId,
            @Query("Page") int page,
            @Query("PageSize") int pageSize,
            @Query("Search") String search
    );

    /**
     * Observable partner of MGuardGetFormLookupSearch.
     */
    @GET("MguardGetFormLookupSearch")
    Observable<Response<MGuardGetFormLookupSearchResponse>> MGuardGetFormLookupSearchObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ComSet") String comSet,
            @Query("Reference") String reference,
            @Query("ObjNum") String objNum,
            @Query("ClientNum") String clientNum,
            @Query("LookupId") String lookupId,
            @Query("Page") int page,
            @Query("PageSize") int pageSize,
            @Query("Search") String search
    );

    /**
     * Same parameters as the lookup search, on a separate path with its own reply type.
     */
    @GET("MguardGetFormLookupZipSearch")
    Call<MGuardGetFormLookupZipSearchResponse> MGuardGetFormLookupZipSearch(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ComSet") String comSet,
            @Query("Reference") String reference,
            @Query("ObjNum") String objNum,
            @Query("ClientNum") String clientNum,
            @Query("LookupId") String lookupId,
            @Query("Page") int page,
            @Query("PageSize") int pageSize,
            @Query("Search") String search
    );

    /**
     * Observable partner of MGuardGetFormLookupZipSearch.
     */
    @GET("MguardGetFormLookupZipSearch")
    Observable<Response<MGuardGetFormLookupZipSearchResponse>> MGuardGetFormLookupZipSearchObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ComSet") String comSet,
            @Query("Reference") String reference,
            @Query("ObjNum") String objNum,
            @Query("ClientNum") String clientNum,
            @Query("LookupId") String lookupId,
            @Query("Page") int page,
            @Query("PageSize") int pageSize,
            @Query("Search") String search
    );

    /**
     * Observable partner of MGuardGetForm, declared apart from it, with identical parameters.
     */
    @GET("MGuardGetForm")
    Observable<Response<MGuardGetFormResponse>> MGuardGetFormObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ComSet") String comSet,
            @Query("Reference") String reference,
            @Query("ObjNum") String objNum,
            @Query("ClientNum") String clientNum,
            @Query("RouteNum") String routeNum,
            @Query("ActivityType") String activityType,
            @Query("ActivityId") String activityId,
            @Query("ActivityName") String activityName
    );

    /**
     * Takes the four common MGuard parameters. The reply is decoded into MGuardGetInfosResponse.
     */
    @GET("MGuardGetInfos")
    Call<MGuardGetInfosResponse> MGuardGetInfos(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet
    );

    /**
     * Observable partner of MGuardGetInfos.
     */
    @GET("MGuardGetInfos")
    Observable<Response<MGuardGetInfosResponse>> MGuardGetInfosObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet
    );

    /**
     * Adds ObjNum to the common four and decodes the activity list.
     */
    @GET("MguardGetObjectActivityList")
    Call<MGuardGetObjectActivityListResponse> MGuardGetObjectActivityList(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("ObjNum") String objNum
    );

    /**
     * Observable partner of MGuardGetObjectActivityList.
     */
    @GET("MguardGetObjectActivityList")
    Observable<Response<MGuardGetObjectActivityListResponse>> MGuardGetObjectActivityListObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("ObjNum") String objNum
    );

    @Deprecated
    @GET("MguardGetObjectDetails")
    Call<MGuardGetObjectDetailsResponse> MGuardGetObjectDetails(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("ActivId") String activId,
            @Query("ActivType") String activType,
            @Query("ObjNum") String objNum,
            @Query("RouteNum") String routeNum,
            @Query("FullDetails") String fullDetails
    );

    /**
     * Deprecated Observable form, with the same parameters as the Call form above.
     */
    @Deprecated
    @GET("MguardGetObjectDetails")
    Observable<Response<MGuardGetObjectDetailsResponse>> MGuardGetObjectDetailsObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("ActivId") String activId,
            @Query("ActivType") String activType,
            @Query("ObjNum") String objNum,
            @Query("RouteNum") String routeNum,
            @Query("FullDetails") String fullDetails
    );

    /**
     * Same nine parameters as the deprecated form, plus Options last.
     */
    @GET("MguardGetObjectDetails")
    Call<MGuardGetObjectDetailsResponse> MGuardGetObjectDetailsWithOptions(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("ActivId") String activId,
            @Query("ActivType") String activType,
            @Query("ObjNum") String objNum,
            @Query("RouteNum") String routeNum,
            @Query("FullDetails") String fullDetails,
            @Query("Options") String options
    );

    /**
     * Observable partner of MGuardGetObjectDetailsWithOptions.
     */
    @GET("MguardGetObjectDetails")
    Observable<Response<MGuardGetObjectDetailsResponse>> MGuardGetObjectDetailsWithOptionsObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("ActivId") String activId,
            @Query("ActivType") String activType,
            @Query("ObjNum") String objNum,
            @Query("RouteNum") String routeNum,
            @Query("FullDetails") String fullDetails,
            @Query("Options") String options
    );

    /**
     * Forward is a String here, while GetObjectLog takes a LOG_DIRECTION enum, so the caller
     * supplies the text value directly.
     */
    @GET("MguardGetObjectLog")
    Call<List<LogLine>> MGuardGetObjectLog(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("ObjNum") String objNum,
            @Query("AppType") String appType,
            @Query("Forward") String forward
    );

    /**
     * The extra parameter is sent under the lower-case name fromId, while
     * MGuardGetObjectSessionForms sends FromId; Retrofit keeps both spellings as written.
     */
    @GET("MguardGetObjectLog")
    Call<List<LogLine>> MGuardGetObjectLog(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("ObjNum") String objNum,
            @Query("AppType") String appType,
            @Query("Forward") String forward,
            @Query("fromId") String fromId
    );

    /**
     * Observable form without fromId.
     */
    @GET("MguardGetObjectLog")
    Observable<Response<List<LogLine>>> MGuardGetObjectLogObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("ObjNum") String objNum,
            @Query("AppType") String appType,
            @Query("Forward") String forward
    );

    /**
     * Observable form with the lower-case fromId.
     */
    @GET("MguardGetObjectLog")
    Observable<Response<List<LogLine>>> MGuardGetObjectLogObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("ObjNum") String objNum,
            @Query("AppType") String appType,
            @Query("Forward") String forward,
            @Query("fromId") String fromId
    );

    /**
     * The reply is decoded into List<LogLine>. FromId comes before Forward here, the reverse of
     * the MGuardGetObjectLog overload.
     */
    @GET("MguardGetObjectSessionForms")
    Call<List<LogLine>> MGuardGetObjectSessionForms(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ComSet") String comSet,
            @Query("Reference") String reference,
            @Query("ObjNum") String objNum,
            @Query("AppType") String appType,
            @Query("FromId") String fromId,
            @Query("Forward") String forward
    );

    /**
     * Observable partner of MGuardGetObjectSessionForms.
     */
    @GET("MguardGetObjectSessionForms")
    Observable<Response<List<LogLine>>> MGuardGetObjectSessionFormsObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ComSet") String comSet,
            @Query("Reference") String reference,
            @Query("ObjNum") String objNum,
            @Query("AppType") String appType,
            @Query("FromId") String fromId,
            @Query("Forward") String forward
    );

    /**
     * ComSet precedes Reference, and AppType is last.
     */
    @GET("MguardGetObjectTexts")
    Call<MGuardGetObjectTextsResponse> MGuardGetObjectTexts(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ComSet") String comSet,
            @Query("Reference") String reference,
            @Query("ObjNum") String objNum,
            @Query("AppType") String appType
    );

    /**
     * Observable partner of MGuardGetObjectTexts.
     */
    @GET("MguardGetObjectTexts")
    Observable<Response<MGuardGetObjectTextsResponse>> MGuardGetObjectTextsObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ComSet") String comSet,
            @Query("Reference") String reference,
            @Query("ObjNum") String objNum,
            @Query("AppType") String appType
    );

    /**
     * Takes the object-scoped parameters, with ObjNum, AppType and Forward after ComSet.
     */
    @GET("MguardGetOptions")
    Call<MGuardGetOptionsResponse> MGuardGetOptions(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("ObjNum") String objNum,
            @Query("AppType") String appType,
            @Query("Forward") String forward
    );

    /**
     * Observable partner of MGuardGetOptions.
     */
    @GET("MguardGetOptions")
    Observable<Response<MGuardGetOptionsResponse>> MGuardGetOptionsObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("ObjNum") String objNum,
            @Query("AppType") String appType,
            @Query("Forward") String forward
    );

    /**
     * Same path without Reference or ObjNum, adding Base and MultiBase after ComSet instead.
     */
    @GET("MguardGetOptions")
    Call<MGuardGetOptionsResponse> MGuardGetOptionsWithBase(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ComSet") String comSet,
            @Query("Base") String base,
            @Query("MultiBase") String multiBase
    );

    /**
     * Observable partner of MGuardGetOptionsWithBase.
     */
    @GET("MguardGetOptions")
    Observable<Response<MGuardGetOptionsResponse>> MGuardGetOptionsWithBaseObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ComSet") String comSet,
            @Query("Base") String base,
            @Query("MultiBase") String multiBase
    );

    /**
     * Posts a BaseMGuardRequest and decodes the same GetPushNotificationsResponse type as the
     * body-less GetPushNotifications.
     */
    @POST("MguardGetPushNotifications")
    Call<GetPushNotificationsResponse> MGuardGetPushNotifications(@Body BaseMGuardRequest body);

    /**
     * Observable partner of MGuardGetPushNotifications.
     */
    @POST("MguardGetPushNotifications")
    Observable<Response<GetPushNotificationsResponse>> MGuardGetPushNotificationsObservable(@Body BaseMGuardRequest body);

    /**
     * Takes the common four parameters. MGuardGetRouteForDuty reaches the same path with DutyRef
     * added.
     */
    @GET("MguardGetRoute")
    Call<MGuardGetRouteResponse> MGuardGetRoute(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet
    );

    /**
     * The path starts with a lower-case m, unlike MguardGetRoute. The reply is decoded into its
     * own diff type.
     */
    @GET("mGuardGetRouteDiff")
    Call<MGuardGetRouteDiffResponse> MGuardGetRouteDiff(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet
    );

    /**
     * Observable partner of MGuardGetRouteDiff.
     */
    @GET("mGuardGetRouteDiff")
    Observable<Response<MGuardGetRouteDiffResponse>> MGuardGetRouteDiffObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet
    );

    /**
     * DutyRef is a primitive int and is always sent, so this overload cannot produce the plain
     * MGuardGetRoute request.
     */
    @GET("MguardGetRoute")
    Call<MGuardGetRouteResponse> MGuardGetRouteForDuty(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("DutyRef") int dutyRef
    );

    /**
     * Observable partner of MGuardGetRouteForDuty.
     */
    @GET("MguardGetRoute")
    Observable<Response<MGuardGetRouteResponse>> MGuardGetRouteForDutyObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("DutyRef") int dutyRef
    );

    /**
     * Observable partner of MGuardGetRoute, without DutyRef.
     */
    @GET("MguardGetRoute")
    Observable<Response<MGuardGetRouteResponse>> MGuardGetRouteObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet
    );

    /**
     * The object number is sent as ObjectNum, not the ObjNum used by most MGuard queries. Page and
     * PageSize are ints and always present.
     */
    @GET("MGuardGetSavedForms")
    Call<MGuardGetSavedFormsResponse> MGuardGetSavedForms(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ComSet") String comSet,
            @Query("Reference") String reference,
            @Query("ObjectNum") String objectNum,
            @Query("ClientNum") String clientNum,
            @Query("RouteNum") String routeNum,
            @Query("Page") int page,
            @Query("PageSize") int pageSize
    );

    /**
     * Observable partner of MGuardGetSavedForms.
     */
    @GET("MGuardGetSavedForms")
    Observable<Response<MGuardGetSavedFormsResponse>> MGuardGetSavedFormsObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ComSet") String comSet,
            @Query("Reference") String reference,
            @Query("ObjectNum") String objectNum,
            @Query("ClientNum") String clientNum,
            @Query("RouteNum") String routeNum,
            @Query("Page") int page,
            @Query("PageSize") int pageSize
    );

    /**
     * The body type is MGuardSetObjectActionRequest, while the path and reply are ObjectAction.
     */
    @POST("MGuardObjectAction")
    Call<MGuardObjectActionResponse> MGuardObjectAction(@Body MGuardSetObjectActionRequest body);

    /**
     * Observable partner of MGuardObjectAction.
     */
    @POST("MGuardObjectAction")
    Observable<Response<MGuardObjectActionResponse>> MGuardObjectActionObservable(@Body MGuardSetObjectActionRequest body);

    /**
     * The path starts with a lower-case m. ObjNum is appended after ComSet.
     */
    @GET("mGuardObjectCheckState")
    Call<MGuardObjectCheckStateResponse> MGuardObjectCheckState(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("ObjNum") String objNum
    );

    /**
     * Observable partner of MGuardObjectCheckState.
     */
    @GET("mGuardObjectCheckState")
    Observable<Response<MGuardObjectCheckStateResponse>> MGuardObjectCheckStateObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet,
            @Query("ObjNum") String objNum
    );

    /**
     * Posts a leave request and decodes AppRestResult.
     */
    @POST("MGuardObjectLeave")
    Call<AppRestResult> MGuardObjectLeave(@Body MGuardObjectLeaveRequest body);

    /**
     * Observable partner of MGuardObjectLeave.
     */
    @POST("MGuardObjectLeave")
    Observable<Response<AppRestResult>> MGuardObjectLeaveObservable(@Body MGuardObjectLeaveRequest body);

    /**
     * Each call posts one position report, so a periodic sender issues one request per call or
     * subscription.
     */
    @POST("MGuardPosition")
    Call<AppRestResult> MGuardPosition(@Body MGuardPositionRequest body);

    /**
     * Observable partner of MGuardPosition. Resubscribing posts the same position again.
     */
    @POST("MGuardPosition")
    Observable<Response<AppRestResult>> MGuardPositionObservable(@Body MGuardPositionRequest body);

    /**
     * MguardLitePutForm posts the same MGuardPutFormRequest type to a different path and reply
     * type.
     */
    @POST("MGuardPutForm")
    Call<MguardPutFormResponse> MGuardPutForm(@Body MGuardPutFormRequest body);

    /**
     * Observable partner of MGuardPutForm.
     */
    @POST("MGuardPutForm")
    Observable<Response<MguardPutFormResponse>> MGuardPutFormObservable(@Body MGuardPutFormRequest body);

    /**
     * MGuardGetCar reads the value that this POST sets.
     */
    @POST("MGuardSetCar")
    Call<MGuardSetCarResponse> MGuardSetCar(@Body MGuardSetCarRequest body);

    /**
     * Observable partner of MGuardSetCar.
     */
    @POST("MGuardSetCar")
    Observable<Response<MGuardSetCarResponse>> MGuardSetCarObservable(@Body MGuardSetCarRequest body);

    /**
     * Posts an activity change and decodes AppRestResult.
     */
    @POST("MGuardSetObjectActivity")
    Call<AppRestResult> MGuardSetObjectActivity(@Body MGuardSetObjectActivityRequest body);

    /**
     * Observable partner of MGuardSetObjectActivity.
     */
    @POST("MGuardSetObjectActivity")
    Observable<Response<AppRestResult>> MGuardSetObjectActivityObservable(@Body MGuardSetObjectActivityRequest body);

    /**
     * The path is spelled Mguard. MGuardStoreTag decodes into the same
     * MGuardSetObjectMsTagResponse type.
     */
    @POST("MguardSetObjectMsTag")
    Call<MGuardSetObjectMsTagResponse> MGuardSetObjectMsTag(@Body MGuardSetObjectMsTagRequest body);

    /**
     * Observable partner of MGuardSetObjectMsTag.
     */
    @POST("MguardSetObjectMsTag")
    Observable<Response<MGuardSetObjectMsTagResponse>> MGuardSetObjectMsTagObservable(@Body MGuardSetObjectMsTagRequest body);

    /**
     * Posts remarks and decodes AppRestResult.
     */
    @POST("MGuardSetRemarks")
    Call<AppRestResult> MGuardSetRemarks(@Body MGuardSetRemarksRequest body);

    /**
     * Observable partner of MGuardSetRemarks.
     */
    @POST("MGuardSetRemarks")
    Observable<Response<AppRestResult>> MGuardSetRemarksObservable(@Body MGuardSetRemarksRequest body);

    /**
     * The reply has its own MGuardSetRouteResponse type rather than AppRestResult.
     */
    @POST("MGuardSetRoute")
    Call<MGuardSetRouteResponse> MGuardSetRoute(@Body MGuardSetRouteRequest body);

    /**
     * Observable partner of MGuardSetRoute.
     */
    @POST("MGuardSetRoute")
    Observable<Response<MGuardSetRouteResponse>> MGuardSetRouteObservable(@Body MGuardSetRouteRequest body);

    /**
     * Posts a short instruction and decodes AppRestResult.
     */
    @POST("MGuardSetShortInstruction")
    Call<AppRestResult> MGuardSetShortInstruction(@Body MGuardSetShortInstructionRequest body);

    /**
     * Observable partner of MGuardSetShortInstruction.
     */
    @POST("MGuardSetShortInstruction")
    Observable<Response<AppRestResult>> MGuardSetShortInstructionObservable(@Body MGuardSetShortInstructionRequest body);

    /**
     * Posts a MGuardStoreTagRequest but decodes the reply into MGuardSetObjectMsTagResponse, the
     * same type as MGuardSetObjectMsTag.
     */
    @POST("MGuardStoreTag")
    Call<MGuardSetObjectMsTagResponse> MGuardStoreTag(@Body MGuardStoreTagRequest body);

    /**
     * Observable partner of MGuardStoreTag.
     */
    @POST("MGuardStoreTag")
    Observable<Response<MGuardSetObjectMsTagResponse>> MGuardStoreTagObservable(@Body MGuardStoreTagRequest body);

    /**
     * The path is spelled Mguard. The reply is decoded into MGuardTagScannedResponse.
     */
    @POST("MguardTagScanned")
    Call<MGuardTagScannedResponse> MGuardTagScanned(@Body MGuardTagScannedRequest body);

    /**
     * Observable partner of MGuardTagScanned.
     */
    @POST("MguardTagScanned")
    Observable<Response<MGuardTagScannedResponse>> MGuardTagScannedObservable(@Body MGuardTagScannedRequest body);

    /**
     * Posts a user action and decodes AppRestResult.
     */
    @POST("MGuardUserAction")
    Call<AppRestResult> MGuardUserAction(@Body MGuardUserActionRequest body);

    /**
     * Observable partner of MGuardUserAction.
     */
    @POST("MGuardUserAction")
    Observable<Response<AppRestResult>> MGuardUserActionObservable(@Body MGuardUserActionRequest body);

    /**
     * Takes the common four parameters. The method name keeps the Mguard spelling of its path.
     */
    @GET("MguardGetDuties")
    Call<MGuardGetDutiesResponse> MguardGetDuties(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet
    );

    /**
     * Observable partner of MguardGetDuties.
     */
    @GET("MguardGetDuties")
    Observable<Response<MGuardGetDutiesResponse>> MguardGetDutiesObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ComSet") String comSet
    );

    /**
     * Lite requests carry no Reference or ComSet. ClientNum and FormId identify the form.
     */
    @GET("MguardLiteGetFormById")
    Call<MguardLiteGetFormByIdResponse> MguardLiteGetFormById(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ClientNum") String clientNum,
            @Query("FormId") String formId
    );

    /**
     * Observable partner of MguardLiteGetFormById.
     */
    @GET("MguardLiteGetFormById")
    Observable<Response<MguardLiteGetFormByIdResponse>> MguardLiteGetFormByIdObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ClientNum") String clientNum,
            @Query("FormId") String formId
    );

    /**
     * The order is ObjNum before ClientNum, with activity fields after them; there is no RouteNum,
     * unlike MGuardGetFormList.
     */
    @GET("MguardLiteGetFormList")
    Call<MguardLiteGetFormListResponse> MguardLiteGetFormList(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ObjNum") String objNum,
            @Query("ClientNum") String clientNum,
            @Query("ActivityType") String activityType,
            @Query("ActivityNum") String activityNum,
            @Query("ActivityName") String activityName
    );

    /**
     * Observable partner of MguardLiteGetFormList.
     */
    @GET("MguardLiteGetFormList")
    Observable<Response<MguardLiteGetFormListResponse>> MguardLiteGetFormListObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ObjNum") String objNum,
            @Query("ClientNum") String clientNum,
            @Query("ActivityType") String activityType,
            @Query("ActivityNum") String activityNum,
            @Query("ActivityName") String activityName
    );

    /**
     * ClientNum comes before ObjNum here, the reverse of MguardLiteGetFormList. NotApplied is an
     * extra String that the MGuard lookup does not send.
     */
    @GET("MguardLiteGetFormLookupSearch")
    Call<MguardLiteGetFormLookupSearchResponse> MguardLiteGetFormLookupSearch(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ClientNum") String clientNum,
            @Query("ObjNum") String objNum,
            @Query("LookupId") String lookupId,
            @Query("Page") int page,
            @Query("PageSize") int pageSize,
            @Query("Search") String search,
            @Query("NotApplied") String notApplied
    );

    /**
     * Observable partner of MguardLiteGetFormLookupSearch.
     */
    @GET("MguardLiteGetFormLookupSearch")
    Observable<Response<MguardLiteGetFormLookupSearchResponse>> MguardLiteGetFormLookupSearchObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ClientNum") String clientNum,
            @Query("ObjNum") String objNum,
            @Query("LookupId") String lookupId,
            @Query("Page") int page,
            @Query("PageSize") int pageSize,
            @Query("Search") String search,
            @Query("NotApplied") String notApplied
    );

    /**
     * Unlike the MGuard zip lookup, there is no LookupId. Page and PageSize are ints and always
     * sent.
     */
    @GET("MguardLiteGetFormLookupZipSearch")
    Call<MguardLiteGetFormLookupZipSearchResponse> MguardLiteGetFormLookupZipSearch(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ClientNum") String clientNum,
            @Query("ObjNum") String objNum,
            @Query("Page") int page,
            @Query("PageSize") int pageSize,
            @Query("Search") String search
    );

    /**
     * Observable partner of MguardLiteGetFormLookupZipSearch.
     */
    @GET("MguardLiteGetFormLookupZipSearch")
    Observable<Response<MguardLiteGetFormLookupZipSearchResponse>> MguardLiteGetFormLookupZipSearchObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ClientNum") String clientNum,
            @Query("ObjNum") String objNum,
            @Query("Page") int page,
            @Query("PageSize") int pageSize,
            @Query("Search") String search
    );

    /**
     * Sends only AuthType and AuthRef, with no object or client identifier.
     */
    @GET("MguardLiteGetInfos")
    Call<MguardLiteGetInfosResponse> MguardLiteGetInfos(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef
    );

    /**
     * Observable partner of MguardLiteGetInfos.
     */
    @GET("MguardLiteGetInfos")
    Observable<Response<MguardLiteGetInfosResponse>> MguardLiteGetInfosObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef
    );

    /**
     * Identifies the object by ObjNum plus the activity id and type, without Reference or ComSet.
     */
    @GET("MguardLiteGetObjectDetails")
    Call<MguardLiteGetObjectDetailsResponse> MguardLiteGetObjectDetails(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ObjNum") String objNum,
            @Query("ActivId") String activId,
            @Query("ActivType") String activType
    );

    /**
     * Observable partner of MguardLiteGetObjectDetails.
     */
    @GET("MguardLiteGetObjectDetails")
    Observable<Response<MguardLiteGetObjectDetailsResponse>> MguardLiteGetObjectDetailsObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ObjNum") String objNum,
            @Query("ActivId") String activId,
            @Query("ActivType") String activType
    );

    /**
     * NumLines is an int and always sent. Forward and Filter are Strings and are dropped if null.
     */
    @GET("MguardLiteGetObjectLog")
    Call<List<LogLine>> MguardLiteGetObjectLog(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ObjNum") String objNum,
            @Query("NumLines") int numLines,
            @Query("FromId") String fromId,
            @Query("Forward") String forward,
            @Query("Filter") String filter
    );

    /**
     * Observable partner of MguardLiteGetObjectLog.
     */
    @GET("MguardLiteGetObjectLog")
    Observable<Response<List<LogLine>>> MguardLiteGetObjectLogObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ObjNum") String objNum,
            @Query("NumLines") int numLines,
            @Query("FromId") String fromId,
            @Query("Forward") String forward,
            @Query("Filter") String filter
    );

    /**
     * The object number is sent as ObjectNum, as in MGuardGetSavedForms. Page and PageSize are
     * always present.
     */
    @GET("MguardLiteGetSavedForms")
    Call<MguardLiteGetSavedFormsResponse> MguardLiteGetSavedForms(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ClientNum") String clientNum,
            @Query("ObjectNum") String objectNum,
            @Query("Page") int page,
            @Query("PageSize") int pageSize
    );

    /**
     * Observable partner of MguardLiteGetSavedForms.
     */
    @GET("MguardLiteGetSavedForms")
    Observable<Response<MguardLiteGetSavedFormsResponse>> MguardLiteGetSavedFormsObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("ClientNum") String clientNum,
            @Query("ObjectNum") String objectNum,
            @Query("Page") int page,
            @Query("PageSize") int pageSize
    );

    /**
     * The path is MguardLiteGetTasks, but the reply is decoded into MguardLiteGetAlarmsResponse.
     */
    @GET("MguardLiteGetTasks")
    Call<MguardLiteGetAlarmsResponse> MguardLiteGetTasks(@Query("AuthType") String authType, @Query("AuthRef") String authRef);

    /**
     * Observable partner of MguardLiteGetTasks.
     */
    @GET("MguardLiteGetTasks")
    Observable<Response<MguardLiteGetAlarmsResponse>> MguardLiteGetTasksObservable(@Query("AuthType") String authType, @Query("AuthRef") String authRef);

    /**
     * Posts a Lite object action and decodes AppRestResult, unlike MGuardObjectAction, which has
     * its own reply type.
     */
    @POST("MguardLiteObjectAction")
    Call<AppRestResult> MguardLiteObjectAction(@Body MguardLiteObjectActionRequest body);

    /**
     * Observable partner of MguardLiteObjectAction.
     */
    @POST("MguardLiteObjectAction")
    Observable<Response<AppRestResult>> MguardLiteObjectActionObservable(@Body MguardLiteObjectActionRequest body);

    /**
     * Posts a Lite leave request and decodes AppRestResult.
     */
    @POST("MguardLiteObjectLeave")
    Call<AppRestResult> MguardLiteObjectLeave(@Body MguardLiteObjectLeaveRequest body);

    /**
     * Observable partner of MguardLiteObjectLeave.
     */
    @POST("MguardLiteObjectLeave")
    Observable<Response<AppRestResult>> MguardLiteObjectLeaveObservable(@Body MguardLiteObjectLeaveRequest body);

    /**
     * Takes the same MGuardPutFormRequest body as MGuardPutForm, so a field added there is sent on
     * both paths.
     */
    @POST("MguardLitePutForm")
    Call<MguardLitePutFormResponse> MguardLitePutForm(@Body MGuardPutFormRequest body);

    /**
     * Observable partner of MguardLitePutForm.
     */
    @POST("MguardLitePutForm")
    Observable<Response<MguardLitePutFormResponse>> MguardLitePutFormObservable(@Body MGuardPutFormRequest body);

    /**
     * The reply is StartObjectEmailReportResponse, while StartObjectEmailReport further below
     * decodes AppRestResult.
     */
    @POST("MguardLiteStartObjectEmailReport")
    Call<StartObjectEmailReportResponse> MguardLiteStartObjectEmailReport(@Body MGuardStartObjectEmailReportRequest body);

    /**
     * Observable partner of MguardLiteStartObjectEmailReport.
     */
    @POST("MguardLiteStartObjectEmailReport")
    Observable<Response<StartObjectEmailReportResponse>> MguardLiteStartObjectEmailReportObservable(@Body MGuardStartObjectEmailReportRequest body);

    /**
     * Posts a Lite user action and decodes AppRestResult.
     */
    @POST("MguardLiteUserAction")
    Call<AppRestResult> MguardLiteUserAction(@Body MguardLiteUserActionRequest body);

    /**
     * Observable partner of MguardLiteUserAction.
     */
    @POST("MguardLiteUserAction")
    Observable<Response<AppRestResult>> MguardLiteUserActionObservable(@Body MguardLiteUserActionRequest body);

    /**
     * Shares the SetObjectLogRequest body type with SetObjectLog; only the path differs.
     */
    @POST("MguardSetObjectLog")
    Call<AppRestResult> MguardSetObjectLog(@Body SetObjectLogRequest body);

    /**
     * Observable partner of MguardSetObjectLog.
     */
    @POST("MguardSetObjectLog")
    Observable<Response<AppRestResult>> MguardSetObjectLogObservable(@Body SetObjectLogRequest body);

    /**
     * Declared as GET even though the name describes a refresh; the reply is AppRestResult. This
     * form sends no AuthRef.
     */
    @GET("RefreshExternalServicesConfig")
    Call<AppRestResult> RefreshExternalServicesConfig(
            @Query("AuthType") String authType,
            @Query("Reference") String reference,
            @Query("ExternalType") String externalType
    );

    /**
     * Adds AuthRef between AuthType and Reference.
     */
    @GET("RefreshExternalServicesConfig")
    Call<AppRestResult> RefreshExternalServicesConfig(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ExternalType") String externalType
    );

    /**
     * Observable form without AuthRef.
     */
    @GET("RefreshExternalServicesConfig")
    Observable<Response<AppRestResult>> RefreshExternalServicesConfigObservable(
            @Query("AuthType") String authType,
            @Query("Reference") String reference,
            @Query("ExternalType") String externalType
    );

    /**
     * Observable form with AuthRef.
     */
    @GET("RefreshExternalServicesConfig")
    Observable<Response<AppRestResult>> RefreshExternalServicesConfigObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("ExternalType") String externalType
    );

    /**
     * Posts a RegisterRequest and discards the reply body. RegisterRequest further below is a
     * separate path that takes an Info body.
     */
    @POST("Register")
    Call<Void> Register(@Body RegisterRequest registerRequest);

    /**
     * The reply is read as a String, so a converter able to produce String must be registered; the
     * text it yields depends on that converter.
     */
    @GET("RegisterMobileDevice")
    Call<String> RegisterMobileDevice(@Query("CustomerId") String customerId, @Query("DeviceId") String deviceId);

    /**
     * Adds AuthType, AuthRef and Reference before CustomerId and DeviceId.
     */
    @GET("RegisterMobileDevice")
    Call<String> RegisterMobileDevice(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("CustomerId") String customerId,
            @Query("DeviceId") String deviceId
    );

    /**
     * Observable form with CustomerId and DeviceId only.
     */
    @GET("RegisterMobileDevice")
    Observable<Response<String>> RegisterMobileDeviceObservable(@Query("CustomerId") String customerId, @Query("DeviceId") String deviceId);

    /**
     * Observable form with the object identifiers.
     */
    @GET("RegisterMobileDevice")
    Observable<Response<String>> RegisterMobileDeviceObservable(
            @Query("AuthType") String authType,
            @Query("AuthRef") String authRef,
            @Query("Reference") String reference,
            @Query("CustomerId") String customerId,
            @Query("DeviceId") String deviceId
    );

    /**
     * Observable partner of Register. The reply body is discarded.
     */
    @POST("Register")
    Observable<Response<Void>> RegisterObservable(@Body RegisterRequest registerRequest);

    /**
     * Posts a push identifier and discards the reply body.
     */
    @POST("RegisterPushIdentifier")
    Call<Void> RegisterPushIdentifier(@Body RegisterPushIdentifierRequest body);

    /**
     * Observable partner of RegisterPushIdentifier.
     */
    @POST("RegisterPushIdentifier")
    Observable<Response<Void>> RegisterPushIdentifierObservable(@Body RegisterPushIdentifierRequest body);

    /**
     * A distinct path from Register, taking an Info body and decoding AppRestResult.
     */
    @POST("RegisterRequest")
    Call<AppRestResult> RegisterRequest(@Body Info info);

    /**
     * Observable partner of RegisterRequest.
     */
    @POST("RegisterRequest")
    Observable<Response<AppRestResult>> RegisterRequestObservable(@Body Info info);

    /**
     * Removes an external service through a body, while reading uses the GET endpoints above.
     */
    @POST("RemoveObjectExternalService")
    Call<AppRestResult> RemoveObjectExternalService(@Body RemoveObjectExternalServiceRequest body);

    /**
     * Observable partner of RemoveObjectExternalService.
     */
    @POST("RemoveObjectExternalService")
    Observable<Response<AppRestResult>> RemoveObjectExternalServiceObservable(@Body RemoveObjectExternalServiceRequest body);

    /**
     * Posts a ResetCredentialsRequest and discards the reply body.
     */
    @POST("ResetCredentials")
    Call<Void> ResetCredentials(@Body ResetCredentialsRequest body);

    /**
     * Observable partner of ResetCredentials.
     */
    @POST("ResetCredentials")
    Observable<Response<Void>> ResetCredentialsObservable(@Body ResetCredentialsRequest body);

    /**
     * The Call form discards the reply body, while the Observable form decodes AppRestResult from
     * the same path.
     */
    @POST("ResetPassword")
    Call<Void> ResetPassword(@Body ResetPasswordRequest resetPasswordRequest);

    /**
     * Decodes AppRestResult, which the Call form ResetPassword does not.
     */
    @POST("ResetPassword")
    Observable<Response<AppRestResult>> ResetPasswordObservable(@Body ResetPasswordRequest resetPasswordRequest);

    /**
     * A separate path from ResetPassword, taking an Info body.
     */
    @POST("ResetPasswordRequest")
    Call<AppRestResult> ResetPasswordRequest(@Body Info info);

    /**
     * Observable partner of ResetPasswordRequest.
     */
    @POST("ResetPasswordRequest")
    Observable<Response<AppRestResult>> ResetPasswordRequestObservable(@Body Info info);

    /**
     * Posts camera account data and decodes AppRestResult.
     */
    @POST("SaveCameraManagerAccount")
    Call<AppRestResult> SaveCameraManagerAccount(@Body SaveCameraManagerAccountRequest body);

    /**
     * Observable partner of SaveCameraManagerAccount.
     */
    @POST("SaveCameraManagerAccount")
    Observable<Response<AppRestResult>> SaveCameraManagerAccountObservable(@Body SaveCameraManagerAccountRequest body);

    /**
     * The Call form discards the reply body, while the Observable form decodes AppRestBaseResult.
     */
    @POST("SetCredentials")
    Call<Void> SetCredentials(@Body SetCredentialsRequest body);

    /**
     * Decodes AppRestBaseResult, not the AppRestResult used by most write endpoints.
     */
    @POST("SetCredentials")
    Observable<Response<AppRestBaseResult>> SetCredentialsObservable(@Body SetCredentialsRequest body);

    /**
     * Writes the flag that GetMarketingPush reads. The method name drops the Enabled suffix of the
     * path.
     */
    @POST("SetMarketingPushEnabled")
    Call<AppRestResult> SetMarketingPush(@Body SetMarketingPushEnabledRequest body);

    /**
     * Observable partner of SetMarketingPush.
     */
    @POST("SetMarketingPushEnabled")
    Observable<Response<AppRestResult>> SetMarketingPushObservable(@Body SetMarketingPushEnabledRequest body);

    /**
     * Posts the address change and decodes AppRestResult.
     */
    @POST("SetObjectAddress")
    Call<AppRestResult> SetObjectAddress(@Body SetObjectAddressRequest body);

    /**
     * Observable partner of SetObjectAddress.
     */
    @POST("SetObjectAddress")
    Observable<Response<AppRestResult>> SetObjectAddressObservable(@Body SetObjectAddressRequest body);

    /**
     * Writes the holiday entries read by GetObjectContactHolidayInfos.
     */
    @POST("SetObjectContactHolidayInfos")
    Call<AppRestResult> SetObjectContactHolidayInfos(@Body SetObjectContactHolidayInfosRequest body);

    /**
     * Observable partner of SetObjectContactHolidayInfos.
     */
    @POST("SetObjectContactHolidayInfos")
    Observable<Response<AppRestResult>> SetObjectContactHolidayInfosObservable(@Body SetObjectContactHolidayInfosRequest body);

    /**
     * Posts one contact member and decodes AppRestResult.
     */
    @POST("SetObjectContactMember")
    Call<AppRestResult> SetObjectContactMember(@Body SetObjectContactMemberRequest body);

    /**
     * Observable partner of SetObjectContactMember.
     */
    @POST("SetObjectContactMember")
    Observable<Response<AppRestResult>> SetObjectContactMemberObservable(@Body SetObjectContactMemberRequest body);

    /**
     * The reply is CreateAppRestResult rather than AppRestResult.
     */
    @POST("SetObjectContactPhone")
    Call<CreateAppRestResult> SetObjectContactPhone(@Body SetObjectContactPhoneRequest body);

    /**
     * Observable partner of SetObjectContactPhone.
     */
    @POST("SetObjectContactPhone")
    Observable<Response<CreateAppRestResult>> SetObjectContactPhoneObservable(@Body SetObjectContactPhoneRequest body);

    /**
     * Posts the contacts and decodes AppRestResult.
     */
    @POST("SetObjectContacts")
    Call<AppRestResult> SetObjectContacts(@Body SetObjectContactsRequest body);

    /**
     * Observable partner of SetObjectContacts.
     */
    @POST("SetObjectContacts")
    Observable<Response<AppRestResult>> SetObjectContactsObservable(@Body SetObjectContactsRequest body);

    /**
     * Takes the base BaseRequest type directly rather than a dedicated request class.
     */
    @POST("SetObjectExitState")
    Call<AppRestResult> SetObjectExitState(@Body BaseRequest body);

    /**
     * Observable partner of SetObjectExitState.
     */
    @POST("SetObjectExitState")
    Observable<Response<AppRestResult>> SetObjectExitStateObservable(@Body BaseRequest body);

    /**
     * Posts external service settings and decodes AppRestResult.
     */
    @POST("SetObjectExternalService")
    Call<AppRestResult> SetObjectExternalService(@Body SetObjectExternalServiceRequest body);

    /**
     * Observable partner of SetObjectExternalService.
     */
    @POST("SetObjectExternalService")
    Observable<Response<AppRestResult>> SetObjectExternalServiceObservable(@Body SetObjectExternalServiceRequest body);

    /**
     * Takes the same SetObjectLogRequest type as MguardSetObjectLog.
     */
    @POST("SetObjectLog")
    Call<AppRestResult> SetObjectLog(@Body SetObjectLogRequest body);

    /**
     * Observable partner of SetObjectLog.
     */
    @POST("SetObjectLog")
    Observable<Response<AppRestResult>> SetObjectLogObservable(@Body SetObjectLogRequest body);

    /**
     * Posts a phone change and decodes AppRestResult.
     */
    @POST("SetObjectPhone")
    Call<AppRestResult> SetObjectPhone(@Body SetObjectPhoneRequest body);

    /**
     * Observable partner of SetObjectPhone.
     */
    @POST("SetObjectPhone")
    Observable<Response<AppRestResult>> SetObjectPhoneObservable(@Body SetObjectPhoneRequest body);

    /**
     * The reply has its own SetObjectScheduleTimeResponse type.
     */
    @POST("SetObjectScheduleTime")
    Call<SetObjectScheduleTimeResponse> SetObjectScheduleTime(@Body SetObjectScheduleTimeRequest body);

    /**
     * Observable partner of SetObjectScheduleTime.
     */
    @POST("SetObjectScheduleTime")
    Observable<Response<SetObjectScheduleTimeResponse>> SetObjectScheduleTimeObservable(@Body SetObjectScheduleTimeRequest body);

    /**
     * Writes the state read by GetObjectTestState, and decodes SetObjectTestStateResponse.
     */
    @POST("SetObjectTestState")
    Call<SetObjectTestStateResponse> SetObjectTestState(@Body SetObjectTestStateRequest body);

    /**
     * Observable partner of SetObjectTestState.
     */
    @POST("SetObjectTestState")
    Observable<Response<SetObjectTestStateResponse>> SetObjectTestStateObservable(@Body SetObjectTestStateRequest body);

    /**
     * Sends the question and answer inside a SetSecurityQuestionRequest body.
     */
    @POST("SetSecurityQuestion")
    Call<AppRestResult> SetSecurityQuestion(@Body SetSecurityQuestionRequest securityQuestion);

    /**
     * Same path, but AppType, Question and Answer go into the URL query string and Retrofit sends
     * an empty body.
     */
    @POST("SetSecurityQuestion")
    Call<AppRestResult> SetSecurityQuestion(
            @Query("AppType") String appType,
            @Query("Question") String question,
            @Query("Answer") String answer
    );

    /**
     * Observable form with the request body.
     */
    @POST("SetSecurityQuestion")
    Observable<Response<AppRestResult>> SetSecurityQuestionObservable(@Body SetSecurityQuestionRequest securityQuestion);

    /**
     * Observable form with the query parameters.
     */
    @POST("SetSecurityQuestion")
    Observable<Response<AppRestResult>> SetSecurityQuestionObservable(
            @Query("AppType") String appType,
            @Query("Question") String question,
            @Query("Answer") String answer
    );

    /**
     * Decodes AppRestResult, while the Lite report endpoint decodes
     * StartObjectEmailReportResponse.
     */
    @POST("StartObjectEmailReport")
    Call<AppRestResult> StartObjectEmailReport(@Body StartObjectEmailReportRequest body);

    /**
     * Observable partner of StartObjectEmailReport.
     */
    @POST("StartObjectEmailReport")
    Observable<Response<AppRestResult>> StartObjectEmailReportObservable(@Body StartObjectEmailReportRequest body);

    /**
     * Starts one of the services listed by GetObjectSupportedServices and decodes AppRestResult.
     */
    @POST("StartObjectSupportedService")
    Call<AppRestResult> StartObjectSupportedService(@Body StartObjectSupportedServiceRequest body);

    /**
     * Observable partner of StartObjectSupportedService.
     */
    @POST("StartObjectSupportedService")
    Observable<Response<AppRestResult>> StartObjectSupportedServiceObservable(@Body StartObjectSupportedServiceRequest body);

    /**
     * Posts a user action start and decodes AppRestResult.
     */
    @POST("StartUserAction")
    Call<AppRestResult> StartUserAction(@Body StartUserActionRequest body);

    /**
     * Observable partner of StartUserAction.
     */
    @POST("StartUserAction")
    Observable<Response<AppRestResult>> StartUserActionObservable(@Body StartUserActionRequest body);

    /**
     * Posts a LoginRequest like Login, but to Validate, and discards the reply body.
     */
    @POST("Validate")
    Call<Void> Validate(@Body LoginRequest authorization);

    /**
     * Observable partner of Validate.
     */
    @POST("Validate")
    Observable<Response<Void>> ValidateObservable(@Body LoginRequest authorization);

    /**
     * The camera id comes second here, but last in the four-argument form. The query names
     * authType, cameraid and reference are lower-case, while the other form capitalises only
     * AuthRef.
     */
    @GET("ViewCamera")
    Call<ViewCameraResponse> ViewCamera(
            @Query("authType") String authType,
            @Query("cameraid") String cameraid,
            @Query("reference") String reference
    );

    /**
     * Parameter order is authType, AuthRef, reference, cameraid, so callers moving from the
     * three-argument form must move the camera id to the end.
     */
    @GET("ViewCamera")
    Call<ViewCameraResponse> ViewCamera(
            @Query("authType") String authType,
            @Query("AuthRef") String authRef,
            @Query("reference") String reference,
            @Query("cameraid") String cameraid
    );

    /**
     * Observable form with the camera id second.
     */
    @GET("ViewCamera")
    Observable<Response<ViewCameraResponse>> ViewCameraObservable(
            @Query("authType") String authType,
            @Query("cameraid") String cameraid,
            @Query("reference") String reference
    );

    /**
     * Observable form with AuthRef, and the camera id last.
     */
    @GET("ViewCamera")
    Observable<Response<ViewCameraResponse>> ViewCameraObservable(
            @Query("authType") String authType,
            @Query("AuthRef") String authRef,
            @Query("reference") String reference,
            @Query("cameraid") String cameraid
    );
}
