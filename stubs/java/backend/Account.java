/*
 * Stand-in backend (see StandInServer): login, logout and the session check.
 */
package backend;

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
import java.util.Map;

import javax.imageio.ImageIO;

class Account {

    /** Failed logins of one user after which a captcha is asked for. */
    static final int FAILURES_BEFORE_CAPTCHA = 3;

    private final StandInServer server;
    private final Map<String, Integer> failures = new HashMap<>();
    /** The captcha text last shown to each user. */
    final Map<String, String> captchas = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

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
        server.startSession(call, user);
        return ok();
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
