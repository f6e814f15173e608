package com.valsaro.visualvoicemail.start;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The start command (README "Start the app"): runs the app as its host would, under Robolectric
 * with the stand-ins on loopback: VvmKoinApplication.onCreate, then the manifest's launcher
 * activity, then the app's own navigation, with a user who allows what is asked, taps the way
 * forward and sets a new voicemail PIN ({@link User}). Each screen it reaches is printed (its
 * visible texts) and saved as target/screens/NN-Name.png. Not part of the default test run (the
 * name matches none of surefire's patterns); the mailbox folder comes from -Dvvm.mailbox.
 */
@RunWith(RealAppRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStart {

    private static final int MAX_STEPS = 60;

    @Rule
    public final RealApp realApp = new RealApp(mailboxFolder());

    private static Path mailboxFolder() {
        String folder = System.getProperty("vvm.mailbox");
        return folder == null || folder.isEmpty() ? null : Paths.get(folder);
    }

    @Test
    public void start() throws Exception {
        Host host = realApp.host();
        say("stand-ins: " + host.standIns.remoteConfigEndpoints());
        Application app = realApp.app();
        say("application: " + app.getClass().getName() + " created");
        boolean inbox = new User(app, host, Paths.get("target", "screens")).startAndGoToInbox(MAX_STEPS);
        say("stand-in requests: vmsvc " + host.standIns.vmService.requests().size()
                + ", ses " + host.standIns.ses.requests().size()
                + ", dat " + host.standIns.dat.requests().size()
                + ", myaccount " + host.standIns.myAccount.requests().size());
        if (!host.refusedHosts().isEmpty()) say("refused (off this machine): " + host.refusedHosts());
        if (!inbox) throw new AssertionError("the start did not reach the inbox with the mailbox's voicemails");
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }
}
