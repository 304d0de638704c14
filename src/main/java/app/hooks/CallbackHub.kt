/*
 * Gathers many single-method callbacks into one class: each instance holds a kind and a target,
 * and every interface method casts the target to the type it needs before acting on it. Four
 * methods (onValue, accept of a value, h and run) branch on kind, while the rest ignore kind and
 * rely only on the type of the target. The work spans credential results, caption and SEI
 * handling, track-info lists, view matching, feedback screenshots, shake handling, span
 * completion, scope caching and scope callbacks. A target of the wrong type fails with a
 * ClassCastException when the method is called.
 */
package app.hooks

import android.app.Activity
import android.database.Cursor
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl

import activityresult.ResultCallback
import captions.CueBatch
import captions.CueBuffer
import captions.EncodedCue
import collect.FrozenList
import collect.FrozenListBuilder
import collect.FrozenListResult
import credentialcontrollers.CreateController
import credentialcontrollers.SignInController
import credentials.ResultInvoker
import decoding.SeiReaderHost
import extractor.SeiUtil
import functions.ValueListener
import intrinsics.BooleanHolder
import intrinsics.Checks
import lambdas.ScopeAction
import media.TrackGroupInfo
import mediautil.SampleBuffer
import mediautil.ValueConsumer
import text.Strings
import timing.SeiConsumer
import trackselection.SelectionParameters
import trackselection.TrackInfo
import trackselection.TrackInfoFactory
import views.ViewMatcher

import io.sentry.ILogger
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.PropagationContext
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.FeedbackShakeIntegration
import io.sentry.android.core.InternalSentrySdk
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.b2_2
import io.sentry.android.core.u1_2
import io.sentry.cache.PersistingScopeObserver
import io.sentry.d2_2
import io.sentry.protocol.SentryId
import io.sentry.t3_2
import io.sentry.v3_2
import io.sentry.w3_2
import io.sentry.y2_2
import io.sentry.z3_2

import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Callback whose behaviour is chosen by [kind]; [target] is the object the selected body acts on.
 */
class CallbackHub : ValueListener, TrackInfoFactory, SeiConsumer, ValueConsumer, ViewMatcher, z3_2,
    ScopeCallback, u1_2, ResultCallback,
    io.sentry.util.f_2, Scope.IWithPropagationContext {

    /**
     * Chooses the branch in onValue, accept of a value, h and run; all other methods ignore it.
     */
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    // The first argument is accepted but not kept.
    constructor(source: Any?, kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    override fun onValue(o: Any?) {
        when (kind) {
            // Kinds 5 and 6 hand the value to the sign-in or the create controller; every other
            // kind treats target as a ResultInvoker.
            5 -> CredentialProviderPlayServicesImpl.`$r8$lambda$wNyRQU4FRR3qZkFIXqBcIQRWXcc`(target as SignInController, o)
            6 -> CredentialProviderPlayServicesImpl.`$r8$lambda$NQbSk4pvJcM237tlhW3qXRMIF0Y`(target as CreateController, o)
            else -> (target as ResultInvoker).invoke(o)
        }
    }

    override fun accept(o: Any?) {
        when (kind) {
            7 -> {
                val buffer = target as CueBuffer
                val batch = o as CueBatch
                val timeUs = batch.timeUs
                val cues = batch.cues
                // The cues are encoded together with the batch duration, and the result is stored
                // with the batch time.
                val bs = io.sentry.hints.j_2.u(batch.durationUs, cues)
                val encoded = EncodedCue(timeUs, bs)
                buffer.entries.add(encoded)
                val j = buffer.outputStartTimeUs
                // The sentinel -9223372036854775807 means no start time is set, so every cue is
                // output; otherwise a cue is output only if its batch ends at or after the start.
                // Example: with start 1000000, a batch ending at 900000 is kept in entries but not
                // output.
                if (j == -9223372036854775807L || batch.endTimeUs >= j) {
                    buffer.output(encoded)
                }
            }
            else -> (target as FrozenListBuilder).add(o as CueBatch)
        }
    }

    override fun deliverResult(o: Any?) {
        val n = target as io.sentry.android.core.e_2
        // A null Uri returns without changing any state.
        val uri = o as Uri?
        if (uri != null) {
            val m = n.m as b2_2
            val options = n.n as SentryOptions
            val button: TextView = n.o as Button
            val q = m.q
            val contentResolver = m.context.contentResolver
            // -1 marks an unknown size; it remains when the cursor is null or empty, lacks the
            // _size column or holds null there.
            var size = -1L
            try {
                val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
                cursor?.use { c ->
                    if (c.moveToFirst()) {
                        val columnIndex = c.getColumnIndex("_size")
                        if (columnIndex != -1 && !c.isNull(columnIndex)) {
                            size = c.getLong(columnIndex)
                        }
                    }
                }
            } catch (e3: Throwable) {
                io.sentry.util.a_2.s(e3)
                options.logger.log(
                    SentryLevel.WARNING,
                    "Unable to determine the size of the selected screenshot, the attachment size limit is applied when the feedback is captured.",
                    e3
                )
                size = -1L
            }
            // An unknown size of -1 does not exceed a non-negative limit, so it passes here and,
            // as the warning above says, the limit is applied at capture. Example: with a limit of
            // 5000000, a size of 6000000 shows the toast and keeps the earlier selection.
            if (size > options.maxAttachmentSize) {
                options.logger.log(
                    SentryLevel.WARNING,
                    "Selected screenshot is larger than the maxAttachmentSize of %d bytes, dropping it.",
                    options.maxAttachmentSize
                )
                Toast.makeText(m.context, q.v, Toast.LENGTH_SHORT).show()
            } else {
                // Accepting stores the Uri on m and sets the button text to q.u.
                m.u = uri
                button.text = q.u
            }
        }
    }

    override fun c() {
        val n = target as FeedbackShakeIntegration
        val q = n.q
        val activity: Activity? = if (q != null) q.get() as Activity? else null
        val p = io.sentry.android.core.i0_2.q.p
        // The UI work is posted only when the weak activity reference still resolves, n.o is set,
        // n.p is true, n.a(activity) is false and the shared p is not true.
        if (activity != null && n.o != null && n.p && !n.a(activity) && p != true) {
            activity.runOnUiThread(v3_2(n, 4, activity))
        }
    }

    override fun onSei(l: Long, buffer: SampleBuffer) {
        // Passes the timestamp and buffer, together with the host's outputs, to SeiUtil.consume.
        SeiUtil.consume(l, buffer, (target as SeiReaderHost).outputs)
    }

    @Suppress("UNCHECKED_CAST")
    override fun matches(view: View): Boolean {
        val classes = target as Array<Class<*>>
        for (viewClass in classes) {
            // Returns on the first class the view is an instance of; an empty array matches no
            // view.
            if (viewClass.isInstance(view)) {
                return true
            }
        }
        return false
    }

    override fun f(span: w3_2) {
        val n = target as t3_2
        val q = n.q
        // When q is present, it is given the span first.
        q?.d(span)
        val f = n.f
        val r = n.r
        // When r.s is set, n.l() runs unless r.r holds and some child in n.c has f false and b
        // null, in which case nothing further happens; when r.s is null and f.a is set, n.t is
        // called with f.b instead.
        if (r.s != null) {
            if (r.r) {
                val iterator = n.c.listIterator()
                while (iterator.hasNext()) {
                    val child = iterator.next() as w3_2
                    if (!child.f && child.b == null) {
                        return
                    }
                }
            }
            n.l()
            return
        }
        if (f.a) {
            n.t(f.b, null)
        }
    }

    override fun create(i: Int, group: TrackGroupInfo, support: IntArray): FrozenListResult {
        val parameters = target as SelectionParameters
        val builder = FrozenList.builder()
        for (i2 in 0 until group.length) {
            // One TrackInfo is added per track of the group, each with its own entry of support,
            // so support needs at least group.length entries; an empty group yields an empty list.
            builder.add(TrackInfo(i, group, i2, parameters, support[i2]))
        }
        return builder.build()
    }

    override fun h(): Any? {
        // Kind 19 returns the target itself, 24 the serializer, 25 the breadcrumbs queue, and any
        // other kind passes the target as an ILogger to g.x.
        when (kind) {
            19 -> {
                return target as y2_2
            }
            24 -> return (target as io.sentry.cache.a_2).m.getSerializer()
            25 -> {
                val observer = target as PersistingScopeObserver
                val options = observer.a
                // Resolves the .scope-cache directory from options; when it is null, a b_2 is
                // returned instead of a file-backed queue.
                val file = io.sentry.cache.b_2.b(".scope-cache", options)
                val g1: io.sentry.cache.tape.g
                if (file == null) {
                    options.logger.log(SentryLevel.INFO, "Cache dir is not set, cannot store in scope cache")
                    g1 = io.sentry.cache.tape.b_2()
                } else {
                    val file1 = File(file, "breadcrumbs.json")
                    var breadcrumbsQueue: io.sentry.cache.tape.j_2
                    try {
                        val maxBreadcrumbs = options.maxBreadcrumbs
                        val rand = io.sentry.cache.tape.j_2.w(file1, false)
                        try {
                            breadcrumbsQueue = io.sentry.cache.tape.j_2(file1, rand, maxBreadcrumbs, false)
                        } catch (e3: Throwable) {
                            // If building the queue fails after the file was opened, the handle is
                            // closed before rethrowing so it does not stay open.
                            rand.close()
                            throw e3
                        }
                    } catch (e3: IOException) {
                        // An IOException on the first attempt deletes breadcrumbs.json and tries
                        // once more; a second IOException is logged and a b_2 is returned.
                        try {
                            file1.delete()
                            val maxBreadcrumbs = options.maxBreadcrumbs
                            val rand = io.sentry.cache.tape.j_2.w(file1, false)
                            try {
                                breadcrumbsQueue = io.sentry.cache.tape.j_2(file1, rand, maxBreadcrumbs, false)
                            } catch (e4: Throwable) {
                                rand.close()
                                throw e4
                            }
                        } catch (e4: IOException) {
                            options.logger.log(SentryLevel.ERROR, "Failed to create breadcrumbs queue", e4)
                            return io.sentry.cache.tape.b_2()
                        }
                    }
                    // The file queue is wrapped together with a ScopeAction built from 12 and the
                    // observer.
                    g1 = io.sentry.cache.tape.e_2(breadcrumbsQueue, ScopeAction(12, observer))
                }
                return g1
            }
            else -> return io.sentry.util.g.x("androidx.core.app.FrameMetricsAggregator", target as ILogger)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun run(scope: IScope) {
        when (kind) {
            13 -> {
                val n = target as ITransaction
                // Kinds 13 and 20 pass the target and the scope to TransactionScopeAction, with 5
                // and 8 respectively.
                scope.withTransaction(TransactionScopeAction(n, 5, scope))
            }
            15 -> InternalSentrySdk.f(target as AtomicReference<*>, scope)
            16 -> {
                val beforeFirstFrameTs = (target as io.sentry.android.core.b1_2).m
                // The timestamp is set only while it is still 0, and only from a session with a
                // start time, so an earlier value is never overwritten.
                if (beforeFirstFrameTs.get() == 0L) {
                    val session = scope.session
                    if (session != null) {
                        val started = session.m
                        if (started != null) {
                            beforeFirstFrameTs.set(started.time)
                        }
                    }
                }
            }
            17 -> SentryAndroid.b(target as AtomicBoolean, scope)
            20 -> {
                val n = target as io.sentry.android.core.internal.gestures.g
                scope.withTransaction(TransactionScopeAction(n, 8, scope))
            }
            // Writes the scope's current transaction, possibly null, into slot 0 of the caller's
            // array.
            21 -> (target as Array<ITransaction?>)[0] = scope.transaction
            22 -> {
                val ref = target as ObjectRef<Any?>
                // The breadcrumbs are copied into a new list, so later changes to the scope do not
                // alter the stored one.
                ref.element = ArrayList(scope.breadcrumbs)
            }
            23 -> {
                val n: io.sentry.android.replay.capture.e_2 = target as io.sentry.android.replay.capture.q_2
                scope.setReplayId(n.f())
                val screen = scope.screen
                // Only the part after the last dot is kept: app.ui.MainActivity becomes
                // MainActivity, and a name without a dot stays whole.
                val cur = if (screen != null) Strings.substringAfterLast(screen, '.', screen) else null
                val m = n.m
                // The new screen name is swapped in atomically, and a task is built only when it
                // differs from the previous one.
                val andSet = m.a.getAndSet(cur)
                if (!Checks.areEqual(andSet, cur)) {
                    val task = io.sentry.android.replay.capture.b_2(andSet, cur, m.c, 3)
                    val b = m.b
                    val options = b.a_3
                    // On the main thread the task is submitted to b.e; on other threads it runs
                    // inline, and a failure is logged instead of thrown.
                    if (options.threadChecker.isMainThread()) {
                        b.e.submit(
                            io.sentry.android.replay.util.h_2(
                                androidx.lifecycle.y_2(9, task),
                                "CaptureStrategy.runInBackground"
                            )
                        )
                    } else {
                        try {
                            task.invoke()
                        } catch (e3: Throwable) {
                            options.logger.log(
                                SentryLevel.ERROR,
                                "Failed to execute task CaptureStrategy.runInBackground",
                                e3
                            )
                        }
                    }
                }
            }
            26 -> {
                val replay = target as BooleanHolder
                // The holder becomes true when the scope's replay id equals SentryId.EMPTY_ID, and
                // false otherwise.
                replay.value = Checks.areEqual(scope.replayId, SentryId.EMPTY_ID)
            }
            else -> {
                // Any other kind updates the scope's propagation context through a d2_2 built from
                // the scope, the target and 1.
                val props = target as PropagationContext
                scope.withPropagationContext(d2_2(scope, props, 1))
            }
        }
    }

    /**
     * The argument is ignored; the target scope always receives a newly created
     * PropagationContext.
     */
    override fun accept(context: PropagationContext) {
        (target as IScope).setPropagationContext(PropagationContext())
    }
}
