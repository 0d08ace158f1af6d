/*
 * Declares the Retrofit contract the app uses to reach a school-management server. Each method
 * maps to one HTTP request and returns an unexecuted Call, which the caller must execute or
 * enqueue. Most requests are form-encoded POSTs under the root path /gw/mob, and each of those
 * repeats the un and pwd fields, so the caller supplies both on every call. Replies are either raw
 * Gson JsonObject trees or typed entity classes, so the configured converters must produce both. A
 * last group takes a full @Url and either posts payment-gateway results or fetches tracking data
 * from addresses chosen at runtime.
 */
package com.db.nascorp.demo.RestAPI;

import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeeDateWise;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeeDetails;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeeSummaryData;
import com.db.nascorp.demo.AdminLogin.Entity.LoginInfo.LoginInfo;
import com.db.nascorp.demo.AdminLogin.Entity.StudentInfo.StudentInfo;
import com.db.nascorp.demo.StudentLogin.Entity.ApplyLeave.ApplyLeave;
import com.db.nascorp.demo.StudentLogin.Entity.ApplyLeave.ApplyLeaveSave;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.ChatCompose;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.MessageObj;
import com.db.nascorp.demo.StudentLogin.Entity.Downloads.StudentDownloads;
import com.db.nascorp.demo.StudentLogin.Entity.Fee.Invoice;
import com.db.nascorp.demo.StudentLogin.Entity.Groups.StudentGroupsComm;
import com.db.nascorp.demo.StudentLogin.Entity.Library.Libaray;
import com.db.nascorp.demo.StudentLogin.Entity.Library.LibrarySearch;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.ExamInstruction;
import com.db.nascorp.demo.StudentLogin.Entity.RezarPayResponse;
import com.db.nascorp.demo.StudentLogin.Entity.SubmitResponse;
import com.db.nascorp.demo.StudentLogin.Entity.StudentAttendance.StdAttendance;
import com.db.nascorp.demo.StudentLogin.Entity.TimeTable.OnlineClass;
import com.db.nascorp.demo.TeacherLogin.Entity.ClassBroadCast.TchClassBroadcast;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.CreateAtten;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Retrofit builds a proxy for this interface. Calling a method only builds a Call, and nothing is
 * sent until execute or enqueue; a Call runs once, so clone it to retry. Paths that begin with a
 * slash replace any path segment of the base URL, so the base URL only supplies scheme, host and
 * port. In form-encoded methods a null Integer, Long, Boolean or String argument drops that field
 * from the body. Primitive int and boolean arguments are always sent, as text such as 0 or false.
 */
public interface ApiInterface {

    /**
     * The only request with no un or pwd and no fields at all, so it can be issued before any
     * credentials exist. The reply is kept as a raw JsonObject for the caller to read.
     */
    @GET("/gw/mob/getSch")
    Call<JsonObject> getAllSchools();

    /**
     * Sends eight fields, each a String except remOthUser. remOthUser is a boxed Integer, so
     * passing null leaves it out of the form rather than sending 0, and any String passed as null
     * is dropped the same way. getLoginDetailsForReffreshButton posts to this same path with a
     * much smaller field set, so the two requests differ only in which fields they carry.
     */
    @FormUrlEncoded
    @POST("/gw/mob/login")
    Call<JsonObject> getLoginDetails(@Field("un") String username, @Field("pwd") String password, @Field("fcmId") String fcmId,
                                     @Field("imei") String imei, @Field("os") String os, @Field("md") String md,
                                     @Field("mk")String mk, @Field("remOthUser") Integer remOthUser);

    /**
     * Takes the same four fields as getAllUnreadNotification and differs only in path. A null
     * fcmId or os is omitted from the body, not sent empty.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getInfoNotifications")
    Call<JsonObject> getAllNotification(@Field("un") String username, @Field("pwd") String password,@Field("os") String os, @Field("fcmId") String fcmId);

    /**
     * Same fields and field order as getAllNotification. The two methods differ only in path, so
     * callers switch between the full and unread lists by choosing the method.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getUnRdNotifications")
    Call<JsonObject> getAllUnreadNotification(@Field("un") String username, @Field("pwd") String password,@Field("os") String os, @Field("fcmId") String fcmId);

    /**
     * Shares its path with mReadNotificationAll. This variant sends noteId and no readAll or
     * fcmId; the other sends readAll and fcmId and no noteId. noteId is a primitive int, so it is
     * present even when it is 0.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updNotificationRdStatus")
    Call<JsonObject> mReadNotificationLeave(@Field("un") String un, @Field("pwd") String pwd, @Field("noteId") int noteId);

    /**
     * readAll is a primitive int, so the flag is always present and the caller must choose its
     * value explicitly. No noteId goes with it.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updNotificationRdStatus")
    Call<JsonObject> mReadNotificationAll(@Field("un") String un, @Field("pwd") String pwd,@Field("readAll") int readAll,@Field("fcmId") String fcmId);

    /**
     * Reuses the login path but sends only un, pwd and sh, with sh taken from the argument named
     * shID. No device fields such as fcmId, imei or os go with it.
     */
    @FormUrlEncoded
    @POST("/gw/mob/login")
    Call<JsonObject> getLoginDetailsForReffreshButton(@Field("un") String username, @Field("pwd") String password,@Field("sh") int shID);

    /**
     * The reply is deserialized straight into StudentInfo rather than a JsonObject. Any mismatch
     * between the body and that class surfaces from the converter while the response is handled,
     * not in the caller's parsing code.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admStuGenderCount")
    Call<StudentInfo> getStudentInfoDetails(@Field("un") String username,
                                                      @Field("pwd") String password);

    /**
     * fd and td bound a range and are sent as plain strings. Their format is whatever text the
     * caller builds, since nothing in this interface converts dates.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admLoginInfo")
    Call<LoginInfo> getLoginInfo(@Field("un") String username,
                                  @Field("pwd") String password, @Field("fd") String fd, @Field("td") String td);

    /**
     * Sends only un and pwd and parses the reply into FeeSummaryData. Like the other typed admin
     * fee calls, it needs a converter for that class.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admFeeSummary")
    Call<FeeSummaryData> getFeeSummary(@Field("un") String username,
                                 @Field("pwd") String password);

    /**
     * dt goes out unchanged as text beside un and pwd, and the reply is parsed into FeeDateWise.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admGetFeeOnDate")
    Call<FeeDateWise> getFeeCollectionOndate(@Field("un") String username,
                                          @Field("pwd") String password,@Field("dt") String dt);

    /**
     * Same two fields as getFeeSummary on a different path, with the reply parsed into FeeDetails
     * instead.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admStuFee")
    Call<FeeDetails> getFeeChartDetails(@Field("un") String username,
                                         @Field("pwd") String password);

    /**
     * The argument named sh is sent under the field sid, and uid is sent as uid. Both are
     * primitive ints, so both are always in the body.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admStuDetail")
    Call<JsonObject> getStudentLoginDetails(@Field("un") String username,
                                            @Field("pwd") String password, @Field("sid") int sh, @Field("uid") int uid);

    /**
     * date is sent as given. The reply stays a raw JsonObject, so the caller reads the attendance
     * figures by key.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admStuAttendance")
    Call<JsonObject> getAdminStudentAtten(@Field("un") String username,
                                            @Field("pwd") String password, @Field("date") String date);

    /**
     * The argument named sh is sent as sid. enc_pwd is a boxed Integer, so passing null omits it,
     * while sid and pid are always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuInbox")
    Call<JsonObject> getChatInbox(@Field("un") String username,
                                  @Field("pwd") String password, @Field("sid") int sh, @Field("pid") int pid, @Field("enc_pwd") Integer enc_pwd);

    /**
     * Same five fields as getChatInbox on the sent-messages path; sh again goes out as sid and a
     * null enc_pwd is left out.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuSentMsg")
    Call<JsonObject> getChatOutBox(@Field("un") String username,
                                   @Field("pwd") String password, @Field("sid") int sh, @Field("pid") int pid, @Field("enc_pwd") Integer enc_pwd);

    /**
     * id picks the message within the inbox identified by sid and pid. The reply is parsed into
     * MessageObj, the same type getEmpChatMessages returns.
     */
    @FormUrlEncoded
    @POST("/gw/mob/readInboxMsg")
    Call<MessageObj> getChatMessages(@Field("un") String username,
                                     @Field("pwd") String password, @Field("sid") int sh, @Field("pid") int pid,@Field("id") int id, @Field("enc_pwd") Integer enc_pwd);

    /**
     * eid is a long, while sid and uid are ints; all three are primitive and always sent. The five
     * attachment slots are separate fields, and any passed as null drop out, so a message with one
     * attachment carries only the attachment field. Attachment values are strings, so no file
     * bytes travel in this request.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuComposeComm")
    Call<JsonObject> saveComposeMessage(@Field("un") String un, @Field("pwd") String pwd,
                                        @Field("subject") String subject, @Field("message") String message,
                                        @Field("eid") long eid, @Field("sid") int sid, @Field("uid") int uid,
                                        @Field("attachment") String attachment,
                                        @Field("attachment2") String attachment2,
                                        @Field("attachment3") String attachment3,
                                        @Field("attachment4") String attachment4,
                                        @Field("attachment5") String attachment5);

    /**
     * changePassword and changeStuPassword post the same three fields to the same path and differ
     * only by method name. pwd carries the current value and pwdNew the replacement.
     */
    @FormUrlEncoded
    @POST("/gw/mob/changePwd")
    Call<JsonObject> changePassword(@Field("un") String username,
                                     @Field("pwd") String password,@Field("pwdNew") String newPwd);

    /**
     * Identical request to changePassword; kept as a separate method so student screens call it by
     * its own name.
     */
    @FormUrlEncoded
    @POST("/gw/mob/changePwd")
    Call<JsonObject> changeStuPassword(@Field("un") String username,
                                       @Field("pwd") String password,@Field("pwdNew") String newPwd);

    /**
     * Sends only un and pwd and returns the raw reply, which the caller reads by key.
     */
    @FormUrlEncoded
    @POST("/gw/mob/regDropDownData")
    Call<JsonObject> getAdmissionMasterData(@Field("un") String username,
                                     @Field("pwd") String password);

    /**
     * Same two fields as getAdmissionMasterData but on the admission path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admAdmission")
    Call<JsonObject> getAdmissionDetails(@Field("un") String username,
                                         @Field("pwd") String password);
    /**
     * cursor is a String, so paging state is whatever text the caller holds from the previous
     * page. ayId is boxed and null drops it, and fts and date drop out the same way when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getAdmRegList")
    Call<JsonObject> getAdmissionRegistration(@Field("un") String username,
                                         @Field("pwd") String password,@Field("cursor") String cursor,@Field("fts") String fts,@Field("ayId") Integer ayId,@Field("date") String date);

    /**
     * admId is boxed, so a null admId sends a request with only un and pwd.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getDocListOnAdmCode")
    Call<JsonObject> getDocList(@Field("un") String username, @Field("pwd") String password, @Field("admId") Integer admId);

    /**
     * Carries more than sixty named fields plus two FieldMap arguments. Retrofit writes the named
     * fields first, in declaration order, then every entry of map, then every entry of map2.
     * Neither map may be null and neither may hold a null key or value, or building the request
     * throws IllegalArgumentException. A key repeated across the maps, or matching a named field,
     * is sent twice rather than merged. Boxed ids such as pboard, religion_id or bank_id drop out
     * when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/addRegFormData")
    Call<JsonObject> mSaveAdmissionRegForm(@Field("un") String un, @Field("pwd") String pwd, @Field("adm_id") Integer admId, @Field("soi_id") Integer soiId,
                                           @Field("name") String name, @Field("dob") String dob, @Field("mobile_no") String mobile_no,
                                           @Field("contact_no") String contact_no, @Field("email") String email, @Field("pschool") String pschool,
                                           @Field("pboard") Integer pboard, @Field("gender_id") Integer genderId, @Field("pmedium") String pmedium,
                                           @Field("pclass") String pclass, @Field("plang") String plang, @Field("nationality") String nationality,
                                           @Field("religion_id") Integer religionId, @Field("blood_group_id") Integer blood_group_id,
                                           @Field("aadhaar") String aadhaar, @Field("category_id") Integer category_id,
                                           @Field("req_sch_tpt") Integer req_sch_tpt, @Field("father_name") String father_name,
                                           @Field("f_contact") String f_contact, @Field("f_aadhaar") String f_aadhaar,
                                           @Field("f_income") String f_income, @Field("f_employer") String f_employer,
                                           @Field("f_desg") String f_desg, @Field("f_off_add") String f_off_add,
                                           @Field("f_off_contact") String f_off_contact, @Field("f_email") String f_email,
                                           @Field("f_alt_no") String f_alt_no, @Field("f_qual_id") Integer f_qual_id,
                                           @Field("f_prof_id") Integer f_prof_id, @Field("f_occ_id") Integer f_occ_id,
                                           @Field("mother_name") String mother_name, @Field("m_contact") String m_contact,
                                           @Field("m_aadhaar") String m_aadhaar, @Field("m_income") String m_income,
                                           @Field("m_employer") String m_employer, @Field("m_desg") String m_desg,
                                           @Field("m_ofm_add") String m_ofm_add, @Field("m_ofm_contact") String m_ofm_contact,
                                           @Field("m_email") String m_email, @Field("m_alt_no") String m_alt_no,
                                           @Field("m_qual_id") Integer m_qual_id, @Field("m_prom_id") Integer m_prom_id,
                                           @Field("m_occ_id") Integer m_occ_id, @Field("guardian_name") String guardian_name,
                                           @Field("guardian_relation") String guardian_relation,
                                           @Field("g_qual_id") Integer g_qual_id, @Field("g_occ_id") Integer g_occ_id,
                                           @Field("g_contact") String g_contact, @Field("g_address") String g_address,
                                           @Field("g_email") String g_email, @Field("amount") String amount,
                                           @Field("pay_mode_id") Integer pay_mode_id, @Field("account_id") Integer account_id,
                                           @Field("doc_no") String doc_no, @Field("doc_date") String doc_date,
                                           @Field("bank_id") Integer bank_id, @Field("branch") String branch,
                                           @Field("address") String address, @Field("pin") String pin,
                                           @Field("image") String image, @Field("father_image") String father_image,
                                           @Field("mother_image") String mother_image, @Field("grd_image") String grd_image,
                                           @FieldMap Map<String, String> map, @FieldMap Map<String, String> map2);

    /**
     * The admin, teacher and student newsletter methods differ in path and in the id field: admin
     * and teacher send eid, student sends sid. All three ids are boxed, so null leaves the id out.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admNewsLetters")
    Call<JsonObject> getNewslettersForAdm(@Field("un") String un, @Field("pwd") String pwd,@Field("eid") Integer eid);

    /**
     * Same fields as getNewslettersForAdm on the teacher path; a null eid is omitted.
     */
    @FormUrlEncoded
    @POST("/gw/mob/tchNewsLetters")
    Call<JsonObject> getNewslettersForTch(@Field("un") String un, @Field("pwd") String pwd,@Field("eid") Integer eid);

    /**
     * Student variant: the id is sent as sid instead of eid, and a null sid is omitted.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuNewsLetters")
    Call<JsonObject> getNewslettersForStu(@Field("un") String un, @Field("pwd") String pwd,@Field("sid") Integer sid);

    /**
     * clId is a primitive int, so a class id is always sent, even 0.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admGetClassTTDetails")
    Call<JsonObject> getClassWiseScheduleForAdmin(@Field("un") String un, @Field("pwd") String pwd,@Field("clId") int clId);

    /**
     * eid and date select one employee's periods on one day; eid is primitive and always present.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empTTDaySlots")
    Call<JsonObject> GetClassPeriodForAttendance(@Field("un") String un, @Field("pwd") String pwd,
                                                 @Field("eid") int eid,
                                                 @Field("date") String date);

    /**
     * attId is a String here, while GetClassSectionForAttendanceJson sends attId as an Integer.
     * Both end up as text in the form body, but a null is omitted in either case.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empViewStuAttn")
    Call<JsonObject> GetClassSectionForAttendance(@Field("un") String un, @Field("pwd") String pwd,
                                                   @Field("eid") int eid,
                                                  @Field("ut") String ut,
                                                  @Field("date") String date,
                                                  @Field("attId") String attId);

    /**
     * attId, ayId and scId are all boxed, so any of them can be left out by passing null while
     * date and the credentials still go.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empViewStudentAttn")
    Call<JsonObject> GetClassSectionForAttendanceJson(@Field("un") String un, @Field("pwd") String pwd,
                                                      @Field("attId") Integer attId,
                                                      @Field("ayId") Integer ayId,
                                                      @Field("scId") Integer scId,@Field("date") String date);

    /**
     * The argument named date is sent under the field ut, and the one named dat goes under date.
     * Callers must therefore pass the value meant for ut second and the actual date third.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empRouteVehicles")
    Call<JsonObject> GetRouteVehicles(@Field("un") String un, @Field("pwd") String pwd,
                                                  @Field("eid") int eid,
                                                  @Field("ut") String date,
                                                  @Field("date") String dat);

    /**
     * The first id argument, named eid, is sent as rid, and vid as vid; both are primitive and
     * always present. stopId is boxed and dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuTptAttDetails")
    Call<JsonObject> GetStudentsDetailsForAtten(@Field("un") String un, @Field("pwd") String pwd,
                                                @Field("rid") int eid,
                                                @Field("vid") int vid,
                                                @Field("date") String date,
                                                @Field("stopId") Integer stopId);

    /**
     * Argument and field names cross here: the value passed as eid goes out as uid, and the one
     * passed as vid goes out as eid. record is one string, so the caller serialises the whole
     * payload into it before the call.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updStuTptAttData")
    Call<JsonObject> UpdateTptAttendanceForTeacher(@Field("un") String un, @Field("pwd") String pwd,
                                                   @Field("uid") int eid,
                                                   @Field("eid") int vid,
                                                   @Field("record") String record);

    /**
     * Same five fields as GetClassSectionForAttendance but on the sections path. eid is primitive,
     * while ut and date drop out when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getTeacherAccessibleSections")
    Call<JsonObject> GetStuClassSectionForAttendance(@Field("un") String un, @Field("pwd") String pwd,
                                                  @Field("eid") int eid,
                                                  @Field("ut") String ut,
                                                  @Field("date") String date);

    /**
     * eid is primitive and always sent. attId, clsId, secId, pdId and subId are boxed, so any of
     * them can be left out with null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empStuPeriodAttendance")
    Call<JsonObject> GetStudentPeriodAttendanceJson(@Field("un") String un, @Field("pwd") String pwd,
                                                    @Field("eid") int eid,
                                                    @Field("attId") Integer attId,
                                                    @Field("clsId") Integer clsId,
                                                    @Field("secId") Integer secId,
                                                    @Field("pdId") Integer pdId,
                                                    @Field("subId") Integer subId,
                                                    @Field("date") String date);

    /**
     * The entries travel as one data string beside a type field. The reply is parsed into
     * CreateAtten, the same response type the other attendance and assignment updates here use.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empUpdStuPdWiseAttendance")
    Call<CreateAtten> UpdateAttendancePeriodForTeacher(@Field("un") String un,
                                                       @Field("pwd") String pwd,
                                                       @Field("type") String type,
                                                       @Field("data") String data);

    /**
     * statusId is boxed, so null sends only un, pwd and date.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpAttendanceDetails")
    Call<JsonObject> getAdmEmpAttendanceDetails(@Field("un") String un, @Field("pwd") String pwd,@Field("statusId") Integer statusId,
                                                @Field("date") String date);

    /**
     * response_type is passed through as text beside sid and pid. enc_pwd is boxed and omitted
     * when null, matching the chat inbox calls.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuAttendance")
    Call<JsonObject> getAttendanceDetails(@Field("un") String username,
                                             @Field("pwd") String password,
                                             @Field("sid") int sid, @Field("pid") int pId, @Field("response_type") String responseType, @Field("enc_pwd") Integer enc_pwd);

    /**
     * The reply is parsed into StdAttendance rather than a JsonObject. sid is primitive and date
     * is sent as given.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuGetPeriodWiseAtt")
    Call<StdAttendance> getAttendanceDetailsPeriodWise(@Field("un") String username,
                                          @Field("pwd") String password,
                                          @Field("sid") int sid, @Field("date") String date);

    /**
     * sid is primitive and always present; the reply stays a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuAnnouncements")
    Call<JsonObject> getAnnouncements(@Field("un") String username,
                                           @Field("pwd") String password,
                                           @Field("sid") int sid);

    /**
     * Admin variant with no id field, only un and pwd.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admAnnouncements")
    Call<JsonObject> getAdminAnnouncements(@Field("un") String username,
                                           @Field("pwd") String password);

    /**
     * All three ids are primitive ints, so each is sent even when zero. ancId names the
     * announcement being marked.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuUpdAncRead")
    Call<JsonObject> getAnnouncementsReadConfirm(@Field("un") String username,
                                          @Field("pwd") String password,
                                          @Field("sid") int sid,
                                          @Field("pid") int pid,
                                          @Field("ancId") int ancId);

    /**
     * sid and pid are primitive; the pid field is filled from the argument named pId.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuCirculars")
    Call<JsonObject> getCirculars(@Field("un") String username,
                                              @Field("pwd") String password,
                                              @Field("sid") int sid,
                                             @Field("pid") int pId);

    /**
     * Sends only un and pwd; the employee is identified by those alone.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empCirculars")
    Call<JsonObject> getCircularsForTeacher(@Field("un") String username,
                                      @Field("pwd") String password);

    /**
     * fts is optional and dropped when null, so a null fts sends just un and pwd.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admCirculars")
    Call<JsonObject> getCircularsForAdmin(@Field("un") String username,
                                            @Field("pwd") String password, @Field("fts") String fts);

    /**
     * The argument named sid is sent as eid. cursor is a String and is omitted when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admGetClsBrdMsg")
    Call<JsonObject> getAdminClassBroadcast(@Field("un") String username,
                                             @Field("pwd") String password, @Field("eid") int sid, @Field("cursor") String cursor);

    /**
     * Same pattern as getAnnouncementsReadConfirm, with circularId in place of ancId; all ids are
     * primitive and always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuUpdCircularRead")
    Call<JsonObject> getCircularsReadConfirm(@Field("un") String username,
                                         @Field("pwd") String password,
                                         @Field("sid") int sid,
                                         @Field("pid") int pid,
                                         @Field("circularId") int circularId);

    /**
     * sid and pid are primitive; the pid field comes from the argument named pId.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuAssignments")
    Call<JsonObject> getStudentHomeWork(@Field("un") String username,
                                             @Field("pwd") String password,
                                             @Field("sid") int sid,
                                             @Field("pid") int pId);

    /**
     * The student id goes out under sId, with a capital I, unlike the sid most student requests
     * here use; field names go out exactly as written. assignmentId is primitive, while answer and
     * attachment drop out when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/addStuAssignments")
    Call<JsonObject> mSaveStuHomeworkSubmission(@Field("un") String un, @Field("pwd") String pwd,
                                                @Field("sId") int sid, @Field("assignmentId") int assignmentId,
                                                @Field("answer") String answer,
                                                @Field("attachment") String attachment);

    /**
     * The only multipart request. un and pwd are named parts the caller must build as RequestBody.
     * file is a MultipartBody.Part that has to carry its own name and filename, because Retrofit
     * rejects a part name in the annotation for that type. The reply is parsed into FileUpload.
     */
    @Multipart
    @POST("/gw/mob/uplFileMul")
    Call<FileUpload> getFileUpload(@Part("un") RequestBody un, @Part("pwd") RequestBody pwd, @Part MultipartBody.Part file);

    /**
     * getAdminHomeWork and getAssignmentsForTeachers send the same five fields to the same path.
     * Here eid is taken from the argument named sid, and clId is boxed and dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empAssignments")
    Call<JsonObject> getAdminHomeWork(@Field("un") String un, @Field("pwd") String pwd,
                                      @Field("eid") int sid,@Field("ut") String ut,@Field("clId") Integer clId);

    /**
     * Same request as getAdminHomeWork with clearer argument names. clId stays optional.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empAssignments")
    Call<JsonObject> getAssignmentsForTeachers(@Field("un") String username,
                                              @Field("pwd") String password,@Field("eid") int eid,@Field("ut") String ut,@Field("clId") Integer clId);

    /**
     * ndSub is a primitive boolean, sent as the text true or false. sections is a single string,
     * so several sections must be joined by the caller. Null attachment slots are left out of the
     * body.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empAddAssignment")
    Call<CreateAtten> CreateAssignmentForTeacher(@Field("un") String un, @Field("pwd") String pwd,@Field("eid") int eid,
                                              @Field("clsId") int clsId,@Field("sections") String sections,
                                              @Field("subId") int subId,@Field("typeId") int typeId,
                                              @Field("name") String name,@Field("desc") String desc,
                                              @Field("date") String date,@Field("ndSub") boolean ndSub,
                                              @Field("lsd") String lsd,@Field("uid") int uid,
                                              @Field("attachment") String attachment,
                                              @Field("attachment2") String attachment2,
                                              @Field("attachment3") String attachment3,
                                              @Field("attachment4") String attachment4,
                                              @Field("attachment5") String attachment5);

    /**
     * CreateAttendanceForTeacher and UpdateAttendanceForTeacher share this path and both send
     * type. This one adds scId, stId and date, the other only a data string, so the field set
     * tells the two apart.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empUpdateStuAttn")
    Call<CreateAtten> CreateAttendanceForTeacher(@Field("un") String un, @Field("pwd") String pwd,
                                               @Field("type") String type,
                                               @Field("scId") int scId,
                                               @Field("stId") int stId,
                                               @Field("date") String date);

    /**
     * Sends type and data on the same path as CreateAttendanceForTeacher, without scId, stId or
     * date.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empUpdateStuAttn")
    Call<CreateAtten> UpdateAttendanceForTeacher(@Field("un") String un, @Field("pwd") String pwd,
                                               @Field("type") String type, @Field("data") String data);

    /**
     * data is the only payload field, so the caller serialises every employee entry into it first.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updEmpAttn")
    Call<CreateAtten> UpdateEmpAttendance(@Field("un") String un,
                                         @Field("pwd") String pwd,
                                         @Field("data") String data);

    /**
     * cursor is a primitive int here, unlike the String cursors of other lists, so the first page
     * must be requested with an explicit number. clId, scId and fts can each be left out with
     * null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empStuList")
    Call<JsonObject> getMyStudents(@Field("un") String username,
                                          @Field("pwd") String password, @Field("eid") int eid, @Field("ut") String ut,@Field("cursor") int cursor,@Field("clId") Integer clId,@Field("scId") Integer scId, @Field("fts") String fts);

    /**
     * clsId and scId are primitive, so both are always sent; there is no paging field.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empStuOnClsSec")
    Call<JsonObject> getAllStudentsOnClassSection(@Field("un") String username,
                                                  @Field("pwd") String password,
                                                  @Field("clsId") int clsId, @Field("scId") int scId);

    /**
     * eid and ut identify the teacher and user type; ut drops out when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empBthStuList")
    Call<JsonObject> getBirtdayList(@Field("un") String username,
                                   @Field("pwd") String password,
                                    @Field("eid") int eid, @Field("ut") String ut);

    /**
     * cursor is a primitive int and always present; date is omitted when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empGetSelfAtt")
    Call<JsonObject> getTeacherAttenList(@Field("un") String username,
                                          @Field("pwd") String password,@Field("cursor") int cursor,@Field("date") String date);

    /**
     * inOutImg and inOutLoc are plain strings in the form body. Any image content has to be text
     * by the time it reaches this call, and the whole body grows with it.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empMarkSelfAtt")
    Call<JsonObject> mSaveTeaherAtten(@Field("un") String un,
                                         @Field("pwd") String pwd,
                                         @Field("inOutImg") String inOutImg,
                                         @Field("inOutLoc") String inOutLoc);

    /**
     * eid is primitive; the reply is a raw JsonObject read by key.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empLeaveBal")
    Call<JsonObject> getTchSelfLeavesBalance(@Field("un") String username,
                                          @Field("pwd") String password, @Field("eid") int eid);

    /**
     * lt, fdt and tdt are primitive ints sent beside the dates fd and td, and eid and uid are
     * primitive too, so every numeric field is always present. rsn, desc and attachment drop out
     * when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empApplyLeave")
    Call<JsonObject> mApplySelfLeave(@Field("un") String username,
                                               @Field("pwd") String password, @Field("eid") int eid,
                                               @Field("uid") int uid, @Field("lt") int lt,
                                               @Field("fd") String fd, @Field("fdt") int fdt,
                                               @Field("td") String td, @Field("tdt") int tdt,
                                               @Field("rsn") String rsn, @Field("desc") String desc,
                                               @Field("attachment") String attachment);

    /**
     * lid is primitive, so the delete request always names a leave id.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empDelLeaveReq")
    Call<JsonObject> mDeleteLeave(@Field("un") String username, @Field("pwd") String password,
                                  @Field("lid") int lid);

    /**
     * stId is the status chosen by the approver and rem the remark. All ids are primitive and
     * always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empAppRejLeave")
    Call<JsonObject> mApprovedOrRejected(@Field("un") String username, @Field("pwd") String password, @Field("eid") int eid,
                                         @Field("uid") int uid, @Field("lid") int lid, @Field("stId") int stId,
                                         @Field("rem") String rem);

    /**
     * getTchApprovedLeaves and getTchVerificationLeaves take the same six fields and differ only
     * in path. eid, stId and dId are boxed, so each filter can be left out.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empOtherLeaves")
    Call<JsonObject> getTchApprovedLeaves(@Field("un") String username,
                                             @Field("pwd") String password, @Field("eid") Integer eid, @Field("stId") Integer stId,@Field("fts") String fts,@Field("dId") Integer dId);

    /**
     * Same field set as getTchApprovedLeaves on the verification path; null filters are omitted.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empOtherLeavesVerify")
    Call<JsonObject> getTchVerificationLeaves(@Field("un") String username,
                                          @Field("pwd") String password, @Field("eid") Integer eid, @Field("stId") Integer stId,@Field("fts") String fts,@Field("dId") Integer dId);

    /**
     * The argument named sh is sent as eid.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empSentMsg")
    Call<JsonObject> getTchChatOutBox(@Field("un") String username,
                                   @Field("pwd") String password, @Field("eid") int sh);

    /**
     * Inbox counterpart of getTchChatOutBox; sh again goes out as eid.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empInbox")
    Call<JsonObject> getTchChatInbox(@Field("un") String username,
                                  @Field("pwd") String password, @Field("eid") int sh);

    /**
     * Only un and pwd; the reply is a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admCommAll")
    Call<JsonObject> getTchCommAll(@Field("un") String username,
                                     @Field("pwd") String password);

    /**
     * type, all_emp and all_stu are primitive ints and always sent. employees and students are
     * strings, and clid and scid are boxed, so a recipient filter the caller does not need can be
     * dropped with null. The lower-case clid and scid differ from the clId and scId spellings
     * other requests use.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empComposeComm")
    Call<JsonObject> mComposeChatForEmployeeStudent(@Field("un") String un, @Field("pwd") String pwd,
                                     @Field("subject") String subject, @Field("message") String message,
                                     @Field("uid") int uid, @Field("eid") int eid,
                                     @Field("type") int type, @Field("all_emp") int all_emp,
                                     @Field("employees") String employees,@Field("clid") Integer clid,
                                     @Field("scid") Integer scid, @Field("all_stu") int all_stu,
                                     @Field("students") String students,
                                     @Field("attachment") String attachment,
                                     @Field("attachment2") String attachment2,
                                     @Field("attachment3") String attachment3,
                                     @Field("attachment4") String attachment4,
                                     @Field("attachment5") String attachment5);

    /**
     * cursor is a primitive int; ut drops out when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empRemarks")
    Call<JsonObject> getRemarksForTeachers(@Field("un") String username,
                               @Field("pwd") String password,@Field("eid") int eid,@Field("ut") String ut,@Field("cursor") int cursor);

    /**
     * The reply is parsed into TchClassBroadcast, not a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empGetClsBrdSections")
    Call<TchClassBroadcast> getEmployeeClassSection(@Field("un") String username,
                                           @Field("pwd") String password, @Field("eid") int eid);

    /**
     * cursor is a String and is omitted when null, so the first page can be asked for without one.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empGetClsBrdMsg")
    Call<JsonObject> getEmployeeClassBroadcast(@Field("un") String username,
                                   @Field("pwd") String password,
                                               @Field("eid") int eid, @Field("cursor") String cursor);

    /**
     * sections is a single string; several targets must be joined by the caller before the call.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empAddClsBrdMessage")
    Call<JsonObject> mCreateBroadCast(@Field("un") String un, @Field("pwd") String pwd, @Field("eid") int eid,
                                      @Field("title") String title, @Field("desc") String desc,
                                      @Field("attachment") String attachment, @Field("sections") String sections);

    /**
     * eid is primitive and always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/tchAnnouncements")
    Call<JsonObject> getTeacherAnnouncements(@Field("un") String username,
                                              @Field("pwd") String password,@Field("eid") int eid);

    /**
     * forId, allDept and allSec are boxed flags, and null leaves them out. departments and
     * sections are strings the caller builds from the selected items.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admAddAnnouncement")
    Call<JsonObject> AddAdminAnnouncements(@Field("un") String un, @Field("pwd") String pwd,@Field("uid") int uid,
                                          @Field("eid") int eid,@Field("dt") String dt,
                                          @Field("title") String title,@Field("forId") Integer forId,
                                          @Field("allDept") Integer allDept,@Field("departments") String departments,
                                          @Field("allSec") Integer allSec,@Field("sections") String sections,
                                          @Field("desc") String desc);

    /**
     * allCls and allDept are boxed, so passing null omits the flag instead of sending 0.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admAddCircular")
    Call<JsonObject> AddAdminCirculars(@Field("un") String un, @Field("pwd") String pwd,
                                           @Field("dt") String dt,
                                           @Field("title") String title,@Field("desc") String desc,
                                           @Field("allCls") Integer allCls,@Field("sections") String sections,
                                           @Field("allDept") Integer allDept,@Field("departments") String departments,
                                           @Field("attachment") String attachment);

    /**
     * docId is boxed; attachment is a string, so the document must already be referenced as text.
     */
    @FormUrlEncoded
    @POST("/gw/mob/addStudDocument")
    Call<JsonObject> mAddStuDoc(@Field("un") String username,
                                           @Field("pwd") String password,
                         @Field("docId") Integer docId, @Field("attachment") String attachment);

    /**
     * Sends only un and pwd.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getStudentDocuments")
    Call<JsonObject> getStudentDocuments(@Field("un") String username,
                                 @Field("pwd") String password);

    /**
     * forId and admStId are boxed and optional like the allCls and allDept flags. classes takes
     * the place of the sections field used by AddAdminCirculars.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admAddNewsLetter")
    Call<JsonObject> AddAdminNewsletters(@Field("un") String un, @Field("pwd") String pwd,
                                         @Field("dt") String dt,
                                         @Field("title") String title,@Field("desc") String desc,
                                         @Field("allCls") Integer allCls,@Field("classes") String classes,
                                         @Field("allDept") Integer allDept,@Field("departments") String departments,
                                         @Field("forId") Integer forId,@Field("admStId") Integer admStId,
                                         @Field("attachment") String attachment);

    /**
     * ut is omitted when null, while eid is always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empStuLeaves")
    Call<JsonObject> getTchStudentLeaves(@Field("un") String username,
                                      @Field("pwd") String password,@Field("eid") int eid,@Field("ut") String ut);

    /**
     * The reply is parsed into ApplyLeave.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuLeaves")
    Call<ApplyLeave> getLeaveData(@Field("un") String username,
                                             @Field("pwd") String password,
                                             @Field("sid") int sid);

    /**
     * The reply is parsed into ApplyLeaveSave. fd and td are plain strings; sid and uid are
     * primitive.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuApplyLeave")
    Call<ApplyLeaveSave> applyLeaveData(@Field("un") String username,
                                       @Field("pwd") String password,
                                       @Field("sid") int sid, @Field("uid") int uid, @Field("fd") String fd,
                                       @Field("td") String td, @Field("rsn") String rsn, @Field("desc") String desc, @Field("attachment") String attachment);

    /**
     * sid is primitive and always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuGetTimetableDetails")
    Call<JsonObject> getOnlineScheduleDataWeekly(@Field("un") String username,
                                         @Field("pwd") String password, @Field("sid") int sid);

    /**
     * The list of online exam schedules for one student, returned as a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getOESchedules")
    Call<JsonObject> getExamSchedule(@Field("un") String username,
                         @Field("pwd") String password, @Field("sid") int sid);

    /**
     * publishId is primitive, and the reply is parsed into ExamInstruction.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getOEExamInst")
    Call<ExamInstruction> getExamInstructions(@Field("un") String username,
                                              @Field("pwd") String password, @Field("publishId") int publishId);

    /**
     * getExamQuestions, getExamAnswerSheet and getCloseExam take the same primitive sid, id and
     * publishId and differ only in path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getOEExmData")
    Call<JsonObject> getExamQuestions(@Field("un") String username,
                                      @Field("pwd") String password, @Field("sid") int sid,
                                      @Field("id") int id, @Field("publishId") int publishId);

    /**
     * Same three ids as getExamQuestions on the answer-sheet path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getOEAnsSheetData")
    Call<JsonObject> getExamAnswerSheet(@Field("un") String username,
                                        @Field("pwd") String password, @Field("sid") int sid,
                                        @Field("id") int id, @Field("publishId") int publishId);

    /**
     * Same three ids again on the close path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/closeStuOEExam")
    Call<JsonObject> getCloseExam(@Field("un") String username,
                                  @Field("pwd") String password, @Field("sid") int sid,
                                  @Field("id") int id, @Field("publishId") int publishId);

    /**
     * data carries all submitted answers as one string built by the caller.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updOEStuRes")
    Call<JsonObject> mSaveStudentAns(@Field("un") String un, @Field("pwd") String pwd,
                                     @Field("data") String data);

    /**
     * eid is primitive; the reply is a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admGetEmpTTDetails")
    Call<JsonObject> getOnlineScheduleDataWeeklyForAdmin(@Field("un") String username,
                                                 @Field("pwd") String password, @Field("eid") int eid);

    /**
     * date is sent as given beside the primitive sid.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuGetOnlineSchedules")
    Call<JsonObject> getOnlineScheduleData(@Field("un") String username,
                                       @Field("pwd") String password,
                                       @Field("sid") int sid, @Field("date") String date);

    /**
     * sid and schId are boxed here, so either can be dropped by passing null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updSchAttStatus")
    Call<JsonObject> mUpdateScheduleAttendanceStatus(@Field("un") String username,
                                                     @Field("pwd") String password,
                                                     @Field("sid") Integer sid, @Field("schId") Integer schId);

    /**
     * Employee variant with only un and pwd.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empImgGallery")
    Call<JsonObject> getStudentImageGalleryForEmp(@Field("un") String username,
                                           @Field("pwd") String password);

    /**
     * Student variant that adds the primitive sid.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuImgGallery")
    Call<JsonObject> getStudentImageGallery(@Field("un") String username,
                                              @Field("pwd") String password,
                                              @Field("sid") int sid);

    /**
     * eid is primitive and always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empGetTimetableDetails")
    Call<JsonObject> getOnlineScheduleDataWeeklyForEmp(@Field("un") String username,
                                         @Field("pwd") String password, @Field("eid") int eid);

    /**
     * The reply is parsed into OnlineClass rather than a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empGetOnlineSchedules")
    Call<OnlineClass> getOnlineScheduleDataForTeacher(@Field("un") String username,
                                                              @Field("pwd") String password, @Field("eid") int eid, @Field("date") String date);

    /**
     * response_type is passed through as text; sid and pid are primitive.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuCalendar")
    Call<JsonObject> getCalendarEvents(@Field("un") String username,
                                           @Field("pwd") String password,
                                           @Field("sid") int sid, @Field("pid") int pid, @Field("response_type") String responseType);

    /**
     * Employee variant with no id fields, only response_type.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empCalendar")
    Call<JsonObject> getTeachersCalendarEvents(@Field("un") String username,
                                       @Field("pwd") String password, @Field("response_type") String responseType);

    /**
     * sid and pid are primitive and always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuRemarks")
    Call<JsonObject> getRemarks(@Field("un") String username,
                                       @Field("pwd") String password,
                                       @Field("sid") int sid, @Field("pid") int pid);

    /**
     * eid is primitive; the reply is a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpRemarks")
    Call<JsonObject> getEmpRemarks(@Field("un") String username,
                                            @Field("pwd") String password,
                                            @Field("eid") int eid);

    /**
     * Employee policies keyed by the primitive eid.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpPolicies")
    Call<JsonObject> getEmpOrganizationPolicies(@Field("un") String username,
                                            @Field("pwd") String password,
                                            @Field("eid") int eid);

    /**
     * Student policies keyed by the primitive sid.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getStuPolicies")
    Call<JsonObject> getStuOrganizationPolicies(@Field("un") String username,
                                                @Field("pwd") String password,
                                                @Field("sid") int sid);

    /**
     * cursor is a primitive int; fts and deptId drop out when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admEmpList")
    Call<JsonObject> getAllStaff(@Field("un") String username,
                                        @Field("pwd") String password, @Field("cursor") int cursor,
                                 @Field("fts")String fts, @Field("deptId") Integer deptId);

    /**
     * Only un and pwd.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empGetStuRemarkConfig")
    Call<JsonObject> getStuRemarksConfig(@Field("un") String username,
                                        @Field("pwd") String password);

    /**
     * students is one string holding the selected students. clsId, secId, typeId and categoryId
     * are boxed and dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empAddStuRemarks")
    Call<JsonObject> mSaveRemarksEmp(@Field("un") String un, @Field("pwd") String pwd,
                                     @Field("students") String students, @Field("clsId") Integer clsId,
                                     @Field("secId") Integer secId, @Field("typeId") Integer typeId,
                                     @Field("categoryId") Integer categoryId, @Field("remarks") String remarks,
                                     @Field("attachment") String attachment);

    /**
     * Only un and pwd.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getSchInfo")
    Call<JsonObject> getAboutSchoolDetails(@Field("un") String username,
                                         @Field("pwd") String password);

    /**
     * The argument named sid is sent as eid, and the reply is parsed into Libaray.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empLibIssued")
    Call<Libaray> getTeacherLibraryCurrentlyIssued(@Field("un") String username,
                                             @Field("pwd") String password,
                                             @Field("eid") int sid);

    /**
     * Same eid mapping and reply type as getTeacherLibraryCurrentlyIssued on the history path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empLibHistory")
    Call<Libaray> getTeacherLibraryHistory(@Field("un") String username,
                                                   @Field("pwd") String password,
                                                   @Field("eid") int sid);

    /**
     * cursor and fts are Strings and dropped when null. The reply is parsed into LibrarySearch,
     * the same type getSearchLibrary returns.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empSearchBook")
    Call<LibrarySearch> getTeacherSearchLibrary(@Field("un") String username,
                                           @Field("pwd") String password,
                                                    @Field("cursor") String cursor,
                                                    @Field("fts") String fts);

    /**
     * The pid field comes from the argument named pId.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuLibHistory")
    Call<JsonObject> getLibraryHistory(@Field("un") String username,
                                                  @Field("pwd") String password,
                                                  @Field("sid") int sid, @Field("pid") int pId);

    /**
     * Same fields as getLibraryHistory on the issued path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuLibIssued")
    Call<JsonObject> getLibraryCurrentlyIssued(@Field("un") String username,
                                @Field("pwd") String password,
                                @Field("sid") int sid, @Field("pid") int pId);

    /**
     * Student counterpart of getTeacherSearchLibrary with the same fields and reply type.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuSearchBook")
    Call<LibrarySearch> getSearchLibrary(@Field("un") String username,
                                                   @Field("pwd") String password,
                                                   @Field("cursor") String cursor,
                                                    @Field("fts") String fts);

    /**
     * getStudentFee and getStudentFeeForPay post to the same path. mId and mAyId are boxed and
     * months is a String, so any of them can be left out with null; mAyId is a Long.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuFee")
    Call<JsonObject> getStudentFee(@Field("un") String username,
                                              @Field("pwd") String password,
                                              @Field("sid") int sid, @Field("pid") int pId, @Field("mId") Integer monthId, @Field("mAyId") Long month_ayId, @Field("months") String months);

    /**
     * Adds amount and tempId to the getStudentFee fields. All four of mAyId, amount, mId and
     * tempId are boxed, so the body carries only the ones that are not null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuFee")
    Call<JsonObject> getStudentFeeForPay(@Field("un") String username,
                                   @Field("pwd") String password,
                                   @Field("sid") int sid, @Field("pid") int pId, @Field("mAyId") Long month_ayId,
                                         @Field("amount") Integer amount ,@Field("mId") Integer monthId,@Field("months") String months, @Field("tempId") Integer tempId);

    /**
     * Adds payTypeId, email and mob to the fee fields. mAyId stays a Long, and every boxed value
     * drops out when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuPayOnlineFee")
    Call<JsonObject> getPayOnline(@Field("un") String username,
             @Field("pwd") String password,
             @Field("sid") int sid, @Field("pid") int pId, @Field("mAyId") Long month_ayId,
              @Field("amount") Integer amount ,@Field("mId") Integer monthId, @Field("tempId") Integer tempId,
              @Field("payTypeId") Integer payTypeId, @Field("email") String email, @Field("mob") String mob,
              @Field("months") String months);

    /**
     * wv is a primitive int and always sent; the reply is parsed into Invoice.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuFeeRctPrint")
    Call<Invoice> PrintInvoice(@Field("un") String username,
                                       @Field("pwd") String password,
                                       @Field("sid") int sid, @Field("rctId") int rctId, @Field("wv") int wv);

    /**
     * brdId is primitive; this marks a class broadcast as read for the student sid.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuUpdClsBrdRead")
    Call<JsonObject> getStdBroadCastReadConfirm(@Field("un") String username,
                                                 @Field("pwd") String password,
                                                 @Field("sid") int sid,
                                                @Field("brdId") int brdId);

    /**
     * The reply is parsed into StudentDownloads.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuDownloads")
    Call<StudentDownloads> getStudentDownloads(@Field("un") String username,
                                              @Field("pwd") String password,
                                              @Field("sid") int sid, @Field("pid") int pId);

    /**
     * sid and pid are primitive; the pid field comes from pId.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuCommGroups")
    Call<JsonObject> getStudentGroups(@Field("un") String username,
                                               @Field("pwd") String password,
                                               @Field("sid") int sid, @Field("pid") int pId);

    /**
     * Employee variant keyed by eid.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empCommGroups")
    Call<JsonObject> getEmployeeGroups(@Field("un") String username,
                                  @Field("pwd") String password, @Field("eid") int eid);

    /**
     * Admin variant, also keyed by eid, on its own path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admCommGroups")
    Call<JsonObject> getAdminGroups(@Field("un") String username,
                                       @Field("pwd") String password, @Field("eid") int eid);

    /**
     * groupId is primitive and always present beside sid and pid.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuCommGroupMsg")
    Call<JsonObject> getStudentGroupComm(@Field("un") String username,
                                                  @Field("pwd") String password,
                                                  @Field("sid") int sid, @Field("pid") int pId, @Field("groupId") int groupId);

    /**
     * The reply is parsed into StudentGroupsComm.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empCommGroupMsg")
    Call<StudentGroupsComm> getEmployeeGroupComm(@Field("un") String username,
                                                         @Field("pwd") String password,
                                                         @Field("groupId") int groupId);

    /**
     * father, mother and unicode are primitive booleans sent as true or false, while sms is a
     * String and dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empCommGroupCompose")
    Call<JsonObject> mCreateGroupComm(@Field("un") String un, @Field("pwd") String pwd,@Field("groupId") int groupId,
                                      @Field("title") String title,@Field("desc") String desc,
                                      @Field("attachment") String attachment,@Field("eid") int eid,@Field("father") boolean father,
                                      @Field("mother") boolean mother, @Field("unicode") boolean unicode, @Field("sms") String sms);

    /**
     * comId is primitive, like the other read-confirm ids here.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuUpdGroupCommRead")
    Call<JsonObject> getGroupCommReadConfirm(@Field("un") String username,
                                                @Field("pwd") String password,
                                                @Field("sid") int sid,
                                                @Field("pid") int pid,
                                                @Field("comId") int comId);

    /**
     * Only pid is sent beside the credentials, with no sid.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuResult")
    Call<JsonObject> getResults(@Field("un") String username,
                                           @Field("pwd") String password,
                                           @Field("pid") int pid);

    /**
     * Only un and pwd.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getAddVisitorConfig")
    Call<JsonObject> getSpinDataForVisitor(@Field("un") String username,
                                           @Field("pwd") String password);

    /**
     * id and visitorId are Strings, and otp is a boxed Integer here, while the OTP verification
     * methods send otp as a String. All boxed ids and the optional strings drop out when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/addVisitorEnt")
    Call<JsonObject> mAddVisitorEntry(@Field("un") String un, @Field("pwd") String pwd,
                               @Field("id") String id,@Field("visitorId") String visitorId,
                               @Field("img") String img,@Field("name") String name,
                               @Field("contactNo") String contactNo,@Field("date") String date,
                               @Field("toMeetId") Integer toMeetId,@Field("toMeetName") String toMeetName,
                               @Field("relId") Integer relId,@Field("othRel") String othRel,
                               @Field("comp") String comp,@Field("add") String add,
                               @Field("catId") Integer catId,@Field("remarks") String remarks,
                               @Field("reason") String reason,@Field("cardId") Integer cardId,
                               @Field("toMeetProfileId") Integer toMeetProfileId,@Field("toMeetStuId") Integer toMeetStuId,
                               @Field("toMeetEmpId") Integer toMeetEmpId,@Field("otp") Integer otp,@Field("outTime") String outTime,
                                      @Field("attachment") String attachment,
                                      @Field("visitor_type_id") Integer visitor_type_id,
                                      @Field("deptId") Integer deptId);

    /**
     * vId is boxed, so a null vId sends only un and pwd.
     */
    @FormUrlEncoded
    @POST("/gw/mob/sendVisitorMobNoVerifyOTP")
    Call<JsonObject> sendOTPForMobileVerification(@Field("un") String un, @Field("pwd") String pwd,
                                                  @Field("vId") Integer vId);

    /**
     * otp is a String here, so any leading zeros the caller keeps in the text are preserved.
     */
    @FormUrlEncoded
    @POST("/gw/mob/validateVisitorMobNoOTP")
    Call<JsonObject> sendOTPVerification(@Field("un") String un, @Field("pwd") String pwd,
                                         @Field("vId") Integer vId, @Field("otp") String otp);

    /**
     * mobileNo is sent as text.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getVisitorOnMobNo")
    Call<JsonObject> getDetailsOnMobileNo(@Field("un") String username,
                                          @Field("pwd") String password, @Field("mobileNo") String mobileNo);

    /**
     * id and otp are both Strings.
     */
    @FormUrlEncoded
    @POST("/gw/mob/verifyVisitorPickupOTP")
    Call<JsonObject> sendPickupOTPVerification(@Field("un") String un, @Field("pwd") String pwd,
                                         @Field("id") String id, @Field("otp") String otp);

    /**
     * fts is omitted when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getFtsStudents")
    Call<JsonObject> getstudentsDataByFts(@Field("un") String username,
                                          @Field("pwd") String password, @Field("fts") String fts);

    /**
     * sid is boxed.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuDelProImgChangeReq")
    Call<JsonObject> stuDelProImgChangeReq(@Field("un") String username,
                                          @Field("pwd") String password, @Field("sid") Integer sid);

    /**
     * sid is boxed; the reply is a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuGetProImgChangeReq")
    Call<JsonObject> mGetExistingRequests(@Field("un") String username,
                                          @Field("pwd") String password, @Field("sid") Integer sid);

    /**
     * image is a string field, so image content must be text before this call.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuAddProImgChangeReq")
    Call<JsonObject> mSaveProfilePics(@Field("un") String username,
                                      @Field("pwd") String password,
                                      @Field("sid") Integer sid,
                                      @Field("image") String image);

    /**
     * eid and cursor are both primitive ints, so paging always starts from an explicit number.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empGetStuProImgChangeReq")
    Call<JsonObject> getMyStudentsApprovals(@Field("un") String username,
                                           @Field("pwd") String password, @Field("eid") int eid, @Field("cursor") int cursor);

    /**
     * eid, reqId and statusId are boxed, and newImg drops out when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empAppRejStuProImage")
    Call<JsonObject> mApproveOrReject(@Field("un") String username,
                                      @Field("pwd") String password, @Field("eid") Integer eid,
                                      @Field("reqId") Integer reqId,@Field("statusId") Integer statusId,@Field("newImg") String newImg);

    /**
     * sid and pid are boxed and image is a String, so null values are dropped.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updMyClassStuImg")
    Call<JsonObject> mUpdateClassStuImage(@Field("un") String username,
                                          @Field("pwd") String password,@Field("sid") Integer sid,
                                          @Field("pid") Integer pid, @Field("image") String image);

    /**
     * sid is primitive.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuSaleItems")
    Call<JsonObject> getStuSaleInventory(@Field("un") String username,
                                        @Field("pwd") String password, @Field("sid") int sid);

    /**
     * Only un and pwd.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getSalaryMonths")
    Call<JsonObject> mGetEmpSalarySlipListData(@Field("un") String username,
                                               @Field("pwd") String password);

    /**
     * id and monthlyId are boxed and dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/genSalarySlip")
    Call<JsonObject> mPrintSalarySlip(@Field("un") String username,
                                      @Field("pwd") String password,
                                      @Field("id") Integer id, @Field("monthlyId") Integer monthlyId);

    /**
     * notPr is a boxed Boolean, so null omits it, while true and false are sent as text. year is a
     * String, not a number.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpMonthAttendance")
    Call<JsonObject> mGetEmpAttnListData(@Field("un") String username,
                                               @Field("pwd") String password,@Field("eid") Integer eid,
                                               @Field("monthId") Integer monthId,@Field("year") String year,@Field("notPr") Boolean notPr);

    /**
     * Same month and year pair as mGetEmpAttnListData, without notPr.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpAttChangeReqSelf")
    Call<JsonObject> mGetEmpAttnChangeReqSelfListData(@Field("un") String username,
                                         @Field("pwd") String password,@Field("eid") Integer eid,
                                         @Field("monthId") Integer monthId,@Field("year") String year);

    /**
     * Adds fts, dId and a String cursor to the month and year filters; each is dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpAttChangeReqTeam")
    Call<JsonObject> mGetEmpAttnChangeReqTeamListData(@Field("un") String username,
                                                      @Field("pwd") String password,@Field("eid") Integer eid,
                                                      @Field("monthId") Integer monthId,@Field("year") String year,
                                                      @Field("fts") String fts,@Field("dId") Integer dId,
                                                      @Field("cursor") String cursor);

    /**
     * attStatusId and leaveTypeId are boxed, so either can be left out.
     */
    @FormUrlEncoded
    @POST("/gw/mob/addEmpAttChangeReq")
    Call<JsonObject> mChangeAttnReqForEmp(@Field("un") String username, @Field("pwd") String password,
                                          @Field("attId") Integer attId,@Field("attStatusId") Integer attStatusId,
                                          @Field("remarks") String remarks, @Field("leaveTypeId") Integer leaveTypeId);

    /**
     * reqId and statusId are boxed; remarks drops out when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/appRejAttChangeReq")
    Call<JsonObject> mEmpAttnApproveOrReject(@Field("un") String username, @Field("pwd") String password,
                                          @Field("reqId") Integer reqId,@Field("remarks") String remarks,
                                          @Field("statusId") Integer statusId);

    /**
     * clId and subId are boxed and optional.
     */
    @FormUrlEncoded
    @POST("/gw/mob/lessonList")
    Call<JsonObject> getTchLessonPlan(@Field("un") String username,
                                        @Field("pwd") String password,
                                        @Field("clId") Integer clId, @Field("subId") Integer subId);

    /**
     * statusId is a String in these three waiver and concession lists even though it holds an id.
     * cursor is a boxed Integer, so null drops paging.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getStuFineWvrList")
    Call<JsonObject> getTchFineWaiList(@Field("un") String username,
                                      @Field("pwd") String password,
                                      @Field("fts") String fts, @Field("cursor") Integer cursor,
                                       @Field("statusId") String statusId);

    /**
     * Same five fields as getTchFineWaiList on the waiver path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getStuWvrList")
    Call<JsonObject> getTchWaiList(@Field("un") String username,
                                       @Field("pwd") String password,
                                       @Field("fts") String fts, @Field("cursor") Integer cursor,
                                   @Field("statusId") String statusId);

    /**
     * Same five fields on the concession path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getStuConList")
    Call<JsonObject> getTchConList(@Field("un") String username,
                                   @Field("pwd") String password,
                                   @Field("fts") String fts, @Field("cursor") Integer cursor,
                                   @Field("statusId") String statusId);

    /**
     * marks_uploaded_on_ported, status_id, delay_reason_id and lp_detail_id are boxed. The dates
     * are plain strings, so each drops out when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/lpDailyProgressAdd")
    Call<JsonObject> getTchUpdateLessonPlanProgress(@Field("un") String un, @Field("pwd") String pwd,
                                                        @Field("progress") String progress,@Field("hw_given") String hw_given,
                                                        @Field("cw_given") String cw_given,@Field("status_id") Integer status_id,
                                                        @Field("delay_reason_id") Integer delay_reason_id,@Field("completed_on") String completed_on,
                                                        @Field("lp_detail_id") Integer lp_detail_id,@Field("subjective_test_date") String subjective_test_date,
                                                        @Field("objective_test_date") String objective_test_date, @Field("marks_uploaded_on_ported") Integer marks_uploaded_on_ported,
                                                        @Field("assignment_uploaded_on") String assignment_uploaded_on);

    /**
     * getAdmLessonPlan and getAdmLessonPlanEmpWise share this path; this one sends clId and scId,
     * the other empId.
     */
    @FormUrlEncoded
    @POST("/gw/mob/lpLessonDashboard")
    Call<JsonObject> getAdmLessonPlan(@Field("un") String username,
                                    @Field("pwd") String password,
                                    @Field("clId") Integer clId, @Field("scId") Integer scId);

    /**
     * Same path as getAdmLessonPlan, with only empId; a null empId sends just un and pwd.
     */
    @FormUrlEncoded
    @POST("/gw/mob/lpLessonDashboard")
    Call<JsonObject> getAdmLessonPlanEmpWise(@Field("un") String username,
                                         @Field("pwd") String password, @Field("empId") Integer empId);

    /**
     * wid and statusId are Strings here, so the caller passes ids as text.
     */
    @FormUrlEncoded
    @POST("/gw/mob/appRejStuFineWvr")
    Call<JsonObject> mFineWaiverApproveOrReject(@Field("un") String un, @Field("pwd") String pwd,
                                            @Field("wid") String wid,@Field("remarks") String remarks,
                                            @Field("statusId") String statusId);

    /**
     * Same shape as mFineWaiverApproveOrReject with cid in place of wid.
     */
    @FormUrlEncoded
    @POST("/gw/mob/appRejStuFeeCon")
    Call<JsonObject> mConcessionApproveOrReject(@Field("un") String un, @Field("pwd") String pwd,
                                                @Field("cid") String cid,@Field("remarks") String remarks,
                                                @Field("statusId") String statusId);
    /**
     * Same fields as mFineWaiverApproveOrReject on a different path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/appRejStuFeeWvr")
    Call<JsonObject> mWaiverApproveOrReject(@Field("un") String un, @Field("pwd") String pwd,
                                            @Field("wid") String wid,@Field("remarks") String remarks,
                                            @Field("statusId") String statusId);

    /**
     * remarkId is primitive and always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updEmpRemarksReply")
    Call<JsonObject> mReplyForRemarks(@Field("un") String un, @Field("pwd") String pwd,
                                               @Field("remarkId") int remarkId,@Field("reply") String reply);

    /**
     * empId, typeId, categoryId and givenById are boxed and dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/addEmployeeRemarks")
    Call<JsonObject> mSaveAdmEmpRemarks(@Field("un") String un, @Field("pwd") String pwd,@Field("empId") Integer empId,
                                            @Field("date") String date,@Field("remarks") String remarks,
                                            @Field("typeId") Integer typeId,@Field("categoryId") Integer categoryId,
                                            @Field("givenById") Integer givenById,
                                        @Field("attachment") String attachment);

    /**
     * id is boxed; the four text fields drop out when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empUpdTTSchAddInfo")
    Call<JsonObject> mSaveDataSchedule(@Field("un") String un, @Field("pwd") String pwd,@Field("id") Integer id,
                                        @Field("topic") String topic,@Field("studyMaterial") String studyMaterial,
                                       @Field("tchAid") String tchAid,
                                       @Field("activity") String activity);

    /**
     * cursor is a boxed Integer; date and fts are optional text.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empGetVisitorList")
    Call<JsonObject> getVisitorsList(@Field("un") String username,
                                          @Field("pwd") String password,
                               @Field("fts") String fts, @Field("cursor") Integer cursor,
                                     @Field("date") String date);

    /**
     * eid is primitive.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmployeeTasks")
    Call<JsonObject> getTaskManagementData(@Field("un") String username,
                                     @Field("pwd") String password,@Field("eid") int eid);

    /**
     * Only un and pwd.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empInternalMeetingDetails")
    Call<JsonObject> getEmpMeetingEvents(@Field("un") String username,
                                         @Field("pwd") String password);

    /**
     * mId is primitive.
     */
    @FormUrlEncoded
    @POST("/gw/mob/meetingAttendees")
    Call<JsonObject> getEmpMeetingAllAttendees(@Field("un") String username,
                                               @Field("pwd") String password, @Field("mId") int mId);

    /**
     * startDt and endDt are plain strings; hostId is primitive.
     */
    @FormUrlEncoded
    @POST("/gw/mob/createMeeting")
    Call<JsonObject> mCreateMeeting(@Field("un") String un, @Field("pwd") String pwd, @Field("hostId") int hostId,
                                    @Field("title") String title, @Field("desc") String desc,
                                    @Field("loc") String loc, @Field("startDt") String startDt,
                                    @Field("endDt") String endDt);

    /**
     * attendees is one string of selected people; mId is primitive.
     */
    @FormUrlEncoded
    @POST("/gw/mob/addMeetingAttendees")
    Call<JsonObject> mSaveAttendeesToServer(@Field("un") String un, @Field("pwd") String pwd,
                                            @Field("attendees") String attendees, @Field("mId") int mId);

    /**
     * attendees again carries every selected entry in one string.
     */
    @FormUrlEncoded
    @POST("/gw/mob/deleteMeetingAttendee")
    Call<JsonObject> mDeleteAllSelectedAttendees(@Field("un") String un, @Field("pwd") String pwd,
                                                 @Field("attendees") String attendees);

    /**
     * id is primitive.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updateHostRemarks")
    Call<JsonObject> mUpdateHostRemarks(@Field("un") String un, @Field("pwd") String pwd,
                                        @Field("hostRemarks") String hostRemarks, @Field("id") int id);

    /**
     * newStartDT and newEndDT are plain strings and dropped when null, so a call that only changes
     * the status can pass null for both.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updMeetingStatus")
    Call<JsonObject> mUpdateMeetingCancelReschedule(@Field("un") String un, @Field("pwd") String pwd,
                                                    @Field("mId") int mId, @Field("statusId") int statusId,
                                                    @Field("remarks") String remarks,
                                                    @Field("newStartDT") String newStartDT,
                                                    @Field("newEndDT") String newEndDT);

    /**
     * mId and statusId are primitive; remarks is optional.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updateAttendeeStatus")
    Call<JsonObject> mUpdateMeetingStatus(@Field("un") String un, @Field("pwd") String pwd,
                                          @Field("mId") int mId, @Field("statusId") int statusId,
                                          @Field("remarks") String remarks);

    /**
     * mom carries the whole minutes text as one field.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updateMinutesOfMeeting")
    Call<JsonObject> mUpdateMom(@Field("un") String un, @Field("pwd") String pwd,
                                @Field("mId") int mId, @Field("mom") String mom);

    /**
     * ayId and clsId are boxed and optional.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpExmClasses")
    Call<JsonObject> getAssessmentActivityForEmp(@Field("un") String username,
                                                     @Field("pwd") String password,
                                                     @Field("ayId") Integer ayId, @Field("clsId") Integer clsId);

    /**
     * clsId, secId and ayId are boxed.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpExmSubjects")
    Call<JsonObject> getAssessmentSubjectForEmp(@Field("un") String username,
                                                 @Field("pwd") String password,
                                                 @Field("clsId") Integer clsId,
                                                @Field("secId") Integer secId,
                                                @Field("ayId") Integer ayId);

    /**
     * Adds subId to the getAssessmentSubjectForEmp filters; all four are boxed.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpExmTerms")
    Call<JsonObject> getAssessmentTermForEmp(@Field("un") String username,
                                                @Field("pwd") String password,
                                                @Field("clsId") Integer clsId,
                                             @Field("secId") Integer secId,
                                             @Field("subId") Integer subId,
                                             @Field("ayId") Integer ayId);

    /**
     * actId is boxed.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpExmStudents")
    Call<JsonObject> getEmpExmStudents(@Field("un") String username,
                                             @Field("pwd") String password,
                                             @Field("actId") Integer actId);

    /**
     * students carries every mark entry in one string.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updEmpExmStuResult")
    Call<JsonObject> mSaveMarkEntryForTeacher(@Field("un") String un, @Field("pwd") String pwd,
                                              @Field("students") String students);

    /**
     * id is boxed, and mm and date are Strings.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updEmpExmActivity")
    Call<JsonObject> mUpdateExamActivityDetails(@Field("un") String username,
                                       @Field("pwd") String password,
                                                @Field("id") Integer id, @Field("name") String name,
                                                @Field("mm") String mm,
                                                @Field("date") String date);

    /**
     * lvId and lvStId are primitive, as are eid and uid.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empAppRejStuLeave")
    Call<JsonObject> mLeaveApprovedOrRejected(@Field("un") String username, @Field("pwd") String password, @Field("eid") int eid,
                                         @Field("uid") int uid,@Field("lvId") int lvId, @Field("lvStId") int lvStId,
                                         @Field("rem") String rem);

    /**
     * The argument named lvId is sent under the field id, and stId as stId.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empAppRejAssignment")
    Call<JsonObject> mHomeWorkApprovedOrRejected(@Field("un") String username, @Field("pwd") String password, @Field("eid") int eid,
                                              @Field("uid") int uid,@Field("id") int lvId, @Field("stId") int stId);

    /**
     * imei is sent beside un and pwd and dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/logout")
    Call<JsonObject> mUserLogout(@Field("un") String username, @Field("pwd") String password,
                                              @Field("imei") String imei);

    /**
     * eid is primitive.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empLeaves")
    Call<JsonObject> getTchSelfLeaves(@Field("un") String username, @Field("pwd") String password,
                                 @Field("eid") int eid);

    /**
     * lid and stId are primitive; rem is optional.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empVerifyLeave")
    Call<JsonObject> mVerifyOrRejected(@Field("un") String username, @Field("pwd") String password, @Field("eid") int eid,
                                              @Field("lid") int lid, @Field("stId") int stId, @Field("rem") String rem);

    /**
     * Two overloads share this name and path, and Java picks one by argument count. One int sends
     * eid; two ints send sid and pid. Retrofit parses each overload separately, so both are valid.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getTrackUrl")
    Call<JsonObject> trackDriverLocation(@Field("un") String un, @Field("pwd") String pwd,
                                         @Field("eid") int eid);

    /**
     * Student overload: sends sid and pid taken from sId and pId.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getTrackUrl")
    Call<JsonObject> trackDriverLocation(@Field("un") String un, @Field("pwd") String pwd,
                                        @Field("sid") int sId, @Field("pid") int pId);

    /**
     * getAdmTrackVehicle has two overloads on this path. This one sends only un and pwd.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getAdmTrackUrl")
    Call<JsonObject> getAdmTrackVehicle(@Field("un") String username, @Field("pwd") String password);

    /**
     * vehicleId is boxed, so passing null builds the same body as the two-argument overload.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getAdmTrackUrl")
    Call<JsonObject> getAdmTrackVehicle(@Field("un") String username, @Field("pwd") String password,
                                        @Field("vehicleId")Integer vehicleId);


    @GET
    Call<JsonObject> getLatLongForTracking(@Url String dynamicUrl);

    /**
     * Same request shape as getLatLongForTracking, a bare GET to whatever url the caller passes.
     */
    @GET
    Call<JsonObject> getLatLongForTrackingDemo(@Url String url);

    /**
     * Every entry in demoObj becomes a form field. A null map, key or value makes Retrofit throw
     * IllegalArgumentException while building the request.
     */
    @FormUrlEncoded
    @POST
    Call<JsonObject> getLatLongForTrackingViaPOST(@Url String dynamicUrl, @FieldMap Map<String , String> demoObj);

    @POST
    Call<JsonObject> getLatLongForTrackingForAuth(@Url String url, @Header("Authorization") String token, @Body RequestBody body);

    /**
     * A bare GET to the given url with no credentials added.
     */
    @GET
    Call<JsonObject> getGoogleEBooks(@Url String url);

    /**
     * Posts a gateway's order id, payment id and signature, with code and description, to a
     * caller-supplied url together with un and pwd. The reply is parsed into RezarPayResponse, the
     * only typed reply among the payment callbacks.
     */
    @FormUrlEncoded
    @POST
    Call<RezarPayResponse> mSendRazerPayResponse(@Url String url, @Field("un") String un, @Field("pwd") String pwd,@Field("razorpay_order_id") String razorpay_order_id,
                                           @Field("razorpay_payment_id") String razorpay_payment_id,@Field("razorpay_signature") String razorpay_signature,
                                           @Field("code") String code,
                                           @Field("description") String description);

    /**
     * Forwards a gateway result as more than forty String fields, udf1 to udf20 included, to a
     * caller-supplied url. Each value passed as null is omitted, so only the fields the gateway
     * returned are sent.
     */
    @FormUrlEncoded
    @POST
    Call<JsonObject> mSendSabPaisaPayResponse(@Url String url, @Field("un") String un, @Field("pwd") String pwd, @Field("payerName") String payerName,
                                              @Field("payerEmail") String payerEmail, @Field("payerMobile") String payerMobile, @Field("clientTxnId") String clientTxnId,
                                              @Field("payerAddress") String payerAddress, @Field("amount") String amount, @Field("clientCode") String clientCode,
                                              @Field("paidAmount") String paidAmount, @Field("paymentMode") String paymentMode, @Field("bankName") String bankName,
                                              @Field("amountType") String amountType, @Field("status") String status, @Field("statusCode") String statusCode,
                                              @Field("challanNumber") String challanNumber, @Field("sabpaisaTxnId") String sabpaisaTxnId, @Field("sabpaisaMessage") String sabpaisaMessage,
                                              @Field("bankMessage") String bankMessage, @Field("bankErrorCode") String bankErrorCode, @Field("sabpaisaErrorCode") String sabpaisaErrorCode,
                                              @Field("bankTxnId") String bankTxnId, @Field("transDate") String transDate, @Field("udf1") String udf1,
                                              @Field("udf2") String udf2, @Field("udf3") String udf3, @Field("udf4") String udf4,
                                              @Field("udf5") String udf5, @Field("udf6") String udf6, @Field("udf7") String udf7,
                                              @Field("udf8") String udf8, @Field("udf9") String udf9, @Field("udf10") String udf10,
                                              @Field("udf11") String udf11, @Field("udf12") String udf12, @Field("udf13") String udf13,
                                              @Field("udf14") String udf14, @Field("udf15") String udf15, @Field("udf16") String udf16,
                                              @Field("udf17") String udf17, @Field("udf18") String udf18, @Field("udf19") String udf19,
                                              @Field("udf20") String udf20);

    /**
     * Another gateway callback: the status, amount and capture fields plus addField1 to addField9,
     * all Strings, go to the given url, and nulls are dropped.
     */
    @FormUrlEncoded
    @POST
    Call<JsonObject> mSendWordLinePaymentResponse(@Url String url, @Field("un") String un, @Field("pwd") String pwd,
                                                  @Field("orderId") String orderId,@Field("transactionRefNo") String transactionRefNo,
                                                  @Field("rrn") String rrn, @Field("statusCode") String statusCode, @Field("statusDescription") String statusDescription,
                                                  @Field("transactionAmount") String transactionAmount, @Field("requestDate") String requestDate,@Field("authNStatus") String authNStatus,
                                                  @Field("authZstatus") String authZstatus, @Field("captureStatus") String captureStatus,@Field("pgRefCancelReqId") String pgRefCancelReqId,
                                                  @Field("refundAmount") String refundAmount, @Field("addField1") String addField1,@Field("addField2") String addField2,
                                                  @Field("addField3") String addField3, @Field("addField4") String addField4,@Field("addField5") String addField5,
                                                  @Field("addField6") String addField6, @Field("addField7") String addField7,@Field("addField8") String addField8,
                                                  @Field("addField9") String addField9);


    /**
     * The smallest callback: the whole gateway response travels as one resp string beside un and
     * pwd.
     */
    @FormUrlEncoded
    @POST
    Call<JsonObject> mSendNttDataPaymentResponse(@Url String url, @Field("un") String un, @Field("pwd") String pwd,
                                                 @Field("resp") String resp);

    /**
     * The udf fields here run 1 to 6 and then 11 to 15, so only those eleven slots can be set.
     * Every field is a String and dropped when null.
     */
    @FormUrlEncoded
    @POST
    Call<JsonObject> mSendAtomPaymentResponse(@Url String url, @Field("un") String un, @Field("pwd") String pwd,
                                              @Field("date") String date,@Field("CardNumber") String CardNumber,
                                              @Field("surcharge") String surcharge,@Field("clientcode") String clientcode,
                                              @Field("scheme") String scheme,@Field("signature") String signature,
                                              @Field("amt") String amt,@Field("merchant_id") String merchant_id,
                                              @Field("mer_txn") String mer_txn,@Field("f_code") String f_code,
                                              @Field("bank_txn") String bank_txn,@Field("ipg_txn_id") String ipg_txn_id,
                                              @Field("bank_name") String bank_name,@Field("prod") String prod,
                                              @Field("mmp_txn") String mmp_txn,@Field("discriminator") String discriminator,
                                              @Field("auth_code") String auth_code,@Field("desc") String desc,
                                              @Field("udf1") String udf1,@Field("udf2") String udf2,@Field("udf3") String udf3,
                                              @Field("udf4") String udf4,@Field("udf5") String udf5,@Field("udf6") String udf6,
                                              @Field("udf11") String udf11,@Field("udf12") String udf12,@Field("udf13") String udf13,
                                              @Field("udf14") String udf14,@Field("udf15") String udf15);

    /**
     * cursor is a String and omitted when null; sid is primitive.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuClsBrdMessages")
    Call<JsonObject> getStudentClassBroadcast(@Field("un") String username,
                                             @Field("pwd") String password, @Field("sid") int sid, @Field("cursor") String cursor);

    /**
     * The reply is parsed into SubmitResponse. id names the thread being answered, and null
     * attachment slots are left out.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuReplyComm")
    Call<SubmitResponse> chatReplyCommunication(@Field("un") String un, @Field("pwd") String pwd,
                                                @Field("id") int id, @Field("uid") int uid,
                                            @Field("message") String message, @Field("attachment") String attachment,
                                            @Field("attachment2") String attachment2,
                                            @Field("attachment3") String attachment3,
                                            @Field("attachment4") String attachment4,
                                            @Field("attachment5") String attachment5);

    /**
     * Employee counterpart of chatReplyCommunication with the same fields and reply type on its
     * own path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empReplyComm")
    Call<SubmitResponse> empChatReplyCommunication(@Field("un") String un, @Field("pwd") String pwd,
                                            @Field("id") int id, @Field("uid") int uid,
                                            @Field("message") String message, @Field("attachment") String attachment,
                                            @Field("attachment2") String attachment2,
                                            @Field("attachment3") String attachment3,
                                            @Field("attachment4") String attachment4,
                                            @Field("attachment5") String attachment5);

    /**
     * The argument named sh is sent as eid, and the reply is parsed into MessageObj, as in
     * getChatMessages.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empReadInboxMsg")
    Call<MessageObj> getEmpChatMessages(@Field("un") String username,
                                     @Field("pwd") String password, @Field("eid") int sh, @Field("id") int id);
}
