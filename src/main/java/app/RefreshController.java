/*
 * LiveData whose list comes from a coroutine launched on demand. The constructor passes the
 * superclass an Initializer built around an OffsetResolver with the DEFAULT load mode, then reads
 * that value back as its SuspendCollector source. refresh launches the job through FlowLauncher.
 * onActive calls refresh without forcing, so becoming active starts a job only while none is held.
 */
package app;

import app.db.SearchViewModel;
import app.media.FlowLauncher;
import functions.Provider;
import strings.StringDecoder;
import checks.Preconditions;
import jobs.Dispatcher;
import jobs.Job;
import jobs.JobHandle;
import jobs.Tag;

public final class RefreshController extends androidx.lifecycle.LiveData {
    public JobHandle job;
    public final Dispatcher dispatcher;
    public final Scope scope;
    public final Provider owner;
    public final Tag startTag;
    public final Tag endTag;
    public final Callback callback;

    public RefreshController(Owner owner, Tag start, Tag end) {
        super(
                new Initializer(
                new OffsetResolver(
                start,
                new LoadModeHolder(LoadMode.DEFAULT)
        ),
        Dispatcher.INSTANCE,
        start,
        end,
        SearchViewModel.scope,
        Segment.EMPTY,
        null
        )
        );

        StringDecoder.decode(5405432359154097021L);
        StringDecoder.decode(5405432294729587581L);
        // owner is checked only after the superclass call, which does not use it.
        Preconditions.checkNotNull(owner, StringDecoder.decode(5405432264664816509L));

        StringDecoder.decode(5405432453643377533L);
        StringDecoder.decode(5405432655506840445L);

        StringDecoder.decode(5405338518413646717L);
        StringDecoder.decode(5405338453989137277L);
        StringDecoder.decode(5405338655852600189L);
        StringDecoder.decode(5405338565658286973L);
        Preconditions.checkValueNotNull(Segment.EMPTY, StringDecoder.decode(5405402414642109309L));

        this.dispatcher = Dispatcher.INSTANCE;
        this.scope = SearchViewModel.scope;
        this.owner = owner;
        this.startTag = start;
        this.endTag = end;
        this.callback = new Callback(2, this);
        new ActionRunnable(0, this);

        // The initial value handed to super is read back and cast, so it must be a non-null
        // SuspendCollector.
        Object result = getValue();
        Preconditions.assertNotNull(result);
        this.source = (SuspendCollector) result;
    }

    public final void refresh(boolean force) {
        Job job = this.job;
        // Without force, an existing job is kept; with force, it is cancelled before a new one
        // replaces it.
        if (job == null || force) {
            if (job != null) {
                job.cancel(null);
            }

            CoroutineBody body = new CoroutineBody(this, null, 1);

            this.job = FlowLauncher.launch(dispatcher, endTag, body, 2);
        }
    }

    @Override
    public final void onActive() {
        this.refresh(false);
    }

    // Read by CoroutineBody kind 1: the config of the lists (a first load of three pages of the
    // page size 15 that it sets) and the current list; publish(list) is the superclass's.
    public MediaItem item = new MediaItem(45);
    public SuspendCollector source;
}
