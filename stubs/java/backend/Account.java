/*
 * Stand-in backend (see StandInServer): login, logout, the session check and the account calls
 * (register, reset password, extra credentials, change password, delete account, terms, password
 * policy, security question).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class Account {

    /** Failed logins of one user after which a captcha is asked for. */
    static final int FAILURES_BEFORE_CAPTCHA = 3;

    private final StandInServer server;
    private final Map<String, Integer> failures = new HashMap<>();
    /** The captcha text last shown to each user. */
    final Map<String, String> captchas = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Cookie that ties a captcha shown before login to the next call of the same app. */
    static final String CAPTCHA_COOKIE = "CaptchaId";

    /** A captcha shown before login, and the user it was shown for (or null). */
    static final class PendingCaptcha {
        final String text;
        final String email;

        PendingCaptcha(String text, String email) {
            this.text = text;
            this.email = email;
        }
    }

    /** Captchas shown before login, by CaptchaId cookie. */
    final Map<String, PendingCaptcha> pendingCaptchas = new HashMap<>();
    /** Wrong passwords typed by logged-in users, by call name and user. */
    private final Map<String, Integer> passwordFailures = new HashMap<>();
    /** The captcha last shown to a logged-in user, by call name and user. */
    private final Map<String, String> sessionCaptchas = new HashMap<>();

    Account(StandInServer server) {
        this.server = server;
    }

    void register(Map<String, StandInServer.Endpoint> endpoints) {
        endpoints.put("Login", this::login);
        endpoints.put("Logout", call -> {
            server.endSession(call);
            return null;
        });
        endpoints.put("CheckCredentials", call -> {
            call.user();
            JsonObject answer = ok();
            answer.addProperty("mHasValidCredentails", true);
            return answer;
        });
        endpoints.put("RegisterRequest", this::captchaForm);
        endpoints.put("ResetPasswordRequest", this::captchaForm);
        endpoints.put("Register", this::registerUser);
        endpoints.put("ResetPassword", this::resetPassword);
        endpoints.put("SetCredentials", this::setCredentials);
        endpoints.put("ChangePassword", this::changePassword);
        endpoints.put("DeleteAccount", this::deleteAccount);
        endpoints.put("AcceptTerms", call -> {
            call.user().addProperty("TermsAccepted", true);
            return ok();
        });
        endpoints.put("GetPasswordPolicy", call -> server.data.getAsJsonObject("passwordPolicy").deepCopy());
        endpoints.put("GetSecurityQuestion", call -> {
            JsonObject user = call.user();
            JsonObject answer = ok();
            copy(user, "SecurityQuestion", answer, "Question");
            copy(user, "SecurityAnswer", answer, "Answer");
            return answer;
        });
        endpoints.put("GetSecurityInfo", call -> {
            JsonObject user = call.user();
            JsonObject answer = server.data.getAsJsonObject("securityInfo").deepCopy();
            answer.addProperty("ResultCode", "Ok");
            copy(user, "SecurityQuestion", answer, "Question");
            copy(user, "SecurityAnswer", answer, "Answer");
            return answer;
        });
        endpoints.put("SetSecurityQuestion", call -> {
            JsonObject user = call.user();
            String question = call.string("Question");
            String answer = call.string("Answer");
            if (question == null || question.trim().isEmpty() || answer == null || answer.trim().isEmpty()) {
                throw new StandInServer.Failure(400, "ValidationError", "Enter both a question and an answer.");
            }
            user.addProperty("SecurityQuestion", question.trim());
            user.addProperty("SecurityAnswer", answer.trim());
            return ok();
        });
    }

    private JsonObject login(StandInServer.Call call) {
        String email = call.string("Email");
        JsonObject user = email != null ? server.find("users", "Email", email) : null;
        if (user == null) {
            throw new StandInServer.Failure(401, "UsernameOrPasswordNotValid", "Unknown user or wrong password.");
        }
        int failed = failures.getOrDefault(email, 0);
        if (failed >= FAILURES_BEFORE_CAPTCHA) {
            String expected = captchas.remove(email);
            String given = call.string("Captcha");
            if (expected == null || given == null || !expected.equalsIgnoreCase(given.trim())) {
                throw captchaRequired(email);
            }
        }
        if (!user.get("Password").getAsString().equals(call.string("Password"))) {
            failures.put(email, failed + 1);
            if (failed + 1 >= FAILURES_BEFORE_CAPTCHA) {
                throw captchaRequired(email);
            }
            throw new StandInServer.Failure(401, "UsernameOrPasswordNotValid", "Unknown user or wrong password.");
        }
        failures.remove(email);
        if (user.has("Credentials") && !flag(user, "CredentialsVerified", false)) {
            JsonObject wanted = user.getAsJsonObject("Credentials");
            JsonObject type = new JsonObject();
            type.add("Type", wanted.get("Type"));
            type.add("TypeText", wanted.get("TypeText"));
            JsonArray credentials = new JsonArray();
            for (JsonElement item : wanted.getAsJsonArray("Items")) {
                JsonObject credential = new JsonObject();
                credential.add("Key", item.getAsJsonObject().get("Key"));
                credential.add("KeyText", item.getAsJsonObject().get("KeyText"));
                credentials.add(credential);
            }
            type.add("Credentials", credentials);
            StandInServer.Failure failure = new StandInServer.Failure(403, "WantCredentials", wanted.get("TypeText").getAsString());
            failure.extra.add("CredentialType", type);
            failure.extra.addProperty("CaptchaImage", issueCaptcha(call, email));
            throw failure;
        }
        server.startSession(call, user);
        // The session is live, so the screens these errors open can make their calls.
        if (flag(user, "PasswordExpired", false)) {
            throw new StandInServer.Failure(403, "PasswordExpiredOrNotValid", "Your password has expired. Please choose a new one.");
        }
        if (!flag(user, "TermsAccepted", true)) {
            throw new StandInServer.Failure(403, "TermsNotAccepted", "Please accept the terms and conditions.");
        }
        return ok();
    }

    /** RegisterRequest / ResetPasswordRequest: a fresh captcha for the form that follows. */
    private JsonObject captchaForm(StandInServer.Call call) {
        JsonObject answer = ok();
        answer.addProperty("CaptchaImage", issueCaptcha(call, null));
        return answer;
    }

    private JsonObject registerUser(StandInServer.Call call) {
        PendingCaptcha captcha = takeCaptcha(call);
        if (captcha == null) {
            throw captchaFailure(call, null);
        }
        String email = call.string("Email");
        String password = call.string("Password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || server.find("users", "Email", email) != null) {
            StandInServer.Failure failure = new StandInServer.Failure(403, "UserNotAllowed", "This e-mail address cannot be registered.");
            failure.extra.addProperty("CaptchaImage", issueCaptcha(call, null));
            throw failure;
        }
        String broken = brokenPolicyRule(password);
        if (broken != null) {
            StandInServer.Failure failure = new StandInServer.Failure(400, "PasswordNotAllowed", broken);
            failure.extra.addProperty("CaptchaImage", issueCaptcha(call, null));
            throw failure;
        }
        JsonObject user = new JsonObject();
        user.addProperty("Email", email);
        user.addProperty("Password", password);
        user.addProperty("TermsAccepted", true);
        server.list("users").add(user);
        return ok();
    }

    private JsonObject resetPassword(StandInServer.Call call) {
        if (takeCaptcha(call) == null) {
            throw captchaFailure(call, null);
        }
        String email = call.string("Email");
        JsonObject user = email != null ? server.find("users", "Email", email) : null;
        // Unknown addresses get the same answer, so the call does not tell who has an account.
        if (user != null) {
            user.addProperty("ResetToken", UUID.randomUUID().toString());
        }
        return ok();
    }

    private JsonObject setCredentials(StandInServer.Call call) {
        PendingCaptcha captcha = takeCaptcha(call);
        JsonObject user = captcha != null && captcha.email != null ? server.find("users", "Email", captcha.email) : null;
        if (user == null || !user.has("Credentials")) {
            throw captchaFailure(call, captcha != null ? captcha.email : pendingEmail(call));
        }
        JsonObject wanted = user.getAsJsonObject("Credentials");
        JsonArray given = call.body.has("Credentials") && call.body.get("Credentials").isJsonArray()
                ? call.body.getAsJsonArray("Credentials") : new JsonArray();
        boolean valid = wanted.get("Type").getAsString().equals(call.string("Type"));
        for (JsonElement item : wanted.getAsJsonArray("Items")) {
            String key = item.getAsJsonObject().get("Key").getAsString();
            String value = null;
            for (JsonElement credential : given) {
                JsonElement k = credential.getAsJsonObject().get("Key");
                JsonElement v = credential.getAsJsonObject().get("Value");
                if (k != null && key.equals(k.getAsString()) && v != null && !v.isJsonNull()) {
                    value = v.getAsString().trim();
                }
            }
            valid &= item.getAsJsonObject().get("Value").getAsString().equals(value);
        }
        if (!valid) {
            StandInServer.Failure failure = new StandInServer.Failure(400, "CredentialsNotValid", "The code is not correct.");
            failure.extra.addProperty("CaptchaImage", issueCaptcha(call, captcha.email));
            throw failure;
        }
        user.addProperty("CredentialsVerified", true);
        return ok();
    }

    private JsonObject changePassword(StandInServer.Call call) {
        JsonObject user = call.user();
        String key = "ChangePassword:" + user.get("Email").getAsString();
        JsonObject refused = checkPassword(key, user, call.string("OldPassword"), call.string("Captcha"),
                "OldPasswordWrong", "The current password is not correct.");
        if (refused != null) {
            return refused;
        }
        String broken = brokenPolicyRule(call.string("NewPassword"));
        if (broken == null && user.get("Password").getAsString().equals(call.string("NewPassword"))) {
            broken = "The new password must differ from the current one.";
        }
        if (broken != null) {
            return refusal(key, "PasswordNotAllowed", broken);
        }
        passwordFailures.remove(key);
        user.addProperty("Password", call.string("NewPassword"));
        user.remove("PasswordExpired");
        JsonObject answer = ok();
        answer.addProperty("ResultText", "Your password has been changed.");
        return answer;
    }

    private JsonObject deleteAccount(StandInServer.Call call) {
        JsonObject user = call.user();
        String email = user.get("Email").getAsString();
        String key = "DeleteAccount:" + email;
        JsonObject refused = checkPassword(key, user, call.string("Password"), call.string("Captcha"),
                "PasswordWrong", "The password is not correct.");
        if (refused != null) {
            return refused;
        }
        passwordFailures.remove(key);
        server.list("users").remove(user);
        for (JsonElement group : server.list("groups")) {
            JsonArray users = group.getAsJsonObject().getAsJsonArray("Users");
            if (users != null) {
                users.remove(new com.google.gson.JsonPrimitive(email));
            }
        }
        server.endSession(call);
        server.sessions.values().removeIf(email::equals);
        JsonObject answer = ok();
        answer.addProperty("ResultText", "Your account has been deleted.");
        return answer;
    }

    /**
     * Checks a logged-in user's password (and, after repeated failures, the captcha); null when
     * both are right, otherwise the refusal to send.
     */
    private JsonObject checkPassword(String key, JsonObject user, String password, String captcha,
            String wrongCode, String wrongText) {
        int failed = passwordFailures.getOrDefault(key, 0);
        if (failed >= FAILURES_BEFORE_CAPTCHA) {
            String expected = sessionCaptchas.remove(key);
            if (expected == null || captcha == null || !expected.equalsIgnoreCase(captcha.trim())) {
                return refusal(key, "CaptchaNotValid", "Type the characters of the image.");
            }
        }
        if (password == null || !user.get("Password").getAsString().equals(password)) {
            passwordFailures.put(key, failed + 1);
            return refusal(key, wrongCode, wrongText);
        }
        return null;
    }

    /** A 200 answer with a result code other than Ok, with a captcha once one is needed. */
    private JsonObject refusal(String key, String code, String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ResultCode", code);
        answer.addProperty("ResultText", text);
        if (passwordFailures.getOrDefault(key, 0) >= FAILURES_BEFORE_CAPTCHA) {
            String captcha = newCaptchaText();
            sessionCaptchas.put(key, captcha);
            answer.addProperty("CaptchaImage", captchaImage(captcha));
        }
        return answer;
    }

    /** The text of the first password policy rule the password breaks, or null. */
    private String brokenPolicyRule(String password) {
        for (JsonElement item : server.data.getAsJsonObject("passwordPolicy").getAsJsonArray("PolicyItems")) {
            String regex = item.getAsJsonObject().get("Regex").getAsString();
            if (password == null || !Pattern.matches(regex, password)) {
                return item.getAsJsonObject().get("Text").getAsString();
            }
        }
        return null;
    }

    /** A new captcha tied to the caller's CaptchaId cookie (set when missing); its PNG. */
    String issueCaptcha(StandInServer.Call call, String email) {
        String id = captchaId(call);
        if (id == null) {
            id = UUID.randomUUID().toString();
            call.exchange.getResponseHeaders().add("Set-Cookie", CAPTCHA_COOKIE + "=" + id + "; Path=/");
        }
        String text = newCaptchaText();
        pendingCaptchas.put(id, new PendingCaptcha(text, email));
        return captchaImage(text);
    }

    /** The caller's pending captcha if the Captcha it sent matches it (then used up), else null. */
    private PendingCaptcha takeCaptcha(StandInServer.Call call) {
        String id = captchaId(call);
        PendingCaptcha pending = id != null ? pendingCaptchas.get(id) : null;
        String given = call.string("Captcha");
        if (pending == null || given == null || !pending.text.equalsIgnoreCase(given.trim())) {
            return null;
        }
        pendingCaptchas.remove(id);
        return pending;
    }

    private String pendingEmail(StandInServer.Call call) {
        String id = captchaId(call);
        PendingCaptcha pending = id != null ? pendingCaptchas.get(id) : null;
        return pending != null ? pending.email : null;
    }

    /** A wrong captcha: the error with a new image. */
    private StandInServer.Failure captchaFailure(StandInServer.Call call, String email) {
        StandInServer.Failure failure = new StandInServer.Failure(400, "CaptchaNotValid", "The characters did not match the image.");
        failure.extra.addProperty("CaptchaImage", issueCaptcha(call, email));
        return failure;
    }

    private static String captchaId(StandInServer.Call call) {
        List<String> headers = call.exchange.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String part : header.split(";")) {
                    String[] pair = part.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals(CAPTCHA_COOKIE)) {
                        return pair[1];
                    }
                }
            }
        }
        return null;
    }

    private static boolean flag(JsonObject entry, String key, boolean missing) {
        JsonElement value = entry.get(key);
        return value == null || value.isJsonNull() ? missing : value.getAsBoolean();
    }

    private static void copy(JsonObject from, String fromKey, JsonObject to, String toKey) {
        if (from.has(fromKey)) {
            to.add(toKey, from.get(fromKey));
        }
    }

    /** A CaptchaRequired error with a new captcha image for the user. */
    StandInServer.Failure captchaRequired(String email) {
        String text = newCaptchaText();
        captchas.put(email, text);
        StandInServer.Failure failure = new StandInServer.Failure(403, "CaptchaRequired", "Type the characters of the image.");
        failure.extra.addProperty("CaptchaImage", captchaImage(text));
        return failure;
    }

    String newCaptchaText() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            text.append(letters.charAt(random.nextInt(letters.length())));
        }
        // every captcha drawn, in order (the last one is the one the app shows now)
        server.list("shownCaptchas").add(text.toString());
        return text.toString();
    }

    /** The text drawn as a PNG, Base64-encoded as the app reads it. */
    static String captchaImage(String text) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(160, 50, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 160, 50);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(text, 20, 35);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("ResultCode", "Ok");
        return answer;
    }
}
