/*
 * Holds two untyped slots, value and target, whose meaning depends on the constructor used, and
 * offers helpers that each assume one pairing. The LoadMode constructor pairs a mode with a
 * StateHolder read by isRegistered. The operation constructor pairs an Operation with a Token for
 * release. The ContextHolder constructor backs receiver registration, and the Context constructor
 * backs menu-item wrapping. Calling a helper on a binding built another way fails its casts.
 */
package app;

import android.content.Context;
import android.content.IntentFilter;
import android.view.MenuItem;

import java.util.HashSet;

import tokens.Token;
import receivers.ContextHolder;
import receivers.Receiver;
import menu.Item;
import wrappers.Wrapper;
import maps.IndexMap;
import strings.StringDecoder;
import checks.Preconditions;

public abstract class ReceiverBinding {
    public Object value;
    public Object target;

    public ReceiverBinding(Context context) {
        this.target = context;
    }

    public ReceiverBinding(LoadMode loadMode) {
        Preconditions.checkNotNull(loadMode, StringDecoder.decode(5405332926366227325L));
        this.target = loadMode;
        // The holder starts ACTIVE with a kind 0 Callback bound to this binding.
        this.value = new StateHolder(CollectorState.ACTIVE, new Callback(0, this));
    }

    public ReceiverBinding(androidx.fragment.app.Operation operation, Token token) {
        this.target = operation;
        this.value = token;
    }

    public ReceiverBinding(ContextHolder contextHolder) {
        this.value = contextHolder;
    }

    public abstract void reset();

    public boolean isRegistered() {
        return ((StateHolder)this.value).enabled;
    }

    public void release() {
        androidx.fragment.app.Operation operation = (androidx.fragment.app.Operation)this.target;
        Token token = (Token)this.value;
        HashSet signals = operation.signals;
        // The operation completes only when this token was present and was its last signal; a
        // repeated release removes nothing and does not complete it again.
        if (signals.remove(token) && signals.isEmpty()) {
            operation.complete();
        }
    }

    public abstract Object transform(Object object);

    public abstract int getFlags();

    public abstract IntentFilter createFilter();

    public void unregister() {
        Receiver receiver = (Receiver)this.target;
        if (receiver != null) {
            try {
                ((ContextHolder)this.value).context.unregisterReceiver(receiver);
            }
            catch (IllegalArgumentException illegalArgumentException) {
                // the receiver was not registered
            }
            // Clearing target makes the next register build a fresh Receiver; the
            // IllegalArgumentException thrown for a receiver that was never registered is ignored.
            this.target = null;
        }
    }

    public void register() {
        registration: {
            // Unregistering first keeps one binding from holding two registrations; a filter with
            // no actions leaves nothing registered.
            this.unregister();
            IntentFilter intentFilter = this.createFilter();
            if (intentFilter.countActions() == 0) break registration;
            Receiver receiver = (Receiver)this.target;
            if (receiver == null) {
                receiver = new Receiver(this);
                this.target = receiver;
            }
            ((ContextHolder)this.value).context.registerReceiver(receiver, intentFilter);
        }
    }

    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof Item) {
            Item item = (Item)menuItem;
            // The wrapper cache is created lazily and keyed by item, so repeated calls return the
            // same wrapper; menu items of other types are returned unchanged.
            if ((IndexMap)this.value == null) {
                this.value = new IndexMap(0);
            }
            MenuItem wrapped = (MenuItem)((IndexMap)this.value).get(item);
            if (wrapped == null) {
                wrapped = new Wrapper((Context)this.target, item);
                ((IndexMap)this.value).put(item, wrapped);
            }
            return wrapped;
        }
        return menuItem;
    }

    public abstract Object load(Page page, CoroutineBody coroutineBody);
}
