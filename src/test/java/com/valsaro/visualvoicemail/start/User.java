package com.valsaro.visualvoicemail.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * A user at the device, from the launcher icon on: answers the permission requests (by default
 * "Allow"), fills empty PIN fields with {@link #NEW_PIN}, taps the way forward and follows the
 * activities that the app starts, until the app's main screen lists every voicemail of the
 * mailbox. Each distinct screen is kept in {@link #screens} as its activity's name and visible
 * texts, and, when a folder is given, printed and saved there as NN-Name.png.
 */
public final class User {

    /** The new PIN the user chooses during set-up. */
    public static final String NEW_PIN = "2468";
    private static final Pattern FORWARD = Pattern.compile(
            "(?i)^(continue|next|get started|let's go|allow|allow all|accept|agree|i agree|ok|okay|done|"
                    + "activate|set up|setup|start|confirm|save|finish|submit|turn on|enable|yes|skip)\\b.*");

    private final Application app;
    private final Host host;
    private final Path pictures;
    private Predicate<List<String>> allow = asked -> true;
    /** Each screen seen: the activity's simple name (with "-dialog"), then its visible texts. */
    public final List<String> screens = new ArrayList<>();
    /** Each permission request answered: the permissions, then "allowed" or "denied". */
    public final List<String> answers = new ArrayList<>();
    /** Each step taken (activity started, screen seen, permission answered, PIN typed, button tapped), for a failure message. */
    public final List<String> steps = new ArrayList<>();
    private ActivityController<? extends Activity> current;

    /** {@code pictures}: the folder for the screens' pictures, null for none and no printing. */
    public User(Application app, Host host, Path pictures) {
        this.app = app;
        this.host = host;
        this.pictures = pictures;
    }

    /** How the user answers permission requests: "Allow" when the test holds for those asked. */
    public User allowing(Predicate<List<String>> allow) {
        this.allow = allow;
        return this;
    }

    /** The activity in front. */
    public Activity activity() {
        return current.get();
    }

    /**
     * Taps the app's launcher icon, then goes on as above for at most {@code maxSteps} steps.
     * True when the inbox with the mailbox's voicemails was reached.
     */
    public boolean startAndGoToInbox(int maxSteps) throws Exception {
        settle();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return goToInbox(launch, maxSteps);
    }

    /** Starts the activity that {@code intent} names (as the app started it), then goes on as above. */
    public boolean goToInbox(Intent intent, int maxSteps) throws Exception {
        if (pictures != null) Files.createDirectories(pictures);
        current = launch(intent);
        for (int step = 0; step < maxSteps; step++) {
            settle();
            Activity activity = current.get();
            List<String> asked = Host.answerPermissionRequest(activity, permissions -> {
                boolean allowed = allow.test(permissions);
                answers.add(permissions + " " + (allowed ? "allowed" : "denied"));
                return allowed;
            });
            if (!asked.isEmpty()) {
                say("user answers " + answers.get(answers.size() - 1));
                continue;
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                if (activity.isFinishing()) current.pause().stop().destroy();
                else current.pause().stop();
                current = launch(next);
                continue;
            }
            show(activity);
            if (isInboxWithVoicemails(activity)) {
                say("inbox reached with the mailbox's voicemails");
                return true;
            }
            if (!actOn(activity)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        say("starting " + type.getSimpleName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        controller.setup();
        return controller;
    }

    /**
     * Lets the main thread and the app's background work run until things are quiet: the screen
     * in front unchanged for half a second (at most 4 s).
     */
    private void settle() throws InterruptedException {
        String last = null;
        int quiet = 0;
        for (int i = 0; i < 40 && quiet < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            List<String> texts = new ArrayList<>();
            if (current != null) collectTexts(front(current.get()), texts);
            String now = (current == null ? "" : current.get().getClass().getName()) + texts;
            quiet = now.equals(last) ? quiet + 1 : 0;
            last = now;
        }
    }

    private static View front(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** Keeps the screen's visible texts (and prints and saves its picture), once per distinct screen. */
    private void show(Activity activity) throws IOException {
        View root = front(activity);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        String name = activity.getClass().getSimpleName() + (root != activity.getWindow().getDecorView() ? "-dialog" : "");
        String screen = name + texts;
        if (!screens.isEmpty() && screen.equals(screens.get(screens.size() - 1))) return;
        screens.add(screen);
        steps.add("sees " + name);
        if (pictures == null) return;
        Path png = pictures.resolve(String.format(Locale.ROOT, "%02d-%s.png", screens.size(), name));
        screenshot(root, png);
        System.out.println();
        System.out.println("=== screen " + screens.size() + ": " + name + " (" + png + ")");
        for (String text : texts) System.out.println("    " + text);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            texts.add(edit.getText().length() > 0 ? "[" + edit.getText() + "]" : "[" + (edit.getHint() == null ? "" : edit.getHint()) + "]");
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                String line = text.toString().trim().replace('\n', ' ');
                if (view instanceof CompoundButton) line = (((CompoundButton) view).isChecked() ? "(x) " : "( ) ") + line;
                else if (view instanceof Button || view.isClickable()) line = "<" + line + ">";
                texts.add(line);
            }
        } else if (view.getContentDescription() != null && view.isClickable()) {
            texts.add("<" + view.getContentDescription() + ">");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    private static void screenshot(View root, Path png) throws IOException {
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(png.toFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * What the user does on this screen: fills empty PIN fields with the new PIN, then taps the
     * way forward. False when there is nothing to do.
     */
    private boolean actOn(Activity activity) {
        List<View> views = new ArrayList<>();
        flatten(front(activity), views);
        boolean typed = false;
        for (View view : views) {
            if (view instanceof EditText && view.isShown() && view.isEnabled() && ((EditText) view).getText().length() == 0) {
                ((EditText) view).setText(NEW_PIN);
                say("user types " + NEW_PIN);
                typed = true;
            }
        }
        for (View view : views) {
            if (!view.isShown() || !view.isEnabled() || !view.isClickable()) continue;
            CharSequence label = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
            if (label != null && FORWARD.matcher(label.toString().trim()).matches()) {
                say("user taps \"" + label + "\"");
                view.performClick();
                return true;
            }
        }
        return typed;
    }

    private static void flatten(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) flatten(group.getChildAt(i), out);
        }
    }

    /** The main screen showing the sender of every voicemail in the mailbox. */
    private boolean isInboxWithVoicemails(Activity activity) {
        if (!activity.getClass().getSimpleName().equals("MainActivity")) return false;
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        String all = String.join(" ", texts).replaceAll("[^0-9]", "");
        for (com.valsaro.standin.Mailbox.Voicemail v : host.mailbox.live()) {
            String digits = v.from.replaceAll("[^0-9]", "");
            String local = digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
            if (!all.contains(local)) return false;
        }
        return true;
    }

    private void say(String line) {
        steps.add(line);
        if (pictures != null) System.out.println("[start] " + line);
    }
}
