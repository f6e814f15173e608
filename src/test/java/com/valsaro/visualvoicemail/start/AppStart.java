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


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README "Start the app"): runs the app as its host would, under Robolectric
 * with the stand-ins on loopback: VvmKoinApplication.onCreate, then the manifest's launcher
 * activity, then the app's own navigation, with a user who allows what is asked, taps the way
 * forward and sets a new voicemail PIN. Each screen it reaches is printed (its visible texts) and
 * saved as target/screens/NN-Name.png. Not part of the default test run (the name matches none of
 * surefire's patterns); the mailbox folder comes from -Dvvm.mailbox.
 */
@RunWith(RealAppRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStart {

    /** The new PIN the user chooses during set-up. */
    static final String NEW_PIN = "2468";
    private static final int MAX_STEPS = 60;
    private static final Pattern FORWARD = Pattern.compile(
            "(?i)^(continue|next|get started|let's go|allow|allow all|accept|agree|i agree|ok|okay|done|"
                    + "activate|set up|setup|start|confirm|save|finish|submit|turn on|enable|yes|skip)\\b.*");

    private final Path screens = Paths.get("target", "screens");
    private int screenCount;
    private String lastScreen = "";

    @Rule
    public final RealApp realApp = new RealApp(mailboxFolder());

    private static Path mailboxFolder() {
        String folder = System.getProperty("vvm.mailbox");
        return folder == null || folder.isEmpty() ? null : Paths.get(folder);
    }

    @Test
    public void start() throws Exception {
        Host host = realApp.host();
        Files.createDirectories(screens);
        say("stand-ins: " + host.standIns.remoteConfigEndpoints());
        Application app = realApp.app();
        say("application: " + app.getClass().getName() + " created");
        settle();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, "com.valsaro.vvm.application.activity.setup.WelcomeActivity");
        }
        ActivityController<? extends Activity> current = launch(launch);
        boolean inbox = false;
        for (int step = 0; step < MAX_STEPS && !inbox; step++) {
            settle();
            Activity activity = current.get();
            List<String> granted = Host.grantRequestedPermissions(activity);
            if (!granted.isEmpty()) {
                say("user allows " + granted);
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
            inbox = isInboxWithVoicemails(activity, host);
            if (inbox) {
                say("inbox reached with the mailbox's voicemails");
                break;
            }
            if (!actAsUser(activity)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
        }
        say("stand-in requests: vmsvc " + host.standIns.vmService.requests().size()
                + ", ses " + host.standIns.ses.requests().size()
                + ", dat " + host.standIns.dat.requests().size()
                + ", myaccount " + host.standIns.myAccount.requests().size());
        if (!host.refusedHosts().isEmpty()) say("refused (off this machine): " + host.refusedHosts());
        if (!inbox) throw new AssertionError("the start did not reach the inbox with the mailbox's voicemails");
    }

    @SuppressWarnings("unchecked")
    private ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        say("starting " + type.getSimpleName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        controller.setup();
        return controller;
    }

    /** Lets the main thread and the app's background work run until things are quiet. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** Prints the screen's visible texts and saves its picture, once per distinct screen. */
    private void show(Activity activity) throws IOException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        String name = activity.getClass().getSimpleName() + (root != activity.getWindow().getDecorView() ? "-dialog" : "");
        String screen = name + texts;
        if (screen.equals(lastScreen)) return;
        lastScreen = screen;
        screenCount++;
        Path png = screens.resolve(String.format(Locale.ROOT, "%02d-%s.png", screenCount, name));
        screenshot(root, png);
        System.out.println();
        System.out.println("=== screen " + screenCount + ": " + name + " (" + png + ")");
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
    private boolean actAsUser(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        List<View> views = new ArrayList<>();
        flatten(root, views);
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
    private static boolean isInboxWithVoicemails(Activity activity, Host host) {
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

    private static void say(String line) {
        System.out.println("[start] " + line);
    }
}
