/*
 * Pairs a view model class with the single shared store instance; both fields are fixed at
 * construction.
 */
package app.state4;

import androidx.lifecycle.SharedStore;

import strings.StringDecoder;

public final class ViewModelKey {
    public final Class type;
    public final SharedStore store;

    public ViewModelKey(Class viewModelType) {
        StringDecoder.decode(5406552520984632189L);
        StringDecoder.decode(5406552495214828413L);
        this.type = viewModelType;
        this.store = SharedStore.INSTANCE;
    }
}
