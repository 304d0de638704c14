/*
 * Robolectric tests for TaskRunner. Each test builds a runner from a target, a case number and an
 * argument, calls run() on the test thread, and checks what the target or its collaborators hold
 * afterwards. Where a case posts to a looper, the test idles the main looper first; where the
 * effect lands on another thread, the test polls with a deadline. Messages on the shared files
 * channel are decoded from UTF-8 into sent, so assertions compare exact JSON text.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.PowerManager
import android.telephony.TelephonyManager
import app.hooks.CallbackHub
import callbacks.ExecutorHolder
import callbacks.PermissionHandler
import channel.MessageChannel
import codecs.JsonCodec
import collect.FrozenListBuilder
import analytics.AnalyticsCollector
import analytics.PeriodTracker
import captions.CueBatch
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import credentialapi.CredentialCallback
import credentialapi.CredentialResult
import credentialerrors.CredentialFailure
import credentials.CredentialSession
import extractor.MediaResult
import filepicker.FileLoader
import filepicker.FilePickerResult
import filesaver.FileSaver
import io.sentry.SentryExecutorService
import io.sentry.SentryOptions
import io.sentry.e2_2
import io.sentry.internal.debugmeta.b_2
import listeners.EventAction
import listeners.ListenerSet
import media.TrackFormat
import media.VideoDimensions
import mediautil.AudioHandle
import mediautil.LooperHandler
import mediautil.NetworkMonitor
import mediautil.WakeLockController
import messaging.MessageBus
import observable.ObservableState
import playback.ManagedTask
import playback.TaskEngine
import playback.TaskSet
import playback.TaskState
import player.ComponentListener
import player.DecoderStats
import player.Player
import player.ReuseEvaluation
import player.VideoEvent
import player.VideoSizeEvent
import selection.SelectionListener
import selection.SelectionResult
import audio.AudioHolder
import kotlin.jvm.internal.Ref.ObjectRef
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowTelephonyManager
import video.VideoEventDispatcher
import video.VideoRenderState
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class TaskRunnerTest {
    /**
     * The Robolectric application context; its system services come from Robolectric shadows.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val sent = ArrayList<String>()
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh sent list and channel.
     */
    private val channel = MessageChannel(MessageBus { _, m -> sent.add(StandardCharsets.UTF_8.decode(m).toString()) }, "files", JsonCodec.INSTANCE, null)

    @Test
    fun signInListenerFinishesHubWithState() {
        val activity = Robolectric.buildActivity(SignInHubActivity::class.java).create().get()
        // Case 0 with a SignInState is expected to set the hub's result code and intent, then
        // finish it.
        TaskRunner(activity, 0, SignInState(Activity.RESULT_OK, Intent("done"))).run()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("done", shadowOf(activity).resultIntent.action)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun valueAndMediaResultReachTheirConsumers() {
        val builder = FrozenListBuilder()
        val batch = CueBatch(0, 1, listOf("a"))
        // Case 1 on the hub appends the batch to the builder, so build() yields exactly [batch].
        TaskRunner(CallbackHub(0, builder), 1, batch).run()
        assertEquals(listOf(batch), builder.build())
        val got = ArrayList<Any?>()
        val result = MediaResult()
        // The inline executor makes case 2 deliver before run() returns, so got is filled in time
        // for the assertion.
        TaskRunner(ExecutorHolder(Executor { it.run() }, { got.add(it) }), 2, result).run()
        assertEquals(listOf<Any?>(result), got)
    }

    @Test
    fun fileResultsGoOnTheChannel() {
        TaskRunner(FileSaver(channel), 3, "/sdcard/a.txt").run()
        TaskRunner(FilePickerResult(channel), 4, Uri.parse("file:///x/y.png")).run()
        TaskRunner(FilePickerResult(channel), 5, IOException("disk full")).run()
        TaskRunner(FileLoader(channel), 6, listOf("f1")).run()
        // JsonCodec escapes '/', so "/sdcard/a.txt" arrives as ["\/sdcard\/a.txt"]. The Uri case
        // sends only its path, and the IOException case sends "Error while saving file", the
        // exception's message and null.
        assertEquals(listOf("[\"\\/sdcard\\/a.txt\"]", "[\"\\/x\\/y.png\"]", "[\"Error while saving file\",\"disk full\",null]", "[[\"f1\"]]"), sent)
    }

    @Test
    fun outOfMemoryWhileLoadingBecomesError() {
        var first = true
        // Throws OutOfMemoryError on the first send only and records later sends normally.
        val bus = MessageBus { _, m -> if (first) { first = false; throw OutOfMemoryError() } else sent.add(StandardCharsets.UTF_8.decode(m).toString()) }
        TaskRunner(FileLoader(MessageChannel(bus, "files", JsonCodec.INSTANCE, null)), 6, listOf("big")).run()
        // Expects the failed send of the loaded files to be followed by one out_of_memory error
        // message, so the OutOfMemoryError never escapes run().
        assertEquals(listOf("[\"out_of_memory\",\"Selected files are too large to load into memory.\",null]"), sent)
    }

    @Test
    fun managedTaskStartsBeforeStateAndChange() {
        val seen = ArrayList<String>()
        // lateinit lets the onChange lambda read state from the very task it belongs to.
        lateinit var task: ManagedTask
        task = ManagedTask(null) { seen.add("change:" + (task.state != null)) }
        TaskRunner(task, 7, TaskState({ seen.add("start:" + (task.state != null)) }, null, "k")).run()
        // Case 7 must run the start action while state is still null, then store the state, then
        // call onChange.
        assertEquals(listOf("start:false", "change:true"), seen)
    }

    @Test
    fun startedTaskMovesToRunningAndKeyFollowsEngine() {
        // The pool has one worker thread, so a single blocked job is enough to make the engine
        // busy.
        val executor = ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, LinkedBlockingQueue())
        val set = TaskSet(TaskEngine(executor))
        val refreshed = ArrayList<String>()
        val old = ManagedTask(null) { refreshed.add("old") }
        val task = ManagedTask(null) { refreshed.add("new") }
        task.state = TaskState({}, set, "key")
        set.pendingTasks.add(task)
        set.runningTasks.add(old)
        set.tasksByKey["key"] = task
        // With an idle engine, case 8 is expected to move the task from pending to running, drop
        // its key, and refresh the started task before the other running one.
        TaskRunner(set, 8, task).run()
        assertEquals(setOf(old, task), set.runningTasks)
        assertTrue(set.pendingTasks.isEmpty())
        assertTrue(set.tasksByKey.isEmpty())
        assertEquals(listOf("new", "old"), refreshed)
        // A busy engine keeps the key entry.
        val release = CountDownLatch(1)
        // The job blocks on the latch, keeping the only worker active.
        executor.execute { release.await() }
        // Waits until the worker has picked up the job, so isBusy() is already true when case 8
        // runs.
        while (executor.activeCount == 0) Thread.sleep(5)
        set.tasksByKey["key"] = task
        TaskRunner(set, 8, task).run()
        assertSame(task, set.tasksByKey["key"])
        // Lets the worker finish, so the pool thread does not stay blocked.
        release.countDown()
        // Without a holder the entry is dropped.
        task.state = TaskState({}, null, "key")
        TaskRunner(set, 8, task).run()
        assertTrue(set.tasksByKey.isEmpty())
    }

    @Test
    fun credentialOutcomesReachTheirCallbacks() {
        val got = ArrayList<Any?>()
        val callback = object : CredentialCallback {
            override fun onResult(result: CredentialResult) { got.add(result) }
            override fun onError(error: Any?) { got.add(error) }
        }
        val session = CredentialSession(callback)
        val error = IllegalStateException()
        val failure = CredentialFailure("no")
        val result = CredentialResult("r")
        // Kotlin's Ref holder; its element, not the holder itself, should reach the callback.
        val ref = ObjectRef<Any?>().apply { element = "ref" }
        TaskRunner(callback, 9, error).run()
        TaskRunner(callback, 10, ref).run()
        TaskRunner(callback, 12, "e12").run()
        TaskRunner(callback, 13, result).run()
        TaskRunner(session, 15, result).run()
        TaskRunner(session, 16, ref).run()
        TaskRunner(session, 17, failure).run()
        // Cases 9, 10, 12 and 13 go to the callback directly, and cases 15, 16 and 17 go through
        // the session, each in call order.
        assertEquals(listOf(error, "ref", "e12", result, result, "ref", failure), got)
    }

    @Test
    fun audioManagerIsFetchedThenSignalled() {
        val handle = AudioHandle()
        // Case 11 is expected to fetch the audio service into AudioHolder and then open the
        // handle.
        TaskRunner(context, 11, handle).run()
        // block(0) does not wait, so it returns true only if the handle was already opened.
        assertTrue(handle.ready.block(0))
        assertSame(context.getSystemService(Context.AUDIO_SERVICE), AudioHolder.audioManager)
    }

    @Test
    fun selectionIsDelivered() {
        val result = SelectionResult(SelectionListener())
        // Case 14 hands the list to the result's listener.
        TaskRunner(result, 14, arrayListOf(1, 2)).run()
        assertEquals(listOf(1, 2), result.listener.selection)
    }

    @Test
    fun stateUpdateIsStoredAndPostedWhileLooperLives() {
        val seen = ArrayList<Any?>()
        val state = ObservableState(1, LooperHandler(Handler(Looper.getMainLooper())))
        state.observers.add { seen.add(it) }
        // Case 18 stores 1 + 1 = 2 at once, but observers hear it only when the posted
        // notification runs.
        TaskRunner(state, 18, player.StateTransform { (it as Int) + 1 }).run()
        assertEquals(2, state.value)
        // Runs the posted work, so the observer records 2.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>(2), seen)
        val thread = HandlerThread("dead").apply { start() }
        val dead = ObservableState(1, LooperHandler(Handler(thread.looper)))
        // After quit and join the looper is gone, so posting to its handler returns false.
        thread.quit()
        thread.join()
        dead.observers.add { seen.add(it) }
        // Expects 1 + 5 = 6 to be stored even though the post is refused; seen stays [2], so no
        // observer runs inline.
        TaskRunner(dead, 18, player.StateTransform { (it as Int) + 5 }).run()
        assertEquals(6, dead.value)
        assertEquals(listOf<Any?>(2), seen)
    }

    /**
     * Makes the shadow ConnectivityManager report a connected active network with the given type
     * and subtype.
     */
    private fun connect(type: Int, subtype: Int) {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED))
    }

    @Test
    fun connectivityBroadcastReportsNetworkType() {
        val monitor = NetworkMonitor(Executor { it.run() })
        // Case 19 is expected to register a receiver for connectivity broadcasts.
        TaskRunner(monitor, 19, context).run()
        connect(ConnectivityManager.TYPE_WIFI, 0)
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Idling delivers the broadcast, and the inline executor then updates the monitor before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, monitor.networkType)
    }

    @Test
    fun networkTypeTableAndTelephonyPath() {
        val monitor = NetworkMonitor(Executor { it.run() })
        val receiver = receivers.MultiReceiver(1, monitor)
        // With no active network the monitor is expected to report 1; EDGE then gives 3, and
        // Ethernet gives 7.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        TaskRunner(receiver, 20, context).run()
        assertEquals(1, monitor.networkType)
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE)
        TaskRunner(receiver, 20, context).run()
        assertEquals(3, monitor.networkType)
        connect(ConnectivityManager.TYPE_ETHERNET, 0)
        TaskRunner(receiver, 20, context).run()
        assertEquals(7, monitor.networkType)
        // LTE on API 31+ goes through the telephony display callback: NR NSA reports 5G NSA (10).
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE)
        shadowOf(context.getSystemService(TelephonyManager::class.java))
            .setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(TelephonyManager.NETWORK_TYPE_LTE, 3))
        TaskRunner(receiver, 20, context).run()
        assertEquals(10, monitor.networkType)
        // When the callback can't be registered, LTE is reported as 5.
        val noTelephony = object : ContextWrapper(context) {
            // Hiding the telephony service leaves nothing to register the display callback with.
            override fun getSystemService(name: String): Any? = if (name == Context.TELEPHONY_SERVICE) null else super.getSystemService(name)
        }
        TaskRunner(receiver, 20, noTelephony).run()
        assertEquals(5, monitor.networkType)
        // A SecurityException while reading the active network leaves the type unknown.
        val denied = object : ContextWrapper(context) {
            override fun getSystemService(name: String): Any? = if (name != Context.CONNECTIVITY_SERVICE) super.getSystemService(name)
                else object : ConnectivityManager(context, android.net.IConnectivityManager.Default()) {
                    @Deprecated("test") override fun getActiveNetworkInfo(): NetworkInfo? = throw SecurityException()
                }
        }
        TaskRunner(receiver, 20, denied).run()
        assertEquals(0, monitor.networkType)
    }

    @Test
    fun wakeLockIsReleasedOnItsThreadWhileFlagHolds() {
        // A partial wake lock, acquired so the cases have a held lock to act on.
        val lock = context.getSystemService(PowerManager::class.java)!!.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "t")
        lock.acquire()
        // Case 22 and case 21 with a false flag must both leave the lock held.
        TaskRunner(b_2(lock), 22, AtomicBoolean(false)).run()
        TaskRunner(WakeLockController(b_2(lock)), 21, AtomicBoolean(false)).run()
        assertTrue(lock.isHeld)
        TaskRunner(WakeLockController(b_2(lock)), 21, AtomicBoolean(true)).run()
        // The release happens off the test thread, so the test polls for up to five seconds.
        val deadline = System.currentTimeMillis() + 5000
        while (lock.isHeld && System.currentTimeMillis() < deadline) Thread.sleep(5)
        assertFalse(lock.isHeld)
    }

    @Test
    fun videoEventsReachPlayerAndAnalytics() {
        // Case 27's event time must carry the reading period set here.
        val tracker = PeriodTracker().apply { readingPeriod = PermissionHandler() }
        val player = Player(AnalyticsCollector(tracker))
        val events = ArrayList<Any?>()
        // Both listener sets log the id and then the payload into one list, while renderListener
        // logs only the payload.
        player.listeners.listeners.add(ListenerSet.Listener { id, e -> events.add(id); events.add(e) })
        player.analytics.listeners.listeners.add(ListenerSet.Listener { id, e -> events.add(id); events.add(e) })
        player.renderListener = mediautil.ValueConsumer { events.add(it) }
        val dispatcher = VideoEventDispatcher(Handler(Looper.getMainLooper()), ComponentListener(player))
        val size = VideoDimensions()
        TaskRunner(b_2(VideoRenderState(dispatcher)), 23, size).run()
        // Case 23 is expected to reach the dispatcher, whose case 25 post runs only when the main
        // looper idles.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(size, player.videoSize)
        assertEquals(25, events[0])
        assertSame(size, (events[1] as VideoSizeEvent).size)
        val render = VideoEvent()
        // Case 24 reaches the render listener only, so events[2] is the bare payload.
        TaskRunner(dispatcher, 24, render).run()
        assertSame(render, events[2])
        val format = TrackFormat()
        // This constructor form takes the format and a ReuseEvaluation; it should store the format
        // and log event 1017.
        TaskRunner(dispatcher, format, ReuseEvaluation()).run()
        assertSame(format, player.videoFormat)
        assertEquals(1017, events[3])
        val stats = DecoderStats()
        TaskRunner(dispatcher, 27, stats).run()
        // Indices 3 and 5 assume each event reached one listener set only, id first, then payload.
        assertEquals(1020, events[5])
        assertSame(stats, (events[6] as EventAction).counters)
        // eventTimes is keyed by event id, and the entry for 1020 must carry the tracker's reading
        // period.
        assertSame(tracker.readingPeriod, player.analytics.eventTimes[1020]!!.period)
        assertTrue(player.analytics.eventTimes.containsKey(1017))
        // Case 27 is expected to clear the stored video format.
        assertNull(player.videoFormat)
    }

    @Test
    fun executorClosesOrScopesFlush() {
        val options = SentryOptions()
        val ran = AtomicBoolean()
        // A 50 ms job queued on the options' own executor service.
        options.executorService.submit { Thread.sleep(50); ran.set(true) }
        TaskRunner(e2_2(options), -1, options).run()
        // Case -1 must not return before that queued job finishes.
        assertTrue(ran.get())
        val executor = SentryExecutorService()
        TaskRunner(e2_2(options), 28, executor).run()
        // Case 28 is expected to shut down the given service's executor.
        assertTrue(executor.executor.isShutdown)
    }
}
