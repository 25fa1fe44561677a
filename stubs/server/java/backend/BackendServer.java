// Backend replacement: stands in for the audit backend (every *.svc path), the IFSC lookup, the click-to-call
// bridge and the directions service that the app calls. State lives in memory, loaded at start from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * State for tests (public, plain string maps keyed by the JSON names the app sends and reads):
 * auditors (by USER_CODE), sites (by SITE_GUID), audits (by AUDIT_ID), attempts (by AUDIT_ATTEMPT_ID; an
 * audit's assignment to an auditor, with STATUS and what start/selfie/cancel/postpone/end sent), answers (by
 * ATTEMPT_ID + "/" + QUESTION_ID), questions, payments, feedbacks, devices, calls, the KYC and profile tables
 * (by USER_CODE or record id), images (uploaded bytes by path below images/, e.g. "kycimg/profileimg/x.jpg").
 * lastOtp() is the last OTP sent (also printed as the SMS); qcPollsToDecide is how many QC status polls an ended
 * attempt stays "under QC verification" before it is approved (0 keeps it pending until a test sets STATUS).
 */
public class BackendServer {

    public static final String SEED = "stubs/server/seed.json";
    public static final double NEARBY_KM = 50;
    static final List<String> LIVE = Arrays.asList("ASSIGNED", "ACCEPTED", "STARTED", "COMPLETED", "QC REJECT", "QC APPROVED");
    static final List<String> OPEN_FOR_WORK = Arrays.asList("ASSIGNED", "ACCEPTED");
    static final String PAYMENT_PENDING = "8142028D-B713-4142-A5B7-0AF40878ADA2";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Map<String, Map<String, String>> auditors = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> sites = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> audits = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> attempts = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> answers = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> branches = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> availability = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> bankKyc = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> panKyc = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> addressKyc = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> educations = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> workExperiences = new LinkedHashMap<>();
    public final List<Map<String, String>> questions;
    public final List<Map<String, String>> payments;
    public final List<Map<String, String>> paymentStatuses;
    public final List<Map<String, String>> feedbacks;
    public final List<Map<String, String>> educationStreams;
    public final List<Map<String, String>> cities;
    public final List<Map<String, String>> devices = new ArrayList<>();
    public final List<Map<String, String>> calls = new ArrayList<>();
    public final Map<String, byte[]> images = new HashMap<>();
    public final Map<String, String> otps = new HashMap<>();
    public final Set<String> otpVerified = new HashSet<>();
    public volatile int qcPollsToDecide = 2;

    private volatile String lastOtp;
    private int seq = 1000;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    interface Route {
        Object handle(Req q) throws Exception;
    }

    /** A request as the handlers see it: path arguments after the method name, query, JSON or multipart body. */
    static class Req {
        String[] args;
        Map<String, String> query;
        JsonObject json;
        Multipart form;

        String f(String key) {
            if (form != null) {
                return form.fields.getOrDefault(key, "");
            }
            return json != null && json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
        }

        String arg(int i) {
            return i < args.length ? args[i] : "";
        }
    }

    /** A reply that is not the usual JSON envelope. */
    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, Object json) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Ends a handler with the given CODE and MESSAGE in the envelope. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.seed", SEED))), StandardCharsets.UTF_8));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::exchange);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend replacement listening on port " + server.port() + " (" + server.baseUrl() + ")");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public String lastOtp() {
        return lastOtp;
    }

    BackendServer(String seedJson) {
        Map<String, List<Map<String, String>>> seed = GSON.fromJson(seedJson, new TypeToken<Map<String, List<Map<String, String>>>>() {}.getType());
        for (List<Map<String, String>> table : seed.values()) {
            for (Map<String, String> record : table) {
                record.replaceAll((key, value) -> resolveDate(key, value));
            }
        }
        index(seed.get("auditors"), "USER_CODE", auditors);
        index(seed.get("sites"), "SITE_GUID", sites);
        index(seed.get("audits"), "AUDIT_ID", audits);
        index(seed.get("attempts"), "AUDIT_ATTEMPT_ID", attempts);
        index(seed.get("branches"), "IFSC", branches);
        questions = seed.get("questions");
        payments = seed.get("payments");
        paymentStatuses = seed.get("paymentStatuses");
        feedbacks = seed.get("feedbacks");
        educationStreams = seed.get("educationStreams");
        cities = seed.get("cities");
        routes();
    }

    private static void index(List<Map<String, String>> table, String key, Map<String, Map<String, String>> into) {
        for (Map<String, String> record : table) {
            into.put(record.get(key), record);
        }
    }

    // ---------------------------------------------------------------------------------------------------- routes

    private void routes() {
        routes.put("userlogin.user_login", this::login);
        routes.put("device_register.insert_device", q -> {
            Map<String, String> device = record(q.json);
            user(device.get("USER_CODE"));
            device.put("CREATED_ON", now());
            devices.add(device);
            return ok("Device registered successfully", null);
        });
        routes.put("forgot_password.send_otp", q -> {
            String mobile = q.f("MOBILE_NO");
            userByMobile(mobile);
            String otp = String.format("%06d", random.nextInt(1000000));
            otps.put(mobile, otp);
            otpVerified.remove(mobile);
            lastOtp = otp;
            System.out.println("SMS to " + mobile + ": your OTP is " + otp);
            return ok("OTP sent", null);
        });
        routes.put("forgot_password.verify_otp", q -> {
            String mobile = q.f("MOBILE_NO");
            boolean right = !q.f("OTP").isEmpty() && q.f("OTP").equals(otps.get(mobile));
            if (right) {
                otps.remove(mobile);
                otpVerified.add(mobile);
            }
            return ok(String.valueOf(right), null);
        });
        routes.put("forgot_password.set_new_password", q -> {
            String mobile = q.f("MOBILE_NO");
            if (!otpVerified.remove(mobile)) {
                throw new Fail("500", "OTP is not verified for this mobile number");
            }
            userByMobile(mobile).put("PASSWORD", q.f("PASSWORD"));
            return ok("Password reset successfully", null);
        });
        routes.put("change_password.change_password", q -> {
            Map<String, String> user = userByMobile(q.f("MOBILE_NO"));
            if (!user.get("PASSWORD").equals(q.f("OLD_PASSWORD"))) {
                throw new Fail("500", "Old password is incorrect");
            }
            user.put("PASSWORD", q.f("NEW_PASSWORD"));
            return ok("Password changed successfully", null);
        });
        routes.put("user_status.getuserstatus", q -> ok("Success", array(userMeta(user(q.arg(0))))));

        routes.put("user_feedback.get_feedback", q -> {
            String user = q.arg(q.args.length - 1);
            List<Map<String, String>> mine = feedbacks.stream().filter(f -> user.equals(f.get("USER_CODE"))).collect(Collectors.toList());
            mine.sort(byDate("CREATED_ON").reversed());
            return ok("Success", GSON.toJsonTree(mine));
        });
        routes.put("user_feedback.insert_feedback", q -> {
            Map<String, String> feedback = record(q.json);
            user(feedback.get("USER_CODE"));
            feedback.put("CREATED_ON", now());
            feedbacks.add(feedback);
            return ok("Feedback submitted", array(feedback));
        });

        routes.put("education.get_education_details", q -> ok("Success", GSON.toJsonTree(ofUser(educations.values(), user(q.arg(0))))));
        routes.put("education.post_education_details", q -> {
            Map<String, String> education = upsert(educations, q.f("EDUCATION_ID"), "EDU", "EDUCATION_ID");
            copy(q, education, "USER_CODE", "EDUCATION_LEVEL", "STREAM", "YEAR_OF_PASSING", "SCORE", "BOARD", "LEVEL_CODE");
            user(education.get("USER_CODE"));
            saveImage(q, "IMG", "kycimg/education/", education, "EDUCATION_PROOF");
            return ok("Education details saved", array(education));
        });
        routes.put("education_stream.get_education_stream", q -> ok("Success", GSON.toJsonTree(educationStreams.stream()
                .filter(s -> s.get("LEVEL").equalsIgnoreCase(q.arg(0)))
                .map(s -> pick(s, "STREAM_ID", "STREAM_NAME")).collect(Collectors.toList()))));

        routes.put("work_experience.get_work_experience_data", q -> ok("Success", GSON.toJsonTree(ofUser(workExperiences.values(), user(q.arg(0))))));
        routes.put("work_experience.post_work_experience", q -> {
            Map<String, String> experience = upsert(workExperiences, q.f("WORK_EXP_ID"), "WEX", "WORK_EXP_ID");
            copy(q, experience, "USER_CODE", "NAME_OF_EMPLOYER", "JOINING_DATE", "CURRENT_WORKING_STATUS", "LAST_WORKING_DATE",
                    "SUPERVISOR_NAME", "SUPERVISOR_NUMBER");
            // The app posts dates as "dd-MMM-yy"; the backend keeps and serves them as "MM-dd-yyyy", which its edit screen reads.
            experience.replaceAll((key, value) -> key.endsWith("_DATE") && !value.isEmpty() ? format(parse(value, "dd-MMM-yy"), "MM-dd-yyyy") : value);
            user(experience.get("USER_CODE"));
            saveImage(q, "IMG", "kycimg/workexperience/", experience, "IMG_URL");
            return ok("Work experience saved", array(experience));
        });

        routes.put("work_availability.get_work_availability_details", q -> {
            Map<String, String> days = availability.get(user(q.arg(0)).get("USER_CODE"));
            return days == null ? ok("data is not available", new JsonArray()) : ok("data is available", array(days));
        });
        routes.put("work_availability.insert_work_availability", q -> {
            Map<String, String> days = record(q.json);
            availability.put(user(days.get("USER_CODE")).get("USER_CODE"), days);
            return ok("Availability saved", array(days));
        });

        routes.put("user_management.post_profile_image", q -> {
            Map<String, String> user = user(q.f("USER_CODE"));
            saveImage(q, "PROFILE_IMG", "kycimg/profileimg/", user, "PROFILE_IMG");
            return ok("Profile image updated", array(pick(user, "PROFILE_IMG")));
        });
        routes.put("user_management.post_declaration", q -> {
            Map<String, String> user = user(q.f("USER_CODE"));
            saveImage(q, "DECLARATION_IMG", "kycimg/declaration/", user, "DECLARATION_IMG");
            if (!"1".equals(user.get("VERIFICATION_STATUS"))) {
                user.put("VERIFICATION_STATUS", "Under Verification");
            }
            // The app reads the stored file name back under PROFILE_IMG.
            Map<String, String> reply = new LinkedHashMap<>();
            reply.put("PROFILE_IMG", user.get("DECLARATION_IMG"));
            return ok("Declaration submitted", array(reply));
        });

        routes.put("bank_details_kyc.get_bankdetails_details", q -> kycReply(bankKyc, q));
        routes.put("bank_details_kyc.post_bank_details", q -> {
            Map<String, String> bank = kycRecord(bankKyc, q.f("USER_CODE"));
            if (!branches.containsKey(q.f("IFSC_CODE"))) {
                throw new Fail("500", "IFSC code doesn't belong to any bank branch");
            }
            copy(q, bank, "BANK", "BRANCH", "STATE", "DISTRICT", "ADDRESS", "CITY", "ACC_NO", "ACC_TYPE", "IFSC_CODE", "BANK_CODE", "BENEFICIARY_NAME");
            saveImage(q, "IMG", "kycimg/bankdetails/", bank, "PROOF_IMG");
            return ok("Bank details saved", array(bank));
        });
        routes.put("pancard_details.get_pancard_details", q -> kycReply(panKyc, q));
        routes.put("pancard_details.post_pancard_details", q -> {
            Map<String, String> pan = kycRecord(panKyc, q.f("USER_CODE"));
            copy(q, pan, "NUMBER");
            saveImage(q, "IMG", "kycimg/pancardimg/", pan, "PANCARD_IMG");
            return ok("PAN details saved", array(pan));
        });
        routes.put("state_city_master.get_city_state", q -> {
            boolean states = q.arg(0).equalsIgnoreCase("state");
            Set<String> ids = new LinkedHashSet<>();
            for (Map<String, String> city : cities) {
                if (states) {
                    ids.add(city.get("STATE"));
                } else if (city.get("STATE").equalsIgnoreCase(q.arg(1))) {
                    ids.add(city.get("CITY"));
                }
            }
            JsonArray data = new JsonArray();
            for (String id : ids) {
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                data.add(item);
            }
            return ok("Success", data);
        });
        routes.put("address_details_kyc.get_address_details", q -> kycReply(addressKyc, q));
        routes.put("address_details_kyc.post_current_address_details", q -> {
            Map<String, String> address = kycRecord(addressKyc, q.f("usercode"));
            String[][] names = {{"addressline1", "CURRENT_ADDRESS"}, {"area", "CURRENT_AREA"}, {"landmark", "CURRENT_LANDMARK"},
                    {"state", "CURRENT_STATE_ID"}, {"city", "CURRENT_CITY_ID"}, {"pincode", "CURRENT_ZIPCODE"},
                    {"addressprooftype", "CURRENT_ADDRESS_TYPE"}, {"addressproofid", "CURRENT_NUMBER"}};
            for (String[] name : names) {
                address.put(name[1], q.f(name[0]));
            }
            address.putIfAbsent("CURRENT_ADDRESS_IMG_BACK_SIDE", "");
            saveImage(q, "IMG1", "kycimg/addressimg/", address, "CURRENT_ADDRESS_IMG_FRONT_SIDE");
            return ok("Address details saved", array(address));
        });
        routes.put("address_details_kyc.post_current_address_img", q -> {
            Map<String, String> address = addressKyc.get(user(q.f("usercode")).get("USER_CODE"));
            if (address == null) {
                throw new Fail("500", "Address details are not saved yet");
            }
            saveImage(q, "IMG", "kycimg/addressimg/", address, "CURRENT_ADDRESS_IMG_BACK_SIDE");
            return ok("Address proof saved", array(address));
        });

        routes.put("audit_process.get_audit_details_on_map", this::auditsNearby);
        routes.put("audit_process.accept_audit", this::accept);
        routes.put("check_list_management.get_question_from_checklist", q -> {
            List<Map<String, String>> list = checklist(q.arg(0));
            return ok(list.isEmpty() ? "No question available" : "Success", list.isEmpty() ? null : GSON.toJsonTree(list));
        });

        routes.put("scheduling_process.get_scheduling_details", q -> {
            String auditor = user(q.arg(0)).get("USER_CODE");
            return ok("Success", GSON.toJsonTree(attempts.values().stream()
                    .filter(a -> a.get("AUDITOR_ID").equals(auditor) && LIVE.contains(a.get("STATUS")) && !"QC APPROVED".equals(a.get("STATUS")))
                    .map(this::schedule).collect(Collectors.toList())));
        });
        routes.put("scheduling_process.get_scheduling_history", q -> {
            String auditor = user(q.arg(0)).get("USER_CODE");
            List<Map<String, String>> history = new ArrayList<>();
            for (Map<String, String> attempt : attempts.values()) {
                if (attempt.get("AUDITOR_ID").equals(auditor)) {
                    Map<String, String> row = pick(schedule(attempt), "NAME", "SITE_ADDRESS", "PROMISEDATE", "RES_ID", "STATUS");
                    row.put("LAST_UPDATED", attempt.get("LAST_UPDATED"));
                    history.add(row);
                }
            }
            history.sort(byDate("LAST_UPDATED").reversed());
            return ok("Success", GSON.toJsonTree(history));
        });
        routes.put("scheduling_process.start_audit", q -> {
            Map<String, String> attempt = attemptToWorkOn(q, OPEN_FOR_WORK, "STARTED", "Audit is already started");
            if (!attempt.get("PROMISEDATE").equals(day(0))) {
                throw new Fail("500", "An audit can only be started on its promise date");
            }
            copy(q, attempt, "AUDIT_ADDRESS", "AUDIT_LAT", "AUDIT_LONG", "IMAGE_ALLOW", "BUS_NO");
            saveImage(q, "IMG1", "audit/", attempt, "SITE_IMG");
            attempt.put("AUDIT_START_ON", now());
            return ok("Audit started", array(change(attempt, "STARTED")));
        });
        routes.put("scheduling_process.selfy_with_site", q -> {
            Map<String, String> attempt = attemptToWorkOn(q, Arrays.asList("STARTED"), null, null);
            if (attempt.get("SELFIE_IMG") != null) {
                throw new Fail("409", "Selfie is already uploaded");
            }
            saveImage(q, "IMG1", "audit/", attempt, "SELFIE_IMG");
            return ok("Audit started, all the best", array(pick(attempt, "AUDIT_ATTEMPT_ID", "SELFIE_IMG")));
        });
        routes.put("scheduling_process.cancel_by_auditor", q -> {
            Map<String, String> attempt = attemptToWorkOn(q, OPEN_FOR_WORK, null, null);
            attempt.put("REMARK", q.f("REMARK"));
            pay(attempt, false, "Penalty: cancelled by auditor");
            change(attempt, "CANCEL BY AUDITOR");
            return ok("Audit cancelled successfully", null);
        });
        routes.put("scheduling_process.cancel_by_site", q -> closeBySite(q, "IMG", "CANCEL BY SITE", true, "Audit cancelled successfully"));
        routes.put("scheduling_process.postpone_by_site", q -> closeBySite(q, "SITE_IMG", "POSTPONED BY SITE", false, "Successfully postponed"));
        routes.put("scheduling_process.address_not_found", q -> closeBySite(q, "SITE_IMG", "ADDRESS NOT FOUND", true, "Address not found is reported"));
        routes.put("scheduling_process.postpone_by_auditor", q -> {
            Map<String, String> attempt = attemptToWorkOn(q, OPEN_FOR_WORK, null, null);
            Date date = parse(q.f("PROMISEDATE"), "MM/dd/yyyy hh:mm:ss a");
            Map<String, String> audit = audits.get(attempt.get("AUDIT_ID"));
            if (date.before(parse(day(0), SERVER_DATE)) || date.after(parse(audit.get("CLIENT_EQUINOX_WORK_END_DATE"), SERVER_DATE))) {
                throw new Fail("500", "The date is outside the audit's work window");
            }
            attempt.put("PROMISEDATE", format(date, SERVER_DATE));
            attempt.put("REMARK", q.f("REMARK"));
            attempt.put("LAST_UPDATED", now());
            return ok("Audit postponed successfully", array(schedule(attempt)));
        });
        routes.put("scheduling_process.end_audit", q -> {
            Map<String, String> attempt = attemptToWorkOn(q, Arrays.asList("STARTED", "QC REJECT"), "COMPLETED", "Audit is already ended");
            long missing = checklist(audits.get(attempt.get("AUDIT_ID")).get("CHECK_LIST_ID")).stream()
                    .filter(question -> !answers.containsKey(attempt.get("AUDIT_ATTEMPT_ID") + "/" + question.get("QUESTION_ID"))).count();
            if (missing > 0) {
                throw new Fail("500", missing + " question(s) are not answered yet");
            }
            copy(q, attempt, "AUDITEE_NAME");
            saveImage(q, "AUDITEE_SIGN", "audit/", attempt, "AUDITEE_SIGN");
            attempt.put("AUDIT_END_ON", now());
            attempt.put("QC_POLLS", "0");
            change(attempt, "COMPLETED");
            return ok("Audit ended successfully", array(pick(attempt, "AUDIT_ATTEMPT_ID", "AUDIT_START_ON", "AUDIT_END_ON")));
        });

        routes.put("insert_audit_answer.audit_ans_data", q -> {
            Map<String, String> attempt = answerableAttempt(q);
            boolean inChecklist = checklist(audits.get(attempt.get("AUDIT_ID")).get("CHECK_LIST_ID")).stream()
                    .anyMatch(question -> question.get("QUESTION_ID").equals(q.f("QUESTION_ID")));
            if (!inChecklist) {
                throw new Fail("500", "Question is not in this audit's checklist");
            }
            Map<String, String> answer = new LinkedHashMap<>();
            answer.put("ANSWER_ID", "ANS" + (++seq));
            copy(q, answer, "SITE_ID", "AUDIT_ID", "ATTEMPT_ID", "QUESTION_ID", "ANS_TYPE", "ANSWER_WEIGHT", "AUDITOR_ID", "RESPONSE", "ADDITIONAL_RESPONSE");
            saveImage(q, "IMG1", "audit/", answer, "IMG1");
            answer.put("CREATED_ON", now());
            answers.put(q.f("ATTEMPT_ID") + "/" + q.f("QUESTION_ID"), answer);
            return ok("Answer saved", array(pick(answer, "ANSWER_ID", "QUESTION_ID")));
        });
        routes.put("insert_audit_answer.audit_ans_img", q -> {
            answerableAttempt(q);
            Map<String, String> answer = answers.get(q.f("ATTEMPT_ID") + "/" + q.f("QUESTION_ID"));
            int position = Integer.parseInt(q.f("POSITION"));
            if (answer == null || position < 2 || position > 10) {
                throw new Fail("500", answer == null ? "Answer is not saved yet" : "Image position must be 2 to 10");
            }
            saveImage(q, "IMG", "audit/", answer, "IMG" + position);
            return ok("Image saved", array(pick(answer, "ANSWER_ID", "IMG" + position)));
        });

        routes.put("payment.get_payment_data", q -> {
            String auditor = user(q.arg(0)).get("USER_CODE");
            List<Map<String, String>> mine = new ArrayList<>();
            for (Map<String, String> payment : payments) {
                if (payment.get("AUDITOR_ID").equals(auditor)) {
                    Map<String, String> site = sites.get(audits.get(payment.get("AUDIT_ID")).get("SITE_GUID"));
                    Map<String, String> row = pick(payment, "DATE", "CREDITS", "DEBITS", "STATUS_ID", "REMARK");
                    row.put("RES_ID", site.get("RES_ID"));
                    row.put("NAME", site.get("NAME"));
                    row.put("STATUS", paymentStatuses.stream().filter(s -> s.get("STATUS_ID").equals(payment.get("STATUS_ID")))
                            .map(s -> s.get("STATUS")).findFirst().orElse(""));
                    mine.add(row);
                }
            }
            mine.sort(byDate("DATE").reversed());
            return ok("Success", GSON.toJsonTree(mine));
        });
        routes.put("app_analytics.get_audit_analytics", q -> {
            String auditor = user(q.arg(0)).get("USER_CODE");
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (String key : new String[]{"PENDING", "ADDRESS_NOT_FOUND", "CANCEL_BY_AUDITOR", "CANCEL_BY_SITE", "COMPLETED", "POSTPONE_BY_SITE"}) {
                counts.put(key, 0);
            }
            for (Map<String, String> attempt : attempts.values()) {
                if (attempt.get("AUDITOR_ID").equals(auditor)) {
                    counts.merge(analyticsKey(attempt.get("STATUS")), 1, Integer::sum);
                }
            }
            counts.remove("");
            Map<String, String> result = new LinkedHashMap<>();
            counts.forEach((key, value) -> result.put(key, String.valueOf(value)));
            return ok("Success", array(result));
        });
        routes.put("app_analytics.get_payment_analytics", q -> {
            String auditor = user(q.arg(0)).get("USER_CODE");
            JsonArray data = new JsonArray();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -6);
            for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
                String date = format(day.getTime(), "dd MMM yyyy");
                long earned = 0;
                for (Map<String, String> payment : payments) {
                    if (payment.get("AUDITOR_ID").equals(auditor) && payment.get("DATE").equals(date)) {
                        earned += Long.parseLong(payment.get("CREDITS")) - Long.parseLong(payment.get("DEBITS"));
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("DAY", String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                item.addProperty("EARN", String.valueOf(earned));
                data.add(item);
            }
            return ok("Success", data);
        });

        routes.put("emergency_site_verification.get_qc_approved_status", q -> {
            Map<String, String> attempt = attempts.get(q.arg(0));
            if (attempt == null) {
                throw new Fail("500", "No such audit attempt");
            }
            if (attempt.get("STATUS").equals("COMPLETED")) {
                int polls = Integer.parseInt(attempt.getOrDefault("QC_POLLS", "0")) + 1;
                attempt.put("QC_POLLS", String.valueOf(polls));
                if (qcPollsToDecide > 0 && polls >= qcPollsToDecide) {
                    change(attempt, "QC APPROVED");
                    pay(attempt, true, "Audit fee");
                }
            }
            String status = attempt.get("STATUS");
            // The app reads this spelling as an approval, as the backend sends it.
            status = status.equals("COMPLETED") ? "UNDER QC VERIFICATION" : status.equals("QC APPROVED") ? "QC APPORVED" : status;
            Map<String, String> reply = new LinkedHashMap<>();
            reply.put("AUDIT_ATTEMPT_ID", attempt.get("AUDIT_ATTEMPT_ID"));
            reply.put("STATUS", status);
            return ok("Success", array(reply));
        });
    }

    // -------------------------------------------------------------------------------------------------- handlers

    private Object login(Req q) {
        Map<String, String> user = auditorByMobile(q.f("MOBILE_NO"));
        if (user == null || !user.get("PASSWORD").equals(q.f("PASSWORD"))) {
            throw new Fail("500", "Invalid mobile number or password");
        }
        user.put("SOLITARY_TOKEN", UUID.randomUUID().toString());
        user.put("FIREBASE_TOKEN_ID", q.f("FIREBASE_TOKEN_ID"));
        JsonObject reply = GSON.toJsonTree(pick(user, "USER_CODE", "MOBILE_NO", "FIRST_NAME", "LAST_NAME", "EMAIL_ID", "PROFILE_IMG",
                "SOLITARY_TOKEN")).getAsJsonObject();
        // No photo yet: left out, so the app offers the camera.
        if (!user.containsKey("PROFILE_IMG")) {
            reply.remove("PROFILE_IMG");
        }
        reply.add("USER_META_DATA", GSON.toJsonTree(userMeta(user)));
        JsonArray data = new JsonArray();
        data.add(reply);
        return ok("Login Successfully", data);
    }

    private Object auditsNearby(Req q) {
        double lat = Double.parseDouble(q.arg(0));
        double lng = Double.parseDouble(q.arg(1));
        Date today = parse(day(0), SERVER_DATE);
        List<Map<String, String>> near = new ArrayList<>();
        Map<Map<String, String>, Double> distance = new HashMap<>();
        for (Map<String, String> audit : audits.values()) {
            Map<String, String> site = sites.get(audit.get("SITE_GUID"));
            double km = Geo.km(lat, lng, Double.parseDouble(site.get("CURRENT_ADDRESS_LAT")), Double.parseDouble(site.get("CURRENT_ADDRESS_LONG")));
            boolean taken = liveAttempt(audit.get("AUDIT_ID")) != null;
            boolean expired = parse(audit.get("CLIENT_EQUINOX_WORK_END_DATE"), SERVER_DATE).before(today);
            if (km <= NEARBY_KM && !taken && !expired && !"1".equals(audit.get("CLOSED"))) {
                Map<String, String> item = pick(audit, "AUDIT_ID", "SITE_GUID", "CHECK_LIST_ID", "CHECK_LIST_AMOUNT");
                item.putAll(pick(site, "NAME", "AREA", "OPENING_TIME", "CLOSING_TIME", "CURRENT_ADDRESS_LAT", "CURRENT_ADDRESS_LONG"));
                item.put("CURRENT_ADDRESS", site.get("SITE_ADDRESS"));
                item.put("CLIENT_EQUINOX_WORK_START_DATE", format(parse(audit.get("CLIENT_EQUINOX_WORK_START_DATE"), SERVER_DATE), "dd MMM yyyy"));
                item.put("CLIENT_EQUINOX_WORK_END_DATE", format(parse(audit.get("CLIENT_EQUINOX_WORK_END_DATE"), SERVER_DATE), "dd MMM yyyy"));
                near.add(item);
                distance.put(item, km);
            }
        }
        near.sort(Comparator.comparing(distance::get));
        return ok("Success", GSON.toJsonTree(near));
    }

    private Object accept(Req q) {
        Map<String, String> audit = audits.get(q.f("AUDIT_ID"));
        Map<String, String> auditor = user(q.f("AUDITOR_ID"));
        if (audit == null || "1".equals(audit.get("CLOSED"))) {
            throw new Fail("500", "This audit is not available");
        }
        Map<String, String> taken = liveAttempt(audit.get("AUDIT_ID"));
        if (taken != null) {
            throw new Fail("409", taken.get("AUDITOR_ID").equals(auditor.get("USER_CODE"))
                    ? "You have already accepted this audit" : "This audit is already accepted by another auditor");
        }
        Date promise = parse(q.f("PROMISEDATE"), "dd MMM yyyy");
        if (promise.before(parse(day(0), SERVER_DATE)) || promise.before(parse(audit.get("CLIENT_EQUINOX_WORK_START_DATE"), SERVER_DATE))
                || promise.after(parse(audit.get("CLIENT_EQUINOX_WORK_END_DATE"), SERVER_DATE))) {
            throw new Fail("500", "The promise date is outside the audit's work window");
        }
        Map<String, String> attempt = new LinkedHashMap<>();
        attempt.put("AUDIT_ATTEMPT_ID", "ATT-" + (++seq));
        attempt.put("AUDIT_ID", audit.get("AUDIT_ID"));
        attempt.put("AUDITOR_ID", auditor.get("USER_CODE"));
        attempt.put("PROMISEDATE", format(promise, SERVER_DATE));
        attempts.put(attempt.get("AUDIT_ATTEMPT_ID"), attempt);
        change(attempt, "ACCEPTED");
        return ok("Audit accepted successfully", array(schedule(attempt)));
    }

    /** The audit's attempt that still holds it (LIVE), or null when the audit is free to accept. */
    private Map<String, String> liveAttempt(String auditId) {
        return attempts.values().stream().filter(a -> a.get("AUDIT_ID").equals(auditId) && LIVE.contains(a.get("STATUS")))
                .findFirst().orElse(null);
    }

    /** The attempt named in the request, owned by its AUDITOR_ID, in one of the given statuses. */
    private Map<String, String> attemptToWorkOn(Req q, List<String> statuses, String doneStatus, String doneMessage) {
        Map<String, String> attempt = attempts.get(q.f("AUDIT_ATTEMPT_ID"));
        if (attempt == null || !attempt.get("AUDIT_ID").equals(q.f("AUDIT_ID"))) {
            throw new Fail("500", "No such audit attempt");
        }
        if (!attempt.get("AUDITOR_ID").equals(q.f("AUDITOR_ID"))) {
            throw new Fail("409", "This audit is assigned to another auditor");
        }
        String status = attempt.get("STATUS");
        if (status.equals(doneStatus)) {
            throw new Fail("409", doneMessage);
        }
        if (!statuses.contains(status)) {
            // An audit that is over answers 409, one still in progress but in another step 500.
            boolean over = !Arrays.asList("ASSIGNED", "ACCEPTED", "STARTED", "QC REJECT").contains(status);
            throw new Fail(over ? "409" : "500", "This audit is already " + status.toLowerCase());
        }
        return attempt;
    }

    private Map<String, String> answerableAttempt(Req q) {
        Map<String, String> attempt = attempts.get(q.f("ATTEMPT_ID"));
        if (attempt == null || !attempt.get("AUDITOR_ID").equals(q.f("AUDITOR_ID"))) {
            throw new Fail("500", "No such audit attempt for this auditor");
        }
        if (!Arrays.asList("STARTED", "QC REJECT").contains(attempt.get("STATUS"))) {
            throw new Fail("500", "This audit is not in progress");
        }
        return attempt;
    }

    private Object closeBySite(Req q, String imagePart, String status, boolean closeAudit, String message) {
        Map<String, String> attempt = attemptToWorkOn(q, OPEN_FOR_WORK, null, null);
        copy(q, attempt, "REMARK", "AUDIT_ADDRESS", "AUDIT_LAT", "AUDIT_LONG");
        saveImage(q, imagePart, "audit/", attempt, "SITE_IMG");
        if (closeAudit) {
            audits.get(attempt.get("AUDIT_ID")).put("CLOSED", "1");
        }
        change(attempt, status);
        return ok(message, null);
    }

    /** A pending payment of the audit's amount: its fee once QC approves, or a penalty. */
    private void pay(Map<String, String> attempt, boolean credit, String remark) {
        String amount = audits.get(attempt.get("AUDIT_ID")).get("CHECK_LIST_AMOUNT");
        Map<String, String> payment = new LinkedHashMap<>();
        payment.put("PAYMENT_ID", "P" + (++seq));
        payment.put("AUDITOR_ID", attempt.get("AUDITOR_ID"));
        payment.put("AUDIT_ID", attempt.get("AUDIT_ID"));
        payment.put("DATE", format(new Date(), "dd MMM yyyy"));
        payment.put("CREDITS", credit ? amount : "0");
        payment.put("DEBITS", credit ? "0" : amount);
        payment.put("STATUS_ID", PAYMENT_PENDING);
        payment.put("REMARK", remark);
        payments.add(payment);
    }

    private static String analyticsKey(String status) {
        switch (status) {
            case "ASSIGNED":
            case "ACCEPTED":
            case "STARTED":
            case "QC REJECT":
                return "PENDING";
            case "COMPLETED":
            case "QC APPROVED":
                return "COMPLETED";
            default:
                return status.replace("POSTPONED", "POSTPONE").replace(' ', '_');
        }
    }

    private Map<String, String> change(Map<String, String> attempt, String status) {
        attempt.put("STATUS", status);
        attempt.put("LAST_UPDATED", now());
        return attempt;
    }

    /** An attempt as the app's ScheduleAudit: the attempt with its audit and site. */
    private Map<String, String> schedule(Map<String, String> attempt) {
        Map<String, String> audit = audits.get(attempt.get("AUDIT_ID"));
        Map<String, String> row = pick(attempt, "AUDIT_ATTEMPT_ID", "AUDIT_ID", "AUDITOR_ID", "PROMISEDATE", "STATUS");
        row.putAll(pick(audit, "CHECK_LIST_ID", "SITE_GUID", "CHECK_LIST_AMOUNT", "EQ_POINT_OF_CONTACT_NOTES",
                "CLIENT_EQUINOX_WORK_START_DATE", "CLIENT_EQUINOX_WORK_END_DATE"));
        row.putAll(pick(sites.get(audit.get("SITE_GUID")), "NAME", "RES_ID", "SITE_ADDRESS", "CONTACT_PERSON", "MASTER_CLIENT",
                "OPENING_TIME", "CLOSING_TIME", "EPOC_NAME", "MOBILE_NO", "ALT_MOBILE_NO", "CURRENT_ADDRESS_LAT", "CURRENT_ADDRESS_LONG"));
        return row;
    }

    private List<Map<String, String>> checklist(String id) {
        return questions.stream().filter(question -> question.get("CHECK_LIST_ID").equals(id))
                .sorted(Comparator.comparingInt(question -> Integer.parseInt(question.get("POSITION")))).collect(Collectors.toList());
    }

    private Map<String, String> userMeta(Map<String, String> user) {
        Map<String, String> meta = pick(user, "CURRENT_CITY_ID", "ROLE", "SOLITARY_TOKEN", "VERIFICATION_STATUS", "VERSION", "TECHNICAL_ISSUE",
                "TECHNICAL_ISSUE_MESSAGE");
        // No token until the first login: left out, so the app has nothing to compare.
        if (meta.get("SOLITARY_TOKEN").isEmpty()) {
            meta.remove("SOLITARY_TOKEN");
        }
        return meta;
    }

    private Map<String, String> user(String id) {
        Map<String, String> user = auditors.get(id);
        if (user == null) {
            throw new Fail("500", "No such user");
        }
        return user;
    }

    private Map<String, String> userByMobile(String mobile) {
        Map<String, String> user = auditorByMobile(mobile);
        if (user == null) {
            throw new Fail("500", "Mobile number is not registered");
        }
        return user;
    }

    private Map<String, String> auditorByMobile(String mobile) {
        return auditors.values().stream().filter(a -> a.get("MOBILE_NO").equals(mobile)).findFirst().orElse(null);
    }

    private static List<Map<String, String>> ofUser(java.util.Collection<Map<String, String>> records, Map<String, String> user) {
        return records.stream().filter(r -> user.get("USER_CODE").equals(r.get("USER_CODE"))).collect(Collectors.toList());
    }

    private Map<String, String> upsert(Map<String, Map<String, String>> table, String id, String prefix, String idKey) {
        if (!id.isEmpty()) {
            Map<String, String> existing = table.get(id);
            if (existing == null) {
                throw new Fail("500", "No such record " + id);
            }
            return existing;
        }
        Map<String, String> created = new LinkedHashMap<>();
        created.put(idKey, prefix + (++seq));
        table.put(created.get(idKey), created);
        return created;
    }

    private Map<String, String> kycRecord(Map<String, Map<String, String>> table, String userCode) {
        return table.computeIfAbsent(user(userCode).get("USER_CODE"), code -> {
            Map<String, String> record = new LinkedHashMap<>();
            record.put("USER_CODE", code);
            return record;
        });
    }

    private Object kycReply(Map<String, Map<String, String>> table, Req q) {
        Map<String, String> record = table.get(user(q.arg(0)).get("USER_CODE"));
        // No record answers with no data, as the KYC screens test for (data != null).
        return ok(record == null ? "No data" : "Success", record == null ? null : array(record));
    }

    /** Keeps an uploaded file under images/{folder} and stores its file name in the record; no new file keeps the old one. */
    private void saveImage(Req q, String part, String folder, Map<String, String> record, String key) {
        byte[] bytes = q.form == null ? null : q.form.files.get(part);
        if (bytes != null && bytes.length > 0) {
            String name = key.toLowerCase() + "_" + (++seq) + ".jpg";
            images.put(folder + name, bytes);
            record.put(key, name);
        } else {
            record.putIfAbsent(key, "");
        }
    }

    private static void copy(Req q, Map<String, String> into, String... keys) {
        for (String key : keys) {
            into.put(key, q.f(key));
        }
    }

    private static Map<String, String> pick(Map<String, String> from, String... keys) {
        Map<String, String> picked = new LinkedHashMap<>();
        for (String key : keys) {
            picked.put(key, from.getOrDefault(key, ""));
        }
        return picked;
    }

    private static Map<String, String> record(JsonObject json) {
        Map<String, String> record = new LinkedHashMap<>();
        if (json != null) {
            json.entrySet().forEach(e -> record.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString()));
        }
        return record;
    }

    // --------------------------------------------------------------------------------------------------- replies

    static JsonObject ok(String message, JsonElement data) {
        return envelope("200", message, data);
    }

    static JsonObject envelope(String code, String message, JsonElement data) {
        JsonObject status = new JsonObject();
        status.addProperty("CODE", code);
        status.addProperty("MESSAGE", message);
        JsonObject envelope = new JsonObject();
        envelope.add("response", new JsonArray());
        envelope.getAsJsonArray("response").add(status);
        if (data != null) {
            envelope.add("data", data);
        }
        return envelope;
    }

    static JsonArray array(Map<String, String> record) {
        JsonArray array = new JsonArray();
        array.add(GSON.toJsonTree(record));
        return array;
    }

    // ---------------------------------------------------------------------------------------------------- dates

    static final String SERVER_DATE = "M/d/yyyy hh:mm:ss a";
    private static final Pattern DATE_TOKEN = Pattern.compile("\\{today([+-]\\d+)?}");

    /** Seed dates are written relative to today, e.g. "{today+3}": midnight of that day in the field's format. */
    private static String resolveDate(String key, String value) {
        Matcher m = DATE_TOKEN.matcher(value);
        if (!m.matches()) {
            return value;
        }
        String date = day(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
        return key.equals("DATE") ? format(parse(date, SERVER_DATE), "dd MMM yyyy") : date;
    }

    static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return format(calendar.getTime(), SERVER_DATE);
    }

    static String now() {
        return format(new Date(), SERVER_DATE);
    }

    static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    static Date parse(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(date);
        } catch (ParseException e) {
            throw new Fail("500", "Unreadable date: " + date);
        }
    }

    private static Comparator<Map<String, String>> byDate(String key) {
        return Comparator.comparing(record -> record.getOrDefault(key, "").contains("/")
                ? parse(record.get(key), SERVER_DATE) : parse(record.get(key), "dd MMM yyyy"));
    }

    // ------------------------------------------------------------------------------------------------------ http

    private static final Pattern SVC = Pattern.compile("/([A-Za-z_]+)\\.svc/([A-Za-z_]+)(/.*)?$", Pattern.CASE_INSENSITIVE);
    private static final Pattern IFSC = Pattern.compile("/([A-Z]{4}[0-9A-Z]{7})");

    private void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            synchronized (this) {
                reply = dispatch(exchange.getRequestURI().getRawPath(), exchange.getRequestURI().getRawQuery(), contentType, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, envelope("500", e.toString(), null));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(String path, String rawQuery, String contentType, byte[] body) throws Exception {
        Map<String, String> query = query(rawQuery);
        Matcher svc = SVC.matcher(path);
        if (svc.find()) {
            Route route = routes.get((svc.group(1) + "." + svc.group(2)).toLowerCase());
            if (route == null) {
                return Reply.json(404, envelope("404", "No such method " + svc.group(2), null));
            }
            Req q = new Req();
            q.query = query;
            q.args = Arrays.stream((svc.group(3) == null ? "" : svc.group(3)).split("/")).filter(s -> !s.isEmpty())
                    .map(BackendServer::decode).toArray(String[]::new);
            if (contentType != null && contentType.startsWith("multipart/")) {
                q.form = Multipart.parse(contentType, body);
            } else if (body.length > 0) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                q.json = json.isJsonObject() ? json.getAsJsonObject() : null;
            }
            JsonObject out;
            try {
                out = (JsonObject) route.handle(q);
            } catch (Fail fail) {
                out = envelope(fail.code, fail.getMessage(), null);
            }
            if (q.form != null) {
                // Multipart posts answer in the service's WCF wrapper, which their callers unwrap.
                JsonObject wrapped = new JsonObject();
                wrapped.add(svc.group(2) + "Result", out);
                out = wrapped;
            }
            return Reply.json(200, out);
        }
        int images = path.indexOf("/images/");
        if (images >= 0) {
            byte[] image = this.images.get(decode(path.substring(images + "/images/".length())));
            return image == null ? new Reply(404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8)) : new Reply(200, "image/jpeg", image);
        }
        if ("click_to_call".equals(query.get("service"))) {
            return clickToCall(query);
        }
        // Only origin, destination and mode are read, and any key parameter is ignored, whereas
        // Google's Directions API refuses requests that lack a valid key.
        if (path.endsWith("/directions/json")) {
            return Reply.json(200, Geo.directions(query.getOrDefault("origin", ""), query.getOrDefault("destination", ""),
                    query.getOrDefault("mode", "driving")));
        }
        Matcher ifsc = IFSC.matcher(path);
        if (ifsc.matches()) {
            Map<String, String> branch = branches.get(ifsc.group(1));
            return branch == null ? Reply.json(404, "Not Found") : Reply.json(200, branch);
        }
        return new Reply(404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
    }

    private Reply clickToCall(Map<String, String> query) {
        String from = query.getOrDefault("from_number", "");
        String to = query.getOrDefault("to_number", "");
        boolean known = auditorByMobile(from) != null;
        JsonObject reply = new JsonObject();
        // The call is only appended to calls and reported as placed; no phone line is rung, as a
        // real click-to-call service would do.
        if (known && to.matches("\\+?\\d{10,13}")) {
            Map<String, String> call = new LinkedHashMap<>();
            call.put("FROM", from);
            call.put("TO", to);
            call.put("MAX_DURATION", query.getOrDefault("max_duration", ""));
            call.put("CREATED_ON", now());
            calls.add(call);
            reply.addProperty("status", "success");
            reply.addProperty("message", "Call placed from " + from + " to " + to);
        } else {
            reply.addProperty("status", "failed");
            reply.addProperty("message", known ? "Invalid number to call: " + to : "Caller number is not registered: " + from);
        }
        return Reply.json(200, reply);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    // A raw '+' is kept: the app sends "+91..." numbers unencoded.
                    query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        return query;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }
}
