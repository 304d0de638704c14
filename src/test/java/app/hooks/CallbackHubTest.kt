package app.hooks

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import captions.CueBatch
import captions.CueBuffer
import captions.EncodedCue
import credentialapi.CredentialCallback
import credentialapi.CredentialResult
import credentialcontrollers.CreateController
import credentialcontrollers.SignInController
import decoding.SeiReaderHost
import io.sentry.Breadcrumb
import io.sentry.ILogger
import io.sentry.ITransaction
import io.sentry.PropagationContext
import io.sentry.Scope
import io.sentry.SentryOptions
import io.sentry.Session
import io.sentry.android.core.FeedbackShakeIntegration
import io.sentry.android.core.b2_2
import io.sentry.android.core.i0_2
import io.sentry.android.replay.capture.q_2
import io.sentry.cache.PersistingScopeObserver
import io.sentry.t3_2
import io.sentry.w3_2
import media.TrackGroupInfo
import mediautil.ByteReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import trackselection.SelectionParameters
import trackselection.TrackInfo
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.File
import java.lang.ref.WeakReference
import java.nio.file.Files
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref.ObjectRef

@RunWith(RobolectricTestRunner::class)
class CallbackHubTest {
    private val logged = ArrayList<String>()
    private val options = SentryOptions().apply { logger = ILogger { _, message, _ -> logged.add(message) } }
    private val got = ArrayList<Any?>()
    private val callback = object : CredentialCallback {
        override fun onResult(result: CredentialResult) { got.add(result.data) }
        override fun onError(error: Any?) { got.add(error) }
    }

    class Gallery : ContentProvider() {
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            uri.lastPathSegment!!.toLong().let { MatrixCursor(arrayOf("_size")).apply { addRow(arrayOf(it)) } }
        override fun onCreate() = true
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun valuesGoToControllersOrInvoker() {
        val error = IllegalStateException()
        CallbackHub(5, SignInController(callback)).onValue("signed")
        CallbackHub(6, CreateController(callback)).onValue(error)
        CallbackHub(1, credentials.ResultInvoker(callback)).onValue("other")
        assertEquals(listOf("signed", error, "other"), got)
    }

    @Test
    fun cueBatchesAreEncodedAndOutputFromStartTime() {
        val buffer = CueBuffer(100, { got.add(it) })
        CallbackHub(7, buffer).accept(CueBatch(0, 50, listOf("early")))
        CallbackHub(7, buffer).accept(CueBatch(50, 50, listOf("hi", "there")))
        assertEquals(2, buffer.entries.size)
        val out = got.single() as EncodedCue
        assertEquals(50L, out.timeUs)
        val data = DataInputStream(ByteArrayInputStream(out.data))
        assertEquals(50L, data.readLong())
        assertEquals(2, data.readInt())
        assertEquals("hi", data.readUTF())
        CallbackHub(7, CueBuffer(-9223372036854775807L, { got.add(it) })).accept(CueBatch(0, 1, listOf()))
        assertEquals(2, got.size)
    }

    @Test
    fun screenshotIsAttachedUpToTheSizeLimit() {
        Robolectric.setupContentProvider(Gallery::class.java, "gallery")
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        options.maxAttachmentSize = 1000
        val dialog = b2_2(activity, options)
        val button = Button(activity)
        val hub = CallbackHub(0, io.sentry.android.core.e_2(dialog, options, button))
        hub.deliverResult(Uri.parse("content://gallery/1001"))
        assertNull(dialog.u)
        assertEquals(dialog.q.v, ShadowToast.getTextOfLatestToast())
        hub.deliverResult(Uri.parse("content://gallery/1000"))
        assertEquals("content://gallery/1000", dialog.u.toString())
        assertEquals(dialog.q.u, button.text)
        // A size that can't be read is accepted, and logged.
        hub.deliverResult(Uri.parse("content://gallery/unknown"))
        assertEquals("content://gallery/unknown", dialog.u.toString())
        assertTrue(logged.last().startsWith("Unable to determine the size"))
    }

    @Test
    fun shakeOpensOneFeedbackDialog() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val shake = FeedbackShakeIntegration().apply { q = WeakReference(activity); o = options }
        CallbackHub(0, shake).c()
        assertNull(ShadowDialog.getLatestDialog())
        shake.p = true
        i0_2.q.p = true
        CallbackHub(0, shake).c()
        assertNull(ShadowDialog.getLatestDialog())
        i0_2.q.p = null
        CallbackHub(0, shake).c()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is b2_2 && dialog.isShowing)
        CallbackHub(0, shake).c()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun seiUserDataGoesToEachOutput() {
        val bytes = byteArrayOf(4, 3, 1, 2, 3, 5, 1, 9, 4, 9, 1)
        val reader = ByteReader(bytes.size).also { bytes.copyInto(it.data) }
        CallbackHub(0, SeiReaderHost(listOf(mediautil.ValueConsumer { got.add(it) }))).onSei(7, reader)
        val cue = got.single() as EncodedCue
        assertEquals(7L, cue.timeUs)
        assertEquals(listOf<Byte>(1, 2, 3), cue.data.toList())
    }

    @Test
    fun viewMatchesListedClasses() {
        val view = TextView(Robolectric.buildActivity(android.app.Activity::class.java).get())
        assertTrue(CallbackHub(0, arrayOf<Class<*>>(Button::class.java, TextView::class.java)).matches(view))
        assertFalse(CallbackHub(0, arrayOf<Class<*>>(Button::class.java)).matches(view))
        assertFalse(CallbackHub(0, arrayOf<Class<*>>()).matches(view))
    }

    @Test
    fun finishedSpanLetsTransactionFinish() {
        val waiting = t3_2(t3_2.Options(0L, true)).apply { q = t3_2.Collector() }
        val child = w3_2().also { waiting.c.add(it) }
        CallbackHub(0, waiting).f(w3_2())
        assertFalse(waiting.finished.await(100, TimeUnit.MILLISECONDS))
        assertEquals(1, waiting.q!!.spans.size)
        child.f = true
        CallbackHub(0, waiting).f(child)
        assertTrue(waiting.finished.await(5, TimeUnit.SECONDS))
        val plain = t3_2(t3_2.Options(null, false))
        CallbackHub(0, plain).f(w3_2())
        assertEquals(1L, plain.finished.count)
        plain.f.a = true
        plain.f.b = "ok"
        CallbackHub(0, plain).f(w3_2())
        assertEquals("ok", plain.status)
    }

    @Test
    fun trackInfosForEachTrackOfTheGroup() {
        val infos = CallbackHub(0, SelectionParameters()).create(2, TrackGroupInfo(2), intArrayOf(4, 3))
        assertEquals(listOf(4, 3), infos.map { (it as TrackInfo).support })
        assertEquals(1, (infos[1] as TrackInfo).trackIndex)
    }

    @Test
    fun lazyValues() {
        val target = io.sentry.y2_2()
        assertSame(target, CallbackHub(19, target).h())
        assertSame(options.serializer, CallbackHub(24, io.sentry.cache.a_2(options)).h())
        assertEquals(false, CallbackHub(0, options.logger).h())
        assertTrue(logged.single().contains("FrameMetricsAggregator"))
    }

    @Test
    fun breadcrumbsQueueIsKeptInScopeCache() {
        val observer = PersistingScopeObserver(options)
        assertTrue(CallbackHub(25, observer).h() is io.sentry.cache.tape.b_2)
        options.cacheDirPath = Files.createTempDirectory("cache").toString()
        options.maxBreadcrumbs = 2
        val queue = CallbackHub(25, observer).h() as io.sentry.cache.tape.g
        val crumbs = (1..3).map { Breadcrumb().apply { message = "m$it" } }
        crumbs.forEach { queue.add(it) }
        assertEquals(crumbs.drop(1), (CallbackHub(25, observer).h() as io.sentry.cache.tape.g).asList())
        // A damaged file is deleted and the queue starts again.
        File(options.cacheDirPath, ".scope-cache/breadcrumbs.json").writeText("damaged")
        assertEquals(emptyList<Any?>(), (CallbackHub(25, observer).h() as io.sentry.cache.tape.e_2).asList())
    }

    @Test
    fun scopeCallbacks() {
        val scope = Scope()
        val transaction = t3_2(t3_2.Options(null, false))
        CallbackHub(13, transaction).run(scope)
        CallbackHub(20, io.sentry.android.core.internal.gestures.g()).run(scope)
        assertSame(transaction, scope.transaction)
        scope.transaction = null
        val gestures = io.sentry.android.core.internal.gestures.g().apply { activeTransaction = transaction }
        CallbackHub(20, gestures).run(scope)
        assertSame(transaction, scope.transaction)
        val ref = AtomicReference<Any?>()
        CallbackHub(15, ref).run(scope)
        assertSame(scope, ref.get())
        val metrics = io.sentry.android.core.b1_2()
        val started = AtomicBoolean()
        CallbackHub(17, started).run(scope)
        assertFalse(started.get())
        scope.session = Session().apply { m = Date(1234) }
        CallbackHub(16, metrics).run(scope)
        scope.session!!.m = Date(99)
        CallbackHub(16, metrics).run(scope)
        CallbackHub(17, started).run(scope)
        assertEquals(1234L, metrics.m.get())
        assertTrue(started.get())
        val slot = arrayOfNulls<ITransaction>(1)
        CallbackHub(21, slot).run(scope)
        assertSame(transaction, slot[0])
        scope.breadcrumbs.add(Breadcrumb())
        val copy = ObjectRef<Any?>()
        CallbackHub(22, copy).run(scope)
        scope.breadcrumbs.clear()
        assertEquals(1, (copy.element as List<*>).size)
        val empty = intrinsics.BooleanHolder()
        CallbackHub(26, empty).run(scope)
        assertTrue(empty.value)
        val context = PropagationContext()
        CallbackHub(0, context).run(scope)
        assertSame(context, scope.propagationContext)
        CallbackHub(0, scope).accept(context)
        assertNotSame(context, scope.propagationContext)
    }

    @Test
    fun replayScreenChangeRunsCaptureTask() {
        val changes = ArrayList<String?>()
        val strategy = q_2(options, options.executorService) { old, new -> changes.add("$old>$new") }
        val scope = Scope().apply { screen = "app.ui.MainActivity" }
        CallbackHub(23, strategy).run(scope)
        options.executorService.submit {}.get()
        assertEquals(strategy.f(), scope.replayId)
        assertEquals(listOf("null>MainActivity"), changes)
        val worker = Thread {
            CallbackHub(23, strategy).run(scope)
            scope.screen = "Settings"
            CallbackHub(23, strategy).run(scope)
        }
        worker.start()
        worker.join()
        assertEquals(listOf("null>MainActivity", "MainActivity>Settings"), changes)
    }
}
