/*
 * Queues contact, security-question, invitation and holiday requests as background work, and on
 * the worker thread turns each Intent action into one asynchronous Retrofit call on the AppRest
 * service held by XmobileApplication.restService. The static helpers put an action string and
 * extras on an Intent; onHandleWork switches on the action and reads the extras back under the
 * same keys. Many calls also take authType, authRef and the details reference from
 * PushPreferences.alarmSession, so that session must be set before work is queued. Nothing is
 * returned to whoever sent the Intent: the callbacks shown here post their results on the default
 * EventBus.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import task.SecurityInfoCallback;
import task.SecurityQuestionCallback;
import task.SetContactMemberCallback;
import task.SetSecurityQuestionCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcel;
import android.util.Log;

import contactsync.ContactListSync;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.ContactsList;
import eu.dorrivik.service2.model.HolidayInfo;
import eu.dorrivik.service2.request.InviteObjectContactMemberRequest;
import eu.dorrivik.service2.request.InviteObjectContactMemberRevokeRequest;
import eu.dorrivik.service2.request.SetObjectContactHolidayInfosRequest;
import eu.dorrivik.service2.request.SetObjectContactMemberRequest;
import eu.dorrivik.service2.request.SetObjectContactsRequest;
import eu.dorrivik.service2.request.SetSecurityQuestionRequest;
import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.ArrayList;
import java.util.List;

import app.result.ContactsListResult;
import app.result.MessageResult;

import app.session.PushPreferences;

import app.service.callback.HolidayCallback;
import events.ServiceErrorEvent;

import org.greenrobot.eventbus.EventBus;

import androidx.core.app.JobIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactIntentService extends JobIntentService{


    public static final String TAG = ContactIntentService.class.getSimpleName();

    // Starts a background looper thread when the class is loaded
    static {
        HandlerThread thread = new HandlerThread("getconfighandler-loader");
        thread.start();
        new Handler(thread.getLooper());
    }

    /**
     * Action strings, each matched by exactly one case in onHandleWork, so a new action needs both
     * a constant and a case; the values must stay distinct, since duplicate case labels in a
     * string switch do not compile.
     */
    private static final String ACTION_SET_CONTACT_LIST = "nl.dorrivik.dorrivik.service.action.CONTACT_LIST_SET";
    private static final String ACTION_GET_SECURITY_INFO = "nl.dorrivik.dorrivik.service.action.ACTION_GET_SECURITY_INFO";
    private static final String ACTION_GET_SECURITY_QUESTION = "nl.dorrivik.dorrivik.service.action.ACTION_GET_SECURITY_QUESTION";
    private static final String ACTION_SET_SECURITY_QUESTION = "nl.dorrivik.dorrivik.service.action.ACTION_SET_SECURITY_QUESTION";
    private static final String ACTION_GET_CONTACTS_MEMBERS = "nl.dorrivik.dorrivik.service.action.CONTACTS_MEMBERS_GET";
    private static final String ACTION_GET_CONTACTS_ROLES = "nl.dorrivik.dorrivik.service.action.CONTACTS_ROLES_GET";
    private static final String ACTION_GET_CONTACTS_MEMEBER_AUTHTYPE = "nl.dorrivik.dorrivik.service.action.ACTION_CONTACT_MEMBERS_GET_AUTHTYPE";
    private static final String ACTION_SET_CONTACT_MEMBER = "nl.dorrivik.dorrivik.service.action.CONTACTS_MEMBERS_SET";
    private static final String ACTION_INVITE_CONTACT_MEMEBER = "nl.dorrivik.dorrivik.service.action.ACTION_INVITE_PERSON";
    private static final String ACTION_REVOKE_INVITE = "nl.dorrivik.dorrivik.service.action.ACTION_REVOKE_INVITE_";
    private static final String ACTION_SET_CONTACTS = "nl.dorrivik.dorrivik.service.action.CONTACTS_SET";
    private static final String ACTION_GET_CONTACTS = "nl.dorrivik.dorrivik.service.action.CONTACTS_GET";
    private static final String ACTION_GET_HOLIDAY_INFOS = "nl.dorrivik.dorrivik.service.action.GET_HOLIDAY_INFO";
    private static final String ACTION_SET_HOLIDAY_INFOS = "nl.dorrivik.dorrivik.service.action.SET_HOLIDAY_INFO";
    private static final String ACTION_GET_WITH_OPTIONS = "nl.dorrivik.dorrivik.service.action.GET_WITH_OPTIONS";



    /**
     * Extra keys: a sender must put each value under the key the matching case reads, with the
     * same kind (String, Parcelable, Parcelable list or Serializable), otherwise the getter
     * returns null.
     */
    private static final String PARAM_EXTRA_APP_TYPE = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_APP_TYPE";
    private static final String CONTACTS = "nl.dorrivik.dorrivik.service.params.CONTACT_LISTS";
    private static final String PARAM_EXTRA_SEQURITY_QUESTION = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_SEQURITY_QUESTION";
    private static final String PARAM_EXTRA_SEQURITY_ANSWER = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_SEQURITY_ANSWER";
    private static final String CONTACT_TYPE = "nl.dorrivik.dorrivik.service.params.CONTACT_TYPE";
    private static final String PARAM_EXTRA_AUTHTYPE = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_AUTHTYPE";
    private static final String PARAM_EXTRA_CONTACT_ID = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_CONTACT_ID";
    private static final String PARAM_EXTRA_TO_EMAIL = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_TO_EMAIL";
    private static final String PARAM_EXTRA_CONTACT_NAME = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_CONTACT_NAME";
    private static final String PARAM_EXTRA_FROM_NAME = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_FROM_NAME";
    private static final String PARAM_EXTRA_COMMENT= "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_COMMENT";
    private static final String PARAM_EXTRA_OBJECTDETAILS = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_OBJECTDETAILS";
    private static final String CONTACT = "nl.dorrivik.dorrivik.service.params.CONTACT";
    private static final String PARAM_EXTRA_OPTIONS = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_OPTIONS";
    private static final String HOLIDAY_INFO = "nl.dorrivik.dorrivik.service.params.HOLIDAY_INFO";

    /**
     * Queues ACTION_SET_CONTACTS, which onHandleWork routes to fetchContactsList, the download of
     * the contact lists; no extras are needed.
     */
    public static void startSetContacts(Context context) {
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction(ACTION_SET_CONTACTS);
        enqueueWork(context, intent);
    }

    /**
     * Queues ACTION_GET_CONTACTS with the given lists under CONTACTS; onHandleWork hands them to
     * setContacts, which uploads them with SetObjectContacts.
     */
    public static void startGetContacts(Context context, ArrayList<ContactsList> contacts) {
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction(ACTION_GET_CONTACTS);
        intent.putParcelableArrayListExtra(CONTACTS, contacts);
        enqueueWork(context, intent);
    }

    /**
     * Queues the fetch of the contact lists with their members' phones
     * (GetObjectContactListsWithOptions), which ends in a ContactListsResult.
     */
    public static void startGetContacts(Context context) {
        Intent intent = new Intent(context, ContactIntentService.class);
        // No extras are attached, because this action takes every request field from the session.
        intent.setAction(ACTION_GET_WITH_OPTIONS);
        enqueueWork(context, intent);
    }

    /**
     * The contact id is read back from PARAM_EXTRA_CONTACT_ID and sent as the contact in
     * GetObjectContactHolidayInfos; a null id is passed on unchanged.
     */
    public static void startGetHolidayInfo(Context context, String contactId) {
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction(ACTION_GET_HOLIDAY_INFOS);
        intent.putExtra(PARAM_EXTRA_CONTACT_ID, contactId);
        enqueueWork(context, intent);
    }

    /**
     * JobIntentService runs this on its worker thread, one Intent at a time; each case only builds
     * and enqueues a call, so the method returns before any response arrives. Any exception not
     * caught in a case, such as a NullPointerException from an unset alarmSession, ends in a
     * ServiceErrorEvent.
     */
    @Override
    public final void onHandleWork(Intent intent) {
        try {
            String action = intent.getAction();
            if(action == null) {
                return;
            }
            switch (action) {
                // The break keeps this action from falling through to the default, which would
                // fetch the contact lists.
                case ACTION_SET_CONTACT_LIST :
                    break;
                case ACTION_GET_SECURITY_INFO :
                    // A missing extra sends a null app type to GetSecurityInfo.
                    String appType = intent.getStringExtra(PARAM_EXTRA_APP_TYPE);
                    try {
                        // A NoConfigException from getService() or the call is dropped in this and
                        // the other cases, so no callback runs and nothing is posted for the
                        // request.
                        XmobileApplication.restService.getService().GetSecurityInfo(appType).enqueue(new SecurityInfoCallback());
                    } catch(NoConfigException ce) {
                    }
                    break;
                case ACTION_GET_SECURITY_QUESTION :
                    try {
                        XmobileApplication.restService.getService().GetSecurityQuestion().enqueue(new SecurityQuestionCallback());
                    } catch(NoConfigException ce) {
                    }
                    break;
                case ACTION_SET_SECURITY_QUESTION :
                    // Question and answer go into the request exactly as received, nulls included.
                    String question = intent.getStringExtra(PARAM_EXTRA_SEQURITY_QUESTION);
                    String answer = intent.getStringExtra(PARAM_EXTRA_SEQURITY_ANSWER);
                    try {
                        SetSecurityQuestionRequest setSecurityQuestionRequest = new SetSecurityQuestionRequest();
                        setSecurityQuestionRequest.setQuestion(question);
                        setSecurityQuestionRequest.setAnswer(answer);
                        XmobileApplication.restService.getService().SetSecurityQuestion(setSecurityQuestionRequest).enqueue(new SetSecurityQuestionCallback());
                    } catch(NoConfigException ce) {
                    }
                    break;
                case ACTION_INVITE_CONTACT_MEMEBER :
                    String toEmail = intent.getStringExtra(PARAM_EXTRA_TO_EMAIL);
                    String fromName = intent.getStringExtra(PARAM_EXTRA_FROM_NAME);
                    String contactName = intent.getStringExtra(PARAM_EXTRA_CONTACT_NAME);
                    String comment = intent.getStringExtra(PARAM_EXTRA_COMMENT);

                    String contactId = intent.getStringExtra(PARAM_EXTRA_CONTACT_ID);
                    // objectDetails must be present: inviteMember reads its name, address, city
                    // and postal code without a null check, so a missing extra throws and ends in
                    // a ServiceErrorEvent.
                    AlarmObjectDetails objectDetails = intent.getParcelableExtra(PARAM_EXTRA_OBJECTDETAILS);
                    inviteMember(contactId, contactName, fromName, toEmail, comment, objectDetails);
                    break;
                case ACTION_REVOKE_INVITE :
                    // Reuses the contactId variable declared in the invite case, since Java scopes
                    // it to the whole switch block; it must be assigned here before use.
                    contactId = intent.getStringExtra(PARAM_EXTRA_CONTACT_ID);
                    revokeInvite(contactId);
                    break;
                case ACTION_GET_CONTACTS :
                    // This action carries the lists to upload; setContacts sends them with
                    // SetObjectContacts, a null list included.
                    ArrayList<ContactsList> contactLists = intent.getParcelableArrayListExtra(CONTACTS);
                    setContacts(contactLists);
                    break;
                case ACTION_SET_CONTACTS :
                    // This action downloads the lists: fetchContactsList fetches them from the
                    // server and stores them locally.
                    fetchContactsList();
                    break;
                case ACTION_GET_CONTACTS_MEMBERS :
                    // A missing extra yields null, which the cast accepts; a value of another type
                    // throws ClassCastException and ends in a ServiceErrorEvent.
                    Contants.CONTACT_TYPE contactType = (Contants.CONTACT_TYPE) intent.getSerializableExtra(CONTACT_TYPE);
                    try {
                        XmobileApplication.restService.getService().GetObjectContactMembers(PushPreferences.alarmSession.authType,
                                PushPreferences.alarmSession.authRef, PushPreferences.alarmSession.details.getReference(), contactType).enqueue(new ContactListCallback(contactType));
                    } catch(NoConfigException ce) {
                    }
                    break;
                case ACTION_GET_CONTACTS_MEMEBER_AUTHTYPE :
                    // Unlike the case above, this one takes the auth type from the Intent and uses
                    // no session fields, with an options string that may be null.
                    String authType = intent.getStringExtra(PARAM_EXTRA_AUTHTYPE);
                    Contants.CONTACT_TYPE contactsType = (Contants.CONTACT_TYPE) intent.getSerializableExtra(CONTACT_TYPE);
                    String options = intent.getStringExtra(PARAM_EXTRA_OPTIONS);
                    try {
                        XmobileApplication.restService.getService().GetObjectContactMembers(authType, contactsType, options).enqueue(new ContactMemberCallback(contactsType));
                    } catch(NoConfigException ce) {
                    }
                    break;
                case ACTION_GET_CONTACTS_ROLES :
                    try {
                        XmobileApplication.restService.getService().GetObjectContactRoles(PushPreferences.alarmSession.authType,
                                PushPreferences.alarmSession.authRef, PushPreferences.alarmSession.details.getReference()).enqueue(new ContactRoleCallback());
                    } catch(NoConfigException ce) {
                    }
                    break;
                case ACTION_SET_CONTACT_MEMBER :
                    // A missing CONTACT extra is logged and the method returns before any call, so
                    // no event is posted.
                    SetObjectContactMemberRequest contactMember = intent.getParcelableExtra(CONTACT);
                    if(contactMember == null) {
                        Log.e(TAG, "Contact is empty");
                        return;
                    }
                    try {
                        XmobileApplication.restService.getService().SetObjectContactMember(contactMember).enqueue(new SetContactMemberCallback());
                    } catch(NoConfigException ce) {
                    }
                    break;
                case ACTION_GET_HOLIDAY_INFOS:
                    // The variable holds the contact id, not holiday data; it selects whose
                    // holiday entries are fetched.
                    String holiday=intent.getStringExtra(PARAM_EXTRA_CONTACT_ID);
                    try {
                        AppRest service = XmobileApplication.restService.getService();
                        // The HolidayCallback gets this service and the contact id, so it can
                        // relate the answer to the contact it was asked for.
                        service.GetObjectContactHolidayInfos(PushPreferences.alarmSession.authType, PushPreferences.alarmSession.authRef, PushPreferences.alarmSession.details.getReference(), holiday).enqueue(new HolidayCallback(this, holiday));
                    } catch(NoConfigException ce) {
                    }
                    break;
                case  ACTION_SET_HOLIDAY_INFOS:
                    String personId=intent.getStringExtra(PARAM_EXTRA_CONTACT_ID);
                    // The list and the person id go to setHolidayInfos, which puts both into one
                    // request together with the session fields.
                    ArrayList<HolidayInfo> holidayInfo=intent.getParcelableArrayListExtra(HOLIDAY_INFO);
                    setHolidayInfos(holidayInfo, personId);
                    break;
                case ACTION_GET_WITH_OPTIONS:
                    try {
                        AppRest service = XmobileApplication.restService.getService();
                        // The qualified name is needed because the simple name
                        // ContactListCallback, as used in the members case, resolves to a
                        // different class that is not imported from app.service.callback.
                        service.GetObjectContactListsWithOptions(PushPreferences.alarmSession.authType, PushPreferences.alarmSession.authRef, PushPreferences.alarmSession.details.getReference(), "phones").enqueue(new app.service.callback.ContactListCallback(this));
                    } catch(NoConfigException ce) {
                    }
                    break;

                default:
                    // Any other non-null action, such as a misspelled one, falls back to fetching
                    // the contact lists.
                    fetchContactsList();
            }
        } catch (Exception e){
            // Subscribers get a bare ServiceErrorEvent; the exception itself is not passed on.
            ServiceErrorEvent errorEvent = new ServiceErrorEvent();
            EventBus.getDefault().post(errorEvent);
        }
    }

    /**
     * Downloads the contact lists for the session's object and posts a ContactsListResult in every
     * path except a NoConfigException from getService(): a missing service gives a result wrapping
     * a new NoConfigException, an error body gives the result built by getErrorResult, success
     * stores the lists through ContactListSync before posting them, and a transport failure wraps
     * the Throwable.
     */
    public final void fetchContactsList() {
        try {
            ContactsListResult ocRes = null;
            // restService is tested first so getService() is never called on null; this check lets
            // subscribers learn about a missing configuration, which the empty catch below would
            // hide.
            if(XmobileApplication.restService == null || XmobileApplication.restService.getService() == null) {
                NoConfigException noConfigException = new NoConfigException();
                ocRes = new ContactsListResult(noConfigException);
                EventBus.getDefault().post(ocRes);
                return;
            }
            AppRest service = XmobileApplication.restService.getService();
            service.GetObjectContactsList(PushPreferences.alarmSession.authType, PushPreferences.alarmSession.authRef, PushPreferences.alarmSession.details.getReference()).enqueue(new Callback<List<ContactsList>>() {
                @Override
                public void onResponse(Call<List<ContactsList>> call, Response<List<ContactsList>> response) {
                    ContactsListResult ocRes = null;
                    // In Retrofit a non-null errorBody means a non-2xx status and a null body, so
                    // this branch must not read response.body().
                    if(response.errorBody() != null) {
                        ocRes = XmobileApplication.restService.getErrorResult(ContactsListResult.class, response);
                    } else {
                        ocRes = new ContactsListResult(response.code(), response.message());
                        // The lists are saved through ContactListSync before the event is posted,
                        // so local storage is updated first.
                        ContactListSync contactListSync = new ContactListSync(getBaseContext());
                        contactListSync.saveContactLists(response.body());
                        // The lists are copied into a new ArrayList, so the result holds its own
                        // list.
                        ocRes.contactsLists = new ArrayList<>(response.body());
                    }
                    EventBus.getDefault().post(ocRes);
                }

                @Override
                public void onFailure(Call<List<ContactsList>> call, Throwable t) {
                    // Reached when no HTTP response arrived, for example on a network error; the
                    // result carries the Throwable.
                    ContactsListResult ocRes = new ContactsListResult(t);
                    EventBus.getDefault().post(ocRes);
                }
            });
        } catch(NoConfigException ce) {
        }
    }

    /**
     * Builds one invitation from the session fields, the invitee's name and email, the sender's
     * name, a comment and the object's name, address, city and postal code, with the contact type
     * fixed to PERSON, then enqueues it.
     */
    public final void inviteMember(String contactId, String contactName, String fromName, String toEmail, String comment, AlarmObjectDetails objectDetails) {
        InviteObjectContactMemberRequest req = new InviteObjectContactMemberRequest();
        req.setAuthType(PushPreferences.alarmSession.authType);
        req.setAuthRef(PushPreferences.alarmSession.authRef);
        req.setReference(PushPreferences.alarmSession.details.getReference());
        req.setContactId(contactId);
        req.setContactName(contactName);
        req.setContactType(Contants.CONTACT_TYPE.PERSON);
        req.setFromName(fromName);
        req.setContactEmail(toEmail);
        // The client fields come from the objectDetails argument, not from the session.
        req.setClientName(objectDetails.getName());
        req.setClientAddress(objectDetails.getAddress());
        req.setClientCity(objectDetails.getCity());
        req.setClientZipCode(objectDetails.getPostalCode());
        req.setComment(comment);
        try {
            // The result is posted by InviteMemberCallback as an EmptyResult.
            XmobileApplication.restService.getService().InviteObjectContactMember(req).enqueue(new InviteMemberCallback());
        } catch(NoConfigException ce) {
        }
    }

    /**
     * Sends the revoke request for contactId on the session's object, with the contact type fixed
     * to PERSON; InviteRevokeCallback posts the outcome as a StatusResult.
     */
    public final void revokeInvite(String contactId) {
        InviteObjectContactMemberRevokeRequest req = new InviteObjectContactMemberRevokeRequest();
        req.setAuthType(PushPreferences.alarmSession.authType);
        req.setAuthRef(PushPreferences.alarmSession.authRef);
        req.setReference(PushPreferences.alarmSession.details.getReference());
        req.setContactId(contactId);
        req.setContactType(Contants.CONTACT_TYPE.PERSON);
        try {
            XmobileApplication.restService.getService().InviteObjectContactMemberRevoke(req).enqueue(new InviteRevokeCallback());
        } catch(NoConfigException ce) {
        }
    }

    /**
     * Sends the holiday list for one person, whose id arrives as contactId and is stored as the
     * person id, together with the session fields; SetHolidayInfosCallback posts a
     * PlainRestResult.
     */
    public final void setHolidayInfos(List<HolidayInfo> holidayInfos, String contactId) {
        SetObjectContactHolidayInfosRequest request = new SetObjectContactHolidayInfosRequest();
        request.setAuthType(PushPreferences.alarmSession.authType);
        request.setAuthRef(PushPreferences.alarmSession.authRef);
        request.setReference(PushPreferences.alarmSession.details.getReference());
        request.setPersonId(contactId);
        request.setHolidayList(holidayInfos);
        try {
            XmobileApplication.restService.getService().SetObjectContactHolidayInfos(request).enqueue(new SetHolidayInfosCallback());
        } catch(NoConfigException ce) {
        }
    }

    /**
     * Uploads the given lists with SetObjectContacts. As in fetchContactsList, a missing service
     * posts a MessageResult wrapping a new NoConfigException; otherwise SetContactsCallback posts
     * the MessageResult.
     */
    public final void setContacts(List<ContactsList> contactsLists) {
        try {
            MessageResult ocRes = null;
            if(XmobileApplication.restService == null || XmobileApplication.restService.getService() == null) {
                NoConfigException noConfigException = new NoConfigException();
                ocRes = new MessageResult(noConfigException);
                EventBus.getDefault().post(ocRes);
                return;
            }
            AppRest service = XmobileApplication.restService.getService();
            SetObjectContactsRequest request = new SetObjectContactsRequest();
            request.setContactList(contactsLists);
            request.setAuthRef(PushPreferences.alarmSession.authRef);
            request.setAuthType(PushPreferences.alarmSession.authType);
            request.setReference(PushPreferences.alarmSession.details.getReference());
            service.SetObjectContacts(request).enqueue(new SetContactsCallback());
        } catch(NoConfigException ce) {
        }
    }

    /**
     * JobIntentService needs every enqueue for one service class to use the same job id, so 1070
     * must stay the same for all calls and must not be used by another service.
     */
    public static void enqueueWork(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, ContactIntentService.class, 1070, intent);
    }

    /**
     * Same as enqueueWork, under the name the member and security question requests use.
     */
    public static void enqueue(Context context, Intent intent) {
        enqueueWork(context, intent);
    }

    /**
     * Parcelable result that pairs a list of ContactMember with a CONTACT_TYPE; both fields are
     * public and set by whoever builds it.
     */
    public static final class ContactMembersResult extends AppRestBaseResult {

            public List<ContactMember> contactMembers;
            public Contants.CONTACT_TYPE contactType;


            public ContactMembersResult(int statusCode, String message) {
                super(statusCode, message);
            }

            public ContactMembersResult(Throwable ex) {
                // -1 is passed as the status code because a thrown error has no HTTP status.
                super(-1, ex);
            }

            public ContactMembersResult(Parcel in) {
                super(in);
                // Fields are read in the order writeToParcel writes them: base fields, member
                // list, then contact type.
                contactMembers = in.createTypedArrayList(ContactMember.CREATOR);
                int tmpContactType = in.readInt();
                // The type travels as its ordinal, with -1 for null; for example ordinal 2 reads
                // back as values()[2], so writer and reader must use the same enum order.
                this.contactType = tmpContactType == -1 ? null : Contants.CONTACT_TYPE.values()[tmpContactType];

            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                dest.writeTypedList(contactMembers);
                // A null type is written as -1, which the Parcel constructor maps back to null.
                dest.writeInt(this.contactType == null ? -1 : contactType.ordinal());
            }

            /**
             * Android finds this field by the name CREATOR and builds instances through the Parcel
             * constructor.
             */
            public static final Creator<ContactMembersResult> CREATOR = new Creator<ContactMembersResult>() {
                @Override
                public ContactMembersResult createFromParcel(Parcel source) {
                    return new ContactMembersResult(source);
                }

                @Override
                public ContactMembersResult[] newArray(int size) {
                    return new ContactMembersResult[size];
                }
            };

        }

    /**
     * Result with no payload beyond the base fields; outside parceling, only the Throwable
     * constructor builds one.
     */
    public static final class EmptyResult extends AppRestBaseResult {

        public EmptyResult(Throwable ex) {
            super(-1, ex);
        }

        public EmptyResult(Parcel in) {
            super(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the base fields are written, matching the Parcel constructor, which reads
            // nothing else.
            super.writeToParcel(dest, flags);
        }

        public static final Creator<EmptyResult> CREATOR = new Creator<EmptyResult>() {
            @Override
            public EmptyResult createFromParcel(Parcel source) {
                return new EmptyResult(source);
            }

            @Override
            public EmptyResult[] newArray(int size) {
                return new EmptyResult[size];
            }
        };

    }


}
