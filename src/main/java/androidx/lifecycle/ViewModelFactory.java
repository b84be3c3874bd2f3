package androidx.lifecycle;

import viewmodel.Extras;

/** Creates view models (like ViewModelProvider.Factory). */
public interface ViewModelFactory {
    ViewModel create(Class cls, Extras extras);
}
