/*
 * Bundles many unrelated adapters behind one class: the int kind chosen at construction decides
 * what the delegate field holds, and each method casts that delegate to the type it needs. A
 * method therefore works only on a holder built with the matching constructor or kind. The work
 * covers Play services binder calls in accept, Sentry exception conversion, breadcrumb caching and
 * version detection, and media parsing of XML manifests, ID3 tags, Dolby Vision records and HLS
 * period preparation. It also covers Flutter text-input state, emoji key listeners and watchers,
 * locale-specific string lookup, and sign-in preference storage.
 */
package app.wrapper;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.View;

import androidx.lifecycle.d0_2;

import apimeta.CallMetadata;
import apimeta.CallSettings;

import auth.AuthRequest;

import channel.MessageChannel;

import codecs.JsonCodec;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.identitycredentials.GetCredentialRequest;

import coroutines.ResumeHandle;

import credentialcodec.CredentialCodec;

import credentials.CredentialCallback;
import credentials.CredentialClient;
import credentials.CredentialService;
import credentials.CredentialServiceProxy;

import datasource.SourceInputStream;

import datastore.ValueStore;

import emoji.EmojiRegistry;
import emoji.MetadataLoader;

import emojihelper.EmojiEditHelper;

import emojiwidget.EmojiKeyWrapper;
import emojiwidget.EmojiWatcher;
import emojiwidget.InitListener;

import errors.Failures;

import extractor.AudioHeaders;
import extractor.Messages;
import extractor.PeekableInput;

import flows.ValueFlow;

import fragment.DialogHost;

import geometry.BoundsAccumulator;

import gmsclient.BaseBinderProxy;
import gmsclient.ClientRequest;
import gmsclient.MetadataFactory;
import gmsclient.ParcelCodec;
import gmsclient.ReplyBinder;
import gmsclient.ServiceClient;
import gmsclient.ServiceProxy;

import hls.PlaylistPeriod;
import hls.SampleStreamGroup;

import id3.FrameFilter;
import id3.TagDecoder;

import io.sentry.Breadcrumb;
import io.sentry.IVersionDetector;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.cache.PersistingScopeObserver;
import io.sentry.e3_2;
import io.sentry.protocol.SentryException;
import io.sentry.protocol.k_2;
import io.sentry.protocol.t_2;
import io.sentry.util.AutoClosableReentrantLock;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import kotlin.jvm.functions.Function2;

import localization.LocaleContext;

import loading.StreamParser;

import manifest.ManifestModel;
import manifest.ManifestReader;

import mediacommon.MetadataSet;
import mediacommon.ParseFailure;
import mediacommon.TargetSpec;
import mediacommon.TrackGroupEntry;

import mediasource.LoadCallback;
import mediasource.SequenceableSource;
import mediasource.TrackGroupSet;

import mediautil.ByteReader;
import mediautil.NamedThreadFactory;

import messaging.MessageBus;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import prefstore.UpdateBlock;

import remotecall.RemoteTask;

import signin.SignInApiClient;
import signin.SignInServiceProxy;

import tasks.TaskSource;

import textinput.EditState;
import textinput.InputConfiguration;

import widget.EditTextView;

public final class DispatchHolder implements StreamParser, RemoteTask, IVersionDetector, io.sentry.cache.tape.f_2,
        ValueStore, LoadCallback, MetadataLoader, d0_2 {

    /**
     * Process-wide holder created lazily by getInstance and reused afterwards.
     */
    public static DispatchHolder instance;
    /**
     * Fixed at construction; the first constructor and accept switch on it to choose a delegate or
     * a remote call.
     */
    public final int kind;
    /**
     * Its runtime type depends on the constructor and kind used; it is not final because
     * getOrCreateContexts fills it lazily when it is null.
     */
    public Object delegate;

    /**
     * Kinds 5, 14, 19 and 21 get a fresh container, kind 11 leaves the delegate null, and every
     * other kind gets an XmlPullParserFactory, which parseXmlEntry later casts the delegate to.
     */
    public DispatchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                delegate = new CopyOnWriteArrayList<>();
                return;
            case 11:
                return;
            case 14:
                // A 10-byte scratch reader, the size of one ID3 header; readFrames uses it as its
                // peek window and grows it to 20 bytes.
                delegate = new ByteReader(10);
                return;
            case 19:
                // The third argument true makes this an access-ordered map, so iteration starts
                // from the least recently accessed entry.
                delegate = new LinkedHashMap<>(0, 0.75F, true);
                return;
            case 21:
                delegate = new AtomicInteger(0);
                return;
            default:
                try {
                    delegate = XmlPullParserFactory.newInstance();
                    return;
                } catch (XmlPullParserException e) {
                    Failures.raise("Couldn't create XmlPullParserFactory instance", e);
                    throw null;
                }
        }
    }

    /**
     * Creates a {@link SentryException} from a {@link Throwable}.
     *
     * @param throwable the Throwable
     * @return the SentryException
     */
    public static SentryException buildSentryException(
            Throwable throwable,
            k_2 mechanism,
            Long threadId,
            List stacktraceFrames,
            boolean snapshot) {
        // getPackage can return null, so both the short class name and the package name fall back
        // to the full name or to null.
        Package exceptionPackage = throwable.getClass().getPackage();
        String fullClassName = throwable.getClass().getName();
        SentryException sentryException = new SentryException();
        String exceptionMessage = throwable.getMessage();
        // For example, java.lang.IllegalStateException becomes "IllegalStateException" with
        // package "java.lang".
        String className =
                exceptionPackage != null
                        ? fullClassName.replace(exceptionPackage.getName() + ".", "")
                        : fullClassName;
        String packageName = exceptionPackage != null ? exceptionPackage.getName() : null;

        // A stacktrace is attached only when there are frames; with a null or empty list the
        // exception carries none, and the snapshot flag is then ignored.
        if (stacktraceFrames != null && !stacktraceFrames.isEmpty()) {
            t_2 sentryStacktrace = new t_2(stacktraceFrames);
            if (snapshot) {
                sentryStacktrace.o = Boolean.TRUE;
            }
            sentryException.q = sentryStacktrace;
        }
        // The thread id may be null when the caller had no thread.
        sentryException.p = threadId;

        sentryException.m = className;
        sentryException.r = mechanism;
        sentryException.o = packageName;
        sentryException.n = exceptionMessage;

        return sentryException;
    }

    /** Builds a Dolby Vision codec string from the profile and level in a configuration record. */
    public static DispatchHolder parseDolbyVisionConfig(ByteReader reader) {
        // Profile is the upper seven bits of the first byte read; level takes five bits from the
        // next byte plus the first byte's lowest bit as its sixth bit. For example, bytes 0x10 and
        // 0x30 give profile 8 and level 6.
        reader.skipBytes(2);
        int profileData = reader.readUnsignedByte();
        int profile = profileData >> 1;
        int level = reader.readUnsignedByte() >> 3 & 0x1f | (profileData & 1) << 5;
        String codecPrefix;
        // Profiles 4, 5, 7 and 8 map to "dvhe", 9 to "dvav" and 10 to "dav1"; any other profile
        // yields null.
        if (profile != 4 && profile != 5 && profile != 7 && profile != 8) {
            if (profile == 9) {
                codecPrefix = "dvav";
            } else {
                if (profile != 10) {
                    return null;
                }
                codecPrefix = "dav1";
            }
        } else {
            codecPrefix = "dvhe";
        }
        // Each number is padded to two digits, so profile 8 and level 6 give "dvhe.08.06", and
        // profile 10 with level 12 gives "dav1.10.12".
        String codecs = new StringBuilder().append(codecPrefix).append(profile < 10 ? ".0" : ".").append(profile)
                .append(level < 10 ? ".0" : ".").append(level).toString();
        // The codec string is carried as the delegate of a kind-7 holder.
        return new DispatchHolder(7, codecs);
    }

    /** Parses a size such as "12MB" into bytes, or returns null if it cannot be parsed. */
    public static Long parseByteSize(String value) {
        // "GB", "MB" and "KB" are tested before the bare "B" because they also end in B; the
        // multipliers are powers of 1024. For example, "12MB" gives 12 × 1048576 = 12582912.
        // "1.5MB", a missing unit or a non-numeric prefix yields null.
        String trimmed = value.trim();
        try {
            if (trimmed.endsWith("GB")) {
                return Long.parseLong(trimmed.substring(0, trimmed.length() - 2)) * 1073741824L;
            }
            if (trimmed.endsWith("MB")) {
                return Long.parseLong(trimmed.substring(0, trimmed.length() - 2)) * 1048576L;
            }
            if (trimmed.endsWith("KB")) {
                return Long.parseLong(trimmed.substring(0, trimmed.length() - 2)) * 1024L;
            }
            if (trimmed.endsWith("B")) {
                return Long.parseLong(trimmed.substring(0, trimmed.length() - 1));
            }
        } catch (NumberFormatException e) {}
        return null;
    }

    /** Parses a duration such as "15ms" or "2s" into milliseconds, or returns null if it cannot be parsed. */
    public static Double parseDurationMillis(String value) {
        // "ms", "ns" and "us" are checked before "s" because they all end in s. "2s" gives 2000.0
        // and "500us" gives 0.5. A bare number other than "0" has no unit and yields null.
        String trimmed = value.trim();
        try {
            if (trimmed.equals("0")) {
                return 0.0;
            }
            if (trimmed.endsWith("ms")) {
                return Double.parseDouble(trimmed.substring(0, trimmed.length() - 2));
            }
            if (trimmed.endsWith("ns")) {
                return Double.parseDouble(trimmed.substring(0, trimmed.length() - 2)) / 1E06;
            }
            if (trimmed.endsWith("us")) {
                return Double.parseDouble(trimmed.substring(0, trimmed.length() - 2)) / 1000.0;
            }
            if (trimmed.endsWith("s")) {
                return Double.parseDouble(trimmed.substring(0, trimmed.length() - 1)) * 1000.0;
            }
        } catch (NumberFormatException e) {}
        return null;
    }

    /**
     * The first call builds a sign-in storage holder (kind 0) from the application context; later
     * calls return it and ignore their context.
     */
    public static synchronized DispatchHolder getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        DispatchHolder holder;
        synchronized (DispatchHolder.class) {
            holder = instance;
            if (holder == null) {
                holder = new DispatchHolder(applicationContext, 0);
                instance = holder;
            }
        }
        return holder;
    }

    @Override
    public Object collectWithCallback(Function2 function2, ResumeHandle continuation) {
        // The callback is wrapped in an UpdateBlock before being forwarded to the ValueStore
        // delegate.
        return ((ValueStore) this.delegate).collectWithCallback(new UpdateBlock(function2, null, 0), continuation);
    }

    @Override
    public void accept(Object client, Object source) {
        try {
            switch (kind) {
                case 2: {
                    com.google.android.gms.common.internal.a_2 signInClient = (SignInApiClient) client;
                    TaskSource taskSource = (TaskSource) source;
                    BaseBinderProxy proxy = (SignInServiceProxy) signInClient.q();
                    // The leading int tells the receiver whether a request parcelable follows: 0
                    // for a null request, 1 otherwise.
                    AuthRequest request = (AuthRequest) this.delegate;
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(proxy.descriptor);
                    if (request == null) {
                        parcel.writeInt(0);
                    } else {
                        parcel.writeInt(1);
                        request.writeToParcel(parcel, 0);
                    }
                    try {
                        // With FLAG_ONEWAY no reply is awaited, so the reply parcel may be null.
                        // The task is completed right after sending.
                        proxy.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
                    } finally {
                        // Recycling in finally returns the parcel to the pool even when transact
                        // throws.
                        parcel.recycle();
                    }
                    taskSource.setResult(null);
                    return;
                }
                case 17: {
                    TaskSource taskSource = (TaskSource) source;
                    GetCredentialRequest getCredentialRequest = (GetCredentialRequest) this.delegate;
                    com.google.android.gms.common.internal.a_2 credentialClient = (CredentialClient) client;
                    // The TaskSource is handed to the callback binder written into the parcel;
                    // this branch itself never sets a result.
                    CredentialCallback callback = new CredentialCallback(taskSource, 1);
                    CredentialService service = (CredentialService) credentialClient.q();
                    CallSettings settings = new CallSettings(-1, -1, 0, true);
                    CallMetadata metadata = new CallMetadata(settings, false);
                    metadata.enabled = false;
                    CredentialServiceProxy proxy = (CredentialServiceProxy) service;
                    Parcel parcel = Parcel.obtain();
                    // The receiver reads the interface token, callback binder, request and
                    // metadata in this order, so the writes must keep it.
                    parcel.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
                    parcel.writeStrongBinder(callback);
                    CredentialCodec.writeParcelable(parcel, getCredentialRequest);
                    CredentialCodec.writeParcelable(parcel, metadata);
                    proxy.send(parcel, 1);
                    return;
                }
                default: {
                    TaskSource taskSource = (TaskSource) source;
                    ClientRequest request = (ClientRequest) this.delegate;
                    com.google.android.gms.common.internal.a_2 serviceClient = (ServiceClient) client;
                    // The request and task are handed to the reply binder; this branch sends with
                    // transaction code 2 and does not complete the task itself.
                    ReplyBinder reply = new ReplyBinder(request, taskSource, 0);
                    BaseBinderProxy proxy = (ServiceProxy) serviceClient.q();
                    CallMetadata metadata = MetadataFactory.create();
                    String tag = request.tag;
                    Parcel parcel = proxy.obtainData();
                    // The write order is reply binder, request tag, then call metadata.
                    parcel.writeStrongBinder(reply);
                    parcel.writeString(tag);
                    ParcelCodec.writeParcelable(parcel, metadata);
                    proxy.transactOneWay(parcel, 2);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void load(io.sentry.config.a_2 loaderCallback) {
        // At most one worker thread, with an unbounded queue. Because core threads may time out,
        // the thread ends after 15 idle seconds instead of staying alive.
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer", 1);
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The task gets this holder, the callback and the executor itself.
        threadPoolExecutor.execute(new io.sentry.android.ndk.d_2(this, loaderCallback, threadPoolExecutor, 4));
    }

    @Override
    public void c(Comparable comparable, OutputStream outputStream) throws IOException {
        Breadcrumb breadcrumb = (Breadcrumb) comparable;
        // try-with-resources flushes and closes the writer, which also closes the given output
        // stream.
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(outputStream, PersistingScopeObserver.f))) {
            ((PersistingScopeObserver) this.delegate).a.getSerializer().b(breadcrumb, writer);
        }
    }

    @Override
    public Object parseXmlEntry(Uri uri, SourceInputStream inputStream) throws IOException {
        try {
            // A new parser is made for each call from the shared factory. A null encoding lets the
            // parser detect it from the stream.
            XmlPullParser xmlPullParser = ((XmlPullParserFactory) this.delegate).newPullParser();
            xmlPullParser.setInput(inputStream, null);
            ManifestReader manifestReader = new ManifestReader(uri.toString());
            return (ManifestModel) manifestReader.read(xmlPullParser);
        } catch (XmlPullParserException e) {
            // An IOException wrapped inside the parse error is rethrown as itself, so I/O failures
            // stay I/O failures; any other parse error becomes a ParseFailure.
            Object detail = e.getDetail();
            if (detail instanceof IOException) {
                throw ((IOException) detail);
            }
            throw ParseFailure.create(null, e);
        }
    }

    @Override
    public ValueFlow getDelegateFlow() {
        // Reads the flow straight from the ValueStore delegate.
        return ((ValueStore) this.delegate).getDelegateFlow();
    }

    /**
     * Stores any delegate under any kind; parseDolbyVisionConfig uses it to return a kind-7 holder
     * with the codec string.
     */
    public DispatchHolder(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void onAttachedToLifecycle(SequenceableSource source) {
        // The period itself, not the given source, is passed to the period's callback.
        PlaylistPeriod period = (PlaylistPeriod) this.delegate;
        period.callback.onAttachedToLifecycle(period);
    }

    @Override
    public void h(Object obj) {
        androidx.lifecycle.t_2 lifecycleOwner = (androidx.lifecycle.t_2) obj;
        DialogHost dialogHost = (DialogHost) this.delegate;
        // Nothing is checked when the owner is null or the host does not show a dialog; otherwise
        // a missing view is an error.
        if (lifecycleOwner == null || !dialogHost.showsDialog) {
            return;
        }
        dialogHost.getClass();
        if (dialogHost.view == null) {
            throw new IllegalStateException("Fragment " + dialogHost + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
    }

    /**
     * Walks the cause chain and records each throwable once, since visited.add returns false for a
     * repeat and so stops cycles. addFirst puts deeper causes ahead of their wrappers. With the
     * counter at -1, the first exception gets id 0 and no parent, and its cause gets id 1 with
     * parent 0.
     */
    public void collectExceptions(Throwable throwable, AtomicInteger exceptionIds, HashSet visited, ArrayDeque exceptions, String type) {
        int parentId = exceptionIds.get();
        while (throwable != null && visited.add(throwable)) {
            String mechanismType = type != null ? type : "chained";
            k_2 mechanism;
            Throwable current;
            Thread thread;
            boolean snapshot;
            // A throwable of this exception type supplies its own mechanism, inner throwable,
            // thread and snapshot flag; any other gets a new mechanism, the current thread and no
            // snapshot.
            if (throwable instanceof io.sentry.exception.a_2) {
                io.sentry.exception.a_2 mechanismException = (io.sentry.exception.a_2) throwable;
                mechanism = mechanismException.m;
                current = mechanismException.n;
                thread = mechanismException.o;
                snapshot = mechanismException.p;
            } else {
                mechanism = new k_2();
                current = throwable;
                thread = Thread.currentThread();
                snapshot = false;
            }
            // True only when that mechanism field is exactly Boolean.FALSE; null counts as false
            // here.
            boolean unhandled = Boolean.FALSE.equals(mechanism.p);
            ArrayList frames = ((androidx.lifecycle.i0_2) this.delegate).d0(current.getStackTrace(), unhandled);
            SentryException sentryException = buildSentryException(current, mechanism, thread != null ? Long.valueOf(thread.getId()) : null, frames, snapshot);
            exceptions.addFirst(sentryException);
            // A type already set on the mechanism is kept; otherwise the caller's type is used, or
            // "chained".
            if (mechanism.m == null) {
                mechanism.m = mechanismType;
            }
            // The parent link is set only once the counter is non-negative, so the root of a
            // counter starting at -1 has no parent.
            if (exceptionIds.get() >= 0) {
                mechanism.u = parentId;
            }
            // Each recorded exception takes the next id, and the local parentId follows it so the
            // next cause links back to it.
            parentId = exceptionIds.incrementAndGet();
            mechanism.t = parentId;
            // Suppressed throwables recurse with type "suppressed" and share visited, so one that
            // is also a cause is recorded once.
            Throwable[] suppressed = current.getSuppressed();
            if (suppressed != null && suppressed.length > 0) {
                for (Throwable suppressedThrowable : suppressed) {
                    collectExceptions(suppressedThrowable, exceptionIds, visited, exceptions, "suppressed");
                }
            }
            throwable = current.getCause();
            // The caller's type applies only to the first throwable; later causes fall back to
            // "chained".
            type = null;
        }
    }

    /**
     * Number listeners and already-wrapped listeners are returned unchanged, which avoids double
     * wrapping; null stays null, and anything else gets an EmojiKeyWrapper.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        androidx.lifecycle.i0_2 helperHolder = (androidx.lifecycle.i0_2) this.delegate;
        EmojiEditHelper editHelper = (EmojiEditHelper) helperHolder.m;
        editHelper.getClass();
        if (keyListener instanceof EmojiKeyWrapper) {
            return keyListener;
        }
        if (keyListener == null) {
            return null;
        }
        return keyListener instanceof NumberKeyListener ? keyListener : new EmojiKeyWrapper(keyListener);
    }

    /**
     * Creates the contexts object on first use; later calls return the same instance.
     */
    public io.sentry.protocol.c_2 getOrCreateContexts() {
        if (this.delegate == null) {
            this.delegate = new io.sentry.protocol.c_2();
        }
        return (io.sentry.protocol.c_2) this.delegate;
    }

    /**
     * For a non-null language tag, a copy of the configuration with that locale builds a separate
     * context, so the base context's locale is not changed.
     */
    public String getStringResource(String name, String languageTag) {
        Context baseContext = ((LocaleContext) this.delegate).context;
        Context context;
        if (languageTag != null) {
            Locale locale = LocaleContext.parseLocale(languageTag);
            Configuration configuration = new Configuration(baseContext.getResources().getConfiguration());
            configuration.setLocale(locale);
            context = baseContext.createConfigurationContext(configuration);
        } else {
            context = baseContext;
        }
        // The package name always comes from the base context. An identifier of 0 means no string
        // with that name exists, which returns null.
        String packageName = baseContext.getPackageName();
        int identifier = context.getResources().getIdentifier(name, "string", packageName);
        if (identifier != 0) {
            return context.getResources().getString(identifier);
        }
        return null;
    }

    /**
     * Each call marks one stream group as prepared; only the call that brings the pending count to
     * zero or below goes on. With a count of 3, the first two calls return early.
     */
    public void dispatchLayoutComplete() {
        PlaylistPeriod period = (PlaylistPeriod) this.delegate;
        int pending = period.pendingPrepareCount - 1;
        period.pendingPrepareCount = pending;
        if (pending > 0) {
            return;
        }
        SampleStreamGroup[] streamGroups = period.streamGroups;
        int totalTrackGroups = 0;
        // The first pass only sums group counts to size the array; the second copies entries in
        // stream-group order. Groups holding 2 and 1 track groups give 3 entries.
        for (SampleStreamGroup streamGroup : streamGroups) {
            streamGroup.assertPrepared();
            totalTrackGroups += streamGroup.trackGroups.length;
        }
        TrackGroupEntry[] trackGroupEntries = new TrackGroupEntry[totalTrackGroups];
        int index = 0;
        for (SampleStreamGroup streamGroup : period.streamGroups) {
            streamGroup.assertPrepared();
            int groupCount = streamGroup.trackGroups.length;
            int i = 0;
            while (i < groupCount) {
                streamGroup.assertPrepared();
                trackGroupEntries[index] = streamGroup.trackGroups.get(i);
                i++;
                index++;
            }
        }
        period.trackGroups = new TrackGroupSet(trackGroupEntries);
        // The callback runs only after period.trackGroups is set, so it can read the combined set.
        period.callback.onPrepared(period);
    }

    @Override
    public Object o(byte[] bytes) {
        // Any read or deserialize failure is logged at ERROR level and yields null instead of
        // throwing.
        SentryOptions sentryOptions = ((PersistingScopeObserver) this.delegate).a;
        try {
            try (Reader bufferedReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(bytes), PersistingScopeObserver.f))) {
                return (Breadcrumb) sentryOptions.getSerializer().a(bufferedReader, Breadcrumb.class);
            }
        } catch (Throwable th) {
            sentryOptions.getLogger().F(SentryLevel.ERROR, th, "Error reading entity from scope cache");
            return null;
        }
    }

    /**
     * Peeks leading ID3 tags and decodes the first one, stopping at the first byte that starts an audio frame.
     * The peek position is left after the ID3 data.
     */
    public MetadataSet readFrames(PeekableInput input, FrameFilter frameFilter, int searchLimit) {
        ByteReader scratch = (ByteReader) this.delegate;
        MetadataSet metadata = null;
        int peekedId3Bytes = 0;
        while (true) {
            int searchedBytes = 0;
            while (true) {
                // The window slides through a rolling buffer. At searchedBytes 1 it covers
                // data[1..11) and one new byte lands at data[10]. At 10 it wraps to start 0 after
                // shifting data[10..19) down to data[0..9).
                int start = searchedBytes % 10;
                int end = start + 10;
                if (start == 0 && searchedBytes != 0) {
                    byte[] data = scratch.data;
                    System.arraycopy(data, 10, data, 0, 9);
                }
                int readLength;
                // The first pass of each tag search peeks a whole 10-byte header; later passes add
                // one byte at the window's end.
                if (searchedBytes == 0) {
                    readLength = 10;
                } else {
                    readLength = 1;
                }
                try {
                    if (false) {
                        throw (EOFException) null;
                    }
                    input.peekFully(scratch.data, end - readLength, readLength);
                } catch (EOFException e) {
                    input.resetPeek();
                    input.advancePeek(peekedId3Bytes);
                    return metadata;
                }
                scratch.setPosition(start);
                scratch.setLimit(end);
                if (scratch.bytesLeft() < 3) {
                    Messages.concat("position=", scratch.position, ", limit=", scratch.limit);
                    return null;
                }
                int header = scratch.readUnsignedInt24();
                // The position is rewound to the window start so the header can be copied from
                // there and the size read at offset 6.
                int headerStart = scratch.position -= 3;
                // "ID3" tag header
                if (header == 4801587) {
                    scratch.skipBytes(6);
                    // The size is synchsafe, with 7 bits per byte: bytes 00 00 02 01 give 2 × 128
                    // + 1 = 257, so 267 bytes with the header.
                    int tagLength = scratch.readSynchSafeInt();
                    int totalLength = tagLength + 10;
                    // Only the first tag is decoded; it is rebuilt from the 10 header bytes in the
                    // window plus the peeked body.
                    if (metadata == null) {
                        byte[] tagData = new byte[totalLength];
                        System.arraycopy(scratch.data, headerStart, tagData, 0, 10);
                        input.peekFully(tagData, 10, tagLength);
                        metadata = new TagDecoder(frameFilter).decode(tagData, totalLength);
                    } else {
                        // Later tags are skipped by advancing the peek position past their bodies.
                        input.advancePeek(tagLength);
                    }
                    peekedId3Bytes += totalLength;
                    // Breaking out restarts the search with searchedBytes 0, looking for another
                    // tag right after this one.
                    break;
                }
                // A frame size of -1 means these four bytes do not start an audio frame, so the
                // window slides one byte.
                if (AudioHeaders.frameSize(scratch.readInt()) == -1) {
                    if (searchedBytes == 0) {
                        // Growing to 20 bytes on the first miss makes room for window ends up to
                        // index 19.
                        scratch.ensureCapacity(20);
                    }
                    // Past searchLimit the scan gives up. A found frame or a given-up search both
                    // rewind the peek to just after the ID3 bytes.
                    if (++searchedBytes <= searchLimit) {
                        continue;
                    }
                }
                input.resetPeek();
                input.advancePeek(peekedId3Bytes);
                return metadata;
            }
        }
    }

    public void updateEditingState(int clientId, InputConfiguration configuration) {
        io.flutter.plugin.editing.j_2 plugin = (io.flutter.plugin.editing.j_2) this.delegate;
        plugin.d();
        plugin.f = configuration;
        plugin.e = new TargetSpec(2, clientId);
        plugin.h.e(plugin);
        MessageChannel autofill;
        plugin.h = new io.flutter.plugin.editing.g((autofill = configuration.autofill) != null ? (EditState) autofill.payload : null, plugin.a);
        plugin.e(configuration);
        // This is the same flag updateEditingValue checks to call restartInput on the next value
        // update.
        plugin.i = true;
        if (plugin.e.type == 3) {
            plugin.p = false;
        }
        // Clears the rectangle that updateEditableBounds stores in the same field.
        plugin.m = null;
        plugin.h.a(plugin);
    }

    @Override
    public boolean u() {
        // Double-checked creation under the shared lock makes one instance even with concurrent
        // callers.
        if (io.sentry.internal.a_2.c == null) {
            AutoClosableReentrantLock autoClosableReentrantLock = io.sentry.internal.a_2.d;
            autoClosableReentrantLock.a();
            try {
                if (io.sentry.internal.a_2.c == null) {
                    io.sentry.internal.a_2.c = new io.sentry.internal.a_2();
                }
            } catch (Throwable th) {
                try {
                    autoClosableReentrantLock.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            autoClosableReentrantLock.close();
        }
        io.sentry.internal.a_2 manifestReader = io.sentry.internal.a_2.c;
        // The manifest scan runs at most once per instance: the flag is set in finally, so it
        // stays set even after an IOException.
        if (!manifestReader.a) {
            try {
                AutoClosableReentrantLock autoClosableReentrantLock2 = manifestReader.b;
                autoClosableReentrantLock2.a();
                try {
                    if (!manifestReader.a) {
                        Enumeration<URL> resources = ClassLoader.getSystemClassLoader().getResources("META-INF/MANIFEST.MF");
                        while (resources.hasMoreElements()) {
                            // Each manifest on the system class loader is read on its own; an
                            // exception from one is swallowed so the rest are still read.
                            try (InputStream manifestStream = resources.nextElement().openStream()) {
                                Attributes mainAttributes = new Manifest(manifestStream).getMainAttributes();
                                if (mainAttributes != null) {
                                    String value = mainAttributes.getValue("Sentry-Opentelemetry-SDK-Name");
                                    String value2 = mainAttributes.getValue("Implementation-Version");
                                    String value3 = mainAttributes.getValue("Sentry-SDK-Name");
                                    String value4 = mainAttributes.getValue("Sentry-SDK-Package-Name");
                                    // The OpenTelemetry attributes are handled only when the SDK
                                    // name and Implementation-Version are both present.
                                    if (value != null && value2 != null) {
                                        String value5 = mainAttributes.getValue("Sentry-Opentelemetry-Version-Name");
                                        if (value5 != null) {
                                            e3_2.d().b("maven:io.opentelemetry:opentelemetry-sdk", value5);
                                            e3_2.d().a("OpenTelemetry");
                                        }
                                        String value6 = mainAttributes.getValue("Sentry-Opentelemetry-Javaagent-Version-Name");
                                        if (value6 != null) {
                                            e3_2.d().b("maven:io.opentelemetry.javaagent:opentelemetry-javaagent", value6);
                                            e3_2.d().a("OpenTelemetry-Agent");
                                        }
                                        if (value.equals("sentry.java.opentelemetry.agentless")) {
                                            e3_2.d().a("OpenTelemetry-Agentless");
                                        }
                                        if (value.equals("sentry.java.opentelemetry.agentless-spring")) {
                                            e3_2.d().a("OpenTelemetry-Agentless-Spring");
                                        }
                                    }
                                    // The package name and version are passed on only when all
                                    // three attributes exist and the SDK name starts with
                                    // "sentry.java".
                                    if (value3 != null && value2 != null && value4 != null && value3.startsWith("sentry.java")) {
                                        e3_2.d().b(value4, value2);
                                    }
                                }
                            } catch (Exception unused) {
                            }
                        }
                    }
                } catch (Throwable th4) {
                    try {
                        autoClosableReentrantLock2.close();
                    } catch (Throwable th5) {
                        th4.addSuppressed(th5);
                    }
                    throw th4;
                }
                autoClosableReentrantLock2.close();
            } catch (IOException e) {
            } finally {
                manifestReader.a = true;
            }
        }
        // The result comes from e3_2.d() given the delegate options' fatal logger, after the scan
        // has run.
        return e3_2.d().c(((SentryOptions) this.delegate).getFatalLogger());
    }

    public void updateEditableBounds(double width, double height, double[] transform) {
        io.flutter.plugin.editing.j_2 plugin = (io.flutter.plugin.editing.j_2) this.delegate;
        double[] bounds = new double[4];
        // The 16-element matrix counts as affine when entries 3 and 7 are 0 and entry 15 is 1.
        // Entries 12 and 13 divided by entry 15 give the transformed origin, which seeds both ends
        // of the x and y ranges.
        boolean isAffine = transform[3] == 0.0d && transform[7] == 0.0d && transform[15] == 1.0d;
        double translateX = transform[12];
        double scaleW = transform[15];
        bounds[0] = bounds[1] = translateX / scaleW;
        bounds[2] = bounds[3] = transform[13] / scaleW;
        // The accumulator widens the bounds array, laid out as minX, maxX, minY, maxY, with the
        // three other corners of the width × height box.
        BoundsAccumulator accumulator = new BoundsAccumulator();
        accumulator.isAffine = isAffine;
        accumulator.matrix = transform;
        accumulator.bounds = bounds;
        accumulator.addPoint(width, 0.0d);
        accumulator.addPoint(width, height);
        accumulator.addPoint(0.0d, height);
        double scale = plugin.a.getContext().getResources().getDisplayMetrics().density;
        // Left and top are truncated and right and bottom rounded up, so the rectangle covers the
        // whole scaled box. With x from 10.4 to 20.2 at density 2, left is 20 and right is 41.
        plugin.m = new Rect((int) (bounds[0] * scale), (int) (bounds[2] * scale), (int) Math.ceil(bounds[1] * scale), (int) Math.ceil(bounds[3] * scale));
    }

    public void updateEditingValue(EditState state) {
        io.flutter.plugin.editing.j_2 plugin = (io.flutter.plugin.editing.j_2) this.delegate;
        View view = plugin.a;
        // Unless a restart is already pending, a non-empty previous composing region is compared
        // with the new one. A change in length or characters requests a restart. Composing "ab"
        // moved from 3..5 to 0..2 needs none, while "ab" becoming "ac" does.
        if (!plugin.i) {
            EditState previous = plugin.o;
            if (previous != null) {
                int composingStart = previous.composingStart;
                if (composingStart >= 0) {
                    int composingEnd = previous.composingEnd;
                    if (composingEnd > composingStart) {
                        int composingLength = composingEnd - composingStart;
                        int newComposingEnd = state.composingEnd;
                        int newComposingStart = state.composingStart;
                        boolean restart = true;
                        if (composingLength == newComposingEnd - newComposingStart) {
                            int i = 0;
                            while (true) {
                                if (i >= composingLength) {
                                    restart = false;
                                    break;
                                }
                                if (previous.text.charAt(i + composingStart) != state.text.charAt(i + newComposingStart)) {
                                    break;
                                }
                                i++;
                            }
                        }
                        plugin.i = restart;
                    }
                }
            }
        }
        // The state is stored and forwarded before any restart, and the flag is cleared afterwards
        // so one update restarts input at most once.
        plugin.o = state;
        plugin.h.f(state);
        if (plugin.i) {
            plugin.b.restartInput(view);
            plugin.i = false;
        }
    }

    public void setInitCallbackEnabled(boolean enabled) {
        EmojiWatcher watcher = (EmojiWatcher) ((EmojiEditHelper) ((androidx.lifecycle.i0_2) this.delegate).m).textWatcher;
        // Nothing happens unless the enabled state actually changes.
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                EmojiRegistry registry = EmojiRegistry.get();
                InitListener initCallback = watcher.initCallback;
                registry.getClass();
                io.sentry.config.a_2.i("initCallback cannot be null", initCallback);
                // The watcher's init callback is removed from the registry's list under its write
                // lock.
                ReadWriteLock readWriteLock = registry.lock;
                readWriteLock.writeLock().lock();
                try {
                    registry.initCallbacks.remove(initCallback);
                } finally {
                    readWriteLock.writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            if (enabled) {
                // On enabling, the edit text is refreshed with the registry's current load state.
                EmojiWatcher.updateEditTextState(watcher.editText, EmojiRegistry.get().getLoadState());
            }
        }
    }

    /**
     * Holds both this holder's monitor and the storage lock while clearing; apply writes the
     * cleared preferences asynchronously.
     */
    public synchronized void clearPreferences() {
        SignInStorage storage = (SignInStorage) this.delegate;
        ReentrantLock reentrantLock = storage.lock;
        reentrantLock.lock();
        try {
            storage.preferences.edit().clear().apply();
        } finally {
            reentrantLock.unlock();
        }
    }

    public DispatchHolder(Context context, int kind) {
        this.kind = kind;
        // Kind 24 keeps only the application context; every other kind, including the kind 0 from
        // getInstance, sets up sign-in storage.
        switch (kind) {
            case 24:
                this.delegate = context.getApplicationContext();
                break;
            default:
                SignInStorage storage = SignInStorage.getInstance(context);
                this.delegate = storage;
                storage.prepare();
                String accountId = storage.getValue("defaultGoogleSignInAccount");
                // Stored options are looked up only when a default account id is saved, and a JSON
                // parse error is ignored.
                if (!TextUtils.isEmpty(accountId)) {
                    String optionsJson = storage.getValue(SignInStorage.makeKey("googleSignInOptions", accountId));
                    if (optionsJson != null) {
                        try {
                            GoogleSignInOptions.b(optionsJson);
                        } catch (JSONException unused) {
                        }
                    }
                }
                break;
        }
    }

    public DispatchHolder(MessageBus messageBus) {
        this.kind = 25;
        // Kind 25 opens a message channel named "flutter/system" that uses the JSON codec.
        this.delegate = new MessageChannel(messageBus, "flutter/system", JsonCodec.INSTANCE, null);
    }

    public DispatchHolder(String path) {
        kind = 13;
        // Kind 13 wraps a File for the given path.
        this.delegate = new File(path);
    }

    public DispatchHolder(EditTextView editText) {
        kind = 6;
        // The EmojiEditHelper sits inside a holder object, which wrapKeyListener and
        // setInitCallbackEnabled unwrap again.
        androidx.lifecycle.i0_2 helperHolder = new androidx.lifecycle.i0_2();
        helperHolder.m = new EmojiEditHelper(editText);
        delegate = helperHolder;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because the cast to T is erased, any Throwable passes through unchanged. The declared
        // return type lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
