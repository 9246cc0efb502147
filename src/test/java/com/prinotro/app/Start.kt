package com.prinotro.app

import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.widget.AbsListView
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.prinotro.server.FacebookGraph
import com.prinotro.events.standInCameraUpdates
import com.prinotro.server.PrinotroServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The start command (README): runs the app as a user would, with the stand-in server. It plays
 * the system's part only: it starts the activities the app asks for, hands results back, and
 * takes the steps from -Dsteps ("tap x; type id text; back; open uri; wait ms; nfc on|off") or -Dsteps.file.
 * A tap on a disabled view does nothing; on a list's row it clicks that item (scrolling to it); on a Compose
 * screen it clicks the node with that text or content description. "type id" alone empties the field.
 * More steps: "pick file" answers the app's open request for a file (the system's picker), "push text" hands the
 * app's messaging service a notification message, "notification" taps the latest notification. "refresh" pulls the
 * shown pull-to-refresh list down. Popup windows over the screen (menus, spinner lists) are printed and tapped too.
 * In a step, "{sms}" is the code of the last SMS the stand-in sent and "{mail}" the last link it mailed.
 * After each step it prints the screen (Compose texts too) and writes target/start/NN.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    private class Shown(val controller: ActivityController<out Activity>, val start: Intent, val caller: Activity?, val forResult: Boolean) {
        val activity: Activity get() = controller.get()
    }

    companion object {
        /** Before the app starts, so TBApplication builds its client on the stand-in's address. */
        @JvmStatic @BeforeClass fun server() = println("stand-in server at " + PrinotroServer.start())
        @JvmStatic @BeforeClass fun facebook() = FacebookGraph.start()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Shown>()
    private val top get() = stack.last().activity
    private val notifications get() = app.getSystemService(NotificationManager::class.java)
    /** The last request for a result the app handed outside it (the system's file picker, Facebook's app): who asked, and its intent. */
    private var askedOutside: Pair<Activity, Intent>? = null
    /** How many toasts had shown at the last print. */
    private var toasts = 0

    @Test
    fun run() {
        val steps = System.getProperty("steps.file")?.let { File(it).readLines() }
            ?: System.getProperty("steps", "").split(";")
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true) // NFC hardware, off
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5ca1ab1e0ddba11") // the device's id
        standInCameraUpdates()
        // the app's content providers, which the system creates as the app starts
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        open(System.getProperty("link"))
        show(0, "start")
        steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEachIndexed { i, step ->
            // what the user reads on the phone: the last SMS code and the last mailed link the stand-in sent
            val read = step.replace("{sms}", PrinotroServer.store.users.maxByOrNull { it.smsSentAt }?.smsCode.orEmpty())
                .replace("{mail}", PrinotroServer.store.mails.lastOrNull().orEmpty())
            val (verb, arg) = (read.split(" ", limit = 2) + "").let { it[0] to it[1].trim() }
            when (verb) {
                "tap" -> (find(arg) ?: scroll(arg))?.let(::click) ?: composeClick(arg) ?: error("no view $arg")
                "type" -> (arg.split(" ", limit = 2) + "").let { (id, text) ->
                    val v = find(id) ?: error("no view $id")
                    (v as? EditText ?: all(v).filterIsInstance<EditText>().first()).apply { requestFocus(); setText(text) }
                }
                "back" -> (top as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: top.onBackPressed()
                "open" -> open(arg)
                "wait" -> settle(arg.toLong())
                "nfc" -> { // the user switches NFC in the system settings, then comes back
                    shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(arg == "on")
                    stack.last().controller.pause().resume()
                }
                "pick" -> askedOutside?.takeIf { it.second.action == Intent.ACTION_GET_CONTENT }?.let { (caller, asked) -> // the user picks the file in the system's picker
                    askedOutside = null
                    shadowOf(caller).receiveResult(asked, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(arg).absoluteFile)))
                } ?: error("nothing asks for a file")
                "push" -> { // Firebase hands a notification message to the app's messaging service
                    val service = app.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
                    @Suppress("UNCHECKED_CAST")
                    Robolectric.setupService(Class.forName(service.serviceInfo.name) as Class<FirebaseMessagingService>)
                        .onMessageReceived(RemoteMessage(Bundle().apply { putString("gcm.n.e", "1"); putString("gcm.n.body", arg) }))
                }
                "notification" -> notifications.activeNotifications.maxByOrNull { it.postTime }?.let { // the user taps it
                    if (it.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) notifications.cancel(it.tag, it.id)
                    it.notification.contentIntent.send()
                } ?: error("no notification")
                "facebook" -> askedOutside?.takeIf { it.second.component?.packageName == "com.facebook.katana" }?.let { (caller, asked) ->
                    askedOutside = null // in Facebook's app, account arg signs in and grants email and public_profile
                    shadowOf(caller).receiveResult(asked, Activity.RESULT_OK, Intent().putExtras(FacebookGraph.signIn(arg)))
                } ?: error("no Facebook login is open")
                "refresh" -> { // the user pulls the list down and lets go, again while the pull only scrolls it up
                    val list = roots().flatMap(::all).first { it.isShown && it is SwipeRefreshLayout } as SwipeRefreshLayout
                    for (pull in 1..10) {
                        val t = SystemClock.uptimeMillis()
                        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f)
                            .forEach { (action, y) -> MotionEvent.obtain(t, t, action, list.width / 2f, y, 0).let { list.dispatchTouchEvent(it); it.recycle() } }
                        if (list.isRefreshing) break
                        settle(50)
                    }
                    // the spinner moves into place: on a phone, the frame that ends the move calls the spinner back, which starts the refresh
                    all(list).firstOrNull { it.animation != null }?.let { spinner -> spinner.animation.setAnimationListener(object : AnimationListener {
                        override fun onAnimationStart(a: Animation) {}
                        override fun onAnimationRepeat(a: Animation) {}
                        override fun onAnimationEnd(a: Animation) { View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner) }
                    }) }
                }
                else -> error("unknown step $step")
            }
            settle(300)
            if (stack.isEmpty()) return println("the app closed")
            show(i + 1, step)
        }
    }

    /** Starts Main, as the launcher or a link does. */
    private fun open(link: String?) {
        val intent = if (link == null) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        else Intent(Intent.ACTION_VIEW, Uri.parse(link))
        start(intent.setPackage(app.packageName), null, false)
        settle(300)
    }

    private fun start(intent: Intent, caller: Activity?, forResult: Boolean) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?: return println("outside the app: $intent" + intent.dataString?.let { " $it" }.orEmpty()).also { refuse(intent, caller); if (forResult) askedOutside = caller!! to intent }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.targetActivity ?: info.name) as Class<Activity>
        stack.lastOrNull()?.controller?.pause()
        val controller = Robolectric.buildActivity(cls, intent)
        if (forResult) shadowOf(controller.get()).setCallingActivity(caller!!.componentName) // the system tells it who asked
        stack.add(Shown(controller.setup(), intent, caller, forResult))
        stack.getOrNull(stack.size - 2)?.controller?.stop()
    }

    /** The system asks the user for the permissions the app wants: the user refuses. */
    private fun refuse(intent: Intent, caller: Activity?) {
        val asked = caller?.takeIf { intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS }?.let { shadowOf(it).lastRequestedPermission } ?: return
        caller.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { -1 })
    }

    /** Runs the main thread for ms (real time and clock), starting and ending activities as asked. */
    private fun settle(ms: Long) {
        var left = ms
        do {
            shadowOf(Looper.getMainLooper()).idle()
            val caller = stack.lastOrNull()?.activity
            val asked = caller?.let { shadowOf(it).nextStartedActivityForResult }
            stack.filter { it.activity.isFinishing }.forEach { done ->
                val wasTop = done === stack.last()
                stack.remove(done)
                done.controller.pause().stop().destroy()
                if (done.forResult) shadowOf(done.caller).receiveResult(done.start, shadowOf(done.activity).resultCode, shadowOf(done.activity).resultIntent)
                if (wasTop && asked == null) stack.lastOrNull()?.controller?.restart()?.resume()
            }
            if (asked != null) start(asked.intent, caller, asked.requestCode >= 0)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            left -= 50
        } while (left > 0 || asked != null)
    }

    /** The windows the user sees, uppermost first: popup windows (menus, spinner lists) over a dialog over the top activity. */
    private fun roots(): List<View> = windows().let { popups(it) + it }

    private fun windows() = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && ownedByTop(it) }?.window?.decorView, top.window.decorView)

    /** The popup windows open over these windows, uppermost first. */
    private fun popups(windows: List<View>) = windows.map { it.windowToken }.let { tokens ->
        WindowManagerGlobal.getInstance().windowViews.filter { (it.layoutParams as? WindowManager.LayoutParams)?.token in tokens }.reversed()
    }

    /** A dialog shows over its own activity only. */
    private fun ownedByTop(d: Dialog) =
        generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } === top

    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun name(v: View) = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null

    private fun find(key: String): View? = roots().flatMap(::all).filter { it.isShown }.let { views ->
        views.firstOrNull { name(it) == key }
            ?: views.firstOrNull { (it as? TextView)?.text?.toString().equals(key, true) || it.contentDescription?.toString() == key }
    }

    /** The user scrolls a list until the row with that text shows. */
    private fun scroll(key: String): View? {
        roots().flatMap(::all).filter { it.isShown }.filterIsInstance<AbsListView>().forEach { list ->
            (0 until list.count).firstOrNull { p -> all(list.adapter.getView(p, null, list)).any { (it as? TextView)?.text?.toString().equals(key, true) } }
                ?.let { list.setSelection(it); settle(50) }
        }
        roots().flatMap(::all).filter { it.isShown }.filterIsInstance<RecyclerView>().forEach { list ->
            while (find(key) == null && list.canScrollVertically(1)) list.scrollBy(0, list.height).also { settle(50) }
        }
        return find(key)
    }

    private fun click(v: View) {
        // a list's row (nothing clickable of its own up to the list): the list clicks the item at the row's position
        val up = generateSequence(v) { it.parent as? View }.toList()
        val i = up.indexOfFirst { it is AbsListView }
        if (i > 0 && up.take(i).none { it.isClickable }) (up[i] as AbsListView).let { list ->
            val at = list.getPositionForView(up[i - 1])
            return list.performItemClick(up[i - 1], at, list.getItemIdAtPosition(at)).let { }
        }
        val target = up.firstOrNull { it.isClickable }?.takeIf { it === v || !all(v).any(View::isClickable) }
            ?: all(v).first { it.isClickable }
        if (target.isEnabled) target.performClick() else println("${name(target) ?: target.javaClass.simpleName} is not enabled: the tap does nothing")
    }

    /** The Compose screens' semantics trees (merged, as the user reads them). */
    private fun composeNodes(): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        return roots().flatMap(::all).filter { it.isShown && it is RootForTest }.flatMap { walk((it as RootForTest).semanticsOwner.rootSemanticsNode) }
    }

    private fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun composeClick(key: String): Any? = composeNodes().firstOrNull { n ->
        texts(n).any { it.equals(key, true) } && n.config.getOrNull(SemanticsActions.OnClick)?.action != null
    }?.let { n -> if (SemanticsProperties.Disabled in n.config) println("$key is not enabled: the tap does nothing")
        else n.config[SemanticsActions.OnClick].action!!.invoke() }

    private fun fragments(f: List<Fragment>): List<String> =
        f.filter { it.isVisible }.flatMap { listOf(it.javaClass.simpleName) + fragments(it.childFragmentManager.fragments) }

    private fun show(n: Int, step: String) {
        val a = top
        println("== $n: $step\nactivity ${a.javaClass.simpleName}" +
            ((a as? FragmentActivity)?.let { " fragment " + fragments(it.supportFragmentManager.fragments).joinToString(" > ") } ?: ""))
        roots().flatMap(::all).filter { it.isShown && (name(it) != null || (it as? TextView)?.text?.isNotEmpty() == true) }.forEach {
            println("  ${name(it) ?: "-"} ${it.javaClass.simpleName}" + ((it as? TextView)?.let { t -> " \"${t.text}\"" } ?: ""))
        }
        composeNodes().forEach { n -> n.config.getOrNull(SemanticsProperties.Text)?.forEach { println("  - Compose \"${it.text}\"") } }
        val d = a.window.decorView
        val b = Bitmap.createBitmap(d.width.coerceAtLeast(1), d.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(b).also(d::draw)
        popups(windows()).reversed().forEach { w -> // each popup where it shows on the screen, the uppermost last
            val at = IntArray(2).also(w::getLocationOnScreen)
            canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); w.draw(canvas); canvas.restore()
        }
        val f = File("target/start/%02d.png".format(n)).apply { parentFile.mkdirs() }
        f.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  (picture $f)")
        if (ShadowToast.shownToastCount() > toasts) println("  toast \"${ShadowToast.getTextOfLatestToast()}\"")
        toasts = ShadowToast.shownToastCount()
        notifications.activeNotifications.forEach { println("  notification \"${shadowOf(it.notification).contentTitle}\" \"${shadowOf(it.notification).contentText}\"") }
    }
}
