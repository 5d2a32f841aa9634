package com.dalritro.blap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does, with Robolectric as the host: the manifest's Application,
 * then the activity of the MAIN/LAUNCHER intent. Prints what the screen shows, then taps each view
 * id named in -Dtaps that is on the screen (for example "china login"), lets the main looper and the app's
 * background work finish, and prints again. Not a test: it checks nothing.
 * Run: mvn -q test -Dtest=AppStart -Dtaps="china login"
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static Toast lastToast;

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        System.out.println("Application: " + context.getClass().getName());
        print("started " + type.getSimpleName(), activity);
        String taps = System.getProperty("taps", "").trim();
        for (String name : taps.isEmpty() ? new String[0] : taps.split("\\s+")) {
            int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // An open dialog is modal: only its own views can be tapped.
            View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : activity.findViewById(id);
            if (view == null || !view.isShown()) {
                System.out.println("\n== " + name + " is not on the screen: not tapped ==");
                continue;
            }
            view.performClick();
            settle();
            print("tapped " + name, activity);
        }
    }

    /** Runs the main looper until it has stayed idle for a second, so background answers land. */
    private static void settle() throws InterruptedException {
        int quiet = 0;
        for (int i = 0; i < 300 && quiet < 10; i++) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(100);
        }
    }

    private static void print(String title, Activity activity) {
        System.out.println("\n== " + title + " ==");
        System.out.println("screen " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : "") + ":");
        printTexts(activity.getWindow().getDecorView(), activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog " + dialog.getClass().getSimpleName() + ":");
            printTexts(dialog.getWindow().getDecorView(), activity);
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) {
            System.out.println("started next: " + next.getComponent().getClassName());
        }
    }

    private static void printTexts(View view, Context context) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() == View.NO_ID ? "" : context.getResources().getResourceEntryName(view.getId()) + ": ";
            System.out.println("  " + id + ((TextView) view).getText() + (view.isSelected() ? "  [selected]" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), context);
            }
        }
    }
}
