package harness;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): the host's part only. Robolectric creates the manifest's
 * application, this launches the manifest's launcher activity, then plays the steps of
 * -Dsteps, separated by ';':
 *   key:NAME          a key event (DPAD_DOWN, ENTER, BACK ...: KeyEvent.KEYCODE_NAME)
 *   click:TEXT        a click on the visible view that shows TEXT (its text, or a picture's content
 *                     description; a list scrolls to a row showing it)
 *   id:NAME           a click on the view with the id NAME of the app's R.id
 *   wait:MS           waits MS milliseconds while the clocks and the main looper run on
 *   open:CLASS        starts the activity CLASS, the way the app's own intents do
 *   page:CLASS        starts the page CLASS.newInstance() on the activity's page stack, the way
 *                     the app's own navigation starts pages
 *   dialog:NAME       calls the app's navigator (AppConfig3) NAME(...), one that opens a dialog
 *                     page (showLicenseInfo, showRecharge ...): boolean values true, others null;
 *                     dialog:CLASS calls the dialog CLASS's own show(FragmentManager, ...)
 *   text:VALUE        puts VALUE into the focused text field of the top window (else its first)
 *   display:QUALIFIERS a second display is plugged in (HDMI out), e.g. display:w1280dp-h720dp
 *   udisk:DIR         a U-disk is plugged in: the system reports a removable, mounted storage
 *                     volume at DIR (made if missing)
 * A dialog that shows is the top window: click, id, text and the printed texts go to it.
 *   tap:TEXT          a touch (down, up) at the middle of the view that shows TEXT (or id:NAME), given
 *                     to the window as a finger gives it; it says which view the touch reaches
 * -Dqualifiers=QUALIFIERS another screen than the TV's, e.g. w360dp-h740dp-port-xhdpi (a phone);
 * -Dbounds=true prints each shown view's place and size after each step, and what is 0 px, off
 * the screen or covered where a touch lands.
 * -Dprefs=FILE:KEY=VALUE;... gives the app's SharedPreferences string settings before the launch
 * (a box that was set up before), e.g. the host config the stand-in cloud of stubs/standin hands out.
 *   nav:NAME[,ARG...] calls the app's navigator (AppConfig3) NAME(page, ARG...), which opens the
 *                     page of the template in use on the top page
 *   template:KIND     ott, tradition or tabsTradition: the box's default skin package becomes one
 *                     made for that UI template, in the app's own skin store, and the navigator
 *                     reads the template from it again (as when the launch screen has the skin
 *                     packages in place)
 * After the launch and after each step it idles the main looper, prints the visible texts of
 * the top window and writes target/start/NN.png; the log goes to
 * target/start/log.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi", // a 1080p TV
        shadows = BoundServices.class) // bound services run, as on a device
@LooperMode(LooperMode.Mode.PAUSED)
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
public class Start {

    private int shot;
    private int toasts;

    @Test
    public void start() throws Exception {
        new File("target/start").mkdirs();
        org.robolectric.shadows.ShadowLog.stream = new java.io.PrintStream(new FileOutputStream("target/start/log.txt"), true);
        if (System.getProperty("model") != null) { // -Dmodel=NAME: the box's model (Build.MODEL), before the app starts
            org.robolectric.shadows.ShadowBuild.setModel(System.getProperty("model"));
        }
        if (System.getProperty("qualifiers") != null) {
            org.robolectric.RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
        }
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // a box has storage; Robolectric's file systems report none
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 2_000_000, 1_000_000, 1_000_000);
        // a box decodes the media its players are given; Robolectric's players need the host to
        HostMedia.install();
        System.out.println("application: " + app.getClass().getName());
        // an installed package is signed; Robolectric's has no certificate: the host gives it one
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("30820100")};
        // -Dprefs=FILE:KEY=VALUE;...: settings the box already holds before the launch (strings; int:N a number)
        for (String pref : System.getProperty("prefs", "").split(";")) {
            if (pref.contains(":") && pref.contains("=")) {
                String file = pref.substring(0, pref.indexOf(':'));
                String key = pref.substring(pref.indexOf(':') + 1, pref.indexOf('='));
                String value = pref.substring(pref.indexOf('=') + 1);
                android.content.SharedPreferences.Editor editor = app.getSharedPreferences(file, android.content.Context.MODE_PRIVATE).edit();
                if (value.startsWith("int:")) { // a number setting: KEY=int:N
                    editor.putInt(key, Integer.parseInt(value.substring(4))).commit();
                } else {
                    editor.putString(key, value).commit();
                }
            }
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        if (launch != null) {
            try {
                activity = launch(launch);
            } catch (IllegalStateException e) {
                System.out.println("the launcher activity is " + e.getMessage());
                return;
            }
        } else {
            System.out.println("the manifest names no launcher activity");
        }
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("== step " + step);
            String kind = step.substring(0, step.indexOf(':'));
            String arg = step.substring(step.indexOf(':') + 1);
            switch (kind) {
                case "key":
                    key(activity, KeyEvent.keyCodeFromString("KEYCODE_" + arg));
                    break;
                case "click":
                    View v = find(topWindow(activity), arg);
                    if (v == null) { // a list row further down: the list scrolls to it, as the remote's keys would
                        v = scrollTo(topWindow(activity), arg);
                    }
                    if (v == null) {
                        System.out.println("no view shows " + arg);
                    } else if (v.getParent() instanceof android.widget.AdapterView) {
                        // a row of a list view: the list's item click
                        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                        int position = list.getPositionForView(v);
                        list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    } else {
                        v.performClick();
                    }
                    break;
                case "id":
                    int id = app.getResources().getIdentifier(arg, "id", app.getPackageName());
                    View byId = id == 0 ? null : shownById(topWindow(activity), id); // a list's rows share ids
                    if (byId == null) {
                        System.out.println("no view has the id " + arg);
                    } else {
                        byId.performClick();
                    }
                    break;
                case "tap": {
                    View root = topWindow(activity);
                    View target = arg.startsWith("id:") ? shownById(root, app.getResources().getIdentifier(arg.substring(3), "id", app.getPackageName()))
                            : find(root, arg);
                    if (target == null) {
                        System.out.println("no view shows " + arg);
                        break;
                    }
                    int[] at = new int[2];
                    target.getLocationInWindow(at);
                    float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
                    View reached = hit(root, x, y);
                    System.out.println("-- the touch at " + (int) x + "," + (int) y + " reaches " + describe(reached)
                            + (reached == target || isAncestor(reached, target) || isAncestor(target, reached) ? "" : ", not " + describe(target)));
                    long now = SystemClock.uptimeMillis();
                    android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
                    android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
                    root.dispatchTouchEvent(down);
                    root.dispatchTouchEvent(up);
                    break;
                }
                case "wait":
                    // the app's own threads run in real time: the clocks follow them
                    for (long left = Long.parseLong(arg); left > 0; left -= 100) {
                        Thread.sleep(Math.min(100, left));
                        ShadowLooper.idleMainLooper(Math.min(100, left), java.util.concurrent.TimeUnit.MILLISECONDS);
                    }
                    break;
                case "page":
                    ((me.yokeyword.fragmentation.SupportActivity) activity).start((me.yokeyword.fragmentation.ISupportFragment)
                            Class.forName(arg).getMethod("newInstance").invoke(null));
                    break;
                case "nav": {
                    String[] args = arg.split(",");
                    com.belbevio.muse.desktop.AppConfig3 navigator = com.belbevio.muse.desktop.AppComponent.get().navigator();
                    java.lang.reflect.Method call = null;
                    for (java.lang.reflect.Method m : navigator.getClass().getMethods()) {
                        if (m.getName().equals(args[0]) && m.getParameterCount() == args.length
                                && m.getParameterTypes()[0] == androidx.fragment.app.Fragment.class) {
                            call = m;
                        }
                    }
                    if (call == null) {
                        System.out.println("the navigator has no " + args[0] + " with " + (args.length - 1) + " texts");
                    } else {
                        Object[] values = new Object[args.length];
                        System.arraycopy(args, 1, values, 1, args.length - 1);
                        call.invoke(navigator, values);
                    }
                    break;
                }
                case "template":
                    com.belbevio.muse.desktop.db.entity.SkinPackage skin =
                            com.belbevio.muse.desktop.AppComponent.get().skinPackageDao().getDefaultSkin();
                    skin.isTradition = arg.equals("tradition") || arg.equals("tabsTradition");
                    skin.isTabsTradition = arg.equals("tabsTradition");
                    com.belbevio.muse.desktop.AppComponent.get().skinPackageDao().saveSkinPackage(skin);
                    com.belbevio.muse.desktop.AppComponent.get().navigator().onSkinReady();
                    break;
                case "open":
                    activity = launch(new Intent(app, Class.forName(arg)));
                    break;
                case "event":
                    // an event CLASS of the app, posted on its event bus as the app's own senders do
                    org.greenrobot.eventbus.EventBus.getDefault().post(Class.forName(arg).getConstructor().newInstance());
                    break;
                case "dialog":
                    // a navigator method, or a dialog CLASS whose static show(FragmentManager, ...) opens it
                    Object navigator = arg.contains(".") ? null : com.belbevio.muse.desktop.AppComponent.get().navigator();
                    Class<?> opener = navigator != null ? navigator.getClass() : Class.forName(arg);
                    String name = navigator != null ? arg : "show";
                    for (java.lang.reflect.Method m : opener.getMethods()) {
                        if (m.getName().equals(name)) {
                            Object[] args = new Object[m.getParameterCount()];
                            for (int i = 0; i < args.length; i++) {
                                Class<?> type = m.getParameterTypes()[i];
                                args[i] = type == boolean.class ? Boolean.TRUE
                                        : type == androidx.fragment.app.FragmentManager.class
                                        ? ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager() : null;
                            }
                            m.invoke(navigator, args);
                            break;
                        }
                    }
                    break;
                case "broadcast": {
                    // broadcast:ACTION[,KEY=VALUE…]: an intent with string extras, as another app sends it
                    String[] parts = arg.split(",");
                    Intent intent = new Intent(parts[0]);
                    for (int i = 1; i < parts.length; i++) {
                        intent.putExtra(parts[i].substring(0, parts[i].indexOf('=')), parts[i].substring(parts[i].indexOf('=') + 1));
                    }
                    app.sendBroadcast(intent);
                    break;
                }
                case "text":
                    View focused = topWindow(activity).findFocus();
                    if (!(focused instanceof android.widget.EditText)) {
                        focused = firstField(topWindow(activity));
                    }
                    if (focused instanceof TextView) {
                        ((TextView) focused).setText(arg);
                    } else {
                        System.out.println("no text field has the focus");
                    }
                    break;
                case "display":
                    System.out.println("-- display " + org.robolectric.shadows.ShadowDisplayManager.addDisplay(arg) + " added");
                    break;
                case "udisk": {
                    File dir = new File(arg).getAbsoluteFile();
                    dir.mkdirs();
                    android.os.storage.StorageManager storage = app.getSystemService(android.os.storage.StorageManager.class);
                    org.robolectric.Shadows.shadowOf(storage).addStorageVolume(new org.robolectric.shadows.StorageVolumeBuilder(
                            "udisk-" + dir.getName(), dir, dir.getName(), android.os.Process.myUserHandle(),
                            android.os.Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
                    break;
                }
                default:
                    System.out.println("unknown step " + step);
            }
            activity = show(activity);
        }
    }

    private Activity launch(Intent intent) {
        ActivityController<Activity> controller = Robolectric.buildActivity(
                (Class<Activity>) classOf(intent), intent);
        controller.setup();
        return show(controller.get());
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("not in the build yet: " + intent.getComponent().getClassName());
        }
    }

    private void key(Activity activity, int code) {
        long now = SystemClock.uptimeMillis();
        android.view.Window.Callback to = activity;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                to = d; // a dialog that shows has the keys
            }
        }
        to.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        to.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
    }

    /** Idles the main looper, prints the visible texts and writes the PNG of the top window. */
    private Activity show(Activity activity) {
        ShadowLooper.idleMainLooper();
        Activity top = activity;
        // an activity that the app started comes to the top, as on a device
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            System.out.println("-- the app starts " + next.getComponent().getClassName());
            ActivityController<Activity> controller = Robolectric.buildActivity(
                    (Class<Activity>) classOf(next), next);
            controller.setup();
            ShadowLooper.idleMainLooper();
            top = controller.get();
        } else if (next != null) {
            // an intent for the system, such as the package installer's
            System.out.println("-- the app asks the system: " + next);
        }
        View root = topWindow(top);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("-- " + top.getClass().getName() + (root != top.getWindow().getDecorView() ? " (dialog)" : "")
                + " shows: " + String.join(" | ", texts));
        CharSequence toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null && org.robolectric.shadows.ShadowToast.shownToastCount() != toasts) {
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            System.out.println("-- toast: " + toast);
        }
        picture(root);
        if (Boolean.getBoolean("bounds")) {
            bounds(root, root, "");
        }
        return top;
    }

    /** Prints each shown view's place and size in the window, and what is 0 px, off the window or covered. */
    private static void bounds(View root, View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        boolean empty = v instanceof TextView && ((TextView) v).getText().length() == 0 && !(v instanceof android.widget.EditText)
                || v instanceof ViewGroup && !(v instanceof android.widget.AdapterView) && !showsChild((ViewGroup) v); // nothing in it to show
        boolean off = at[0] < 0 || at[1] < 0 || at[0] + v.getWidth() > root.getWidth() || at[1] + v.getHeight() > root.getHeight();
        for (Object p = v.getParent(); off && p instanceof View; p = ((View) p).getParent()) {
            off = !((View) p).canScrollVertically(1) && !((View) p).canScrollVertically(-1)
                    && !((View) p).canScrollHorizontally(1) && !((View) p).canScrollHorizontally(-1); // a list's row scrolls in
        }
        android.util.DisplayMetrics screen = v.getContext().getResources().getDisplayMetrics();
        String fault = (v.getWidth() == 0 || v.getHeight() == 0) && !empty ? " 0 PX"
                : off ? " OFF THE WINDOW"
                : v == root && (v.getWidth() > screen.widthPixels || v.getHeight() > screen.heightPixels) ? " LARGER THAN THE SCREEN" : "";
        if (fault.isEmpty() && v.isClickable() && v.getWidth() > 0 && v.getHeight() > 0) {
            View reached = hit(root, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
            if (reached != v && !isAncestor(v, reached) && !isAncestor(reached, v) && !(reached == null && !off && clipped(v))) {
                fault = " COVERED BY " + describe(reached);
            }
        }
        System.out.println(indent + describe(v) + " " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + fault);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                bounds(root, ((ViewGroup) v).getChildAt(i), indent + " ");
            }
        }
    }

    /** Whether a list that scrolls cuts v's middle off: a row half scrolled in. */
    private static boolean clipped(View v) {
        android.graphics.Rect shown = new android.graphics.Rect();
        return !v.getGlobalVisibleRect(shown) || shown.height() < v.getHeight() || shown.width() < v.getWidth();
    }

    /** Whether a shown view that is no group lies in g: a group of empty groups shows nothing. */
    private static boolean showsChild(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View child = g.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && (!(child instanceof ViewGroup) || showsChild((ViewGroup) child))) {
                return true;
            }
        }
        return false;
    }

    /** The view a touch at x,y of the window reaches: the clickable view drawn on top there. */
    public static View hit(View v, float x, float y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            List<View> order = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) {
                order.add(g.getChildAt(i));
            }
            java.util.Collections.reverse(order); // the later child is drawn over the earlier
            order.sort((a, b) -> Float.compare(b.getZ(), a.getZ())); // a higher Z over a lower, the order kept
            for (View child : order) {
                View found = hit(child, x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    public static boolean isAncestor(View ancestor, View v) {
        for (Object p = v == null ? null : v.getParent(); ancestor != null && p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View v) {
        if (v == null) {
            return "nothing";
        }
        String id = "";
        try {
            id = v.getId() > 0 ? "#" + v.getResources().getResourceEntryName(v.getId()) : "";
        } catch (android.content.res.Resources.NotFoundException e) {
            id = "#" + v.getId();
        }
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + id + text;
    }

    /** The window on top: the last dialog that shows, else the activity's. */
    public static View topWindow(Activity activity) {
        View top = activity.getWindow().getDecorView();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                top = d.getWindow().getDecorView();
            }
        }
        return top;
    }

    private static View firstField(View v) {
        if (v instanceof android.widget.EditText && v.getVisibility() == View.VISIBLE) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstField(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void picture(View root) {
        try {
            int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start", String.format("%02d.png", shot++));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("-- picture: " + png.getPath());
        } catch (Exception e) {
            System.out.println("-- no picture: " + e);
        }
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                texts.add(t.toString());
            }
        } else if (v.getContentDescription() != null && v.getContentDescription().length() > 0) {
            texts.add(v.getContentDescription().toString()); // a picture's word
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), texts);
            }
        }
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.isClickable() || !(v.getParent() instanceof View) || v.getParent() instanceof android.widget.AdapterView
                    ? v : clickableParent(v);
        }
        if (!(v instanceof TextView) && v.getContentDescription() != null && text.contentEquals(v.getContentDescription())) {
            return v; // a picture that shows the word
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls each list of the window through its rows until one shows text; that row's view. */
    private static View scrollTo(View root, String text) {
        if (root instanceof androidx.recyclerview.widget.RecyclerView && root.isShown()) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) root;
            for (int pos = 0; list.getAdapter() != null && pos < list.getAdapter().getItemCount(); pos++) {
                list.scrollToPosition(pos);
                ShadowLooper.idleMainLooper();
                View found = find(list, text);
                if (found != null) {
                    return found;
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = scrollTo(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view with the id that shows (findViewById also returns a hidden row's button). */
    private static View shownById(View v, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = shownById(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickableParent(View v) {
        View p = v;
        while (p != null && !p.isClickable() && p.getParent() instanceof View) {
            p = (View) p.getParent();
        }
        return p != null && p.isClickable() ? p : v;
    }
}
